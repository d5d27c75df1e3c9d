/*
 * Main Android activity that connects the game object to platform services. After the base
 * activity's onCreate, it attaches a plus-one button, a category list and a video-ad handler to
 * the game, then logs signing-key hashes. initializeGame builds the WordBonanzaGame and sets its
 * feature flags. The game's ReadWrite stores level text as files on external storage under a
 * folder tied to the app version. onStart turns off in-app and social features when libGDX reports
 * the iOS type.
 */
package com.calnevan.wordjigsawOne;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.calnevan.VideoAdsMediation.VideoADS;
import com.calnevan.game.mis.AndroidPlatformDependency;
import com.calnevan.game.sdk.implemation.CategoryListImpl;
import com.calnevan.game.sdk.implemation.GooglePlusOneClass;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;
import com.calnevan.wordjigsawOne.object.ReadWrite;
import com.calnevan.wordjigsawOne.superClasses.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends BaseActivity {
	/**
	 * The wrapper is built on the base class's layout and is also handed to the game, so both hold
	 * the same instance.
	 */
	private GooglePlusOneClass googlePlusOneObject;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// game and layout are read right after this call, so both must be set once the base
		// onCreate returns, or the next lines throw NullPointerException.
		super.onCreate(savedInstanceState);
		googlePlusOneObject = new GooglePlusOneClass(this, layout);
		googlePlusOneObject.initializeButton();
		game.setGooglePlusOneObject(googlePlusOneObject);

		game.setCategoryInterface(new CategoryListImpl());
		
		 VideoADS videoADS= new VideoADS();
		
		videoADS.initializeVideoAds(this,"YOUR_VIDEO_ADS_APP_ID","YOUR_VIDEO_ADS_APP_KEY");
		videoADS.setVideoAdsFrequency(1200000L);
		// The configured VideoADS is kept only by the game; no field here refers to it.
		game.setVideoAdHandler(videoADS);
		
		// Both helpers only log, and the key returned by printKeyHash is discarded.
		printHashKey();
		printKeyHash(this);
		
		
	}
	/**
	 * Looks up a fixed package name rather than this app's own. It SHA-digests each of that
	 * package's signing certificates and logs the digest as Base64. If the package is not
	 * installed, the exception is swallowed and nothing is logged.
	 */
	private void printHashKey() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo("com.spice.hangman", PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.e("MY KEY HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
	}

	
		/**
		 * Logs the Base64 SHA digest of every signing certificate of this app's own package. It
		 * returns the digest of the last signature in the array. It returns null when the lookup
		 * throws, because every exception is only logged. Flag 0 equals Base64.DEFAULT, so the
		 * returned string ends with a newline.
		 */
		public static String printKeyHash(Activity context) {
			   PackageInfo packageInfo;
			   String key = null;
			   try {
			       //getting application package name, as defined in manifest
			       String packageName = context.getApplicationContext().getPackageName();

			       // Retrieving package info
			       packageInfo = context.getPackageManager().getPackageInfo(packageName,
			               PackageManager.GET_SIGNATURES);
			       Log.e("Package Name=", context.getApplicationContext().getPackageName());

			       for (Signature signature : packageInfo.signatures) {
			           MessageDigest md = MessageDigest.getInstance("SHA");
			           md.update(signature.toByteArray());
			           key = new String(Base64.encode(md.digest(), 0));

			           Log.e("MY KEY HASH=:", key);

			       }

			   } catch (PackageManager.NameNotFoundException e) {
			       Log.e("Name not found", e.toString());

			   } catch (NoSuchAlgorithmException e) {
			       Log.e("No such an algorithm", e.toString());
			   } catch (Exception e) {
			       Log.e("Exception", e.toString());

			   }
			   return key;

	}

	@Override
	public void initializeGame() {
		game = new WordBonanzaGame(getReadWriteInstance());

		game.setCloudSyncOn(true);
		game.setInAppEnabled(true); 
		game.setSocialEnabled(true); 
		game.setFbNotificationEnabled(false);
		game.enableCouponSystem(false);
		game.enableBackButton(true);
		
		
	}

	@Override
	protected void onStart() {
		// Only when libGDX reports the iOS application type are the two flags cleared, and this
		// happens before super.onStart runs.
		if(Gdx.app.getType() == Application.ApplicationType.iOS)
		{
			game.setInAppEnabled(false) ;
			game.setSocialEnabled(false) ;	
		}
		super.onStart();
		
	}
	/**
	 * Returns an anonymous ReadWrite whose two methods build the same path: <external
	 * storage>/levelBlocksPosition<versionName>/<fileName>/<level>. For version "1.2", fileName
	 * "pack" and level "7", both resolve to .../levelBlocksPosition1.2/pack/7. So a write and a
	 * later read with the same names meet the same file.
	 */
	private ReadWrite getReadWriteInstance(){
		ReadWrite readWrite = new ReadWrite() {
			@Override
			public boolean write(String insert,String levelName,String fileName) {
				  File sdCard = Environment.getExternalStorageDirectory();
				 
				  File dir = new File (sdCard.getAbsolutePath() + "/levelBlocksPosition"+ AndroidPlatformDependency.getVersionName(getApplicationContext()) +"/"+fileName);
				  // mkdirs creates every missing folder down to the fileName folder, and it simply
				  // returns false when they already exist.
				  dir.mkdirs();
				  File file = new File(dir, levelName);
				  try {
				    if(!file.exists())
				    	file.createNewFile();
				    // FileOutputStream truncates, so each write replaces the whole file. Failures
				    // are only printed, and true is returned either way. Both streams close either way.
				    try (FileOutputStream fOut = new FileOutputStream(file);
				    OutputStreamWriter myOutWriter =
				                           new OutputStreamWriter(fOut)) {
				    myOutWriter.append(insert);
				    }
				  } catch (FileNotFoundException e) {
				    e.printStackTrace();
				  } catch (IOException e) {
				    e.printStackTrace();
				  }
				
				return true;
			}

			@Override
			public String read(String level,String fileName) {
				StringBuffer aBuffer;
				 aBuffer= new StringBuffer();
				File sdCard = Environment.getExternalStorageDirectory();
				 
				  File dir = new File (sdCard.getAbsolutePath() + "/levelBlocksPosition"+ AndroidPlatformDependency.getVersionName(getApplicationContext())+"/"+fileName);
				  File myFile = new File(dir, level);
				  try (FileInputStream fIn =  new FileInputStream(myFile);
					BufferedReader myReader = new BufferedReader(
					                               new InputStreamReader(fIn))) {

				    String aDataRow = "";
				   // readLine strips line terminators, so stored text "ab\ncd" reads back as
				   // "abcd".
				   while ((aDataRow = myReader.readLine()) != null) {
				       aBuffer.append(aDataRow);
				      }
				} catch (IOException e) {
					e.printStackTrace();
				}

				return aBuffer.toString();
			}
		};
		
		return readWrite;
	}
}
