package com.bravevan.blindcricketblack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gamekit.engine.framework.Screen;
import com.gamekit.engine.framework.impl.GameActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainActivity extends GameActivity {

	public static SoundHandle soundHandle;

	public static Activity currentActivity;
	public static MainActivity instance = null;
	public static int gameState;
	/**
	 * Returns the first screen shown.
	 */
	@Override
	public Screen getStartScreen() {
		return  new TitleScene(this);
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data ) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		soundHandle = new SoundHandle();
		currentActivity = this;
		instance = this;
		gameState = 1;
	}

	@Override
	public void onDestroy() {
		// Null sheets throw here if the sound thread never finished; the catch keeps
		// super.onDestroy reachable.
		try{
			Assets.mainActivity.getAudio().release();
			Assets.myItemsSheet.dispose();
			Assets.lsItemsSheet.dispose();
		}
		catch(Exception e){}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {		
	super.onResume();		
		
		if(SaveData.level == 77)
		{
			SaveData.level = 78;
		}
		
		if(SaveData.mode == 1)
			SaveData.mode = 2;
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	// Stays true until the background thread has loaded the sounds; volatile, as that thread
	// clears it for the GL thread to read.
	volatile boolean firstFrame = true;
	// Set when that thread starts, so a surface made while it runs starts no second one.
	boolean soundsLoading;
	
	/**
	 * Called whenever a (new) surface has been created. Loads the
	 * assets the first time, reloads the textures afterwards.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// First surface: save data and lsitems load here, with the GL handle set first.
		if(firstFrame) {
			super.setGl(gl);
            SaveData.loadAll(getFileIO());        
			Assets.loadSheets(this);
			super.onSurfaceCreated(gl, config);
		}
		// Only the thread clears firstFrame, after myItemsSheet exists, so the else branch can
		// reload both sheets.
		if(firstFrame) {
			if(!soundsLoading)
			new Thread(new Runnable() {
				
			@Override
			public void run() {					
				// Uses Assets.mainActivity, set by loadSheets above.
				Assets.loadSounds(Assets.mainActivity);
				firstFrame = false;				
			}
		}).start();
			soundsLoading = true;
		} else {
			// A new surface brings a new GL context; the sheets are reloaded on it.
			super.setGl(gl);
			Assets.reloadSheets();
			super.onSurfaceCreated(gl, config);
		}
	}
}
