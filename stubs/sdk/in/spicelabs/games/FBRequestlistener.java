// Stand-in for the social games SDK (not served by any registry): received requests.
package in.spicelabs.games;

import java.util.List;

public interface FBRequestlistener {
	void onRequestreceived(List<FBAppRequest> requests);
}
