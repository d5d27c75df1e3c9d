/*
 * A base Android activity that hosts the libGDX game inside a layout and hands platform services
 * to it. onCreate first lets the subclass create `game`, then embeds the game view. Next it builds
 * the SDK object with ads, feedback and share helpers, and starts the games-SDK launch. That
 * launch later attaches the social helpers and the A/B properties. Session, billing and lifecycle
 * callbacks are then wired in.
 */
package com.calnevan.wordjigsawOne.superClasses;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.crittercism.app.Crittercism;
import com.calnevan.ads.AdsHandler;
import com.calnevan.ads.AndroidAdsHandler;
import com.calnevan.biller.AbstractCalneVanBiller;
import com.calnevan.biller.impl.SpiceBillerAndroid;
import com.calnevan.biller.impl.SpiceIabhelper;
import com.calnevan.feedbackHelper.FeedBackHelper;
import com.calnevan.feedbackHelper.ShareAppHelper;
import com.calnevan.game.SpiceGame;
import com.calnevan.game.sdk.implemation.AndroidFeedBackHelper;
import com.calnevan.game.sdk.implemation.AndroidShareHelper;
import com.calnevan.game.sdk.implemation.SdkInterfaceImpl;
import com.calnevan.games.impl.FBUtilLibGdxActivity;
import com.calnevan.games.impl.GamesSDKImpl;
import com.calnevan.wordjigsawOne.R;
import com.calnevan.wordjigsawOne.SpiceSessionMActivity;

import in.spicelabs.games.GameUtilsInitCallback;

import org.json.JSONObject;

public abstract class BaseActivity extends FBUtilLibGdxActivity {
	protected SpiceGame game;
	public RelativeLayout layout;
	private SpiceSessionMActivity spiceSessionMActivity;
	AdsHandler adsHandlerGlobal; 
	RelativeLayout adLayout;
	RelativeLayout bgLayout;
	 SpiceIabhelper mHelper;
	static final String TAG = "SpiceGame";
	JSONObject abPropObject;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Crittercism.initialize(getApplicationContext(), getString(R.string.Crittercism));
		// initializeGame must assign `game`, because every later step dereferences it.
		initializeGame();
		setAppView();
		// This must run before waitForSocialSDKInit, since the launch callback reads
		// game.getSdkObject().
		createGameSDKObject();
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				waitForSocialSDKInit();
			}
		});
		// The session object is created here and used in onStart, onStop and onResume, which the
		// framework calls after onCreate.
		spiceSessionMActivity= new SpiceSessionMActivity(
				findViewById(R.id.portalButton));
		spiceSessionMActivity.showIcon(true);
		game.setSessionMInterface(spiceSessionMActivity);
		
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new SpiceIabhelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging((false));
		// The biller is built on the billing helper and given the game's inventory callback and
		// product list.
		AbstractCalneVanBiller biller= new SpiceBillerAndroid(mHelper,this,game.getQueryInventoryFinishedCallBack(),game.getSkusList());
		game.setBiller(biller);
		
	}
	
	private void setAppView() {
		setContentView(R.layout.main);
		adLayout = (RelativeLayout) findViewById(R.id.adLayout);
		layout = (RelativeLayout) findViewById(R.id.gameView);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// With FillResolutionStrategy the game surface stretches to fill the gameView layout.
		cfg.resolutionStrategy = new FillResolutionStrategy();
		View gameView = initializeForView(game, cfg);
		layout.addView(gameView);
	}	
	
	private void createGameSDKObject() {
		adsHandlerGlobal = initializeAdsHandler();
		FeedBackHelper feedBackHelper = new AndroidFeedBackHelper(this);
		ShareAppHelper shareHelper= new AndroidShareHelper(this);
		
		// The first two arguments start as null. initializeSocialSDKs supplies the Facebook util
		// and games SDK once the launch callback arrives.
		SdkInterfaceImpl sdkObj = new SdkInterfaceImpl(null, null,adsHandlerGlobal, feedBackHelper,
				shareHelper);
		game.setSdkObject(sdkObj);
		
	}
	private void waitForSocialSDKInit() {
		GamesSDKImpl.getGamesSdk().getGamesUtil()
		.appLaunched(this, new GameUtilsInitCallback() {

			@Override
			public void done() {
				initializeSocialSDKs();
				// The game is marked initialized only after the social helpers are attached.
				game.setSdkInitialized();
				String abProp = GamesSDKImpl
						.getGamesSdk()
						.getGamesUtil().getAbTagProps();
				// If the A/B string cannot be parsed, the exception is dropped. setAbPropObject is
				// then skipped, and abPropObject keeps its earlier value.
				try {
					abPropObject = new JSONObject(abProp);
					game.setAbPropObject(abPropObject);

				} catch (Exception e) {

				}
			}
		}, false);

	}
	
	private void initializeSocialSDKs() {
		game.getSdkObject().setFbUtil(this);
		game.getSdkObject().setGameSDK(
				GamesSDKImpl.getGamesSdk());
	}
	public abstract void initializeGame();
	/**
	 * Ad unit ids come from string resources. The handler waits up to 5000 ms, and ads begin
	 * hidden until the game shows them.
	 */
	private AdsHandler initializeAdsHandler() {
		AdsHandler adsHandler;

			String bannerAdId = getString(R.string.mopUbBannerAdId);
			String interstitialId = getString(R.string.mopUbInterstitialAdId);
			int adLayoutId = R.id.adLayout;
			String cbId=getString(R.string.chartBoostAdId);
			String cbSig=getString(R.string.chartboostSig);
			adsHandler = new AndroidAdsHandler(this,bannerAdId,interstitialId, adLayoutId,cbId,cbSig);
		 adsHandler.initAds(true);
		 adsHandler.setTimeoutinMiliSeconds(5000);
		 adsHandler.hideAdds();
		 return adsHandler;
		
	}
	

	/**
	 * The back key goes only to the ads handler. super is never called, so the activity does not
	 * finish from here.
	 */
	@Override
	public void onBackPressed() {
      if(adsHandlerGlobal!=null){
		adsHandlerGlobal.keyBackPressed();
      }
	}
	/**
	 * The billing helper gets the first chance at each result. Only results it does not handle
	 * reach the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
        	super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }
	}
	@Override
	public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Destroying helper.");
        // Disposing and clearing the helper releases the billing connection once, even if
        // onDestroy runs again.
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }
	@Override
	protected void onStart(){
	super.onStart();
	spiceSessionMActivity.onStart(this);
	}
	@Override
	protected void onStop(){
	super.onStop();
	spiceSessionMActivity.onStop(this);
	}
	@Override
	protected void onResume() {
	  super.onResume();
	  spiceSessionMActivity.onResume(this);
	}
  


}
