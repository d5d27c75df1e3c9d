/*
 * Shows a popup positioned from a board texture, carrying a single message label.
 */
package com.calnevan.popUps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.ui.SpiceButton;

public class ProgressPopUp extends PopUp{
	
	private  final static int LABEL_X = 15;
	private  final static int LABEL_Y = 220;
	String message;
	SpiceButton closeButton;


	public ProgressPopUp(Stage stage, TextureRegion popUpBoardTexture,
			EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType,String message, boolean blackBackGroundNeeded) {
		super(stage,popUpBoardTexture,blackBackGroundNeeded,entryAnimationType,exitAnimationType);
		// The label sits 15 units in from the left and is 30 narrower than the board, leaving 15
		// on each side. A 400-wide board gives a 370-wide label.
		float textWidth = popUpBoardTexture.getRegionWidth()  - 30;
		
		addLabelToPopUpGroup(message, LABEL_X,LABEL_Y,textWidth,CommonAssets.popUpDiscription);
	}
	

}
