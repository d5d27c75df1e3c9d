/*
 * Builds Android share intents for the game. ShareAppThroughAllMeduim logs a share event, then
 * sends a plain-text message through the system chooser: the app name goes in the subject, the
 * store link in the text, and the app icon is attached as a resource URI. shareScreenShot sends a
 * PNG file path with a help-request text and the store link, using fixed strings by default or
 * caller-supplied ones in its five-argument form. The field initializers read
 * SocialSdkAndroidApp's context, so that context must exist before an instance is created. The
 * constructor's context must be an Activity, because both share paths cast it to start the
 * chooser.
 */
package com.calnevan.game.sdk.implemation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.calnevan.biller.impl.R;
import com.calnevan.feedbackHelper.ShareAppHelper;
import com.calnevan.wordjigsawOne.SocialSdkAndroidApp;

import in.spicelabs.logger.SpiceLoggerAgent;

import java.util.List;

public class AndroidShareHelper implements ShareAppHelper {
        
         //sharing data
        String shareBody =  "Try to beat my score in awesome \""+ SocialSdkAndroidApp.getContext().getString(R.string.app_name)+ "\" Game";
        /**
         * Links to the store page of the running package, so it follows whatever package name the
         * build uses.
         */
        String shareUrl="https://play.google.com/store/apps/details?id="+ SocialSdkAndroidApp.getContext().getPackageName();
        String TextOnPopup ="Would you like to Share\n this game with your\n friends?";
        String TextOnIntentChooser ="Share "+ SocialSdkAndroidApp.getContext().getString(R.string.app_name) +" with Friends";
        String screenShotShareHeader = SocialSdkAndroidApp.getContext().getString(R.string.app_name)+" Share";
        String screenShotShareURL="https://play.google.com/store/apps/details?id="+ SocialSdkAndroidApp.getContext().getPackageName();
        String screenShotShareText = "Hey There! Could you please help me out solving this puzzle? "
        +"You've to arrange all the pieces to complete this crossword. "
        +"Download #WordJigsaw here ";
        String screenShotShare ="I am stuck in this game. Please help me.";
        Context context;
        public AndroidShareHelper(Context context){
                this.context = context;
        }
        @Override
        public void ShareAppThroughAllMeduim() {
         // Logged before anything else, so the event counts every attempt, including ones the user
         // cancels in the chooser.
         SpiceLoggerAgent.logCustomEvent("Share_App_Initiated", "Share_App_Initiated");
         Activity currentActivity=(Activity)context;
         ApplicationInfo appInfo = null;
         try {
                 appInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), 0);
         } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
         }
         Uri uri = null;
         // An icon id of 0 means the app has no icon resource; in that case no stream is attached.
         if(appInfo.icon!=0){
                 uri = Uri.parse("android.resource://"+context.getApplicationContext().getPackageName()+"/" + appInfo.icon);
         }

         Intent sharingIntent = new Intent(Intent.ACTION_SEND);
         sharingIntent.setType("text/plain");
         // The subject carries the challenge line and the text carries only the link.
         sharingIntent.putExtra(Intent.EXTRA_SUBJECT,shareBody);
         sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);

         PackageManager pm = context.getPackageManager();
         List<ResolveInfo> activityList = pm.queryIntentActivities(sharingIntent, 0);


         for (final ResolveInfo app : activityList) {
                 app.activityInfo.name.indexOf("facebook");
         }

         if(uri!=null ){
                 sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
         }       
         // The chooser lets the user pick the target app and is titled with TextOnIntentChooser.
         currentActivity.startActivity(Intent.createChooser(sharingIntent,TextOnIntentChooser));
        }
        
        
        
        
        @Override
        public String getShareTextOnPopup() {
                return TextOnPopup;
        }

        
        

        @Override
        public void SetSendCouponString(String CouponStr) {

        }

        @Override
        public void AskCouponThroughAllMedium() {

        }

        @Override
        public void SendCouponThroughAllMedium() {

        }

        @Override
        public void sendCouponThroghWhatsapp() {

        }

        @Override
        public void AskCouponThroughWhatsapp() {

        }
        @Override
        public void shareScreenShot(String screenShotPath){
                // Passes the preset header, store link, help text and subject fields to the
                // five-argument form.
                shareScreenShot(screenShotPath, screenShotShareHeader, screenShotShareURL, screenShotShareText,screenShotShare);
        }
        
        
        /**
         * shareText and shareUrl are joined with one space into EXTRA_TEXT, subject goes to
         * EXTRA_SUBJECT, and shareHeader titles the chooser.
         */
        public void shareScreenShot(String screenShotFilePath , String shareHeader , String shareUrl,String shareText,String subject){
                 Activity currentActivity=(Activity)context;
                 ApplicationInfo appInfo = null;
                 try {
                         appInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), 0);
                 } catch (PackageManager.NameNotFoundException e) {
                         e.printStackTrace();
                 }
                 Uri uri = null;
                 if(appInfo.icon!=0){
                        String uriString = "file:///"+ screenShotFilePath;
                        uri = Uri.parse(uriString);
                 }

                 Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                 // The MIME type image/png tells receiving apps that the attached stream is a PNG
                 // image.
                 sharingIntent.setType("image/png");
                 sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText+" "+ shareUrl);
                 sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                 
                 if(uri!=null ){
                         sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                
                 }       
                 currentActivity.startActivity(Intent.createChooser(sharingIntent,shareHeader));
                        }
}
