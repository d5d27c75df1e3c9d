/*
 * Base libGDX Game shared by these games. The constructor wires the screen manager, cloud sync,
 * leaderboards, SKU list and inventory callback around the GameData a subclass returns from
 * getGameUtilities. create() queues the game, social and in-app assets, shows the splash screen
 * and turns ads off when the cloud or stored flag says so. Level progress is kept in
 * CloudSynchronizer through getMaxLevelReached, setMaxLevelReached and the category variant.
 * Platform services such as the SDK, biller and ad handlers arrive through setters, and ad
 * handling goes through the SDK object, so it must be set before any ad method runs.
 */
package com.calnevan.game;

import com.badlogic.gdx.Game;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.AssetsLoader;
import com.calnevan.Assets.InAppAssets;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.VideoAdsMediation.VideoADsInterface;
import com.calnevan.ads.AdsHandler;
import com.calnevan.biller.AbstractCalneVanBiller;
import com.calnevan.biller.PurchaseFinishedListener;
import com.calnevan.biller.QueryInventoryFinishedCallBack;
import com.calnevan.biller.SKU;
import com.calnevan.category.CategoryDetails;
import com.calnevan.category.CategoryListInterface;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.facebook.FBAppRequestManager;
import com.calnevan.facebook.LivesUtils;
import com.calnevan.inapp.SpiceGameCoinPacksDefinitions;
import com.calnevan.logging.MISLogger;
import com.calnevan.screens.ScreenManager;
import com.calnevan.sdk.interfaces.GooglePlusOneInterface;
import com.calnevan.social.utils.SdkInterface;
import com.calnevan.store.PersistenceData;

import in.spicelabs.logger.SpiceLoggerAgent;
import in.spicelabs.sessionmutil.SessionMInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SpiceGame extends Game
{
	/**
	 * Level screen layout kind; the constructor starts with GRID.
	 */
	public enum LevelScreenType
    {
        GRID,
        MAP,
        StairMap,
        CATEGORY

    }

    /**
     * Built by the subclass during construction; supplies the total level count, asset bundle and
     * screen factory.
     */
    GameData gameData;
    public final LivesUtils livesUtils;

	private LevelScreenType levelScreenType;
	private boolean isEnabledBackButton = false;
	/**
	 * False means a higher score ranks better in LeaderBoards; true means a lower one does.
	 */
	private boolean isScoringInAscendingOrder = false;
	private LeaderBoards leaderBoards ;
	private boolean sdkInitialized = false;
	private boolean cloudSyncOn;
	private boolean inAppEnabled;

    private boolean socialEnabled;

	private boolean isFbNotificationEnabled;
	AbstractCalneVanBiller biller;

	private int currentLevel;

	private JSONObject abPropObject;

	private String iconPath;

	private boolean allLevelOpen;

	private boolean isCouponActive = false;

    public void setAbPropObject(JSONObject abPropObject) {
        this.abPropObject = abPropObject;
    }

    public JSONObject getAbPropObject() {
        return abPropObject;
    }

    private QueryInventoryFinishedCallBack queryInventoryFinishedCallBack;
	private SpiceGameCoinPacksDefinitions spiceGameCoinPacksDefinitions;
	private PurchaseFinishedListener purchaseFinishedListener;
	private GooglePlusOneInterface googlePlusOneObject;

    public SpiceGame()
	{

		setLevelScreenType(LevelScreenType.GRID);
		// getGameUtilities runs inside this superclass constructor, before the subclass's own
		// field initializers, so it must not rely on them; gameData must be non-null before
		// create() or getTotalLevels run.
		gameData = getGameUtilities();
		ScreenManager.setUp(this);
		CloudSynchronizer.initialize(this);
		// LeaderBoards keeps this game so it can read the scoring order at ranking time.
		setLeaderBoards(new LeaderBoards(this));
		setSkusList();
		// Only installs the callback; coin pack prices exist once done is called with the SKU
		// details.
		setQueryInventoryFinishedCallBack();
		livesUtils = new LivesUtils();
	}

    public abstract GameData getGameUtilities();
    
    public boolean isScoringAscending(){
    	return isScoringInAscendingOrder;
    }

	public void enableScoringInAscendingOrder(boolean bool){
		isScoringInAscendingOrder = bool;
	}
    
    public boolean isBackButtonEnabled(){
    	return isEnabledBackButton;
    }
    
    public void enableBackButton(boolean bool){
    	isEnabledBackButton = bool;
    }
    
    public LevelScreenType getLevelScreenType(){
    	return levelScreenType;
    }
    
    public void setLevelScreenType(LevelScreenType type){
    	levelScreenType = type;
    }

	@Override
	public void create() {
		MISLogger.logSettings();
		AppSettings.setUp();
		// The game's own assets are always queued; social and in-app bundles are added only when
		// those flags were set before create() runs.
		AssetsLoader.getInstance(this).addToAssetsToLoadList(gameData.getGameAssets());
		if(isSocialEnabled()){
			AssetsLoader.getInstance(this).addToAssetsToLoadList(SocialAssets.getInstance());
			if(isFbNotificationEnabled)
			{
				// A JSONException from FB app request setup is printed and startup continues.
				try {
                FBAppRequestManager.getInstance().initialize();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		if(isInAppEnabled()){
			AssetsLoader.getInstance(this).addToAssetsToLoadList(InAppAssets.getInstance());
		}
		 AssetsLoader.getInstance(this).loadSplashAssets();
		 ScreenManager.loadSplashScreen();
		 
		 // set no ads status in sharedpref if remote synch for no ads returns true - for the first time user
		 String forFirstTimeNoAdsFeature = CloudSynchronizer.getInstance().fetch("NO_ADS");
		 // Null or any value other than "true" leaves ads and the stored flag as they are.
		 if(forFirstTimeNoAdsFeature!=null)
		 {
			 if(forFirstTimeNoAdsFeature.equals("true"))
			 {
				 getSdkObject().getAdsHandler().disableAds();
				 PersistenceData.getInstance().setString("NO_ADS_PERSISTENCE", "true");
			 }
		 }
		 
		// if no ads sharedpref value is true - for next sessions
		 String noAdsPersistence= PersistenceData.getInstance().getString("NO_ADS_PERSISTENCE", "false");
		 if(noAdsPersistence!=null)
		 {
			 // This check runs on every launch, so a flag stored once keeps ads off even when the
			 // cloud value is absent.
			 if(noAdsPersistence.equals("true"))
			 {
				 getSdkObject().getAdsHandler().disableAds();
			 }
		 }
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void render() {
		super.render();
	}

	/**
	 * Marks the SDK ready; isSdkInitialized reports true from then on, with no way back to false.
	 */
	public void setSdkInitialized() {
		sdkInitialized = true;
		CloudSynchronizer.getInstance().isNotificationEnabled();
		CloudSynchronizer.getInstance().isSoundEnabled();
	}

	public boolean isSdkInitialized() {
		return sdkInitialized;
	}

	public boolean isCloudSyncOn() {
		return cloudSyncOn;
	}

	public void setCloudSyncOn(boolean bool) {
		cloudSyncOn = bool;
	}

	/**
	 * With all levels open this returns the total; otherwise a negative stored value, e.g. -1, is
	 * replaced by 1 in the cloud and 1 is returned, while 0 or more is returned unchanged.
	 */
	public int getMaxLevelReached()
	{
		int maxLevel;
		if(isAllLevelsOpen()){
			return getTotalLevels();
		}
		maxLevel = CloudSynchronizer.getInstance().getLevelReached();
		if(maxLevel<0){
			CloudSynchronizer.getInstance().setLevelReached(1);
			return 1;
		}
		else{
			return maxLevel;
		}
		
		
	}

	/**
	 * With result false the given level is stored as is; with true the next level is stored only
	 * while below the total, e.g. total 20: finishing 19 stores 20, finishing 20 stores nothing.
	 */
	public void setMaxLevelReached(boolean result, int level) {
		if(result == false){
			CloudSynchronizer.getInstance().setLevelReached(level);
		}else{
			if(result == true){
				if(getTotalLevels() > level){
					CloudSynchronizer.getInstance().setLevelReached(level + 1);
				}
			}
		}
	}

    /**
     * Null until setSdkObject is called; the ad methods below dereference it.
     */
    public SdkInterface getSdkObject() {
    	return sdkObject;
	}

    public void setSdkObject(SdkInterface sdkObject) {
    	this.sdkObject = sdkObject;
	}
    
    /**
     * Reads from gameData, so it throws if getGameUtilities returned null.
     */
    public int getTotalLevels()
	{
		return gameData.getMAxLevels();
	}
    
   
    public AbstractGameScreenFactory getGameScreenFactory()
	{
		return gameData.getGameFactory();
	}


	

	public boolean isSoundEnabled() {
		return CloudSynchronizer.getInstance().isSoundEnabled();
	}
    
    public boolean isNotificationenabled(){
    	return  CloudSynchronizer.getInstance().isNotificationEnabled();
    }
    
    public LeaderBoards getLeaderBoards() {
		return leaderBoards;
	}
    
   
    public boolean isFbNotificationEnabled() {
		return isFbNotificationEnabled;
	}
	public void setFbNotificationEnabled(boolean isFbNotificationEnabled) {
		this.isFbNotificationEnabled = isFbNotificationEnabled;
	}
    
    public void setLeaderBoards(LeaderBoards board) {
		leaderBoards = board;
	}
    
    public void setBiller(AbstractCalneVanBiller biller) {
		this.biller = biller;
	}
    
    public AbstractCalneVanBiller getBiller(){
    	return biller;
    }
    
	/**
	 * Disables ads now and writes both the NO_ADS cloud key and the NO_ADS_PERSISTENCE preference
	 * that create() checks, so later launches keep ads off; then logs the change as a custom
	 * event.
	 */
	public void disableAds() {
		getSdkObject().getAdsHandler().disableAds();
		CloudSynchronizer.getInstance().push("NO_ADS", "true");
		PersistenceData.getInstance().setString("NO_ADS_PERSISTENCE", "true");
		
		//Log event for newly saved var
		SpiceLoggerAgent.logCustomEvent("NO_ADS", "true");
	}
	
	public PurchaseFinishedListener getPurchaseFinishedListener() {
		return purchaseFinishedListener;
	}

	public boolean isInAppEnabled() {
		return inAppEnabled;
	}
	public void setInAppEnabled(boolean enabled) {
		inAppEnabled = enabled;
	}

	public boolean isSocialEnabled() {
		return socialEnabled;
	}

	public void setSocialEnabled(boolean enabled) {
		socialEnabled = enabled;
	}

    public String getIconPath() {
		return iconPath;
    }

	public void setIconPath(String value){
		iconPath = value;
	}

    private SdkInterface sdkObject;
	private SessionMInterface sessionMInterface;

	/**
	 * Read only by getMaxLevelReached, which then reports every level as reached.
	 */
	private boolean isAllLevelsOpen() {
		return allLevelOpen;
	}

	public void setAllLevelsOpen(boolean bool) {
       allLevelOpen = bool;
	}

	public boolean isCouponSystemActive(){
		return isCouponActive;
	}
	public void enableCouponSystem(boolean bool){
		isCouponActive = bool;
	}

	public void setCurrentLevel(int levelNo){
		currentLevel = levelNo;
	}

	public int getCurrentLevel(){
		return currentLevel;
	}
	public boolean isAdsEnabled() {
		return getSdkObject().getAdsHandler().isAdsEnabled();
	}
	
	public QueryInventoryFinishedCallBack getQueryInventoryFinishedCallBack() {
		return queryInventoryFinishedCallBack;
	}

	/**
	 * Each done call builds fresh coin pack definitions from the SKU map, replacing earlier ones;
	 * before the first call getSpiceGameCoinPacksDefinitions returns null.
	 */
	public void setQueryInventoryFinishedCallBack() {
		queryInventoryFinishedCallBack = new QueryInventoryFinishedCallBack() {

			@Override
			public void done(HashMap<String, SKU> map) {
				spiceGameCoinPacksDefinitions = new SpiceGameCoinPacksDefinitions(SpiceGame.this);
				spiceGameCoinPacksDefinitions.setCoinPackPrices(map);
			}
		};
	}

	public SpiceGameCoinPacksDefinitions getSpiceGameCoinPacksDefinitions() {
		return spiceGameCoinPacksDefinitions;
	}
    
    int lives;
    
	private List<String> skusList;
	public List<String> getSkusList() {
		return skusList;
	}
	/**
	 * Replaces any existing list with the three coin pack ids and no_ads, in that order; the
	 * constructor calls it once.
	 */
	public void setSkusList() {
		skusList = new ArrayList<String>();
		skusList.add("coin_pack_1");
		skusList.add("coin_pack_2");
		skusList.add("coin_pack_3");
		skusList.add("no_ads");
	}
	public void setGooglePlusOneObject(GooglePlusOneInterface object) {
		googlePlusOneObject = object;
		
	}
	public GooglePlusOneInterface getGooglePlusOneObject() {
		return googlePlusOneObject;
	}


	public void setSessionMInterface(SessionMInterface sessionMInterface)
	{
		this.sessionMInterface = sessionMInterface;
	}


	public SessionMInterface getSessionMInterface() {
		return sessionMInterface;
	}




	public AdsHandler getAdsHandler() {
		return  getSdkObject().getAdsHandler();

	}


	/**
	 * Stores the list in CategoryDetails through a static setter, where the category level methods
	 * below read it.
	 */
	public void setCategoryInterface(CategoryListInterface categoryList) {
		CategoryDetails.setCategoryObj(categoryList);
	}

	/**
	 * Category counterpart of setMaxLevelReached: false stores currentLevelNo as is; true stores
	 * the next level number only while its index inside its category is below that category's max
	 * level.
	 */
	public void setMaxCategoryLevelReached(boolean result, int currentLevelNo){
		if(result == false){
			CloudSynchronizer.getInstance().setCategoryLevelReached(currentLevelNo);
		}else
		{
			if(result == true){
				if(CategoryDetails.getMaxLevel(CategoryDetails.getCategoryIndex(currentLevelNo)) > CategoryDetails.getLevelIndex(currentLevelNo)){
					CloudSynchronizer.getInstance().setCategoryLevelReached(CategoryDetails.getNextLevelNo(currentLevelNo));
				}
			}
		}
		
	}
	/**
	 * Held apart from the SDK's ad handler; null until setVideoAdHandler is called.
	 */
	private VideoADsInterface videoAdsHandler;

	public void setVideoAdHandler(VideoADsInterface object){
		videoAdsHandler = object;
	}

	public VideoADsInterface getVideoAdHandler(){
		return videoAdsHandler;
	}
}
