/*
 * Keeps a single in-memory map of requests, keyed by request name and friend id, and loads and
 * saves it as a JSON array string under one persistence key. initialize fills the map from the
 * stored array. add and remove change only the map, so saveRequests must be called for changes to
 * persist. Pop-ups reach and change the same map through getInstance.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.Gdx;
import com.calnevan.store.PersistenceData;

import in.spicelabs.games.FBAppRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FBAppRequestManager {
	HashMap<String, FBAppRequest> storedRequests;
	
	private static FBAppRequestManager requestManagerInstance;
	private FBAppRequestManager() {
		storedRequests = new HashMap<String, FBAppRequest>();
	}
	/**
	 * Lazy singleton: the instance is created on the first call, with no locking.
	 */
	public static FBAppRequestManager getInstance() {
		if (requestManagerInstance == null) {
			requestManagerInstance = new FBAppRequestManager();
		}
		return requestManagerInstance;
	}
	
	public void initialize() throws JSONException {
		// The default "[]" means that nothing stored gives an empty map.
		String storedRequestsJson = PersistenceData.getInstance().getString("FB_STORED_REQUESTS", "[]");
		Gdx.app.log("NotificationTest", "fetching Notifications from local store : " + storedRequestsJson);
		JSONArray requests = new JSONArray(storedRequestsJson);
		for (int i = 0; i < requests.length(); ++i) {
			JSONObject fbappRequest = requests.getJSONObject(i);
			// getString throws JSONException when a field is missing, so one malformed entry stops
			// the load; entries before it stay in the map.
			String requestName = fbappRequest.getString("requestName");
			String msg = fbappRequest.getString("msg");
			String friendName = fbappRequest.getString("friendName");
			String friendId = fbappRequest.getString("friendId");
			String requestId = fbappRequest.getString("requestId");
			
			FBAppRequest fbReq = new FBAppRequest(requestName, msg, friendName, friendId, requestId);
			// The key is name, underscore, friend id, for example "ask_life_123". A later request
			// of the same type from the same friend replaces the earlier one, so each pair holds
			// at most one request.
			String key = requestName + "_" + friendId;
			storedRequests.put(key, fbReq);
		}
	}
	public HashMap<String, FBAppRequest> getStoredRequests() {
		return storedRequests;
	}
	
	public void addToStoredRequests(FBAppRequest request) {
		String key = request.requestName + "_" + request.friendId;
		storedRequests.put(key, request);
	}
	
	public void saveRequests() throws JSONException {
		JSONArray requests = new JSONArray();
		// Null values are skipped. The field names match those read in initialize, so a save
		// followed by a load restores the same entries.
		for (String key : storedRequests.keySet()) {
			FBAppRequest request = storedRequests.get(key);
			if (request != null) {
				JSONObject obj = new JSONObject();
				obj.put("requestName", request.requestName);
				obj.put("msg", request.msg);
				obj.put("friendName", request.friendName);
				obj.put("requestId", request.requestId);
				obj.put("friendId", request.friendId);
				requests.put(obj);
			}
		}
		// Each save overwrites the whole stored array with the current map.
		PersistenceData.getInstance().setString("FB_STORED_REQUESTS", requests.toString());
	}
	public void removeRequest(FBAppRequest request) {
		String key = request.requestName + "_" + request.friendId;
		storedRequests.remove(key);		
	}
	
	
}
