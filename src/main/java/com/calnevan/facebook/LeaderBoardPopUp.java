/*
 * Shows one level's leaderboard as a horizontal row of user icons inside a scroll pane. It reads
 * the rows cached under "LevelNumber_" plus the level. When rows exist, it ranks them and places
 * the current user among them by their synced high score. When nothing is cached yet, only the
 * user's own icon and a loading label are shown.
 */
package com.calnevan.facebook;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.Assets.SocialAssets;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.game.SpiceGame;
import com.calnevan.popUps.PopUp;
import com.calnevan.ui.SpiceUIUtils;

import in.spicelabs.games.GameUser;
import in.spicelabs.games.LeaderBoardRow;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardPopUp extends PopUp {


    private final static int HIGHSCORE_LABEL_X = 0;
    private final static int HIGHSCORE_LABEL_Y = 280;
    ScrollPane leadersScrollPane;
    /**
     * At most three other players are shown, by rank; the current user's icon is added regardless
     * of this limit.
     */
    private int maxLeaderBoardUsers = 3;
    int level;
    private EmptyAbstractActorLight bg;

    public LeaderBoardPopUp(Stage stage, TextureRegion popUpBoard, float x, float y, EntryAnimationType entryAnimationType, ExitAnimationType exitAnimationType, final SpiceGame game, int level) {
        super(stage, x, y, true, entryAnimationType, exitAnimationType);
        this.level = level;
        this.bg = this.addIconToPopUpGroup(popUpBoard, 0, 0);

        leadersScrollPane = new ScrollPane(new Label("",CommonAssets.popUpCoins));
        // The pane is inset 5% from the left and spans 90% of the board's width and its full
        // height.
        leadersScrollPane.setBounds(bg.getWidth() * 0.05f, 0, bg.getWidth() * 0.9f, bg.getHeight());

        GameUser user = game.getSdkObject().getGamesSDK().getCurrentGameUser();
        String currentUserName = user.getUserName();
        String currentUserFbId = user.getUserFBId();

        Table table = new Table();



        // The user's own score comes from the cloud-synced high score, not from the leaderboard
        // rows, so it can differ from the user's entry there.
        int currHighScore = CloudSynchronizer.getInstance().getHighScore(level);
        boolean selfDone = false;
        List<LeaderBoardRow> scores;
        scores = game.getLeaderBoards().getMap().get("LevelNumber_" + level);


        if (scores != null) {
           drawUsersInScrollPane(game, currentUserName, currentUserFbId, table, currHighScore, selfDone, scores);
        } else {

            float textWidth = popUpBoard.getRegionWidth()/2;
            LeaderBoardUserIcon leaderBoardIcon = new LeaderBoardUserIcon(currentUserFbId, currentUserName, currHighScore, -1, game);

            this.popUpGroup.addActor(leaderBoardIcon);
            leaderBoardIcon.setPosition(SpiceUIUtils.convertFromTargetToActualDevice(17),
                    SpiceUIUtils.convertFromTargetToActualDevice(24));

            int loadingX = popUpBoard.getRegionWidth()/2;
            int loadingY = popUpBoard.getRegionHeight()/3;

            this.addLabelToPopUpGroup(" Loading....", loadingX, loadingY, textWidth, CommonAssets.popUpConnectFb);

        }
    }

    /**
     * Walks the rows from last to first, so the last row gets rank 1. Rows with a score of 0 are
     * skipped. Returns the last rank given out, which is 0 when nothing was added.
     */
    private int drawUsersInScrollPane(SpiceGame game, String currentUserName, String currentUserFbId, Table table, int currHighScore, boolean selfDone, List<LeaderBoardRow> scores) {

        int rank =0;
        float padding = 0;

        ArrayList<String> fbids = new ArrayList<String>();

        for (int i = scores.size() - 1; i >= 0; i--) {
            LeaderBoardRow row = scores.get(i);
            int highScore = row.score;
            String fbId = row.fbUserId;
            String userName = row.userName;

            if (highScore == 0) {
                continue;
            }

            if (!game.isScoringAscending()) {

                // In descending scoring the user is placed just before the first row scoring lower
                // than them. For example, with the walk meeting 120, 80 and then 50 and a user
                // score of 90: 120 gets rank 1, the user gets rank 2, 80 gets rank 3, and 50 gets
                // rank 4 but is not shown.
                if (row.score < currHighScore && currHighScore > 0 && row.score > 0 && !selfDone) {
                    rank++;
                    LeaderBoardUserIcon leaderBoardIcon = new LeaderBoardUserIcon(currentUserFbId, currentUserName, currHighScore, rank, game);
                    table.add(leaderBoardIcon).width(leaderBoardIcon.getWidth()).pad(SpiceUIUtils.convertFromTargetToActualDevice(padding));
                    selfDone = true;

                }

                if (row.score > 0) {
                    rank++;
                }
            } else {
                // In ascending scoring a lower score is better, so the user is placed before the
                // first row with a higher score.
                if (row.score > currHighScore && !selfDone && currHighScore > 0 && row.score > 0) {
                    rank++;
                    LeaderBoardUserIcon leaderBoardIcon = new LeaderBoardUserIcon(currentUserFbId, currentUserName, currHighScore, rank, game);
                    table.add(leaderBoardIcon).width(leaderBoardIcon.getWidth()).pad(SpiceUIUtils.convertFromTargetToActualDevice(padding));
                    selfDone = true;
                }

                if (row.score > 0) {
                    rank++;
                }
            }

            // The rank still advances for a repeated Facebook id, but each id is drawn only once,
            // and only while its rank is within the limit.
            if (row.score > 0 && !fbids.contains(fbId)) {
                fbids.add(fbId);

                if (rank <= maxLeaderBoardUsers) {
                    LeaderBoardUserIcon leaderBoardIcon = new LeaderBoardUserIcon(fbId, userName, highScore, rank, game);
                    table.add(leaderBoardIcon).width(leaderBoardIcon.getWidth()).pad(SpiceUIUtils.convertFromTargetToActualDevice(padding));
                }
            }
        }

        // If no row ranked below the user, the user is appended at the end with the next rank. A
        // user with a zero score is left out.
        if (!selfDone && currHighScore!=0) {
            rank++;
            LeaderBoardUserIcon leaderBoardIcon = new LeaderBoardUserIcon(currentUserFbId, currentUserName, currHighScore, rank, game);
            table.add(leaderBoardIcon).width(leaderBoardIcon.getWidth()).pad(SpiceUIUtils.convertFromTargetToActualDevice(padding));
            table.setPosition(0, 0);
        }

        // When no one has a positive score, the pane is replaced by a label inviting the player to
        // be first.
        if(rank!=0){
            table.setPosition(0, 0);
            leadersScrollPane.setWidget(table);
            this.popUpGroup.addActor(leadersScrollPane);

        }else{
            float textWidth = SocialAssets.secondaryPopUpBoard.getRegionWidth();
            float height = 100;
            String firstOneString = "Be the first to cross \nthis level!";
            this.addLabelToPopUpGroup(firstOneString, HIGHSCORE_LABEL_X, height, textWidth, CommonAssets.popUpConnectFb);
        }

        return rank;
    }

    public int getLevel() {
        return level;
    }
}
