package com.calnevan.facebook;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.calnevan.game.SpiceGame;

import in.spicelabs.games.ProfilePicDownloadListener;

import java.util.HashMap;

/**
 * Static caches keyed by Facebook id: downloaded bytes, and the textures built from them.
 */
public class ProfilePicLoader {
 
	/**
	 * Holds the texture set last, whichever id it was set for.
	 */
	private static TextureRegion selfProfilePicTexture;
	
	static HashMap<String,TextureRegion> profilePicsTextureMap = new HashMap<String,TextureRegion>();
	static HashMap<String,byte[]> profilePicsByteMap = new HashMap<String,byte[]>();
	
	/**
	 * With null bytes nothing is built, and the listener is never called.
	 */
	private static void createTextureImgFromBytes(byte[] imgBytes,String fbid, FBImageDownloadListener downloadListener){
		
		if(imgBytes != null){
			
			Pixmap imgPixmap = new Pixmap(imgBytes, 0, imgBytes.length );

			final int imgPixmapWidth = imgPixmap.getWidth();
			final int imgPixmapHeight = imgPixmap.getHeight();
			// copy into a power-of-two sized pixmap; the region keeps the original size
			int newPixmapTWidth =  MathUtils.nextPowerOfTwo( imgPixmap.getWidth() );
			// For example, a 100x75 image is copied into a 128x128 pixmap, and the region still
			// covers 100x75.
			int newPixmapTHeight =  MathUtils.nextPowerOfTwo( imgPixmap.getHeight() );
			final Pixmap pixmapBiggerTexture = new Pixmap(newPixmapTWidth, newPixmapTHeight, imgPixmap.getFormat() );
		
			pixmapBiggerTexture.drawPixmap( imgPixmap,0, 0, 0, 0, imgPixmap.getWidth(), imgPixmap.getHeight() );
			
			imgPixmap.dispose();
			
			// textures must be created on the GL thread
			Gdx.app.postRunnable(new Runnable(){

				@Override
				public void run() {
					// An id that already has a texture keeps it, so a reload builds no second one.
					selfProfilePicTexture = profilePicsTextureMap.containsKey(fbid) ? profilePicsTextureMap.get(fbid)
							: new TextureRegion(new Texture(pixmapBiggerTexture), 0, 0, imgPixmapWidth, imgPixmapHeight);
					pixmapBiggerTexture.dispose();

					// The texture is stored before done() so the listener can read it from the
					// map.
					addToProfilePicsTextureMap(fbid,selfProfilePicTexture);
					if (downloadListener != null) {
						downloadListener.done();
					}
				}
				
			});
			
		}
		
	}
	
	/**
	 * Returns true only when the bytes were already cached. A download returns false and reports
	 * later through the listener. When Facebook is not allowed, it returns false and the listener
	 * is never called. Cached bytes are decoded again on every call, but an id's texture is built
	 * once.
	 */
	public static boolean createUserProfileImage(final SpiceGame game, final String fbId, final FBImageDownloadListener downloadListener){

		boolean isImageAvailable = false;
		if(FbHandler.isFBAllowed(game)){

			if (profilePicsByteMap.containsKey(fbId)) {
				byte[] imgBytes = profilePicsByteMap.get(fbId);
				System.out.println("ProfilePicLoader.createUserProfileImage()---loded data found:" + fbId);
				createTextureImgFromBytes(imgBytes, fbId, downloadListener);
				isImageAvailable = true;
			}
			else {
				try {
					System.out.println("ProfilePicLoader.createUserProfileImage()---loading:" + fbId);
					game.getSdkObject().getFbUtils().getFBProfileImgBytes(fbId, 100, 100,
							new ProfilePicDownloadListener() {
								
								@Override
								public void done(byte[] downloadedImgBytes) {
									System.out.println("ProfilePicLoader.createUserProfileImage(...).new ProfilePicDownloadListener() {...}.done()---downloaded:" + fbId);
									// Bytes are cached before decoding, so later calls for this id
									// skip the download. Null bytes are not cached, so a later call
									// downloads again.
									if (downloadedImgBytes != null)
										addToProfilePicsByteseMap(fbId,downloadedImgBytes);
									createTextureImgFromBytes(downloadedImgBytes, fbId, downloadListener);
								}
							});
				} 
				catch (Exception e) {
					System.out.println("ProfilePicLoader.createUserProfileImage()---error loading:" + fbId);
					System.err.println("Could not download the image");
					e.printStackTrace();
				}	
			}
			
		}
		else {
			System.out.println("ProfilePicLoader.createUserProfileImage()");
		}
		
		return isImageAvailable;
	}
	
	public static void setProfilePicOnIcon(final SpiceGame game, final String fbId, final EmptyAbstractActorLight picIcon){
		
		System.out.println("ProfilePicLoader.setProfilePicOnIcon()---finding texture:" + fbId);
		
		// done() runs inside the posted runnable, after the texture has been added to the map.
		createUserProfileImage(game, fbId, new FBImageDownloadListener() {
			
			@Override
			public void done() {
				TextureRegion texture = profilePicsTextureMap.get(fbId);
				System.out.println("ProfilePicLoader.setProfilePicOnIcon(...).new FBImageDownloadListener() {...}.done()---texture found:" + fbId);
				picIcon.setTextureRegion(null, true);
				picIcon.setTextureRegion(texture, true);
				
			}
		});
	}
	
	//ADD TO USER PROFILE IMAGES MAP
	//=================================================================================
	private static void addToProfilePicsByteseMap(String fbId, byte[] imgBytes) {
		profilePicsByteMap.put(fbId, imgBytes);
		
	}


	private static void addToProfilePicsTextureMap(String fbId, TextureRegion texture) {
		profilePicsTextureMap.put(fbId, texture);
		
	}
	
	public static TextureRegion getProfilePic(){
		return selfProfilePicTexture;
	}

}
