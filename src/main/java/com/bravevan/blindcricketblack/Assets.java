/*
 * Holds the game's shared graphics and sounds in static fields and loads them in three steps.
 * loadSheets runs first: it keeps the activity, loads lsitems.png and cuts the splash images from
 * it. loadSounds then creates the myitems.png texture object without loading it, creates every
 * game sound and sets assetsLoaded. loadLayout loads that texture and cuts all the remaining
 * regions and both animations from it, so it must come after loadSounds. The playback helpers
 * check the sound setting in SaveData and stop a fixed group of spoken sounds before playing a new
 * one.
 */
package com.bravevan.blindcricketblack;

import com.gamekit.engine.framework.Sound;
import com.gamekit.engine.framework.gl.Animation;
import com.gamekit.engine.framework.gl.Texture;
import com.gamekit.engine.framework.gl.TextureRegion;
import com.gamekit.engine.framework.impl.GameActivity;

public class Assets {
    
    /**
     * Set by loadSheets; MainActivity passes it to loadSounds on its loader thread and uses it in
     * onDestroy to release audio, so it is null until loadSheets has run.
     */
    public static GameActivity mainActivity;
    /**
     * Becomes true only on the last line of loadSounds, after every sound field that method fills
     * has been created; nothing in this class sets it back to false.
     */
    public static Boolean assetsLoaded = false;
    static String statusText = "";
    static float scaleX = 1, scaleY = 1;
    
    /**
     * Like every region below except splashBackground and splashLogo, this stays null until
     * loadLayout cuts it from myItemsSheet, so drawing it earlier fails.
     */
    public static TextureRegion logo;
    public static TextureRegion batterIcon;
    public static TextureRegion mascot;    
    public static TextureRegion logoSmall;
    public static TextureRegion actionButtonLeft;
    public static TextureRegion actionButtonRight;
    public static TextureRegion batterSilhouette;
    public static TextureRegion titleBanner;
    public static TextureRegion characterCardFar;
    public static TextureRegion characterCardRight;
    public static TextureRegion characterCardCenter;
    public static TextureRegion characterCardLeft;
    public static TextureRegion menuItemTop;
    public static TextureRegion menuItemMiddle;
    public static TextureRegion menuItemLeft;
    public static TextureRegion helmetIcon;
    public static TextureRegion splashBackground;
    public static TextureRegion ballIcon;
    public static TextureRegion scoreHeader;
    public static TextureRegion scoreCard;
    public static TextureRegion scoreBanner;
    public static TextureRegion pitchView;
    public static TextureRegion fielderIconA;
    public static TextureRegion fielderIconB;
    public static TextureRegion fielderIconC;
    public static TextureRegion fielderIconD;
    public static TextureRegion optionBtnUpper;
    public static TextureRegion optionBtnLower;
    public static TextureRegion replayButton;
    public static TextureRegion menuRowOne;
    public static TextureRegion menuRowTwo;
    public static TextureRegion menuRowThree;
    public static TextureRegion menuRowFour;
    public static TextureRegion tabOne;
    public static TextureRegion tabTwo;
    public static TextureRegion tabThree;
    public static TextureRegion tabFour;
    public static TextureRegion tabFive;
    public static TextureRegion checkboxEasy;
    public static TextureRegion checkboxMedium;
    public static TextureRegion checkboxHard;
    public static TextureRegion cornerTopLeft;
    public static TextureRegion cornerBottomLeft;
    public static TextureRegion radioOff;
    public static TextureRegion radioOnRight;
    public static TextureRegion radioOnLeft;
    public static TextureRegion sideSliderOuter;
    public static TextureRegion sideSliderLeft;
    public static TextureRegion sideSliderMiddle;
    public static TextureRegion sideSliderRight;    
    public static TextureRegion sideRailRight;
    public static TextureRegion progressBarBottom;
    public static TextureRegion progressBarRight;
    public static TextureRegion roundButtonLeft;
    public static TextureRegion roundButtonRight;
    public static TextureRegion roundButtonSmall;
    public static TextureRegion selectionRing;
    public static TextureRegion batterPanel;
    public static TextureRegion leftSlider;
    public static TextureRegion leftSliderKnob;
    public static TextureRegion rightSlider;
    public static TextureRegion pageDotLeft;
    public static TextureRegion pageDotMiddle;
    public static TextureRegion pageDotRight;
    public static TextureRegion tooltipBox;
    public static TextureRegion dotIcon;

    /**
     * Cut from lsItemsSheet in loadSheets, so together with splashBackground it is ready before
     * the main sheet is loaded.
     */
    public static TextureRegion splashLogo;

    public static TextureRegion dpadLeft;
    public static TextureRegion dpadRight;
    public static TextureRegion closeIcon;
    public static TextureRegion upArrow;
    public static TextureRegion downArrow;
    public static TextureRegion pitchFrame;

    public static TextureRegion bottomBanner;
    public static TextureRegion pinIcon;
    public static TextureRegion pitchButton;
    public static TextureRegion ballMeter;
    public static TextureRegion footerBar;
    public static TextureRegion scoreboardBackdrop;
    public static TextureRegion teamBadge;
    
    //animations
    public static Animation flickerAnimation;
    /**
     * Both animations are built in loadLayout from myItemsSheet, the same sheet as the regions,
     * and so they also need loadLayout to have run.
     */
    public static Animation pulseAnimation;
    
    //sound effects
    public static Sound pretapSound;
    /**
     * Each sound from here to missSound is created by loadSounds; loadingSound is the only sound
     * that loadSheets creates earlier.
     */
    public static Sound arrowSound;
    public static Sound arrowHitSound;
    public static Sound whistleOverSound;
    public static Sound whistleStartSound;
    public static Sound stoneSound;
    public static Sound ballTapSound;

    public static Sound ballerSound;
    public static Sound stepOneSound;
    public static Sound stepTwoSound;
    public static Sound crowdSound;
    public static Sound byeSound;
    public static Sound backSound;
    public static Sound tapStartSound;
    public static Sound moveSound;
    public static Sound helpSound;
    public static Sound youMadeSound;
    public static Sound highScoreSound;
    public static Sound runsSound;
    public static Sound runSound;
    /**
     * Holds ten sounds, where index d plays the file named after digit d (digitSounds[7] plays
     * 7.ogg); an index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    public static Sound[] digitSounds;
    public static Sound extraSound;

    public static Sound shotSound;
    public static Sound missSound;
    /**
     * Created in loadSheets, so it can be played while loadSounds is still running.
     */
    public static Sound loadingSound;

    /**
     * Constructed in loadSounds but loaded only in loadLayout; it stays null until loadSounds
     * runs.
     */
    public static Texture myItemsSheet;
    /**
     * Constructed and loaded in loadSheets, before any other asset.
     */
    public static Texture lsItemsSheet;
    
    
    /**
     * Reloads both sheets after the GL surface is recreated, because the old texture data is lost
     * with the old surface. MainActivity calls this only once firstFrame is false, and that flag
     * is cleared after loadSounds has set myItemsSheet, so neither sheet is null here.
     */
    public static void reloadSheets()
    {
    		myItemsSheet.reload(1);
    		lsItemsSheet.reload(1);
    }
    
    /**
     * Must be the first loading step: it sets mainActivity, which MainActivity's loader thread
     * then passes to loadSounds.
     */
    public static void loadSheets(GameActivity activity) {
        mainActivity = activity;
        lsItemsSheet = new Texture(activity, "lsitems.png", 1, 1);
        // Loaded here rather than in loadLayout, so the splash regions below can be drawn while
        // the other assets are still loading.
        lsItemsSheet.load();
        // splashBackground and splashLogo come from lsitems.png, so they can be drawn before
        // loadLayout runs.
        splashBackground = new TextureRegion(lsItemsSheet, 100, 266, 40, 40);
        splashLogo = new TextureRegion(lsItemsSheet, 48, 12, 400, 226);
        // The only sound created before loadSounds, so it is available during loading.
        loadingSound = activity.getAudio().newSound("loading.ogg", 1);
    }
    
    /**
     * Plays the sound at full volume. Nothing plays when sound is switched off in SaveData, and
     * the spoken sounds that stopSounds handles are cut off first.
     */
    public static void playSound(Sound mySound)
    {
        if(SaveData.soundEnabled)
        {
            // Only the six sounds in stopSounds are stopped, so short effects such as ballTapSound
            // can still overlap the new sound.
            stopSounds();
            mySound.play(1f);
        }
    }
    
    /**
     * Same as playSound with a given volume. Ball passes its bounce strength here, clamped to at
     * most 1 and only when above 0.1; for example, a bounce that leaves velocity.y at 3 plays
     * ballTapSound at 3/5 = 0.6.
     */
    public static void playSoundAt(Sound mySound, float volume)
    {
        if(SaveData.soundEnabled)
        {
            stopSounds();
            mySound.play(volume);
        }
    }
    
    /**
     * Stops backSound, helpSound, youMadeSound, highScoreSound, tapStartSound and moveSound, so a
     * new spoken line does not play over an older one.
     */
    public static void stopSounds()
    {
    	// Before loadSounds has run these fields are null, and the NullPointerException is caught
    	// and ignored. A failure on one stop call also skips every stop call after it.
    	try
    	{
    		backSound.stop();
            helpSound.stop();
    		youMadeSound.stop();
    		highScoreSound.stop();
            tapStartSound.stop();
            moveSound.stop();
    	}
    	catch(Exception e)
    	{}    	
    }
    
    /**
     * MainActivity runs this on a separate thread while the GL thread goes on, and it clears
     * firstFrame only after this method returns.
     */
    public static void loadSounds(GameActivity activity)
    {
        // Only the Texture object is created here; the image itself is loaded by loadLayout, which
        // therefore throws a NullPointerException if it runs before this line.
        myItemsSheet = new Texture(activity, "myitems.png", 1, 1);
        
        tapStartSound = activity.getAudio().newSound("tapstart.ogg", 9);
        helpSound = activity.getAudio().newSound("help.ogg", 8);
        moveSound = activity.getAudio().newSound("move.ogg", 8);
        
        //load all digit sounds at once
        digitSounds = new Sound[10];
        // Filled one by one so that array index and file name match for each digit from 0 to 9.
        digitSounds[0] = activity.getAudio().newSound("0.ogg", 7);
        digitSounds[1] = activity.getAudio().newSound("1.ogg", 7);
        digitSounds[2] = activity.getAudio().newSound("2.ogg", 7);
        digitSounds[3] = activity.getAudio().newSound("3.ogg", 7);
        digitSounds[4] = activity.getAudio().newSound("4.ogg", 7);
        digitSounds[5] = activity.getAudio().newSound("5.ogg", 7);
        digitSounds[6] = activity.getAudio().newSound("6.ogg", 7);
        digitSounds[7] = activity.getAudio().newSound("7.ogg", 7);
        digitSounds[8] = activity.getAudio().newSound("8.ogg", 7);
        digitSounds[9] = activity.getAudio().newSound("9.ogg", 7);
        
        runSound = activity.getAudio().newSound("run.ogg", 6);
        runsSound = activity.getAudio().newSound("runs.ogg", 6);

        highScoreSound = activity.getAudio().newSound("hs.ogg", 6);
        youMadeSound = activity.getAudio().newSound("youmade.ogg", 6);
        extraSound = activity.getAudio().newSound("extra.ogg", 6);
        
        arrowSound = activity.getAudio().newSound("arrow.ogg", 1);
        arrowHitSound = activity.getAudio().newSound("arrowhit.ogg", 1);
        whistleOverSound = activity.getAudio().newSound("whistleover.ogg", 3);
        
        whistleStartSound = activity.getAudio().newSound("whistlestart.ogg", 3);
        stoneSound = activity.getAudio().newSound("stone.ogg", 2);
        pretapSound = activity.getAudio().newSound("pretap.ogg", 1);
        ballTapSound = activity.getAudio().newSound("balltap.ogg", 2);
        shotSound = activity.getAudio().newSound("shot1.ogg", 2);
        ballerSound = activity.getAudio().newSound("baller.ogg", 2);
        
        stepOneSound = activity.getAudio().newSound("step1.ogg", 2);
        stepTwoSound = activity.getAudio().newSound("step2.ogg", 2);
        
        crowdSound = activity.getAudio().newSound("ohhcrowd.ogg", 4);
        backSound = activity.getAudio().newSound("back.ogg", 9);
        byeSound = activity.getAudio().newSound("bye.ogg", 9);
        missSound = activity.getAudio().newSound("miss.ogg", 2);
        // Last statement, so a true value is only written after all the newSound calls above have
        // finished without throwing.
        assetsLoaded = true;
    }
    
    /**
     * Precondition: loadSounds has already constructed myItemsSheet. Every region and animation
     * assigned below depends on the load on the next line.
     */
    public static void loadLayout(GameActivity activity) {
        // Loads the main sheet image, which loadSounds only constructed, before any region or
        // animation is cut from it.
        myItemsSheet.load();

        sideRailRight = new TextureRegion(myItemsSheet, 1410, 1238, 140, 254);
        progressBarBottom = new TextureRegion(myItemsSheet, 1550, 1238, 74, 254);
        progressBarRight = new TextureRegion(myItemsSheet, 1440, 1498, 136, 18);
        roundButtonLeft = new TextureRegion(myItemsSheet, 1634, 1294, 18, 136);
        scoreboardBackdrop = new TextureRegion(myItemsSheet, 1148, 22, 826, 318);
        teamBadge = new TextureRegion(myItemsSheet, 160, 476, 160, 160);
        radioOff = new TextureRegion(myItemsSheet, 1470, 350, 30, 30);
        actionButtonRight = new TextureRegion(myItemsSheet, 862, 12, 78, 78);
        actionButtonLeft = new TextureRegion(myItemsSheet, 780, 12, 78, 78);
        pitchButton = new TextureRegion(myItemsSheet, 764, 100, 114, 114);
        scoreBanner = new TextureRegion(myItemsSheet, 1090, 820, 290, 162);
        fielderIconA = new TextureRegion(myItemsSheet, 1140, 1300, 114, 114);
        fielderIconC = new TextureRegion(myItemsSheet, 1256, 1300, 114, 114);
        fielderIconD = new TextureRegion(myItemsSheet, 1024, 1420, 114, 114);
        fielderIconB = new TextureRegion(myItemsSheet, 1140, 1420, 114, 114);
        characterCardLeft = new TextureRegion(myItemsSheet, 1414, 952, 168, 416);
        characterCardCenter = new TextureRegion(myItemsSheet, 1862, 544, 168, 416);
        tooltipBox = new TextureRegion(myItemsSheet, 984, 814, 62, 154);
        characterCardRight = new TextureRegion(myItemsSheet, 1592, 958, 168, 416);
        characterCardFar = new TextureRegion(myItemsSheet, 1762, 958, 168, 416);
        sideSliderOuter = new TextureRegion(myItemsSheet, 6, 1650, 30, 394);
        replayButton = new TextureRegion(myItemsSheet, 1412, 1384, 108, 66);
        leftSlider = new TextureRegion(myItemsSheet, 48, 1730, 30, 308);
        leftSliderKnob = new TextureRegion(myItemsSheet, 120, 1886, 14, 144);
        rightSlider = new TextureRegion(myItemsSheet, 78, 1730, 30, 308);
        radioOnLeft = new TextureRegion(myItemsSheet, 1398, 350, 30, 30);
        radioOnRight = new TextureRegion(myItemsSheet, 1432, 350, 30, 30);
        pitchView = new TextureRegion(myItemsSheet, 1932, 1088, 114, 286);
        titleBanner = new TextureRegion(myItemsSheet, 1500, 580, 284, 80);
        cornerTopLeft = new TextureRegion(myItemsSheet, 46, 46, 170, 192);
        scoreHeader = new TextureRegion(myItemsSheet, 1510, 374, 352, 150);
        scoreCard = new TextureRegion(myItemsSheet, 1430, 690, 360, 230);
        batterIcon = new TextureRegion(myItemsSheet, 700, 650, 270, 318);
        menuItemTop = new TextureRegion(myItemsSheet, 980, 650, 100, 118);
        menuItemMiddle = new TextureRegion(myItemsSheet, 1224, 348, 148, 76);
        menuItemLeft = new TextureRegion(myItemsSheet, 1224, 426, 148, 76);
        checkboxEasy = new TextureRegion(myItemsSheet, 1074, 426, 148, 76);
        checkboxMedium = new TextureRegion(myItemsSheet, 1390, 390, 78, 40);
        checkboxHard = new TextureRegion(myItemsSheet, 1390, 432, 78, 40);
        tabOne = new TextureRegion(myItemsSheet, 1390, 474, 78, 40);
        tabTwo = new TextureRegion(myItemsSheet, 680, 4, 76, 40);
        tabThree= new TextureRegion(myItemsSheet, 680, 46, 76, 40);
        tabFour = new TextureRegion(myItemsSheet, 680, 90, 76, 40);
        tabFive = new TextureRegion(myItemsSheet, 680, 132, 76, 40);
        sideSliderLeft = new TextureRegion(myItemsSheet, 628, 1650, 30, 394);
        sideSliderMiddle = new TextureRegion(myItemsSheet, 658, 1650, 30, 394);
        sideSliderRight = new TextureRegion(myItemsSheet, 688, 1650, 30, 394);
        pageDotLeft = new TextureRegion(myItemsSheet, 636, 1986, 10, 8);
        pageDotMiddle = new TextureRegion(myItemsSheet, 666, 1986, 10, 8);
        pageDotRight = new TextureRegion(myItemsSheet, 696, 1986, 10, 8);
        logo = new TextureRegion(myItemsSheet, 170, 1798, 150, 150);
        helmetIcon = new TextureRegion(myItemsSheet, 344, 816, 116, 116);
        logoSmall = new TextureRegion(myItemsSheet, 336, 1800, 150, 120);
        mascot = new TextureRegion(myItemsSheet, 510, 1800, 102, 146);
        cornerBottomLeft = new TextureRegion(myItemsSheet, 46, 270, 170, 192);
        upArrow = new TextureRegion(myItemsSheet, 340, 134, 48, 34);
        downArrow = new TextureRegion(myItemsSheet, 390, 134, 48, 34);
        closeIcon = new TextureRegion(myItemsSheet, 778, 1290, 28, 28);
        roundButtonRight = new TextureRegion(myItemsSheet, 240, 200, 100, 100);
        roundButtonSmall = new TextureRegion(myItemsSheet, 350, 200, 100, 100);
        batterPanel = new TextureRegion(myItemsSheet, 530, 164, 60, 60);
        optionBtnLower = new TextureRegion(myItemsSheet, 1214, 560, 274, 120);
        optionBtnUpper = new TextureRegion(myItemsSheet, 1214, 434, 274, 120);
        ballIcon = new TextureRegion(myItemsSheet, 526, 250, 110, 110);
        batterSilhouette = new TextureRegion(myItemsSheet, 528, 378, 94, 120);
        menuRowOne = new TextureRegion(myItemsSheet, 676, 272, 334, 62);
        menuRowTwo = new TextureRegion(myItemsSheet, 676, 350, 334, 62);
        menuRowThree = new TextureRegion(myItemsSheet, 676, 428, 334, 62);
        menuRowFour = new TextureRegion(myItemsSheet, 676, 504, 334, 62);
        dpadLeft = new TextureRegion(myItemsSheet, 60, 646, 150, 150);
        dpadRight = new TextureRegion(myItemsSheet, 240, 646, 150, 150);
        pitchFrame = new TextureRegion(myItemsSheet, 34, 1182, 436, 320);
        footerBar = new TextureRegion(myItemsSheet, 330, 4, 330, 60);
        selectionRing = new TextureRegion(myItemsSheet, 366, 844, 40, 40);
        bottomBanner = new TextureRegion(myItemsSheet, 40, 1546, 400, 226);
        pinIcon = new TextureRegion(myItemsSheet, 252, 314, 60, 70);
        dotIcon = new TextureRegion(myItemsSheet, 70, 510, 40, 40);
        ballMeter = new TextureRegion(myItemsSheet, 868, 580, 60, 108);
        // The animations are created last, after all the regions, from the same loaded
        // myItemsSheet.
        flickerAnimation = new Animation(myItemsSheet, 772, 1552, 21, 60, 95);
        pulseAnimation = new Animation(myItemsSheet, 780, 1050, 21, 30, 47);
    }
}
