/*
 * Builds a scrollable map of levels for the player to choose from. The constructor first sets the
 * page height from the background art. Then setupLevels loads the static level positions and icon
 * table and puts background pages and level tiles into one group inside a ScrollPane. After that,
 * addOthers lays the coin counter, back button and social icons over the stage, friends from the
 * leaderboard are placed beside their levels, and the player icon is placed or animated. The
 * static fields outlive any one screen, so positionOfUser keeps where the icon stood the last time
 * the map was built. On the first render the pane scrolls toward the slot after the highest
 * unlocked level.
 */
package com.calnevan.screens;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.models.base.SmartModel;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.LeadearMapAssests;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.facebook.FBAppRequestManager;
import com.calnevan.facebook.PopUpManager;
import com.calnevan.game.SpiceGame;
import com.calnevan.inapp.BuyCoinsCallBack;
import com.calnevan.inapp.SpiceCoinStore;
import com.calnevan.leaderboard.map.ChallengeUserIcon;
import com.calnevan.store.PersistenceData;
import com.calnevan.ui.SpiceButton;
import com.calnevan.ui.SpiceGraphicsUtils;
import com.calnevan.ui.SpiceUIUtils;

import in.spicelabs.games.LeaderBoardRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MapScreen extends BasicScreen {

	/**
	 * Replaced by the number of lines in the position file when positions load; setupLevels
	 * divides by it to count background pages.
	 */
	private static int levelsPerPage = 21;
	
	/**
	 * Keyed by 0-based level. Index 0 of each array is the locked tile and index 1 the unlocked
	 * tile.
	 */
	private static HashMap<Integer, TextureRegion[]> icon_configs;
	/**
	 * Holds one point per level slot, filled in whole pages and scaled by the world size ratio,
	 * but not yet shifted by extraX.
	 */
	private static Array<Vector2> levelPositions;
	/**
	 * The 1-based level the player icon last stood on; -1 turns off the move animation. Because it
	 * is static, it carries over from one build of the map to the next.
	 */
	private static int positionOfUser=1;
	private SmartModel backButton;
	private boolean firsttimeScroll = true;
	private float UserPosX;
	private float UserPosY;
	private ChallengeUserIcon userIcon;
	private ChallengeUserIcon[] friendsIcon;
	private int totalLevels;
	private int unlockedLevels;		
	private Group mapGroup;	
	private ScrollPane pane; 
	/**
	 * Left margin that centres the native-width background on the screen; every level point is
	 * shifted by it.
	 */
	private float extraX;	
	/**
	 * In target-device units, converted with SpiceUIUtils before use.
	 */
	private final int LIVES_ICON_Y = 1100;
	private final int MESSAGES_ICON_Y = 980;
	private LivesIconGroup livesGroup;
	private SpiceButton messageButton;
	private Label messageNumberLabel;
	private Label coinsLabel;

	/**
	 * Height of one background page on the device, which is also the y step between repeated
	 * position layouts.
	 */
	private float pageHeight;

	SpiceGame game;
	

	public MapScreen(final SpiceGame game, String startingAssetName) {
		super(game, startingAssetName);
		this.game = game;
				
		// Must be set before setupLevels, because loading positions stacks pages by this height.
		pageHeight =  CommonAssets.level_bg.getRegionHeight() * AppSettings.getWorldSizeRatio();
		
		// The order of these calls matters: setupLevels creates mapGroup, levelPositions and
		// extraX, which the friend and user icons then use.
		setupLevels();		
		
		addOthers();
		
		showFriendsOnMap();
		
		animateUserFromPreviousLevelToNextLevel();
	}

	/**
	 * Moves the player icon when the highest unlocked level differs from where it last stood, then
	 * opens that level. Example: with positionOfUser 3 and unlockedLevels 4, the icon is put on
	 * level 3, waits half a second, slides to level 4 over one second, then game screen 4 loads
	 * and 4 is stored as Level_Played. When the two values match, the icon is only placed.
	 */
	public void animateUserFromPreviousLevelToNextLevel() {
		
		int nextIndex= unlockedLevels;
		
		// Taken together, the two differences just mean the two positions are not equal.
		if (positionOfUser != -1 && (
						(nextIndex - positionOfUser >= 1) || (positionOfUser - nextIndex >= 1)
						)) {
			
			// setUserPosition both creates userIcon and places it at the old level, so the move
			// starts from there.
			if (positionOfUser > 0) {
				setUserPosition(positionOfUser);
			}
			
			float previousPosX = UserPosX;
			float previousPosY = UserPosY;
			float nextPosX = levelPositions.get(unlockedLevels-1).x + extraX + userIcon.getWidth()/2;
			float nextPosY = levelPositions.get(unlockedLevels-1).y;
			
			UserPosX = nextPosX;
			UserPosY = nextPosY;
			
			// Returning true ends the action after a single step, so the screen load runs once, at
			// the end of the sequence.
			Action LevelScreenAction = new Action () {
			    public boolean act (float delta) {
			        ScreenManager.loadGameScreen(unlockedLevels);
			        return true;
			    }
			};
			
			userIcon.addAction (Actions.sequence (Actions.delay (0.5f), Actions.moveTo(nextPosX, nextPosY, 1), LevelScreenAction));
			
			// Recorded right away, so the next build of the map finds no difference and places the
			// icon without moving it, unless the unlocked count has changed by then.
			positionOfUser = nextIndex;
			PersistenceData.getInstance().setInteger("Level_Played", positionOfUser);
		}else{
			setUserPosition(positionOfUser);
		}

	}

	public void setUserPosition(int challengeNumberIndex) {

		userIcon = new ChallengeUserIcon(game);
		userIcon.setTouchable(Touchable.disabled);

		// challengeNumberIndex is 1-based. The icon sits half its width right of the level point,
		// shifted by extraX as the tiles are, and each call creates and adds a new icon.
		UserPosX = levelPositions.get(challengeNumberIndex - 1).x + extraX + userIcon.getWidth()/2;
		UserPosY = levelPositions.get(challengeNumberIndex - 1).y;
		
		userIcon.setPosition(UserPosX, UserPosY);
		mapGroup.addActor(userIcon);
		
	}
	
	/**
	 * Friends are shown when the SDK or its games part is absent, or when isUserFbConnected
	 * reports true for the current user.
	 */
	public void showFriendsOnMap(){
		if (game.getSdkObject() == null || game.getSdkObject().getGamesSDK() == null || game.getSdkObject().getGamesSDK().getCurrentGameUser().isUserFbConnected()) {
			int numberOfLevels = game.getTotalLevels();
			friendsIcon = new ChallengeUserIcon[numberOfLevels];
			populateLeaderBoard();	
		}

	}
	
	private void populateLeaderBoard(){
		ArrayList<String> addedUsers= new ArrayList<>();
		// Walks from the highest level down, so each friend lands on the highest level where they
		// scored; the key uses the 0-based index. Stopping at the first missing entry also skips
		// every lower level.
		for (int i = friendsIcon.length-1; i >=0; i--) {
			List<LeaderBoardRow> scores = game.getLeaderBoards().getMap().get("LevelNumber_" + i);
			ArrayList<LeaderBoardRow> newUsers = new ArrayList<>();
			if(scores ==null) break;
	        for (LeaderBoardRow leaderBoardRow : scores) {
	        		// a user already shown on a higher level is not shown again
	        	if(leaderBoardRow.score > 0 && !addedUsers.contains(leaderBoardRow.fbUserId)){
	        	newUsers.add(leaderBoardRow);
	        	addedUsers.add(leaderBoardRow.fbUserId);
	        	}
	        }
	        
	        if(newUsers.size()!=0){
			friendsIcon[i] = new ChallengeUserIcon(newUsers,game);
			// The icon sits one and a half widths left of the level point and is centred on it
			// vertically.
			friendsIcon[i].setPosition(levelPositions.get(i).x + extraX - friendsIcon[i].getWidth()*1.5f, 
									  levelPositions.get(i).y - friendsIcon[i].getHeight()/2);

	        	mapGroup.addActor(friendsIcon[i]);
	        }
        }
	}

	/**
	 * it starts in-app purchase 
	 */
	protected void startInApp() {
		// On success the purchased coins are added and the label is refreshed; a failed purchase
		// changes nothing.
		BuyCoinsCallBack callback = new BuyCoinsCallBack() {

			@Override
			public void success(int coins) {
				SpiceCoinStore.getInstance().addCoins(coins);
				coinsLabel.setText("" + SpiceCoinStore.getInstance().getCoinBalance());
			}

			@Override
			public void fail() {
				
			}
			
		};
		SpiceCoinStore.getInstance().launchGetCoinsFlow(callback);
	}

	private void addCoins() {
		// Attached only to the coin icon, so taps on the board or the label do not start a
		// purchase.
		ActorGestureListener listener =  new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				System.out.println("MapScreen.addCoins().new ActorGestureListener() {...}.touchUp()");
				startInApp();
				super.touchUp(event, x, y, pointer, button);
			}
			
		};
		
		EmptyAbstractActorLight coin =new EmptyAbstractActorLight(LeadearMapAssests.coinIcon.getRegionWidth(),LeadearMapAssests.coinIcon.getRegionHeight(),true);
		coin.setTextureRegion(LeadearMapAssests.coinIcon, true);

		Label.LabelStyle style=new Label.LabelStyle();
		style.font=LeadearMapAssests.leaderBoardFont.font;
		
		// The label shows the balance when the screen is built, and again after coins are bought.
		int coins = SpiceCoinStore.getInstance().getCoinBalance();
		String coinsString = Integer.toString(coins);
		Label label=new Label(coinsString, style);
		coinsLabel = label;
		GlyphLayout bounds = new GlyphLayout(style.font, coinsString);
		
		// The board is sized once, from the starting balance text plus padding; later label
		// updates do not resize it.
		EmptyAbstractActorLight coinBoard = new EmptyAbstractActorLight(coin.getWidth()+ bounds.width+30, coin.getHeight()+20, false);
		coinBoard.setTextureRegion(LeadearMapAssests.coinBoard, true);
		
		coin.setTouchable(Touchable.enabled);
		coin.addListener(listener );
		
		getStage().addActor(coinBoard);
		// Flush with the right edge, at 90% of the screen height.
		coinBoard.setPosition(getStage().getWidth() - coinBoard.getWidth(), AppSettings.SCREEN_H *.90f);
		
		getStage().addActor(coin);
		// The coin is centred in the part of the board above its bottom 7.8%, since 0.078 plus
		// 0.922 covers the full height.
		coin.setPosition(coinBoard.getX()+ 10, coinBoard.getY() + coinBoard.getHeight()*0.07800001f + (coinBoard.getHeight()*.922f - coin.getHeight())/2f);

		getStage().addActor(label);
		label.setPosition(coin.getX() + coin.getWidth() + 10, coinBoard.getY() + (coinBoard.getHeight()*.922f - bounds.height)/2f);
	}

	void addBackButton() {
		// Returning false keeps the action from finishing on its own; clearActions removes it
		// after the home screen loads.
		Action HomeAction = new Action() {
			public boolean act(float delta) {
				ScreenManager.loadHomeScreen();
				backButton.clearActions();
				return false;
			}
		};
		backButton = SpiceGraphicsUtils.getShakeButton(CommonAssets.backButtonTexture, HomeAction);
		// Placed 3% in from the left and centred vertically in the top 12% band of the screen.
		backButton.setPosition(AppSettings.SCREEN_W * 0.03f, 
							   AppSettings.SCREEN_H * 0.88f + (AppSettings.SCREEN_H * .12f - backButton.getHeight())/2);
		
		getStage().addActor(backButton);
	}
	
	private void addOthers() {
		
		addCoins();
		
		if(game.isBackButtonEnabled())
		addBackButton();
		
		// Lives and messages appear only when both the social flag and the notification flag are
		// on.
		if (game.isSocialEnabled() && game.isFbNotificationEnabled()) {
			livesGroup = new LivesIconGroup(SocialAssets.lifeIconTexture, CommonAssets.popUpLevelNo);
			livesGroup.setPosition(0, SpiceUIUtils.convertFromTargetToActualDevice(LIVES_ICON_Y));
			getStage().addActor(livesGroup);
			
			float messageButtonX = SpiceUIUtils.convertFromTargetToActualDevice(5);
			float messageButtonY = SpiceUIUtils.convertFromTargetToActualDevice(MESSAGES_ICON_Y);
			messageButton = addButton(SocialAssets.messageButtonTexture, messageButtonX, messageButtonY);
			addMessageButtonListener();
			// Kept hidden until stored requests exist; the count is read only here, when the
			// screen is built.
			messageButton.setVisible(false);
			messageNumberLabel = new Label("", CommonAssets.popUpLevelNo);
			messageNumberLabel.setColor(Color.DARK_GRAY);
			messageNumberLabel.setPosition(SpiceUIUtils.convertFromTargetToActualDevice(80), SpiceUIUtils.convertFromTargetToActualDevice(80));
			messageNumberLabel.setVisible(false);
			getStage().addActor(messageNumberLabel);
			
			int noOfMessages = FBAppRequestManager.getInstance().getStoredRequests().size();
			if(noOfMessages > 0) {
				messageNumberLabel.setText("" + noOfMessages);
				messageButton.setVisible(true);
				messageNumberLabel.setVisible(true);
			}
		}
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		
		// Runs once, on the first frame after the pane exists; the scroll itself waits one second.
		if(pane !=null && firsttimeScroll){
				pane.addAction (Actions.delay (1, new Action () {
	
					@Override
					public boolean act(float delta) {
				     	// Indexed by unlockedLevels, which is the 0-based slot of the level after
				     	// the highest unlocked one. Both centring flags are set, so the target
				     	// area is centred in the viewport.
				     	pane.scrollTo(levelPositions.get(unlockedLevels).x, levelPositions.get(unlockedLevels).y, getStage().getWidth()*0.5f, getStage().getHeight()*0.1f, true, true);
						// Applies the target position at once instead of waiting for smooth
						// scrolling.
						pane.updateVisualScroll();
						return true;
					}
				}));
			firsttimeScroll=false;	
		}
	}
	
	private void addMessageButtonListener() {
		messageButton.addListener(new ActorGestureListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				PopUpManager.getInstance().showAcceptRequestPopUp(game);
			}			
		});
	}

	@Override
	public void keyBackPressed() {
		super.keyBackPressed();
		// Open popups close first, the ask-life one before the accept-request one; only when none
		// is open does back go to the home screen.
		if (!ScreenManager.isIgnoreKeyBackEvent()) {
			if (game.isSocialEnabled() && game.isFbNotificationEnabled()) {
				if (PopUpManager.getInstance().isAskLifePopUpShown()) {
					PopUpManager.getInstance().closeAskLifePopUp();
				} else if (PopUpManager.getInstance().isAcceptRequestPopUpShown()){ 
					PopUpManager.getInstance().closeAcceptRequestPopUp();
				}else{
					ScreenManager.loadHomeScreen();
				}
			} else {
				ScreenManager.loadHomeScreen();
			}
		}
	}
	
	/**
	 * Needs pageHeight to be set already, and reads totalLevels before loading positions because
	 * the loader uses it.
	 */
	private void setupLevels() {
		
		unlockedLevels = game.getMaxLevelReached();
		
		totalLevels= game.getTotalLevels();

		if(unlockedLevels > totalLevels)
			unlockedLevels=totalLevels;
		
		// Positions and icons are static, so they are loaded only on the first build.
		if(levelPositions == null || icon_configs==null){
			loadLevelPositons();
			readMapIconsConfigurationsFile();
		}
		
		mapGroup = new Group();
		
		// only the unlocked levels and the next 7 locked ones are shown
		int levelsShown = Math.min(totalLevels, unlockedLevels + 7);
		// The group height stops 100 units above the last shown level, which limits how far the
		// pane can scroll.
		mapGroup.setSize(AppSettings.SCREEN_W, levelPositions.get(levelsShown - 1).y + 100);
		
		
		// Positions are built in whole pages, so this is the number of background pages.
		int count = levelPositions.size/levelsPerPage; 
		extraX = (AppSettings.SCREEN_W - ((float)CommonAssets.level_bg.getRegionWidth() * AppSettings.getWorldSizeRatio()))/2;
		for (int i = 0; i < count; i++) {
			final EmptyAbstractActorLight bgTile =new EmptyAbstractActorLight(CommonAssets.level_bg.getRegionWidth(), CommonAssets.level_bg.getRegionHeight(), true);
			bgTile.setTextureRegion(CommonAssets.level_bg, true);
			bgTile.setPosition(extraX, pageHeight * i);
			
			// The stretched copy fills the full screen width, so no side margin is left blank.
			final EmptyAbstractActorLight bgTileStreched =new EmptyAbstractActorLight(AppSettings.SCREEN_W, bgTile.getHeight(), false);
			bgTileStreched.setTextureRegion(CommonAssets.level_bg, true);
			bgTileStreched.setPosition(0, pageHeight * i);
			mapGroup.addActor(bgTileStreched);
			
		}
		
		for (int i = 0; i < levelsShown; i++) {
			
			final Group bgGroup=new Group();
			bgGroup.setTouchable(Touchable.enabled);
			
			final int index =i+1;
			// Only unlocked levels respond to taps; index is 1-based for the game screen.
			if(i<unlockedLevels)
				bgGroup.addListener(new ActorGestureListener(){
					@Override
					public void touchUp(InputEvent event, float x, float y,
							int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);
						ScreenManager.loadGameScreen(index);
					}	
				});
			
			TextureRegion tileRegion;
			if(i<unlockedLevels)
					tileRegion = icon_configs.get(i)[1];
			else
					tileRegion = icon_configs.get(i)[0];
			
			
			final EmptyAbstractActorLight tile =new EmptyAbstractActorLight(tileRegion.getRegionWidth(), tileRegion.getRegionHeight(), true);
			tile.setTextureRegion(tileRegion, true);
			bgGroup.setSize(tile.getWidth(), tile.getHeight());
			bgGroup.addActor(tile);
			
			final Label.LabelStyle labelStyle = CommonAssets.mapLevelStyle;
			final Label label=new Label(i+1+"", labelStyle);
			label.setPosition((bgGroup.getWidth() - label.getWidth())/2, (bgGroup.getHeight() - label.getHeight())/2);

			bgGroup.addActor(label);
			
			
			// The highest unlocked level gets the focus block, and the group takes the block's
			// size.
			if(i == unlockedLevels - 1){
				final TextureRegion focusRegion=CommonAssets.level_focus_block;
				EmptyAbstractActorLight focus=new EmptyAbstractActorLight(focusRegion.getRegionWidth(),focusRegion.getRegionHeight(),true);
				focus.setTextureRegion(focusRegion, true);
				bgGroup.setSize(focus.getWidth(), focus.getHeight());
				bgGroup.addActor(focus);
				
				
			}
			
			
			// Centres the group on the level point, shifted by extraX.
			bgGroup.setPosition(levelPositions.get(i).x + extraX - bgGroup.getWidth()/2, levelPositions.get(i).y - bgGroup.getHeight()/2);
			mapGroup.addActor(bgGroup);
			// Stars are drawn only for unlocked levels with at least one star, in slots at 25%,
			// 50% and 75% of the width. Example: 2 stars shows lit, lit, disabled.
			if(i+1 <= unlockedLevels){
				
				int noOFStar=CloudSynchronizer.getInstance().getStar(i+1);
				if(noOFStar >0 ){
					final EmptyAbstractActorLight star1 =new EmptyAbstractActorLight(LeadearMapAssests.diabledstar.getRegionWidth(),LeadearMapAssests.diabledstar.getRegionHeight(),true);
					star1.setTextureRegion(LeadearMapAssests.star, true);
					star1.setPosition(bgGroup.getWidth()*0.25f  - star1.getWidth()/2 , bgGroup.getHeight()*0.1f);
					bgGroup.addActor(star1);
					
					final EmptyAbstractActorLight star2 =new EmptyAbstractActorLight(LeadearMapAssests.diabledstar.getRegionWidth(),LeadearMapAssests.diabledstar.getRegionHeight(),true);
					star2.setTextureRegion((noOFStar<2)?LeadearMapAssests.diabledstar:LeadearMapAssests.star, true);
					star2.setPosition(bgGroup.getWidth()*0.5f -  star2.getWidth()/2, bgGroup.getHeight()*0.1f);
					bgGroup.addActor(star2);
					
					final EmptyAbstractActorLight star3 =new EmptyAbstractActorLight(LeadearMapAssests.diabledstar.getRegionWidth(),LeadearMapAssests.diabledstar.getRegionHeight(),true);
					star3.setTextureRegion((noOFStar<3)?LeadearMapAssests.diabledstar:LeadearMapAssests.star, true);
					star3.setPosition(bgGroup.getWidth()*0.75f  -  star3.getWidth()/2, bgGroup.getHeight()*0.1f);
					bgGroup.addActor(star3);
				}
			}
		}
		
		// The pane fills the screen and starts scrolled 100 units down.
		pane = new ScrollPane (mapGroup);
		pane.setBounds(0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		pane.setSmoothScrolling(true);
		pane.setScrollY(100);

		pane.setOrigin(0, 0);
		
		getStage().addActor(pane);
	}
	
	private void readMapIconsConfigurationsFile() {
		// Each line that is not blank and does not start with "--" holds fields split on "||": a
		// 1-based level number first and the icon name third. The file must cover every level
		// index that setupLevels shows, or its lookup returns null.
		String [] lines =	Gdx.files.internal("new_map/map_icons_config.txt").readString().split("\\n");

		icon_configs = new HashMap<Integer, TextureRegion[]>();
		for (int i = 0; i < lines.length ; i++) {
			
			if(lines[i].trim().length()<1) continue;
			if(lines[i].startsWith("--")) continue;
		
			String[] stringFromTxtFile = lines[i].split("\\|\\|");
			int levelNum = Integer.parseInt(stringFromTxtFile[0].trim());
			String iconFileName_Unlocked = stringFromTxtFile[2].trim();
			// Locked and unlocked entries are given the same region name.
			String iconFileName_Locked = iconFileName_Unlocked;

			TextureRegion[] icons = { 	LeadearMapAssests.getInstance().getLevelMapTextureRegion(iconFileName_Locked),
										LeadearMapAssests.getInstance().getLevelMapTextureRegion(iconFileName_Unlocked) };

			// Stored under the 0-based index, so a line for level 1 fills key 0.
			icon_configs.put(levelNum - 1, icons);
		}
	}
		
	private void loadLevelPositons() {

		// Each line is one level's x,y pair, in design pixels, within one page.
		String [] blocks =	Gdx.files.internal("new_map/level_block_positions.csv").readString().split("\n");
		levelsPerPage = blocks.length;
		
		// the same page layout is repeated, shifted up one page height each time
		levelPositions = new Array<Vector2>();
		int levelsInitialized=0;
		int page=0;
		// Repeats the page layout until at least totalLevels points exist, raising each copy by
		// pageHeight. Example: 21 lines and 50 levels give three pages and 63 points, with the
		// third page's points 2 × pageHeight higher.
		while (levelsInitialized < totalLevels) {
			float startingY =  pageHeight * page++;
			for (int i = 0; i < blocks.length; i++) {
				
				String [] position=blocks[i].split(",");
				
				levelPositions.add(new Vector2(Integer.parseInt(position[0].trim()) * AppSettings.getWorldSizeRatio(), Integer.parseInt(position[1].trim()) *AppSettings.getWorldSizeRatio() + startingY));
			}
			levelsInitialized +=blocks.length;
		}

	}
}
