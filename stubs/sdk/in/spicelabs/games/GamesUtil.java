// Stand-in for the social games SDK (not served by any registry): cloud properties, kept in the
// service's store on the device.
package in.spicelabs.games;

import android.app.Activity;

public class GamesUtil {
	private final LocalGamesService service;

	GamesUtil(LocalGamesService service) {
		this.service = service;
	}

	public void appLaunched(Activity activity, GameUtilsInitCallback callback, boolean debug) {
		callback.done();
	}

	public String getAbTagProps() {
		return "{}";
	}

	public void setPropertyInt(String key, int value) {
		service.store.edit().putInt("prop_" + key, value).commit();
	}

	public void setPropertyString(String key, String value) {
		service.store.edit().putString("props_" + key, value).commit();
	}

	public int getPropertyInt(String key) {
		return service.store.getInt("prop_" + key, 0);
	}

	public String getPropertyString(String key) {
		return service.store.getString("props_" + key, null);
	}

	public void deleteRequest(String requestId) {
	}
}
