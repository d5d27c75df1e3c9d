/*
 * Abstract base for a level screen that tracks a single play and reports its outcome. The
 * constructors run initiateGame, which records the level, logs the game start, stamps the
 * last-played date and last level, and reads the previous high-score rank. A subclass calls end()
 * when the level finishes. end() records progress, logs the result, stores score and stars, and
 * shows the matching result popup, then the review/share popups and the Facebook rank popups.
 * Result and exit popups are built once and cached; later calls re-add the same instance. Win/lose
 * text setters only take effect if called before that popup is first built.
 */
package com.calnevan.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.moribitotech.mtx.models.base.SmartModel;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.category.CategoryDetails;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.facebook.FbHandler;
import com.calnevan.facebook.PopUpManager;
import com.calnevan.game.SpiceGame;
import com.calnevan.logging.MISLogger;
import com.calnevan.popUps.ExitPopUp;
import com.calnevan.popUps.GameCompletePopUp;
import com.calnevan.popUps.LoosePopUp;
import com.calnevan.popUps.PopUp;
import com.calnevan.popUps.PopUpStrings;
import com.calnevan.popUps.ReviewPopUp;
import com.calnevan.popUps.SharePopUp;
import com.calnevan.popUps.WinPopUp;
import com.calnevan.store.PersistenceData;
import com.calnevan.ui.SpiceGraphicsUtils;
import com.calnevan.ui.SpiceUIUtils;
import com.calnevan.utils.MyDate;
import com.calnevan.utils.SpiceStringUtils;
import com.calnevan.utils.SpiceTimeUtils;

import in.spicelabs.games.GameUser;
import in.spicelabs.games.LeaderBoardRow;
import in.spicelabs.logger.SpiceLoggerAgent;

public abstract class SpiceGameScreen extends BasicScreen {


    private SmartModel backButton;
    private int level;
    private int score;
    private int moves;
    private long screenStartTime;
    private int stars;
    private String mode;
    private String puzzleIdentifier;
    private String modeData;
    private WinPopUp winPopUp;
    private LoosePopUp loosePopUp;
    private GameCompletePopUp gameCompletePopUp;
    private ReviewPopUp reviewPopUp;
    private SharePopUp sharePopUp;
    private ExitPopUp exitPopUp;
    protected SpiceGame game;
    private PopUp.EntryAnimationType popUpEntryAnimation;
    private PopUp.ExitAnimationType popUpExitAnimation;
    private String objective;
    private String WinText1;
    private String WinText2;
    private String WinText3;
    private String LoseText1;
    private String LoseText2;
    private String LoseText3;
    private String StartText1 = null;
    private String StartText2 = null;
    private String StartText3 = null;
    /**
     * Leaderboard rank of the stored high score, read when the screen is built; it stays 0 when
     * social is disabled, and 0 is treated as "no previous rank" in showSocialPopUps.
     */
    private int currentRank;


    /**
     * Stars earned in this play. setStar sets it and end() saves it to cloud sync on a win, unlike
     * getStars, which reads the saved cloud value.
     */
    private int currentStar = 0;
    /**
     * When non-null, the play is a date-based puzzle: end() skips level progression, logs the date
     * string instead of the level, keys the high score by date.getLevelNo(), and never shows the
     * game-complete popup.
     */
    protected MyDate date;


    public SpiceGameScreen(SpiceGame game, String screenName, int level) {
        super(game, screenName);
        // A fixed default puzzle identifier is used when the caller passes none.
        initiateGame(game, screenName, level, "puzzle_identifier");
    }

    public SpiceGameScreen(SpiceGame game, String screenName, int level, String Puzzleid) {
        super(game, screenName);
        initiateGame(game, screenName, level, Puzzleid);
    }

    public void setPopUpExitAnimation(PopUp.ExitAnimationType popUpExitAnimation) {
        this.popUpExitAnimation = popUpExitAnimation;
    }

    private void initiateGame(SpiceGame game, String screenName, int level, String Puzzleid) {
        if(game.getSdkObject()!=null)
        {
            game.getSdkObject().getAdsHandler();
        }
        this.game = game;
        this.level = level;
        this.game.setCurrentLevel(level);
        objective = "Lets play and Have fun!! ";
        setPuzzleIdentifier(Puzzleid);
        moves = 0;
        // start() reads the level and puzzle identifier for its log entry, so it must follow the
        // two assignments above.
        start();
        CloudSynchronizer sync = CloudSynchronizer.getInstance();
        sync.SetLastDatePlayed(new SpiceTimeUtils().getDate());
        setPopUpEntryAnimation(PopUp.EntryAnimationType.SWING_FROM_TOP);
        setPopUpExitAnimation(PopUp.ExitAnimationType.SWING_TOWARDS_TOP);
        PersistenceData.getInstance().setInteger("Last_Played_Level", level);
        // The high score is read before this play changes it, so currentRank reflects the previous
        // best and can be compared with the new rank after a win.
        int currentHighScore = sync.getHighScore(level);
        if (game.isSocialEnabled())
            currentRank = game.getLeaderBoards().getRankInLeaderBoard(currentHighScore, level);

    }

    protected void setPopUpEntryAnimation(PopUp.EntryAnimationType popUpEntryAnimation) {
        this.popUpEntryAnimation = popUpEntryAnimation;
    }


    public long getScreenStartTime() {
        return screenStartTime;
    }

    public int getLevel() {
        return level;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * If the win popup already exists, it is updated live; otherwise the value is applied when
     * that popup is first built.
     */
    public void setStar(int star) {
        this.currentStar = star;
        if (winPopUp != null) {
            winPopUp.setStar(currentStar);
        }

    }

    public int getScore() {
        return score;
    }

    /**
     * Returns the stars stored in cloud sync for this level.
     */
    public int getStars() {
        return CloudSynchronizer.getInstance().getStar(level);
    }

    public int getMoves() {
        return moves;
    }

    public void setMoves(int moves) {
        this.moves = moves;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getModeData() {
        return modeData;
    }

    public void setModeData(String modeData) {
        this.modeData = modeData;
    }

    public String getPuzzleIdentifier() {
        return puzzleIdentifier;
    }

    public void setPuzzleIdentifier(String puzzleIdentifier) {
        this.puzzleIdentifier = puzzleIdentifier;
    }

    @Override
    public void render(float delta) {
        super.render(delta);

    }


    private void start() {
        // Start time is kept in whole seconds since the epoch.
        screenStartTime = System.currentTimeMillis() / 1000;
        String levelString = SpiceStringUtils.getNStringForInt(level, 4);
        MISLogger.logGameStart(null, null, null, levelString, null, false, null, null, null, getPuzzleIdentifier());
    }


    /**
     * Called by subclasses when a level ends; result true means a win. The runnable is run only
     * when a Facebook-connected win reaches leaderboard rank 1 (see showSocialPopUps).
     */
    protected void end(boolean result, String reason, String levelId, Runnable runnable) {
        if(game.getSdkObject()!=null && game.getSdkObject().getAdsHandler()!=null)
        {
            game.getSdkObject().getAdsHandler().showInterstitial();
        }
        // A life is taken only on a loss, and only when both social and Facebook notifications are
        // enabled.
        if(!result && game.isSocialEnabled() && game.isFbNotificationEnabled()){
            game.livesUtils.decreaseLifeByOne();
        }
        if (date == null) {
            // Levels below the first category index advance the main progression; higher levels
            // advance the category progression.
            if (level < CategoryDetails.getFirstCategoryIndex())
                game.setMaxLevelReached(result, level);
            else {
                game.setMaxCategoryLevelReached(result, level);
            }
        }
        // Input is pointed back at this screen's stage so the popups shown below receive touches.
        Gdx.input.setInputProcessor(this.getStage());
        // Duration is the BasicScreen seconds timer truncated to an int.
        int duration = (int) (this.getSecondsTime());
        String levelString = SpiceStringUtils.getNStringForInt(level, 4);
        if (date != null) {
            levelString = date.getDateAsSimpleString();
        }
        MISLogger.logGameEnd(result, reason, this.mode, this.modeData, null, levelString, levelId, duration, this.score, null, null, null, this.puzzleIdentifier, this.moves);
        //Post score on win
        if (game.isCloudSyncOn() && result == true) {
            CloudSynchronizer.getInstance().setHighScore(date != null ? date.getLevelNo() : level, score);
        }

        // Winning the last level outside date mode saves stars and shows only the game-complete
        // popup. On this path the win count is not incremented and no review or share popup
        // appears.
        if (result && level == game.getTotalLevels() && date == null) {
            CloudSynchronizer.getInstance().setStar(level, currentStar);
            showGameCompletePopUp();
        } else {
            showGameResultPopUp(result);
            showGameReviewAndSharePopUps(result);
        }
        // Rank popups follow the result popup, and only on a win while isUserFBConnected returns
        // 1.
        if (game.isSocialEnabled()) {
            if (result == true && FbHandler.isUserFBConnected(game) == 1) {
                showSocialPopUps(runnable);
            }

        }

    }

    /*
        Used to show FB social components*/
    private void showSocialPopUps(Runnable runnable) {
        if (game.getSdkObject() == null || game.getSdkObject().getGamesSDK() == null)
            return;
        GameUser user = game.getSdkObject().getGamesSDK().getCurrentGameUser();

        String currentFbId = user.getUserFBId();

        // New ranks from 2 to 5 can trigger the beaten-user popup.
        int minproperRank = 5;

        // Rank of this play's score; 0 is treated as unranked in both branches below.
        int rank = game.getLeaderBoards().getRankInLeaderBoard(score, level);

        //if rank 1 and currentHighScore is less than previous user rank
        if ((rank == 1 && (
                (rank < currentRank && currentRank != 0) || (currentRank == 0))) && rank != 0) {

            PopUpManager.getInstance().showShareHighestScorePopUp(game);

            String misLogString = "Level_" + level + "," + "UserFbId_" + currentFbId;
            SpiceLoggerAgent.logCustomEvent("FB_highest_score", misLogString);
            runnable.run();

        } else if (rank <= minproperRank && rank != 0) {
            //if the user's rank has improved
            boolean userBeaten = false;
            // The rank counts as improved when there was no previous rank or the number dropped;
            // for example, 4 → 2 looks up the beaten player.
            if (currentRank == 0 || rank < currentRank)
                userBeaten = true;
            if (userBeaten) {
                LeaderBoardRow beatenUser = game.getLeaderBoards().getFBUserBeatenId(score, level);
                String beatenUserFbId = null;
                // The beaten-user popup and its log entry appear only when the leaderboard returns
                // a row.
                if (beatenUser != null) {
                    beatenUserFbId = beatenUser.fbUserId;

                    String username = beatenUser.userName;
                    String misLogString = "Level_" + level + "," + "UserFbId_" + currentFbId + "," + "beatenUserFbId_" + beatenUserFbId;
                    PopUpManager.getInstance().showBeatenUserPopUp(beatenUserFbId, game, level, score, username);
                    SpiceLoggerAgent.logCustomEvent("FB_beaten_user", misLogString);
                }
            }
        }
    }

    /*
        Counts the win and shows the review and share pop ups when allowed*/
    private void showGameReviewAndSharePopUps(boolean result) {
        if (result) {
            // The counter is incremented before both checks, so they see the count that includes
            // this win.
            CloudSynchronizer.getInstance().incrementWinCount();
            showSharePopUpIfAllowed();
            showReviewPopUpIfAllowed();
        }
    }

    private void showGameResultPopUp(boolean result) {

        if (result) {
            CloudSynchronizer.getInstance().setStar(level, currentStar);
            showGameWinPopUp();
        } else {
            showGameLoosePopUp();
        }
    }

    private void showGameLoosePopUp() {
        // The lose popup is built on the first loss, with the level, score and lose texts current
        // at that moment. Later losses re-add the same instance only if it is not on screen.
        if (loosePopUp == null) {
            loosePopUp = new LoosePopUp(this.getStage(), CommonAssets.popUpBoardBigTexture, this.level, score, popUpEntryAnimation, popUpExitAnimation);
            if (LoseText1 != null)
                loosePopUp.setLoseText1(LoseText1);
            if (LoseText2 != null)
                loosePopUp.setLoseText2(LoseText2);
            if (LoseText3 != null)
                loosePopUp.setLoseText3(LoseText3);
        } else if (loosePopUp != null && !loosePopUp.isDisplayed()) {
            this.getStage().addActor(loosePopUp);
        }
    }

    private void showGameWinPopUp() {
        if (winPopUp == null) {
            SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
            SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);

            winPopUp = new WinPopUp(this.getStage(), CommonAssets.popUpBoardBigTexture, this.level, this.score, popUpEntryAnimation, popUpExitAnimation, this.date);
            if (WinText1 != null)
                winPopUp.setWinText1(WinText1);

            if (WinText2 != null)
                winPopUp.setWinText2(WinText2);
            if (WinText3 != null)
                winPopUp.setWinText3(WinText3);
            // Stars are set after construction; later setStar calls also reach this instance.
            winPopUp.setStar(currentStar);
        } else if (winPopUp != null && !winPopUp.isDisplayed()) {
            this.getStage().addActor(winPopUp);
        }
    }

    private void showReviewPopUpIfAllowed() {
        int winCount = CloudSynchronizer.getInstance().getWinCount();
        Boolean isReviewed = PersistenceData.getInstance().getBoolean("ReviewApp", false);
        // Review popup appears at win counts 3, 9, 15… (multiples of 3 but not of 6) until
        // "ReviewApp" is stored true. Share uses multiples of 6, so the two never coincide on the
        // same win.
        if (winCount % 3 == 0 && winCount % 6 != 0 && isReviewed == false) {
            SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
            SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);

            // A new instance is created on each qualifying win, with no animation, unlike the
            // cached result popups.
            reviewPopUp = new ReviewPopUp(this.getStage(), CommonAssets.popUpBoardTexture, PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE, this.game);
        }

    }

    private void showSharePopUpIfAllowed() {
        int winCount = CloudSynchronizer.getInstance().getWinCount();
        Boolean isShared = PersistenceData.getInstance().getBoolean("SharedApp", false);
        // Share popup appears at win counts 6, 12, 18… until "SharedApp" is stored true; the check
        // for 0 excludes a count that has not started.
        if (winCount != 0 && winCount % 6 == 0 && isShared == false) {
            SpiceUIUtils.calculatePosXForPopUpBoard(CommonAssets.popUpBoardTexture);
            SpiceUIUtils.calculatePosYForPopUpBoard(CommonAssets.popUpBoardTexture);

            sharePopUp = new SharePopUp(this.getStage(), CommonAssets.popUpBoardTexture, PopUp.EntryAnimationType.NONE, PopUp.ExitAnimationType.NONE, this.game);
        }
    }

    private void showGameCompletePopUp() {
        if (gameCompletePopUp == null) {
            // Built once and cached; a later call re-adds it only when it is not displayed.
            gameCompletePopUp = new GameCompletePopUp(this.getStage(), CommonAssets.popUpBoardTexture, this.level, popUpEntryAnimation, popUpExitAnimation);
        } else if (gameCompletePopUp != null && !gameCompletePopUp.isDisplayed()) {
            this.getStage().addActor(gameCompletePopUp);
        }
    }


    public SmartModel getBackButton(TextureRegion texture) {
        // When this action runs on the button, it triggers the back-key handling and then clears
        // the button's actions so that it does not repeat.
        Action HomeAction = new Action() {
            @Override
            public boolean act(float delta) {
                keyBackPressed();
                backButton.clearActions();
                return false;
            }
        };
        // The button is anchored top-left: x is 0 and y is the stage height minus the texture
        // height.
        backButton = SpiceGraphicsUtils.getSmartImageWithPostion(texture,
                0,
                this.getStage().getHeight() - texture.getRegionHeight(), HomeAction);
        // The button is still created and returned when disabled, only hidden.
        if (!game.isBackButtonEnabled())
            backButton.setVisible(false);
        return backButton;

    }


    /**
     * On keyBackPressed event
     */
    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
        // ScreenManager can suppress the exit popup for a back press.
        if (!ScreenManager.isIgnoreKeyBackEvent()) {
            showExitPopUp();
        }
    }

    /**
     * Toggles the exit popup. The first press builds it and pauses. A later press while it is
     * hidden shows it again and pauses. A press while it is shown closes it and resumes once the
     * close action runs. An interstitial is requested only when opening.
     */
    private void showExitPopUp() {
        if (exitPopUp == null) {
            if(game.getSdkObject()!=null && game.getSdkObject().getAdsHandler()!=null)
            {
                game.getSdkObject().getAdsHandler().showInterstitial();
            }
            // A category index is passed only for levels above 1000; other levels pass -1.
            exitPopUp = new ExitPopUp(this.getStage(), CommonAssets.popUpBoardTexture, popUpEntryAnimation, popUpExitAnimation, this.level > 1000 ? CategoryDetails.getCategoryIndex(this.level) : -1, date);
            pause();
        } else if (!exitPopUp.isDisplayed()) {
            if(game.getSdkObject()!=null && game.getSdkObject().getAdsHandler()!=null)
            {
                game.getSdkObject().getAdsHandler().showInterstitial();
            }
            exitPopUp.show(this.getStage());
            pause();
        } else if (exitPopUp.isDisplayed()) {
            Action resumeAction = new Action() {
                @Override
                public boolean act(float delta) {
                    resume();
                    // Returning true marks the action finished after resume() runs.
                    return true;
                }
            };
            exitPopUp.close(resumeAction);
        }
    }

    public String getObjective() {
        return objective;
    }

    public void setObjective(String objective) {
        this.objective = objective;
    }


    public void onStart() {

    }

    protected void setWinText1(String Text) {
        this.WinText1 = Text;
    }


    protected void setWinText2(String Text) {
        this.WinText2 = Text;
    }


    protected void setWinText3(String Text) {
        this.WinText3 = Text;
    }


    protected void setLoseText1(String Text) {
        this.LoseText1 = Text;
    }


    protected void setLoseText2(String Text) {
        this.LoseText2 = Text;
    }


    protected void setLoseText3(String Text) {
        this.LoseText3 = Text;
    }

    protected void setStartText1(String Text) {
        // The text is forwarded at once to an existing start popup and also stored for the getters
        // below.
        if(PopUpManager.getInstance().getStartPopup()!=null){
            PopUpManager.getInstance().getStartPopup().setStartText1(Text);
        }
        this.StartText1 = Text;
    }

    protected void setStartText2(String Text) {
        if(PopUpManager.getInstance().getStartPopup()!=null){
            PopUpManager.getInstance().getStartPopup().setStartText2(Text);
        }
        this.StartText2 = Text;
    }

    protected void setStartText3(String Text) {
        if(PopUpManager.getInstance().getStartPopup()!=null){
            PopUpManager.getInstance().getStartPopup().setStartText3(Text);
        }
        this.StartText3 = Text;
    }

    public String getStartText1() {
        return this.StartText1;
    }


    public String getStartText2() {
        return this.StartText2;
    }


    public String getStartText3() {
        return this.StartText3;
    }

    public void setHighestScoreBeatenFBWallPostCaption(String caption) {
        PopUpStrings.setHighestScoreBeatenFBWallPostCaption(caption);
    }

    public void setHighestScoreFBWallPostDescription(String description) {
        PopUpStrings.setHighestScoreFBWallPostDescription(description);
    }

    public void setHighestScorePopUpAchievedHighestScoreText(String achievedHighestScore) {
        PopUpStrings.setHighestScorePopUpAchievedHighestScoreText(achievedHighestScore);
    }

    public void setHighestScorePopUpEncouragementText(String encouragementText) {
        PopUpStrings.setHighestScorePopUpEncouragementText(encouragementText);
    }

    public void setScoreBeatenPopUpFBNotificationString(String challengeText) {
        PopUpStrings.setScoreBeatenPopUpFBNotificationString(challengeText);
    }
}
