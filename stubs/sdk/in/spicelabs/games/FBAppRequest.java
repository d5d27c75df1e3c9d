// Stand-in for the social games SDK (not served by any registry): an app request to a friend.
package in.spicelabs.games;

public class FBAppRequest {
	public String requestName, msg, friendName, friendId, requestId;

	public FBAppRequest(String requestName, String msg, String friendName, String friendId, String requestId) {
		this.requestName = requestName;
		this.msg = msg;
		this.friendName = friendName;
		this.friendId = friendId;
		this.requestId = requestId;
	}
}
