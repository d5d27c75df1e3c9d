/*
 * A lazily created singleton catalog of purchasable items, loaded from the bundled file
 * inapp/appitems.txt into a map keyed by item id. initialize or initializeAppItemsList must run
 * before any lookup, since the map is null until then. Calling either again builds a new map. Each
 * record also loads its image as a libGDX Texture, so loading needs the graphics context to exist.
 */
package com.calnevan.inapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calnevan.game.SpiceGame;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VirtualStore{
	private static VirtualStore instance;
    private Map<String, AppItem> appItems;

    private VirtualStore() {}

    public static VirtualStore getInstance() {
        if(instance == null){
            instance = new VirtualStore();
        }
        return instance;
    }

    /**
     * The game argument is not used.
     */
    public void initialize(SpiceGame game) {
        initializeAppItemsList();
    }

    public void initializeAppItemsList(){
        appItems = new HashMap<String, AppItem>();
        
        final String fileName = "inapp/appitems.txt";
		FileHandle file = Gdx.files.internal(fileName);
		// If the file is missing, the catalog stays empty but not null.
		if ( file.exists() ){
		byte[] data = file.readBytes();
		String str = new String ( data );
		// Records are split by '||' after line breaks are removed, and each is
		// 'id,name,description,cost,texture,buyCount', so no field may contain a comma. For
		// example, 'shield,Shield,Blocks a hit,10,shield,3' costs 10 coins, buys 3 at a time and
		// uses inapp/shield.png.
		str = str.replaceAll("\r\n", "").replaceAll("\n", "");

		String[] lines = str.split( "\\|\\|" );
		
		for ( int i=0; i<lines.length; ++i ){
			lines[i] = lines[i].trim();
			
			String lineStr = lines[i].toString();
			String items[] = lineStr.split(",");
			
			String itemId = items[0];
			String itemName = items[1];
			String description = items[2];
			String cost = items[3];
			String texture = items[4];
			String buyCount = items[5];
			
			final String FILE_PATH = "inapp/";
			// Texture names are listed without a folder or extension; this line adds the inapp/
			// folder and '.png'.
			TextureRegion textureRegion = new TextureRegion (new Texture( FILE_PATH+texture+".png" ));
			
			AppItem appItem =
			        new AppItem(itemId, itemName, 
			        		textureRegion , description, Integer.parseInt( cost ) , Integer.parseInt(buyCount) 
			        		);
			appItems.put(itemId, appItem);
		}
		}
    }

    /**
     * Looks up by item id, the map key; unknown ids give null.
     */
    public AppItem getItemForName(String name) {
        return appItems.get(name);
    }

    public Set<String> getAppItemIdsSet(){
        // The key set is a view of the current map, not a copy.
        return appItems.keySet();
    }

	public TextureRegion getTextureForItem( String name ){
		AppItem item = getItemForName(name);
		return item == null ? null : item.getImageTexture();
	}

}
