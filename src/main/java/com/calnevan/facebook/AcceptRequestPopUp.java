/*
 * Shows the stored incoming requests as rows in a vertically scrolling list inside a pop-up, with
 * one button that applies the player's choices. When the button is pressed, each row whose status
 * is true is removed from the shared request store. Accepted ask-life rows add their friend ids to
 * one comma-separated list that gets a single notification, and accepted receive-life rows each
 * add one life. The store is then saved, and the pop-up removes itself and tells the pop-up
 * manager it has closed.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.PopUp;
import com.calnevan.ui.SpiceButton;
import com.calnevan.ui.SpiceUIUtils;

import in.spicelabs.games.FBAppRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class AcceptRequestPopUp extends PopUp {
	
	private static final int ACCEPT_BUTTON_X = 194, ACCEPT_BUTTON_Y = 60;

	SpiceButton acceptButton;
	SpiceGame game;
	ScrollPane requestsScrollPane;
	List<RequestGroup> requestsList;
	
	public AcceptRequestPopUp(Stage stage, TextureRegion popUpBoardTexture, EntryAnimationType entryAnimationType,
			ExitAnimationType exitAnimationType, SpiceGame game) {
		super(stage, popUpBoardTexture, true, entryAnimationType, exitAnimationType);
		this.game = game;
		addIconToPopUpGroup(popUpBoardTexture, 0, 0);
		
		requestsList = new ArrayList<RequestGroup>();
		// The pane starts out holding an empty label. The table built below replaces it once the
		// requests are known.
		requestsScrollPane = new ScrollPane(new Label("", CommonAssets.popUpDiscription));
		requestsScrollPane.setScrollingDisabled(true, false);

		Table table = new Table();
		float scrollPaneWidth = SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.patchTexure.getRegionWidth());
		float scrollPaneHeight = SpiceUIUtils.convertFromTargetToActualDevice(780);
		requestsScrollPane.setBounds(SpiceUIUtils.convertFromTargetToActualDevice(65),
				SpiceUIUtils.convertFromTargetToActualDevice(200), scrollPaneWidth, scrollPaneHeight);
		requestsScrollPane.setScrollBarPositions(false, true);
		// This is the manager's own map, so removals made later by the accept action change it
		// directly.
		HashMap<String, FBAppRequest> requests = FBAppRequestManager.getInstance().getStoredRequests();
		
		// With no map, the constructor returns here: the scroll pane is never added and no accept
		// button is created.
		if (requests == null) {
			return;
		}
		// Rows follow HashMap iteration order, which is not the order in which the requests were
		// stored.
		for (String key : requests.keySet()) {
			FBAppRequest request = requests.get(key);
			if (request == null) {
				continue;
			}
			RequestGroup requestGroup = new RequestGroup(request, game);
			// Each row cell is the patch texture's width and its height plus 10 target units, both
			// scaled to the device.
			table.add(requestGroup).size(SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.patchTexure.getRegionWidth()),
					SpiceUIUtils.convertFromTargetToActualDevice(SocialAssets.patchTexure.getRegionHeight() + 10));
			table.row();
			table.row();
			requestsList.add(requestGroup);
		}
		requestsScrollPane.setWidget(table);
		
		table.row();
		popUpGroup.addActor(requestsScrollPane);		


		Action acceptButtonAction = createAcceptButtonAction();
		acceptButton = addButtonToPopUpGroup(SocialAssets.acceptButtonTexture, ACCEPT_BUTTON_X, ACCEPT_BUTTON_Y, acceptButtonAction);
		
	}


	private Action createAcceptButtonAction() {
		Action acceptButtonAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				StringBuffer sendRequestUserFbIds = new StringBuffer();
				// Stops before the last group so that the last id gets no trailing comma. For
				// example, accepted ids A, B and C give "A,B,C". When the last group adds no id,
				// the comma left by the one before is dropped.
				for (int i = 0; i < requestsList.size() - 1; ++i) {
					takeAction(sendRequestUserFbIds, i);
				}
				if (requestsList.size() > 0) {
					RequestGroup requestGroup = requestsList.get(requestsList.size() - 1);
					FBAppRequest request = requestGroup.getRequest();
					String requestName = request.requestName;
					if (requestGroup.getStatus()) {
						FBAppRequestManager.getInstance().removeRequest(request);
						if (requestName.equals(FBConstants.ASK_LIFE)) {
							sendRequestUserFbIds.append(requestGroup.getRequest().friendId);
						}
						else if(requestName.equals(FBConstants.RECEIVE_LIFE)){
							game.livesUtils.addLifeByOne();
						}
					}
				}
				if (sendRequestUserFbIds.toString().endsWith(","))
					sendRequestUserFbIds.setLength(sendRequestUserFbIds.length() - 1);
				// A notification goes out only if at least one ask-life request was accepted. The
				// joined id list is the recipient argument, and the type is RECEIVE_LIFE.
				if (!sendRequestUserFbIds.toString().equals("")) {
					String message = "Gave you a new life!";
					FbHandler.sendFbNotification(game, sendRequestUserFbIds.toString(), null, message, FBConstants.RECEIVE_LIFE);
				}
				// Saving after the removals persists the smaller set. A JSON failure is only
				// printed, and the pop-up still closes.
				try {
					FBAppRequestManager.getInstance().saveRequests();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				AcceptRequestPopUp.this.remove();
				PopUpManager.getInstance().closeAcceptRequestPopUp();
				// Returning true finishes the action after this single run.
				return true;
			}


			// Handles one group that is not the last. If its status is true, the request is
			// removed from the store. Then either its friend id plus a comma is appended
			// (ask-life) or one life is added (receive-life). Requests with any other name are
			// only removed.
			private void takeAction(StringBuffer sendRequestUserFbIds, int i) {
				RequestGroup requestGroup = requestsList.get(i);
				FBAppRequest request = requestGroup.getRequest();
				String requestName = request.requestName;
				if (requestGroup.getStatus()) {
					FBAppRequestManager.getInstance().removeRequest(request);
					if (requestName.equals(FBConstants.ASK_LIFE)) {
						sendRequestUserFbIds.append(requestGroup.getRequest().friendId + ",");
					}
					else if(requestName.equals(FBConstants.RECEIVE_LIFE)){
						game.livesUtils.addLifeByOne();
					}
				}
			}
		};
		return acceptButtonAction;
	}

}
