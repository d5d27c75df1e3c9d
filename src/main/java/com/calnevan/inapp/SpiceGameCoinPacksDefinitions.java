/*
 * Builds a table of coin packs keyed by store item id from the bundled file inapp/coinPacks.txt,
 * setting each pack's coin count. Prices come later through setCoinPackPrices, which copies them
 * from store SKUs onto packs with matching ids. The table is built once in the constructor and
 * stays empty if the file is absent.
 */
package com.calnevan.inapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.calnevan.biller.SKU;
import com.calnevan.game.SpiceGame;

import java.util.HashMap;

public class SpiceGameCoinPacksDefinitions{
	protected HashMap<String, CoinPack > coinPacksMap;
	SpiceGame game;
	
	public SpiceGameCoinPacksDefinitions(SpiceGame game) {
		this.game = game;
		initializeCoinPacksMap();
	}

	public void setCoinPackPrices( HashMap<String, SKU> items ){
		for ( SKU i : items.values() ){
			String id = i.getId();
			String price = i.getPrice();
			
			// SKUs with no matching pack are ignored.
			CoinPack coinPack = coinPacksMap.get(id);
			if ( coinPack!=null )
				coinPack.setPrice(price);
		}
	}
	
	
	
	
	private void initializeCoinPacksMap() {
		HashMap<String, Integer> coinValuesMap = new HashMap<String, Integer>();
		initializeNumberOfCoinsInPacks( coinValuesMap );
		
		coinPacksMap = new HashMap<String, CoinPack>();
		
		for ( String itemId : coinValuesMap.keySet() ) {
			CoinPack coinPack = new CoinPack(itemId);
			coinPack.setCoins( coinValuesMap.get(itemId) );
			coinPacksMap.put(itemId, coinPack);
		}
			
	}

	private void initializeNumberOfCoinsInPacks(HashMap<String, Integer> coinValuesMap){
		final String fileName = "inapp/coinPacks.txt";
		FileHandle file = Gdx.files.internal(fileName);
		if ( file.exists() ){
			byte[] data = file.readBytes();
			String str = new String ( data );
			// Line breaks are removed entirely, so records are split only by '||'. Each record is
			// 'id,coins', so 'pack_small,100 || pack_big,500' gives pack_small 100 coins and
			// pack_big 500.
			str = str.replaceAll("\r\n", "").replaceAll("\n", "");

			String[] lines = str.split( "\\|\\|" );
			
			for ( int i=0; i<lines.length; ++i ){
				lines[i] = lines[i].trim();
				
				String lineStr = lines[i].toString();
				String items[] = lineStr.split(",");
				
				String packId = items[0];
				String coins = items[1];
				// A record with no comma or a non-numeric count throws here, which aborts the
				// constructor.
				Integer noOfCoins = Integer.parseInt(coins);
				
				coinValuesMap.put(packId, noOfCoins);
			}
			
			// This entry is added only when the file exists and always maps to 70 coins.
			coinValuesMap.put("android.test.purchased",70);
			
		}
	}
	
	
	public HashMap<String, CoinPack> getCoinPacksMap(){
		return coinPacksMap;
	}
	
	/**
	 * Unknown ids give 0 coins.
	 */
	public int getNumberOfCoinsInPack(String itemId){
		CoinPack pack = coinPacksMap.get(itemId);
		return pack!=null ? pack.getCoins() : 0;
	}
	

}
