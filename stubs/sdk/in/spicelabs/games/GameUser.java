// Stand-in for the social games SDK (not served by any registry): the player on this device, signed
// in or not; the sign-in state is kept in the service's store.
package in.spicelabs.games;

public class GameUser {
	private final LocalGamesService service;

	GameUser(LocalGamesService service) {
		this.service = service;
	}

	public boolean isUserFbConnected() {
		return service.store.getBoolean("connected", false);
	}

	public String getUserFBId() {
		return isUserFbConnected() ? LocalGamesService.PLAYER_ID : null;
	}

	public String getUserName() {
		return isUserFbConnected() ? LocalGamesService.PLAYER_NAME : null;
	}

	public void logoutFacebookUser(GameUserLogoutCallback callback) {
		service.store.edit().putBoolean("connected", false).commit();
		callback.done(true);
	}
}
