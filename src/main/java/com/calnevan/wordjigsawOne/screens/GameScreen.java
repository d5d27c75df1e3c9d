/*
 * Runs one level of the word jigsaw on a libGDX scene2d stage: the constructors load the puzzle,
 * build the blocks, the header and the power-up panel, then park every block off screen. When the
 * welcome toast reports it has been shown, the blocks drop into place and the level timer starts.
 * The timer feeds the progress bar and later the star count. Touches on blocks go through
 * addClickListner to the game helper, which calls back into onMerged, stepCorrectlyDone,
 * repeateStep or onTaskComplete. The hint icon slides a panel of power-ups in and out, and each
 * power-up opens a popup that either spends coins or uses up an owned power-up.
 */
package com.calnevan.wordjigsawOne.screens;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.LeadearMapAssests;
import com.calnevan.category.CategoryDetails;
import com.calnevan.effects.EffectsClass;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.BuyCoinsCallBack;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.screens.SpiceGameScreen;
import com.calnevan.ui.FeedBackToast;
import com.calnevan.utils.MyDate;
import com.calnevan.utils.ScreenshotFactory;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;
import com.calnevan.wordjigsawOne.helper.GameScreenCallback;
import com.calnevan.wordjigsawOne.helper.TutorialCallback;
import com.calnevan.wordjigsawOne.object.Dynamics;
import com.calnevan.wordjigsawOne.object.TuteStep;
import com.calnevan.wordjigsawOne.ui.BlockGroup;
import com.calnevan.wordjigsawOne.ui.ProgressBar;
import com.calnevan.wordjigsawOne.utils.PowerUpUtils;
import com.calnevan.wordjigsawOne.utils.SoundUtils;

import java.util.ArrayList;
import java.util.Random;

public class GameScreen extends SpiceGameScreen implements GameScreenCallback,TutorialCallback, FeedBackToastCustom.ToastShownCallback {
	/**
	 * Set at the end of both constructors, so it refers to the most recently built screen.
	 */
	public static GameScreen gameScreen;
	/**
	 * True while a tutorial finger animation is showing. Block touches then accept only that
	 * step's block, and enableDynamicTutorialIfApplicable will not start another step.
	 */
	private boolean tuteEnabled;
	private TuteStep currentTuteStep;
	private EmptyAbstractActorLight finger;
	/**
	 * Seconds since the last touch on the hint icon or a block; render offers the tutorial again
	 * once this passes 8.
	 */
	private float idleTime;
	/**
	 * Set when the tutorial is first enabled, so the idle re-check in render only happens on
	 * levels that have a tutorial object.
	 */
	private boolean firstTimeEnabled;
	/**
	 * Latches for the two warnings 10 seconds before a star threshold; together with the two
	 * star-blast flags below, each bar effect fires at most once per level.
	 */
	private boolean firstAlertStarted;
	private boolean secondAlertStarted;
	WordBonanzaGame game;
	private SmartModel backBtn;
	private Group hintPopup;
	private ProgressBar bar;
	private boolean secondStarBlasted;
	private boolean firstStarBlasted;
	/**
	 * Seconds counted only while decreaseTime is true. It drives the progress bar and the star
	 * losses, and at the end it decides the star count.
	 */
	private float timePassed;
	/**
	 * Timer gate, set once the drop-in animation has finished and cleared by pause and stopTimer.
	 * Block touches are ignored while it is false.
	 */
	private boolean decreaseTime;
	private Group gameScreenGroup;
	/**
	 * Word index of the last group of pieces put on the board in sequence mode; it starts at 0, so
	 * the first showNextWord call shows word 1.
	 */
	private int lastWordShown;
	private EmptyAbstractActorLight header;
	private Group hintsContainingGroup;
	/**
	 * Tracks whether the power-up panel is slid out. The hint icon toggles it and any touch on the
	 * board clears it.
	 */
	private boolean helpShown;
	private EmptyAbstractActorLight hintContainer;
	private PowerIcon hintWord;
	private PowerIcon hintMagnet;
	private PowerIcon hintGrid;
	private PowerIcon hintShare;
	/**
	 * Number of icons the panel lays out, used to space them evenly across its width.
	 */
	private int noOfIcon;
	/**
	 * Distance the panel and progress bar slide when the panel opens or closes; initializeHints
	 * sets it to the panel height.
	 */
	private float barDisplacement;
	private EmptyAbstractActorLight hintIcon;
	private Label hintPopupAvailableCoinslabel;
	/**
	 * Cleared when the hint popup or its Close button is dismissed, so the next opening of the
	 * panel rebuilds the icons with fresh counts.
	 */
	protected boolean hintInitialized;
	/**
	 * Description label of the open hint popup. Purchase, share and power-up callbacks write their
	 * status text into it.
	 */
	private Label discription;
	private float lastUpdateTime;
	private Group coinsBoard;
	private Group getCoinButton;
	Label label;
	Label scoreLabel;
	private String magnet_discription="Correct pieces join instantly!!";
	private String grid_discription="Need Help? Get the background grid!";
	private String showWord_discription="Reveals a single correct word!";
	/**
	 * Coin prices, charged only when the player owns none of that power-up.
	 */
	private int _magnetHintCost=200;
	private int _gridHintCost=200;
	protected int _wordHintCost=50;
	private boolean testEnabled=true;
	private Dynamics dynamics;
	private int level;
	static Random random=new Random();

	
	/**
	 * Builds a numbered level; the level number selects the Dynamics rules used for the whole
	 * screen. setUpScreenElements must run before addGameElements, because the latter writes to
	 * label and places the bar at the header's y. enableBackButtonOnIOS comes last because it
	 * places the back button relative to hintIcon. Only this constructor counts towards the
	 * video-ad counter.
	 */
	public GameScreen(final SpiceGame game,final String screenName,final int level) {
		super(game, screenName,level);
		gameCount++;
		this.game=(WordBonanzaGame) game;
		this.level=level;
		dynamics=Dynamics.getDynamics(level);
		this.game.helper.setDynamics(dynamics);
		setBackgroundTexture(GameScreenAssets.getAssetObject().gameScreen_bg);
		setUpScreenElements();
		addGameElements();
		gameScreen=this;
		setPopupTexts();
		enableBackButtonOnIOS();
	}

	/**
	 * Builds a date pack level. The level number comes from the date and drives Dynamics, but the
	 * puzzle file is read by date, and gameCount is left unchanged.
	 */
	public GameScreen(final SpiceGame game,final String screenName,final MyDate date) {
		super(game, screenName,date.getLevelNo());
		this.date=date;
		this.game=(WordBonanzaGame) game;
		this.level=date.getLevelNo();
		dynamics=Dynamics.getDynamics(level);
		this.game.helper.setDynamics(dynamics);
		setBackgroundTexture(GameScreenAssets.getAssetObject().gameScreen_bg);
		setUpScreenElements();
		addGameElements();
		gameScreen=this;
		setPopupTexts();
		enableBackButtonOnIOS();
	}

	@Override
	public void onStart() {
		showWelcomMessage();
		super.onStart();
	}

	private void enableTutorial() {
		// Takes steps from the tutorial object until it finds one whose block exists on this
		// board, and returns quietly when the steps run out.
		currentTuteStep=game.blockCreater.tutorialObject.getNextStep();
		while(currentTuteStep==null || game.blockCreater.getBlockGroups().get(currentTuteStep.getBlockId())==null){
			currentTuteStep=game.blockCreater.tutorialObject.getNextStep();
			if(currentTuteStep==null){return;}
		}
		// Step for block 1 gets no finger animation: the block is snapped straight to its target
		// cell. Because tuteEnabled is still false, the call below at once moves on to the next
		// step.
		if(currentTuteStep.getBlockId()==1){
			BlockGroup placedGroup=game.blockCreater.getBlockGroups().get(1);
			// Target cells are in grid units with y counted from the top. With a cell of 60×60,
			// end point (2,3), 8 rows and a shadow at (20,100), the block lands at x=60·2+20=140
			// and y=60·(8−3)+100=400.
			placedGroup.setPosition(game.blockButton_Width*currentTuteStep.getFingerEndPoint().x+game.blockCreater.getBlockGroup_shadow().getX(),game.blockButton_Height*(game.rows-currentTuteStep.getFingerEndPoint().y)+game.blockCreater.getBlockGroup_shadow().getY());
			enableDynamicTutorialIfApplicable();
		}else{
			tuteEnabled=true;
			// Reuses the hand region from an earlier finger, so hand.png is loaded only on the
			// first step.
			TextureRegion hand=finger!=null?finger.getTextureRegion():new TextureRegion(new Texture(Gdx.files.internal("game/hand.png")));
			finger=new EmptyAbstractActorLight(hand.getRegionWidth(), hand.getRegionHeight(), true);
			finger.setTextureRegion(hand,true);
			gameScreenGroup.addActor(finger);
			showCurrentTuteStep();
		}
	}

	/**
	 * A null step ends the tutorial. Otherwise the glow is shown, and the finger is re-added so it
	 * moves to the end of the group's children and draws over the blocks.
	 */
	private void showCurrentTuteStep() {
		if(currentTuteStep==null){
			tuteEnabled=false;
		}else{
			game.blockCreater.blockGroup_glow.setVisible(true);
			gameScreenGroup.addActor(finger);
			showMessage(currentTuteStep.getMessage());
			showFingerAnimation(finger, currentTuteStep.getFingerStartPoint(),currentTuteStep.getFingerEndPoint());
		}
	}

	private void showFingerAnimation(EmptyAbstractActorLight fingerImage,Vector2 fingerStartPoint, Vector2 fingerEndPoint) {
		BlockGroup blockGroup=game.blockCreater.getBlockGroups().get(currentTuteStep.getBlockId());
		// Overwrites the step's start point with the block's current position; repeateStep later
		// reads it to put a wrongly dropped block back.
		fingerStartPoint.x=blockGroup.getX();
		fingerStartPoint.y=blockGroup.getY();
		
		// A group reporting zero width or height is treated as one cell, so the finger aims at
		// half a cell in from its corner rather than at the corner.
		float xAddition=(blockGroup.getWidth()==0?game.blockButton_Width/2:0);
		float yAddition=(blockGroup.getHeight()==0?game.blockButton_Height/2:0);
		
		// Loops forever: jump to the block's centre (shifted down by the finger height so the
		// finger's top sits there), glide for 1 s to the target cell's centre, then pause 0.4 s.
		// clearTute stops the loop.
		fingerImage.addAction(Actions.forever(Actions.sequence(Actions.moveTo(fingerStartPoint.x+(blockGroup.getWidth()/2)+xAddition,fingerStartPoint.y-finger.getHeight()+(blockGroup.getHeight()/2)+yAddition),Actions.moveTo(game.blockButton_Width*fingerEndPoint.x+game.blockCreater.getBlockGroup_shadow().getX()+(blockGroup.getWidth()/2)+xAddition,game.blockButton_Height*(game.rows-fingerEndPoint.y)+game.blockCreater.getBlockGroup_shadow().getY()-finger.getHeight()+(blockGroup.getHeight()/2)+yAddition,1.0f),Actions.delay(0.4f))));
	}

	private void showMessage(String message) {
		// Tutorial step messages are not displayed.
	}

	private void enableBackButtonOnIOS() {
		backBtn = getBackButton(CommonAssets.backButtonTexture);
		getStage().addActor(backBtn);
		// Mirrors the hint icon: the back button gets the same gap from the left edge as the hint
		// icon has from the right, at the same height.
		backBtn.setPosition(AppSettings.SCREEN_W-(hintIcon.getX()+hintIcon.getWidth()), hintIcon.getY());
	}


	private void setPopupTexts() {
		// Levels above 1000 blank the first start and win texts.
		if(level>1000){
			setStartText1("");
			setWinText1("");
		}
		setStartText3(dynamics.getStartLevelText());
		setHighestScoreBeatenFBWallPostCaption("Crossed Level " + level + " with maximum score");
		setHighestScorePopUpAchievedHighestScoreText("Crossed Level " + level + " with maximum score");
		setHighestScorePopUpEncouragementText("Awesome !!");
		setScoreBeatenPopUpFBNotificationString("Challenge ");
	}

	private void showWelcomMessage() {
		String msg=dynamics.getWelcomeMessage();
		if(msg==null || msg.trim().equals(""))return;
		GlyphLayout bounds = new GlyphLayout(GameScreenAssets.getAssetObject().welcomeFontPlaneUi, msg);
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=GameScreenAssets.getAssetObject().welcomeFontPlaneUi;
		feedbackToast = new FeedBackToastCustom(msg, 4.5f, (AppSettings.SCREEN_W - bounds.width) / 2, AppSettings.SCREEN_H / 2,style,this);
		getStage().addActor(feedbackToast);
	}

	/**
	 * Loads the puzzle, creates the blocks and the progress bar, and wires the board. It ends by
	 * moving every block off screen until the welcome toast finishes.
	 */
	private void addGameElements() {
		if(date!=null){
			game.fileLoader.readFile(date);
		}else{
			iteration=1;
			// Tries iteration 1 of the level file. If it fails, iteration drops to 0 and the
			// constructor throws.
			while(iteration>0 && !game.fileLoader.readFile(level,iteration)){
				iteration--;
			}
			if(iteration==0){
				throw new RuntimeException("Iteration files found");
			}
		}
		gameScreenGroup=new Group();
		game.blockCreater.createBlock(level,dynamics);
		label.setText(""+game.fileLoader.play_message);
		game.helper.setLevel(level);
		game.helper.setIteration(iteration);
		game.helper.setGameScreenCallback(this);
		// The bar is told where the 3-star and 2-star marks fall by dividing those times by the
		// 1-star time; it starts full.
		bar=new ProgressBar(AppSettings.SCREEN_W*0.9f,AppSettings.SCREEN_H*0.1f,game.blockCreater.secondsToAchieve3Stars/game.blockCreater.secondsToAchieve1Stars,game.blockCreater.secondsToAchieve2Stars/game.blockCreater.secondsToAchieve1Stars);
		bar.setPosition(AppSettings.SCREEN_W*0.05f,header.getY());
		bar.setProgress(100f);
		// On tutorial levels the bar is never added to the stage, although render still updates
		// it.
		if(game.blockCreater.tutorialObject==null){
			getStage().addActor(bar);
		}
		// Glow, shadow and final-block actors are added before any block group, so they draw
		// underneath the pieces.
		gameScreenGroup.addActor(game.blockCreater.getBlockGroup_Glow());
		gameScreenGroup.addActor(game.blockCreater.getBlockGroup_shadow());
		gameScreenGroup.addActor(game.blockCreater.getBlockGroup_finalBlock());
		game.blockCreater.getBlockGroup_shadow().setVisible(dynamics.isShadowVisible());
		// Any touch on the board dismisses a welcome toast that is still pending, closes the hint
		// popup and slides the panel away.
		gameScreenGroup.addListener(new ActorGestureListener(){
			public void touchDown(InputEvent event, float x, float y, int pointer, int button){
				if(feedbackToast!=null && !feedbackToast.toastShown){
					feedbackToast.removeToast(GameScreen.this);
				}
				removeHintPopup();
				removeHelps(null);
				helpShown=false;
				super.touchDown(event, x, y, pointer, button);
			}

			
		});
		// In sequence mode only the pieces of word 1 go on the board now; onMerged adds later
		// words. Otherwise every block group is added and made draggable.
		if(dynamics.isShowWordsInSequence()){
			showNextWord();
		}else{
			for(Integer key:game.blockCreater.getBlockGroups().keySet()){
				BlockGroup group=game.blockCreater.getBlockGroups().get(key);
				addClickListner(group);
				gameScreenGroup.addActor(group);
			}
		}
		getStage().addActor(gameScreenGroup);
		// Covers every block group in the map, including ones not yet on the board, so all of them
		// start off screen.
		moveBlockGroupsUpward();
	}

	/**
	 * Instantly moves each block to its initial x and a y one screen height above or below its
	 * initial y, picked at random. Missing initial positions are stored as (0,0) so the drop has a
	 * target.
	 */
	private void moveBlockGroupsUpward() {
		for(Integer key:game.blockCreater.getBlockGroups().keySet()){
			Vector2 point=game.blockCreater.getInitialPositionMap().get(key);
			BlockGroup group=game.blockCreater.getBlockGroups().get(key);
			group.clearActions();
			if(point==null){
				point=new Vector2(0,0);
				game.blockCreater.getInitialPositionMap().put(key, point);
			}
			float x=point.x;
			float y=point.y;
			float screenHeight=AppSettings.SCREEN_H;
			// moveTo without a duration completes on the next act, so the jump is immediate.
			group.addAction(Actions.moveTo(x,(random.nextInt(2)==0?-1:1)*screenHeight+y));
		}
	}

	/**
	 * Drops each block from off screen to its initial position with a SwingIn ease, one after
	 * another. With five blocks the drops start at 0, 0.2, 0.4, 0.6 and 0.8 s and last 1 s each;
	 * the timer starts at 5·0.2+1 = 2.0 s, and the tutorial check runs one second after that.
	 */
	private void moveBlockGroupsDownward() {
		float delayIndex=0;
		float delay=0.2f;
		float duration=1f;
		ArrayList<Integer> keys=new ArrayList<Integer>(game.blockCreater.getBlockGroups().keySet());
		for(Integer key:game.blockCreater.getBlockGroups().keySet()){
			Vector2 point=game.blockCreater.getInitialPositionMap().get(key);
			if(point==null){
				point=new Vector2(0,0);
			}
			if(point!=null){
				keys.remove(key);
				BlockGroup blockGroup=game.blockCreater.getBlockGroups().get(key);
				blockGroup.clearActions();
				// Keeps the block's top at or below game.topHeight. The stored vector is changed
				// in place, so later reads of the initial position see the clamped y.
				if(point.y>game.topHeight-blockGroup.getHeight()){
					point.y=game.topHeight-blockGroup.getHeight();
				}
				Interpolation interpolation=new Interpolation.SwingIn(3);
				blockGroup.addAction(Actions.delay(delayIndex*delay,Actions.parallel(Actions.moveTo(point.x,point.y,duration,interpolation))));
				delayIndex++;
			}
		}
		// Runs once after the last drop: it starts the level clock, then schedules the tutorial
		// check a second later.
		gameScreenGroup.addAction(Actions.delay(delayIndex*delay+duration, new Action() {
			@Override
			public boolean act(float percent) {
				decreaseTime=true;
				gameScreenGroup.addAction(Actions.delay(1, new Action() {
					@Override
					public boolean act(float percent) {
						enableDynamicTutorialIfApplicable();
						return true;
					}
				}));
				return true;
			}
		}));
	}

	/**
	 * Starts the tutorial only when the level has a tutorial object and no step is currently
	 * showing; the idle timer is reset so render does not fire it again straight away.
	 */
	protected void enableDynamicTutorialIfApplicable() {
		if(game.blockCreater.tutorialObject!=null && !tuteEnabled){
			firstTimeEnabled=true;
			enableTutorial();
			idleTime=0;
		}
	}

	@Override
	public void resume() {
		super.resume();
		if(isToastShown){
			decreaseTime=true;
		}
	}

	@Override
	public void pause() {
		super.pause();
		decreaseTime=false;
	}
	
	/**
	 * Adds every block group holding the next word index and advances the counter. A word with no
	 * matching groups still advances it.
	 */
	private void showNextWord() {
		for(Integer key:game.blockCreater.getBlockGroups().keySet()){
			BlockGroup group=game.blockCreater.getBlockGroups().get(key);
			if(group.containsWordIndex(lastWordShown+1)){
				addClickListner(group);
				gameScreenGroup.addActor(group);
			}
		}
		lastWordShown++;
	}

	private void setUpScreenElements() {
		// Header frame spans the full width and is 12% of the screen tall, starting at 89% of the
		// height.
		header=addIcon(CommonAssets.category_theme_UI_frame, AppSettings.SCREEN_W,0.12f*AppSettings.SCREEN_H, 0,0.89f*AppSettings.SCREEN_H);
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=GameScreenAssets.getAssetObject().game_header_Font;
		label=addLabel("" + game.fileLoader.play_message, 0, 0, style);
		label.setWidth(AppSettings.SCREEN_W);
		label.setHeight(AppSettings.SCREEN_H*0.08f);
		// Alignment 1 is libGDX's Align.center.
		label.setAlignment(1);
		label.setPosition(0, AppSettings.SCREEN_H*0.905f);
		TextureAtlas.AtlasRegion gameScreen_hint_button = GameScreenAssets.getAssetObject().gameScreen_hint_button;
		float hintIconRegionWidth = GameScreenAssets.getAssetObject().gameScreen_hint_button.getRegionWidth();
		float scaledHintIconWidth = AppSettings.getWorldSizeRatio()*hintIconRegionWidth;
		float hintIconRegionHeight = GameScreenAssets.getAssetObject().gameScreen_hint_button.getRegionHeight();
		float scaledHintIconHeight = AppSettings.getWorldSizeRatio()*hintIconRegionHeight;
		// Right-aligns the scaled hint icon, inset by half the difference between the scaled
		// panel-background region height and the icon height.
		float hintIconX = AppSettings.SCREEN_W - GameScreenAssets.getAssetObject().gameScreen_hint_button.getRegionWidth()*AppSettings.getWorldSizeRatio() - (GameScreenAssets.getAssetObject().gameScreen_hint_menu_bg.getRegionHeight()*AppSettings.getWorldSizeRatio()-GameScreenAssets.getAssetObject().gameScreen_hint_button.getRegionHeight()*AppSettings.getWorldSizeRatio())/2;
		float headerY = header.getY();
		// Centres the icon vertically within the header.
		hintIcon = addIcon(gameScreen_hint_button, scaledHintIconWidth, scaledHintIconHeight, hintIconX, (header.getHeight()-GameScreenAssets.getAssetObject().gameScreen_hint_button.getRegionHeight()*AppSettings.getWorldSizeRatio())/2+headerY);
		hintIcon.addListener(new ActorGestureListener(){
			// Toggles the power-up panel. The icon's wobble is reset first, and the panel is
			// rebuilt only if a popup or the Close button has invalidated it since it was last
			// built.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				hintIcon.clearActions();
				hintIcon.setRotation(0);
				hintIcon.setScale(1);
				idleTime=0;
				removeHintPopup();
				if(helpShown)removeHelps(null);
				else{
					if(!hintInitialized){initializeHints();hintInitialized=true;}
					showHelps();
				}
				helpShown=!helpShown;
				// Each call moves that actor to the end of its parent's children, so header,
				// label, icon, back button and bar draw above the sliding panel, with the bar
				// drawn last.
				header.setZIndex(hintIcon.getParent().getChildren().size-1);
				label.setZIndex(hintIcon.getParent().getChildren().size-1);
				hintIcon.setZIndex(hintIcon.getParent().getChildren().size-1);
				if(backBtn!=null)backBtn.setZIndex(hintIcon.getParent().getChildren().size-1);
				bar.setZIndex(hintIcon.getParent().getChildren().size-1);
			}
		});
		// The panel is built once here and slid away at once; since the bar does not exist yet,
		// only the panel moves.
		initializeHints();
		removeHelps(null);
	}
	
	protected void initializeHints() {
		// A rebuilt panel replaces the one before it on the stage.
		if(hintsContainingGroup!=null)hintsContainingGroup.remove();
		hintsContainingGroup=new Group();
		// Word reveal is always offered, and share is added off iOS. The grid icon is added only
		// when the shadow is hidden and the magnet only when basic mode is off, giving 1 to 4
		// icons.
		if(Gdx.app.getType() == Application.ApplicationType.iOS){
			noOfIcon=1;
		}else{
			noOfIcon=2;
		}
		if(!dynamics.isShadowVisible()){noOfIcon++;}
		if(!dynamics.isBasicEnabled()){noOfIcon++;}
		
		// The panel is twice the scaled word-icon height, leaving room around the icons.
		hintsContainingGroup.setSize(
				AppSettings.SCREEN_W,
				2*GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight()*AppSettings.getWorldSizeRatio());
		hintContainer = new EmptyAbstractActorLight(hintsContainingGroup.getWidth(), hintsContainingGroup.getHeight(),false);
		hintContainer.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_hint_menu_bg, true);
		barDisplacement=hintsContainingGroup.getHeight();
		hintsContainingGroup.addActor(hintContainer);
		int slot=1;
		// Icon n is centred at width·n/(icons+1). With 4 icons in a 1000-wide panel the centres
		// are 200, 400, 600 and 800.
		int devider = noOfIcon+1;
		hintWord=new PowerIcon(GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon, GameScreenAssets.getAssetObject().gameScreen_wordReveal_focus_icon,_wordHintCost,GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionWidth()*AppSettings.getWorldSizeRatio(),GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight()*AppSettings.getWorldSizeRatio() ,(hintContainer.getWidth()/devider)*slot-(GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionWidth()*AppSettings.getWorldSizeRatio())/2,(hintContainer.getHeight()-GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight()*AppSettings.getWorldSizeRatio())/2, PowerUpUtils.getNumOfWordRevielPower());
		slot++;
		hintWord.addListener(new ActorGestureListener(){
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				if(hintPopup!=null){hintPopup.remove();}
				showHintPopup(hintWord,PowerUpUtils.getNumOfWordRevielPower());
			}
		});
		hintsContainingGroup.addActor(hintWord);
		if(!dynamics.isBasicEnabled()){
			hintMagnet=new PowerIcon(GameScreenAssets.getAssetObject().gameScreen_magnet_icon, GameScreenAssets.getAssetObject().gameScreen_magnet_focus_icon,_magnetHintCost,GameScreenAssets.getAssetObject().gameScreen_magnet_icon.getRegionWidth()*AppSettings.getWorldSizeRatio(),GameScreenAssets.getAssetObject().gameScreen_magnet_icon.getRegionHeight()*AppSettings.getWorldSizeRatio(),(hintContainer.getWidth()/devider)*slot-(GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionWidth()*AppSettings.getWorldSizeRatio())/2,(hintContainer.getHeight()-GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight()*AppSettings.getWorldSizeRatio())/2, PowerUpUtils.getNumOfMegnetPower());
			hintMagnet.addListener(new ActorGestureListener(){
				public void touchUp(InputEvent event, float x, float y, int pointer, int button){
					if(hintPopup!=null){hintPopup.remove();}
					showHintPopup(hintMagnet,PowerUpUtils.getNumOfMegnetPower());
				}
			});
			hintsContainingGroup.addActor(hintMagnet);
			slot++;
		}
		if(!dynamics.isShadowVisible()){
			hintGrid=new PowerIcon(GameScreenAssets.getAssetObject().gameScreen_gridReveal_icon, GameScreenAssets.getAssetObject().gameScreen_gridReveal_focus_icon,_gridHintCost,GameScreenAssets.getAssetObject().gameScreen_gridReveal_icon.getRegionWidth()*AppSettings.getWorldSizeRatio(),GameScreenAssets.getAssetObject().gameScreen_gridReveal_icon.getRegionHeight()*AppSettings.getWorldSizeRatio() ,(hintContainer.getWidth()/devider)*slot-(GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionWidth()*AppSettings.getWorldSizeRatio())/2,(hintContainer.getHeight()-GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight()*AppSettings.getWorldSizeRatio())/2, PowerUpUtils.getNumOfGridRevielPower());
			hintGrid.addListener(new ActorGestureListener(){
				public void touchUp(InputEvent event, float x, float y, int pointer, int button){
					if(hintPopup!=null){hintPopup.remove();}
					showHintPopup(hintGrid,PowerUpUtils.getNumOfGridRevielPower());
				}
			});
			hintsContainingGroup.addActor(hintGrid);
			slot++;
		}
		if(Gdx.app.getType() != Application.ApplicationType.iOS){
			
			// Share costs nothing and has no count; it bypasses the hint popup.
			hintShare=new PowerIcon(GameScreenAssets.getAssetObject().gameScreen_askFriend_icon, GameScreenAssets.getAssetObject().gameScreen_askFriend_focus_icon,0,GameScreenAssets.getAssetObject().gameScreen_askFriend_icon.getRegionWidth()*AppSettings.getWorldSizeRatio(),GameScreenAssets.getAssetObject().gameScreen_askFriend_icon.getRegionHeight()*AppSettings.getWorldSizeRatio(),(hintContainer.getWidth()/devider)*slot-(GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionWidth()*AppSettings.getWorldSizeRatio())/2,(hintContainer.getHeight()-GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight()*AppSettings.getWorldSizeRatio())/2,0);
			hintShare.addListener(new ActorGestureListener(){
				public void touchUp(InputEvent event, float x, float y, int pointer, int button){
					if(hintPopup!=null){hintPopup.remove();}
					helpShown=false;
					// The screenshot is taken only after the panel has slid away and been hidden,
					// so it does not include the panel.
					removeHelps(new Runnable() {
						@Override
						public void run() {
							shareScreenShot();
						}
					});
				}
			});
			hintsContainingGroup.addActor(hintShare);
			slot++;
		}
		// On the first build the bar is still null, so the panel stays at y 0 until a rebuild puts
		// it just above the bar.
		if(bar!=null){
			hintsContainingGroup.setPosition(hintsContainingGroup.getX(), (bar.getY()+bar.getHeight()));
		}
		// Origin at the panel's top edge.
		hintsContainingGroup.setOriginY(hintsContainingGroup.getHeight());
		getStage().addActor(hintsContainingGroup);
	}

	protected void shareScreenShot() {
			// A null path means the screenshot failed; the message is shown only if a hint popup
			// has created the description label.
			String filePath=ScreenshotFactory.saveScreenshot();
			if(filePath==null){
				if(discription!=null)discription.setText("Can,t take Screenshot.");
			}else{
				game.getSdkObject().getShareBackHelper().shareScreenShot(filePath);
			}
	}

	/**
	 * Builds a fresh popup for the tapped icon and marks only that icon as selected. It shows the
	 * coin balance, a title, a description and one action button chosen by count and balance.
	 */
	protected void showHintPopup(final PowerIcon hintClicked,int count) {	
		hintPopup=new Group();
		deselectPowers();
		hintClicked.setSelected(true);
		
		EmptyAbstractActorLight groupBg=new EmptyAbstractActorLight( GameScreenAssets.getAssetObject().gameScreen_hint_popup_board.getRegionWidth(), GameScreenAssets.getAssetObject().gameScreen_hint_popup_board.getRegionHeight(),true);
		groupBg.setTextureRegion( GameScreenAssets.getAssetObject().gameScreen_hint_popup_board,true);

		EmptyAbstractActorLight boardArraow=new EmptyAbstractActorLight( GameScreenAssets.getAssetObject().gameScreen_hint_popup_arrow.getRegionWidth(), GameScreenAssets.getAssetObject().gameScreen_hint_popup_arrow.getRegionHeight(),true);
		boardArraow.setTextureRegion( GameScreenAssets.getAssetObject().gameScreen_hint_popup_arrow,true);
		
		// The arrow sinks 18% of its height into the board so the two read as one shape.
		float arrowOverlapAmount=boardArraow.getHeight()*0.18f;
		hintPopup.setSize(groupBg.getWidth(), groupBg.getHeight());
		// Centred horizontally, with the board's top edge 18% of the arrow's height above the
		// bar's bottom edge.
		hintPopup.setPosition((AppSettings.SCREEN_W-groupBg.getWidth())/2, bar.getY()+arrowOverlapAmount-groupBg.getHeight());
		
		// Arrow x is given relative to the popup, under the centre of the tapped icon.
		boardArraow.setPosition(hintClicked.getX()+hintClicked.getWidth()/2-boardArraow.getWidth()/2-hintPopup.getX(), groupBg.getHeight()-arrowOverlapAmount);
		hintPopup.addActor(boardArraow);
		// The board is added after the arrow so it covers the overlapping part of the arrow.
		hintPopup.addActor(groupBg);

		coinsBoard=addCoins(hintPopup);
		// Title and description are chosen by which icon instance was tapped; anything other than
		// magnet or grid counts as word reveal.
		Label header=addHintHeader(hintPopup,hintClicked==hintMagnet?"Enable Magnet":(hintClicked==hintGrid?"Enable Grid":"Show Word"),coinsBoard.getY());
		discription=addHintDiscription(hintPopup,hintClicked==hintMagnet?magnet_discription:(hintClicked==hintGrid?grid_discription:showWord_discription),header.getY());
		// A count below 1 means paying with coins. The balance must be at least the cost, so 50
		// coins against a cost of 50 can pay.
		if(count<1){
			// pay with coins
			if(SpiceCoinStore.getInstance().getCoinBalance()>=hintClicked.getCost()){
				// Tapping the cost button deducts the price, swaps in a Close button and enables
				// the hint without touching the owned count.
				final Group useButton=addCostButton(hintPopup,(int)hintClicked.getCost());
				useButton.addListener(new ActorGestureListener(){
					public void touchUp(InputEvent event, float x, float y, int pointer, int button){
						SpiceCoinStore.getInstance().decreaseCoinBalanceBy((int)hintClicked.getCost());
						useButton.remove();
						addCloseButton(hintPopup);
						enableHint(hintClicked,false);
					}
				});
			}else{
				// not enough coins
				getCoinButton = addHintPopupButtonWithText(hintPopup, "Get Coins",new ActorGestureListener(){
					public void touchUp(InputEvent event, float x, float y, int pointer, int button){
						if(Gdx.app.getType() == Application.ApplicationType.iOS){
							// On iOS, 100 free coins are granted per tap until the running total
							// reaches 1000, so at most ten grants. The coin board is rebuilt to
							// show the new balance.
							if(PowerUpUtils.getFreeCoinsGiven()<1000){
								SpiceCoinStore.getInstance().addCoins(100);
								PowerUpUtils.setFreeCoinsGiven(PowerUpUtils.getFreeCoinsGiven()+100);
								discription.setText("Thanks for playing, here's 100 coins.");
								coinsBoard.remove();coinsBoard = addCoins(hintPopup);
								getCoinButton.remove();
								addCloseButton(hintPopup);
							}else{
								discription.setText("Play levels to get more coins.");
							}
						}else{
							// Off iOS, the store's purchase flow is launched and startInApp's
							// callback updates the balance label.
							startInApp();
						}
					}
				});
			}
		}else{
			// use an owned power-up
			final EmptyAbstractActorLight useButton=addUseButton(hintPopup, count);
			useButton.addListener(new ActorGestureListener(){
				public void touchUp(InputEvent event, float x, float y, int pointer, int button){
					useButton.remove();
					addCloseButton(hintPopup);
					enableHint(hintClicked,true);
				}
			});
		}
		getStage().addActor(hintPopup);
	}

	/**
	 * Close hides the popup and panel and clears hintInitialized, so the next panel opening
	 * rebuilds the icons with updated counts and prices.
	 */
	protected void addCloseButton(final Group popup) {
		addHintPopupButtonWithText(popup, "Close",new ActorGestureListener(){
			public void touchUp(InputEvent event, float x, float y, int pointer, int button){
				removeHintPopup();
				removeHelps(null);
				helpShown=false;
				hintInitialized=false;
			}
		});
	}

	/**
	 * Starts a coin purchase. On success the coins are added and the popup's balance label
	 * refreshed; on failure the description reports a network error.
	 */
	protected void startInApp() {
		BuyCoinsCallBack callback = new BuyCoinsCallBack() {

			@Override
			public void success(int coins) {
				SpiceCoinStore.getInstance().addCoins(coins);
				hintPopupAvailableCoinslabel.setText(""+SpiceCoinStore.getInstance().getCoinBalance());
			}

			@Override
			public void fail() {
				discription.setText("NETWORK ERROR.");
			}
		};
		
		SpiceCoinStore.getInstance().launchGetCoinsFlow(callback);
	}

	private void deselectPowers() {
		if(hintWord!=null){hintWord.setSelected(false);}
		if(hintMagnet!=null){hintMagnet.setSelected(false);}
		if(hintGrid!=null){hintGrid.setSelected(false);}
		
	}

	/**
	 * Places an "Enable" button at the popup's lower right, 3% in from the side and 7% up. The
	 * board is returned so the caller can attach its listener.
	 */
	private EmptyAbstractActorLight addUseButton(Group group,int count) {
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=LeadearMapAssests.leaderBoardFont.font;
		String coins="Enable";
		Label label=new Label(coins, style);
		// A label that ignores touches lets taps fall through to the board beneath it, which
		// carries the listener.
		label.setTouchable(Touchable.disabled);
		EmptyAbstractActorLight coinBoard = new EmptyAbstractActorLight(LeadearMapAssests.coinCostBoard.getRegionWidth(), LeadearMapAssests.coinCostBoard.getRegionHeight(), true);
		coinBoard.setTextureRegion(LeadearMapAssests.coinCostBoard,true);
		group.addActor(coinBoard);
		coinBoard.setPosition(group.getWidth()-coinBoard.getWidth()-group.getWidth()*0.03f, group.getHeight()*.07f);
		group.addActor(label);
		label.setPosition(coinBoard.getX()+(coinBoard.getWidth()-label.getWidth())/2, coinBoard.getY()+(coinBoard.getHeight()-label.getHeight())/2);
		coinBoard.setTouchable(Touchable.enabled);
		return coinBoard;
	}
	/**
	 * Same placement as addUseButton, but the listener is attached here and the label and board
	 * are wrapped in a group, so callers can remove the whole button at once.
	 */
	private Group addHintPopupButtonWithText(Group group,String text,ActorGestureListener listener) {
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=LeadearMapAssests.leaderBoardFont.font;
		Label label=new Label(text, style);
		label.setTouchable(Touchable.disabled);
		EmptyAbstractActorLight labelBoard = new EmptyAbstractActorLight(LeadearMapAssests.coinCostBoard.getRegionWidth(),LeadearMapAssests.coinCostBoard.getRegionHeight(), true);
		labelBoard.setTextureRegion(LeadearMapAssests.coinCostBoard,true);
		Group boardGroup=new Group();
		boardGroup.setSize(labelBoard.getWidth(), labelBoard.getHeight());
		boardGroup.setPosition(group.getWidth()-labelBoard.getWidth()-group.getWidth()*0.03f, group.getHeight()*.07f);
		group.addActor(boardGroup);
		boardGroup.addActor(labelBoard);
		boardGroup.addActor(label);
		label.setPosition((boardGroup.getWidth()-label.getWidth())/2, (labelBoard.getHeight()-label.getHeight())/2);
		labelBoard.addListener(listener);
		labelBoard.setTouchable(Touchable.enabled);
		return boardGroup;
	}

	/**
	 * Applies the chosen power-up and writes its result into the description. The owned count is
	 * decremented in storage and on the icon only when decreaseCount is true; coin purchases pass
	 * false.
	 */
	protected void enableHint(PowerIcon hintClicked,boolean decreaseCount) {
		if(hintClicked==hintMagnet){
			enableMagnet();
			discription.setText("Magnet Enabled");
			if(decreaseCount){
				PowerUpUtils.megnetPowerUsed();
				hintMagnet.decreaseCount();
			}
		}else if(hintClicked==hintGrid){
			enableGrid();
			discription.setText("Grid Enabled");
			if(decreaseCount){
				PowerUpUtils.gridPowerUsed();
				hintGrid.decreaseCount();
			}
		}else{
			String msg=getANonRevieledWord();
			discription.setText("Try finding : "+msg);
			if(decreaseCount){
				PowerUpUtils.wordPowerUsed();
				hintWord.decreaseCount();
			}
		}
		// Refreshes the balance because a coin purchase may have just lowered it.
		hintPopupAvailableCoinslabel.setText(""+SpiceCoinStore.getInstance().getCoinBalance());
	}

	/**
	 * Once a popup has been created the field stays set, so any later call also clears
	 * hintInitialized and the next panel opening rebuilds the icons.
	 */
	protected void removeHintPopup() {
		if(hintPopup!=null){
			hintPopup.remove();
			hintInitialized=false;
		}
	}

	/**
	 * Builds a coin icon plus price button, right-aligned 10% up from the popup's bottom.
	 */
	private Group addCostButton(Group group,int cost) {
		EmptyAbstractActorLight coin = new EmptyAbstractActorLight(LeadearMapAssests.coinIcon.getRegionWidth(), LeadearMapAssests.coinIcon.getRegionHeight(), true);
		coin.setTextureRegion(LeadearMapAssests.coinIcon,true);
		coin.setTouchable(Touchable.disabled);
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=LeadearMapAssests.leaderBoardFont.font;
		String coins=""+cost;
		Label label=new Label(coins, style);
		label.setTouchable(Touchable.disabled);
		GlyphLayout bounds = new GlyphLayout(style.font, coins);
		// Board width is coin + text + 30, allowing 10 px left of the coin, 10 between coin and
		// text and 10 at the end; height is coin + 20.
		EmptyAbstractActorLight coinBoard = new EmptyAbstractActorLight(coin.getWidth()+bounds.width+30, coin.getHeight()+20, false);
		coinBoard.setTextureRegion(LeadearMapAssests.coinCostBoard,true);
		Group coinBoardGroup=new Group();
		coinBoardGroup.setSize(coinBoard.getWidth(), coinBoard.getHeight());
		coinBoardGroup.setPosition(group.getWidth()-coinBoard.getWidth()-group.getWidth()*0.03f, group.getHeight()*.1f);
		group.addActor(coinBoardGroup);
		coinBoardGroup.addActor(coinBoard);
		coinBoardGroup.addActor(coin);
		// Centres the coin within the top 92.2% of the board. For a 60-high board and a 40-high
		// coin: 60·0.078 + (55.32−40)/2 ≈ 12.3.
		coin.setPosition(10, coinBoard.getHeight()*(1-0.922f)+(coinBoard.getHeight()*0.922f-coin.getHeight())/2);
		coinBoardGroup.addActor(label);
		label.setPosition(coin.getX()+coin.getWidth()+10, (coinBoard.getHeight()*(0.922f)-bounds.height)/2);
		return coinBoardGroup;
	}


	/**
	 * Also stores the label in discription, which later callbacks write to. The text wraps within
	 * 80% of the popup width, and the label's top sits at 52% of the popup height.
	 */
	private Label addHintDiscription(Group hintPopup,String string,float topActorYPosition) {
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=GameScreenAssets.getAssetObject().hintDiscriptionFont;
		discription=new Label(string, style);
		discription.setWrap(true);
		discription.setWidth(hintPopup.getWidth()*0.8f);
		discription.setAlignment(1);
		discription.setPosition((hintPopup.getWidth()-discription.getWidth())/2, hintPopup.getHeight()*0.52f-discription.getHeight());
		hintPopup.addActor(discription);
		return discription;
	}


	/**
	 * Centred by measured text width and placed one text height below the given y, which is the
	 * coin board's bottom edge.
	 */
	private Label addHintHeader(Group hintPopup, String string,float topActorYPosition) {
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=GameScreenAssets.getAssetObject().hintHeaderFont;
		GlyphLayout bounds = new GlyphLayout(style.font, string);
		Label header=new Label(string, style);
		header.setPosition((hintPopup.getWidth()-bounds.width)/2, topActorYPosition-bounds.height*1f);
		hintPopup.addActor(header);
		return header;
	}


	/**
	 * Shows the current balance at the popup's top-left and stores the label in
	 * hintPopupAvailableCoinslabel, which enableHint and startInApp update. A rebuild replaces
	 * that reference.
	 */
	private Group addCoins(Group group) {
		EmptyAbstractActorLight coin = new EmptyAbstractActorLight(LeadearMapAssests.coinIcon.getRegionWidth(), LeadearMapAssests.coinIcon.getRegionHeight(), true);
		coin.setTextureRegion(LeadearMapAssests.coinIcon,true);
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=LeadearMapAssests.leaderBoardFont.font;
		String coins=""+SpiceCoinStore.getInstance().getCoinBalance();
		hintPopupAvailableCoinslabel=new Label(coins, style);
		GlyphLayout bounds = new GlyphLayout(style.font, coins);
		EmptyAbstractActorLight coinBoard = new EmptyAbstractActorLight(coin.getWidth()+bounds.width+30, coin.getHeight()+20, false);
		coinBoard.setTextureRegion(LeadearMapAssests.coinBoard,true);
		Group coinBoardGroup=new Group();
		coinBoardGroup.setSize(coinBoard.getWidth(), coinBoard.getHeight());
		coinBoardGroup.setPosition(group.getWidth()*0, group.getHeight()*.95f-coinBoard.getHeight());
		group.addActor(coinBoardGroup);
		coinBoardGroup.addActor(coinBoard);
		coinBoardGroup.addActor(coin);
		coin.setPosition(10, coinBoard.getHeight()*(1-0.922f)+(coinBoard.getHeight()*0.922f-coin.getHeight())/2);
		coinBoardGroup.addActor(hintPopupAvailableCoinslabel);
		hintPopupAvailableCoinslabel.setPosition(coin.getX()+coin.getWidth()+10, coinBoard.getY()+(coinBoard.getHeight()*(0.922f)-bounds.height)/2);
		return coinBoardGroup;
		
	}

	/**
	 * Slides the bar and panel up by barDisplacement over 0.5 s, then hides the panel and runs the
	 * optional runnable. When the panel is already hidden nothing moves and the runnable is not
	 * run.
	 */
	private void removeHelps(final Runnable runnable) {
		if(hintsContainingGroup!=null && hintsContainingGroup.isVisible()){
			if(bar!=null)bar.addAction(Actions.sequence(Actions.moveBy(0, barDisplacement,0.5f)));
			hintsContainingGroup.addAction(Actions.sequence(Actions.moveBy(0, barDisplacement,0.5f),new Action() {
				@Override
				public boolean act(float percent) {
					hintsContainingGroup.setVisible(false);
					if(runnable!=null)runnable.run();
					return true;
				}	
				}));
		}
		
	}

	/**
	 * Reverse of removeHelps. It does not check visibility, so callers must alternate the two
	 * calls; the hint icon does this through helpShown.
	 */
	private void showHelps() {
		hintsContainingGroup.setVisible(true);
		hintsContainingGroup.addAction(Actions.sequence(Actions.moveBy(0, -barDisplacement,0.5f)));
		bar.addAction(Actions.sequence(Actions.moveBy(0, -barDisplacement,0.5f)));
	}

	/**
	 * Turns on magnet behaviour by switching the level's Dynamics to basic mode.
	 */
	private void enableMagnet() {
		Dynamics.enableBasic(dynamics);
	}
	 
	/**
	 * Makes the shadow grid visible through Dynamics and syncs the shadow actor with it.
	 */
	private void enableGrid() {
		Dynamics.enableDynamicShadow(dynamics,false);;
		game.blockCreater.getBlockGroup_shadow().setVisible(dynamics.isShadowVisible());
	}

	private String getANonRevieledWord() {
		int index;
		String w;
		//loop over words till non formed word is found
		do{
			// Draws random indices until it hits a word not yet formed; contains with false
			// compares with equals rather than identity.
			index=random.nextInt(game.blockCreater.wordList.size);
			w=game.blockCreater.wordList.get(index);
		}while(game.blockCreater.formedWords.contains(w, false));
		//return found un-formed word
		return w;
	}

	/**
	 * Makes a block group draggable. Picking needs the level clock to be running and honours the
	 * tutorial step, and drag and release are forwarded to the game helper.
	 */
	private void addClickListner(final BlockGroup group) {
		ClickListener clickListener=new ClickListener(){
			private boolean picked;
			public boolean handle(Event event) {
				// While a piece is held, every event passes straight to the normal handling so the
				// drag keeps going.
				if (picked){
					return super.handle(event);
				}
				final InputEvent inputEvent = (InputEvent) event;
				float x = inputEvent.getStageX();
				float y = inputEvent.getStageY();
				Vector2 point = new Vector2(x, y);
				Actor target=inputEvent.getTarget();
				// Walks up from the touched actor to its enclosing BlockGroup; touches outside any
				// block group get the default handling.
				while((target!=null && !(target instanceof BlockGroup))){
					target=target.getParent();
				}
				if( target == null){
					return super.handle(event);
				}
				BlockGroup blockGroup=(BlockGroup)target;
				point = blockGroup.stageToLocalCoordinates(point);
				Actor hit= blockGroup.getActorAt(point.x, point.y);
				// ignore touches on empty parts of the block group
				if( hit == null ){
					return false;
				}
				return super.handle(event);
			}
			@Override
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				idleTime=0;
				// Blocks cannot be picked before the drop-in finishes or while the clock is
				// stopped.
				if(decreaseTime && event.getListenerActor() instanceof BlockGroup  ){
					if(tuteEnabled){
					// During the tutorial, touches on any block but the step's block are
					// swallowed; touching the right one removes the finger and glow.
					if(!((BlockGroup) event.getListenerActor()).equals(game.blockCreater.getBlockGroups().get(currentTuteStep.getBlockId())))return true;
						clearTute();
					}
					picked=true;
					SoundUtils.getInstance().playTouchDownSound(game);
					game.helper.touchDownOperation((BlockGroup)event.getListenerActor(),x,y);
				}
				return true;
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,int pointer) {
				if(picked && event.getListenerActor() instanceof BlockGroup){
					game.helper.dragToOperation((BlockGroup)event.getListenerActor(), x, y);
				}
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				SoundUtils.getInstance().playTouchUpSound(game);
				idleTime=0;
				if(picked){
					picked=false;
					if(event.getListenerActor() instanceof BlockGroup  ){
						if(tuteEnabled){
							if(((BlockGroup) event.getListenerActor()).equals(game.blockCreater.getBlockGroups().get(currentTuteStep.getBlockId()))){
								game.helper.touchUpOperation((BlockGroup)event.getListenerActor(),x,y,0,true,currentTuteStep.getFingerEndPoint(),GameScreen.this,finger);
							}
						}else{	
							game.helper.touchUpOperation((BlockGroup)event.getListenerActor(),x,y,0,false,null,GameScreen.this,finger);
						}
					}
					
				}
			}
		};
		group.addListener(clickListener);
		// Only the group's children receive hits, so transparent space inside the group's bounds
		// does not pick the block.
		group.setTouchable(Touchable.childrenOnly);
	}

	/**
	 * Hides the glow and stops and removes the finger; the finger actor is kept for reuse by the
	 * next step.
	 */
	protected void clearTute() {
		game.blockCreater.blockGroup_glow.setVisible(false);
		finger.clearActions();
		finger.remove();
	}
	
	FeedBackToast toast;
	private boolean isToastShown;
	private int iteration;
	private FeedBackToastCustom feedbackToast;
	
	@Override
	public void render(float delta) {
		idleTime+=delta;
		if(idleTime>8 && firstTimeEnabled){
			enableDynamicTutorialIfApplicable();
		}
		if(decreaseTime){
			timePassed+=delta;
			// Passing the 2-star time removes star 2 and passing the 3-star time removes star 1.
			if(timePassed>game.blockCreater.secondsToAchieve2Stars && !secondStarBlasted){
				secondStarBlasted=true;
				bar.blastStar(2);
			}
			if(timePassed>game.blockCreater.secondsToAchieve3Stars && !firstStarBlasted){
				firstStarBlasted=true;
				bar.blastStar(1);
			}
			// Each warning starts 10 seconds before its threshold.
			if(!secondAlertStarted && timePassed>game.blockCreater.secondsToAchieve2Stars-10){
				secondAlertStarted=true;
				bar.alertStar(2);
			}
			if(!firstAlertStarted && timePassed>game.blockCreater.secondsToAchieve3Stars-10){
				firstAlertStarted=true;
				bar.alertStar(1);
			}
			
			// Fraction of the 1-star time still left. With 120 s for one star and 30 s passed the
			// bar shows 0.75; past 120 s it stays where it was.
			float progress=game.blockCreater.secondsToAchieve1Stars-timePassed;
			if(progress>=0){
				bar.setProgress(((progress)/game.blockCreater.secondsToAchieve1Stars));
			}
		}
		if(lastUpdateTime!=getSecondsTime()){
			lastUpdateTime=getSecondsTime();
		}
		
		super.render(delta);
	}
	
	/**
	 * Centres the origin so the shake scales and rotates about the button's middle; the completion
	 * action does nothing.
	 */
	private void wobbleButton(final EmptyAbstractActorLight btn) {
		btn.setOrigin(btn.getWidth()/2, btn.getHeight()/2);
		EffectsClass.create_Shake_BTN(btn,1.2f,1.2f,20f,0,0.2f, new Action() {
			@Override
			public boolean act(float delta) {
				
				return true;
			}
		});
	}

	
	/**
	 * Counts levels started through the level-number constructor since the last video ad.
	 */
	private static int gameCount=0;
	public void onTaskComplete(final boolean result,final String reason,final String levelData) {
		// A video ad is shown only from level 15, after at least two counted games, with ads
		// enabled and a video ready; the counter resets only when one is shown.
		if(level>=15 && gameCount>=2 && game.getSdkObject()!=null && game.getSdkObject().getAdsHandler()!=null && game.getSdkObject().getAdsHandler().isAdsEnabled() ){
			if(game.getVideoAdHandler().isVideoAvailable()){
				gameCount=0;
				game.getVideoAdHandler().showVideoAd(null);
			}
		}
		game.getSessionMInterface().logAchievement("win");
		bar.stopAlert();
		// Stars come from the whole seconds on the level clock.
		int starCount=getStarsCountForScore((int) timePassed);
		setStar(starCount);
		setScore(calculateScore(starCount));
		setWinText3(getWinText(starCount));
		String levelName="";
		levelName=""+level;
		
		// Category levels take their display name from CategoryDetails; date packs use the date
		// text instead.
		if(date==null && level>=CategoryDetails.getFirstCategoryIndex()){
			levelName=CategoryDetails.getLevelName(level);
		}
		String text="Crossed Level " + levelName + " with " + getScore() +" score";
		if(date!=null){
			text="Completed "+date.toString()+" Pack with " + getScore() + " score";
		}
		setHighestScoreBeatenFBWallPostCaption(text);
		setHighestScorePopUpAchievedHighestScoreText(text);
		// Awards one coin per word per star: 8 words with 2 stars gives 16 coins.
		SpiceCoinStore.getInstance().addCoins(game.blockCreater.wordList.size*1*starCount);
		handleReward(new Runnable() {
			@Override
			public void run() {
				end(result, reason, levelData, new Runnable() {
					
					@Override
					public void run() {
						game.getSessionMInterface().logAchievement("high_score_in_a_challenge");
					}
				});
			}
		});
	}

	private String getWinText(int starCount) {

		String s;
		switch (starCount) {
		case 1:
			s="GOOD!"; 
			break;
		case 2:
			s="GREAT!";
			break;
		case 3:
			s="AWESOME!";
			break;
		default:
			s="GREAT!";
		}
		return s;
	}

	/**
	 * Gives the level's one-time reward before ending the level. The reward is marked as given
	 * before the popup appears, and it is applied only when Next is tapped, after which the end
	 * sequence runs.
	 */
	private void handleReward(final Runnable runnable) {
			if(dynamics.getRewardType()==null || PowerUpUtils.isRewardGivenOnLevel(level)){
				runnable.run();
			}else{
				PowerUpUtils.rewardGivenOnLevel(level,true);
				Group group=createGiftPopup(dynamics.getRewardType(), dynamics.getRewardCount(), new Runnable() {
					@Override
					public void run() {
						if(dynamics.getRewardType()=="REWARD_TYPE_COINS"){
							SpiceCoinStore.getInstance().addCoins(dynamics.getRewardCount());
						}else 
						if(dynamics.getRewardType()=="REWARD_TYPE_GRID_REVIEL"){
							PowerUpUtils.earnGridRevielPower(dynamics.getRewardCount());
						}else 
						if(dynamics.getRewardType()=="REWARD_TYPE_MEGNET"){
							PowerUpUtils.earnMegnetPower(dynamics.getRewardCount());
						}else 
						if(dynamics.getRewardType()=="REWARD_TYPE_WORD_REVIEL"){
							PowerUpUtils.earnWordRevielPower(dynamics.getRewardCount());
						}
						runnable.run();
					}
				});
				// The popup starts above the top edge and slides down to 40% of the screen height
				// in 0.5 s.
				group.setPosition((AppSettings.SCREEN_W-group.getWidth())/2, AppSettings.SCREEN_H+group.getHeight());
				group.addAction(Actions.moveTo((AppSettings.SCREEN_W-group.getWidth())/2, AppSettings.SCREEN_H*0.4f,0.5f));
				getStage().addActor(group);
			}
	}



	/**
	 * Builds the gift popup. Its Next button removes the popup and then runs the given runnable.
	 */
	private Group createGiftPopup(String rewardType,int rewardCount,final Runnable runnable) {
		final Group group=new Group();
		EmptyAbstractActorLight popupBg=new EmptyAbstractActorLight(CommonAssets.giftPopupBg.getRegionWidth(),CommonAssets.giftPopupBg.getRegionHeight(),true);
		popupBg.setTextureRegion(CommonAssets.giftPopupBg, true);
		group.setSize(popupBg.getWidth(), popupBg.getHeight());
		
		EmptyAbstractActorLight rays=new EmptyAbstractActorLight(CommonAssets.giftPopupRays.getRegionWidth(),CommonAssets.giftPopupRays.getRegionHeight(),true);
		rays.setTextureRegion(CommonAssets.giftPopupRays,true);
		rays.setPosition((group.getWidth()-rays.getWidth())/2, (group.getHeight()-rays.getHeight())/2);
		rays.setOrigin(rays.getWidth()/2, rays.getHeight()/2);
		// Rotates 1800 degrees over 300 s, which is 6 degrees per second, repeated forever.
		rays.addAction(Actions.forever(Actions.rotateBy(1800,300)));
		group.addActor(rays);
		
		// The background is added after the rays, so the rays show only where they extend past it.
		group.addActor(popupBg);
		
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=GameScreenAssets.getAssetObject().gift_youWonText;
		Label youWon=new Label("You Won", style);
		youWon.setPosition((group.getWidth()-youWon.getWidth())/2, group.getHeight()*0.55f);
		group.addActor(youWon);
		
		
		Group rewardView = getRewardView(rewardType, rewardCount);
		rewardView.setPosition((group.getWidth()-rewardView.getWidth())/2, group.getHeight()*0.22f);
		// Coin rewards sit slightly higher, at 25% of the popup height instead of 22%.
		if(rewardType=="REWARD_TYPE_COINS"){
			rewardView.setPosition((group.getWidth()-rewardView.getWidth())/2, group.getHeight()*0.25f);
		}
		group.addActor(rewardView);
		
		EmptyAbstractActorLight next=new EmptyAbstractActorLight(CommonAssets.nextButtonTexture.getRegionWidth(),CommonAssets.nextButtonTexture.getRegionHeight(),true);
		next.setTextureRegion(CommonAssets.nextButtonTexture,true);
		next.setPosition((group.getWidth()-next.getWidth())/2, group.getHeight()*0.07f);
		group.addActor(next);
		next.addListener(new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				group.remove();
				runnable.run();
			}
		});
		
		return group;
	}

	/**
	 * Coin rewards get an amount-and-coin view; any other type gets an icon, a count and a
	 * description.
	 */
	private Group getRewardView(String rewardType,int rewardCount) {
		return rewardType=="REWARD_TYPE_COINS"?getCoinRewardView(rewardCount):getPowerRewardView(rewardType, rewardCount);
	}

	/**
	 * The description sits at the bottom. Above it, the icon and " x count" are centred as one row
	 * across the description's width, and the container is sized to hold both with 10 px margins.
	 */
	private Group getPowerRewardView(String rewardType,int rewardCount) {
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=GameScreenAssets.getAssetObject().gift_discription;
		Label powerDisc=new Label(getPowerDisc(rewardType), style);
		powerDisc.setPosition(10, 10);
		
		EmptyAbstractActorLight powerIcon= getPowerIcon(rewardType);
		
		style=new Label.LabelStyle();
		style.font=GameScreenAssets.getAssetObject().gift_powerupText;
		Label coinCount=new Label(" x "+rewardCount, style);
		coinCount.setPosition(10,10);
		
		powerIcon.setPosition((powerDisc.getWidth()-(powerIcon.getWidth()+coinCount.getWidth()+10))/2+10, powerDisc.getY()+powerDisc.getHeight()+10);
		coinCount.setPosition(powerIcon.getWidth()+powerIcon.getX()+10, powerDisc.getY()+powerDisc.getHeight()+10);
		
		Group container=new Group();
		container.setSize(20+powerDisc.getWidth(), 30+powerDisc.getHeight()+Math.max(powerIcon.getHeight(),coinCount.getHeight()));
		container.addActor(powerDisc);
		container.addActor(coinCount);
		container.addActor(powerIcon);
		return container;
		
	}

	/**
	 * Types other than magnet and grid fall through to the word-reveal text.
	 */
	private CharSequence getPowerDisc(String rewardType) {
		return 	 rewardType=="REWARD_TYPE_MEGNET"?"Enable Magnet Power-up":(rewardType=="REWARD_TYPE_GRID_REVIEL"?"Reveal Grid Power-up":"Reveal a Word Power-up");
	}

	/**
	 * The icon is sized from the word-reveal region whichever type is drawn; unknown types show
	 * the grid icon.
	 */
	private EmptyAbstractActorLight getPowerIcon(String rewardType) {
		EmptyAbstractActorLight icon=new EmptyAbstractActorLight(GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionWidth(), GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon.getRegionHeight(), true);
		icon.setTextureRegion(rewardType=="REWARD_TYPE_WORD_REVIEL"?GameScreenAssets.getAssetObject().gameScreen_wordReveal_icon:(rewardType=="REWARD_TYPE_MEGNET"?GameScreenAssets.getAssetObject().gameScreen_magnet_icon:GameScreenAssets.getAssetObject().gameScreen_gridReveal_icon), true);
		return icon;
	}

	/**
	 * Amount first, with the coin icon 10 px to its right; the container adds 30 px of width and
	 * 20 of height for margins.
	 */
	private Group getCoinRewardView(int rewardCount) {
		Label.LabelStyle style=new Label.LabelStyle();
		style.font=GameScreenAssets.getAssetObject().gift_powerupText;
		Label coinCount=new Label(""+rewardCount, style);
		coinCount.setPosition(10, 10);
		
		EmptyAbstractActorLight coinIcon=new EmptyAbstractActorLight(GameScreenAssets.getAssetObject().gameScreen_gift_coin_icon.getRegionWidth(), GameScreenAssets.getAssetObject().gameScreen_gift_coin_icon.getRegionHeight(), true);
		coinIcon.setTextureRegion(GameScreenAssets.getAssetObject().gameScreen_gift_coin_icon, true);
		coinIcon.setPosition(coinCount.getX()+coinCount.getWidth()+10, 10);
		
		Group container=new Group();
		container.setSize(30+ coinIcon.getWidth()+ coinCount.getWidth(),20+Math.max(coinIcon.getHeight(),coinCount.getHeight()));
		container.addActor(coinCount);
		container.addActor(coinIcon);
		return container;
	}

	/**
	 * Score is 1000 per star plus a bonus for every second left in each band, at 30, 20 and 10
	 * points a second. With thresholds 60/90/120 s, 3 stars and 40 s on the clock: 3000 + 20·30 +
	 * 30·20 + 30·10 = 4500.
	 */
	private int calculateScore(int stars) {
		int score=0;
		int stars_factor=1000;
		int starScore=stars*stars_factor;
		score+=starScore;
		int restTimeScore=0;
		if(game.blockCreater.secondsToAchieve3Stars - getSecondsTime()>0){
			restTimeScore+=(game.blockCreater.secondsToAchieve3Stars - getSecondsTime())*30;
			restTimeScore+=(game.blockCreater.secondsToAchieve2Stars-game.blockCreater.secondsToAchieve3Stars)*20;
			restTimeScore+=(game.blockCreater.secondsToAchieve1Stars-game.blockCreater.secondsToAchieve2Stars)*10;
		}else if(game.blockCreater.secondsToAchieve2Stars - getSecondsTime()>0){
			restTimeScore+=(game.blockCreater.secondsToAchieve2Stars - getSecondsTime())*20;
			restTimeScore+=(game.blockCreater.secondsToAchieve1Stars-game.blockCreater.secondsToAchieve2Stars)*10;
		}else if(game.blockCreater.secondsToAchieve1Stars - getSecondsTime()>0){
			restTimeScore+=(game.blockCreater.secondsToAchieve1Stars - getSecondsTime())*10;
		}
		score+=restTimeScore;
		return score;
	}

	/**
	 * Outside tutorials: below the 3-star time gives 3, below the 2-star time gives 2, else 1.
	 * With 60/90 s thresholds, 75 s gives 2 stars and 95 s gives 1; the result is never 0.
	 */
	private int getStarsCountForScore(int time) {
		// tutorial levels always give three stars
		return game.blockCreater.tutorialObject==null && !game.fileLoader.play_message.contains("Tutorial") && !game.fileLoader.play_message.contains("TUTORIAL") && !(time<game.blockCreater.secondsToAchieve3Stars)?(time<game.blockCreater.secondsToAchieve2Stars?2:1):3;
	}


	/**
	 * Called by the helper after a merge; in sequence mode, once everything has joined, the next
	 * word's pieces are added.
	 */
	public void onMerged() {
		if(isAllMerged()){
			showNextWord();
		}
	}
	
	/**
	 * True only when exactly one block group remains on the board.
	 */
	private boolean isAllMerged(){
		int count = countValidBlockGroups();
		if(count==1){
			return true;
		}
		return false;
	}


	/**
	 * Counts direct children of the board that are BlockGroup instances.
	 */
	private int countValidBlockGroups() {
		int count = 0;
		SnapshotArray<Actor> groups = gameScreenGroup.getChildren();
		for(Actor a: groups){
			if(a instanceof BlockGroup){
				count++;
			}
		}
		return count;
	}

	/**
	 * Ends the current tutorial step. The next step starts at once only when the shadow is hidden;
	 * otherwise render starts it after 8 idle seconds.
	 */
	public void stepCorrectlyDone() {
		this.tuteEnabled=false;
		clearTute();
		if(!dynamics.isShadowVisible()){
			enableDynamicTutorialIfApplicable();
		}
	}

	/**
	 * Puts the block back at the position recorded when the finger animation started and replays
	 * the same step.
	 */
	public void repeateStep(BlockGroup blockGroup) {
		blockGroup.setPosition(this.currentTuteStep.getFingerStartPoint().x,this.currentTuteStep.getFingerStartPoint().y);
		showCurrentTuteStep();
	}

	

	
	@Override
	public void onToastShown() {
		isToastShown=true;
		moveBlockGroupsDownward();
	}
	
	
	@Override
	public void stopTimer() {
		decreaseTime=false;
	}
	
	
}
