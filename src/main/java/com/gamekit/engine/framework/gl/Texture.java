/*
 * load must run where the activity's GL handle is set. It takes a new texture name, decodes the
 * asset, uploads it, sets both filters, unbinds and records the pixel size. TextureRegion divides
 * by width and height, so regions must be built after load.
 */
package com.gamekit.engine.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.gamekit.engine.framework.impl.GameActivity;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image from the app's assets, uploaded to GL on the activity's GL handle. A filter of 1
 * smooths the image when it is scaled; 0 keeps its pixels sharp.
 */
public class Texture {
    final GameActivity activity;
    final String fileName;
    int minFilter, magFilter;
    int textureId;
    public int width, height;

    public Texture(GameActivity activity, String fileName, int minFilter, int magFilter) {
        this.activity = activity;
        this.fileName = fileName;
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }

    public void load() {
        GL10 gl = activity.getGL();
        int[] ids = new int[1];
        gl.glGenTextures(1, ids, 0);
        textureId = ids[0];
        try (InputStream in = activity.getAssets().open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            // Only level 0 is uploaded, and glFilter never gives a mipmap filter, so no mipmaps
            // are needed.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, glFilter(minFilter));
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, glFilter(magFilter));
            // Unbinding keeps later texture calls from changing this one.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            // The size is read before recycle, after which the bitmap can't be used.
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            bitmap.recycle();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }
    }

    private static int glFilter(int filter) {
        // Any value but 1, such as 0 or 2, means nearest.
        return filter == 1 ? GL10.GL_LINEAR : GL10.GL_NEAREST;
    }

    /**
     * Uploads the image again, with this filter, on the GL context of a new surface.
     */
    public void reload(int filter) {
        minFilter = magFilter = filter;
        // load takes a fresh texture name, so textureId changes.
        load();
    }

    public void bind() {
        activity.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }

    public void dispose() {
        GL10 gl = activity.getGL();
        // Unbinds first so nothing stays bound to the name being deleted.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        gl.glDeleteTextures(1, new int[] {textureId}, 0);
    }
}
