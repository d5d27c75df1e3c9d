/*
 * Builds a framed profile-picture actor for the leaderboard map, either for the current player or
 * as a stack of friends' pictures. Each picture is a thumbnail at 80% of the frame size, inset by
 * 10%. The frame is added after the thumbnail so it draws on top, and ProfilePicLoader fills the
 * thumbnail. In the friends form, tapping a stack of two or more slides the later pictures right,
 * then back after four seconds. Callers can store and read a challenge index.
 */
package com.calnevan.leaderboard.map;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.LeadearMapAssests;
import com.calnevan.facebook.ProfilePicLoader;
import com.calnevan.game.SpiceGame;

import in.spicelabs.games.LeaderBoardRow;

import java.util.List;
import java.util.Random;

public class ChallengeUserIcon extends Group {

    private int challengeNumber;
    private TextureRegion defaultPicture = LeadearMapAssests.photoFrame;
    private TextureRegion friendsPicture = LeadearMapAssests.photoFrameFriends;
    private TextureRegion profilePicShadow = LeadearMapAssests.defaultImage;
    private EmptyAbstractActorLight userThumb;
    /**
     * True while the friend stack is spread out. It blocks a second expand until the delayed
     * collapse clears it.
     */
    protected boolean expandValue;
    private SpiceGame game;

    private byte[] profilePicBytes;

    /**
     * Four slots, of which the list constructor fills at most the first two. It is null after the
     * player constructor, or when the list is empty.
     */
    public Group[] friends;
    private byte[][] friendProfileBytges;
    int row = 2, col = 2;
    Random random = new Random();

    public ChallengeUserIcon(Game game) {
        this.game = (SpiceGame) game;
        float picWidth = defaultPicture.getRegionWidth()
                * AppSettings.getWorldSizeRatio();
        float picHeight = defaultPicture.getRegionHeight()
                * AppSettings.getWorldSizeRatio();
        setSize(picWidth, picHeight);
        // Stays null when the SDK or its games SDK is missing, and is passed to the loader as it
        // is.
        String fbId = null;
        if (this.game.getSdkObject() != null
                && this.game.getSdkObject().getGamesSDK() != null) {
            fbId = this.game.getSdkObject().getGamesSDK().getCurrentGameUser().getUserFBId();
        }
        userThumb = new EmptyAbstractActorLight(getWidth() * 0.8f,
                getHeight() * 0.8f, false);

        Image frame = new Image(defaultPicture);

        frame.setSize(getWidth(), getHeight());
        setImage(userThumb, fbId, -1);

        // When the loader has no profile picture, the thumbnail is set to the default image.
        TextureRegion region = ProfilePicLoader.getProfilePic();
        if (region == null) {
            userThumb.setTextureRegion(LeadearMapAssests.defaultImage, true);
        }

        userThumb.setPosition(getWidth() * 0.1f, getHeight() * 0.1f);
        addActor(userThumb);
        addActor(frame);

    }

    /**
     * A null or empty list returns before sizing, which leaves the group at zero size with no
     * children and no listener.
     */
    public ChallengeUserIcon(List<LeaderBoardRow> list, Game game) {

        this.game = (SpiceGame) game;

        if (list == null || list.size() == 0)
            return;
        float picWidth = defaultPicture.getRegionWidth()
                * AppSettings.getWorldSizeRatio();
        float picHeight = defaultPicture.getRegionHeight()
                * AppSettings.getWorldSizeRatio();
        setSize(picWidth, picHeight);

        friends = new Group[4];
        friendProfileBytges = new byte[4][];
        int friendCount = 0;
        int friendX = 0;
        // Only the first two rows are used. Each group sits 20 units right of the previous one, so
        // two friends are at x 0 and 20.
        for (int i = 0; i < 2 && i < list.size(); i++) {

            friends[i] = new Group();
            final EmptyAbstractActorLight friendImage = new EmptyAbstractActorLight(
                    getWidth() * 0.8f, getHeight() * 0.8f, false);

            setImage(friendImage, list.get(i).fbUserId, i);

            final Image frame = new Image(friendsPicture);
            frame.setSize(getWidth(), getHeight());
            friendCount++;
            friendImage.setPosition(getWidth() * 0.1f, getHeight() * 0.1f);
            friends[i].addActor(friendImage);
            friends[i].addActor(frame);
            // Child groups ignore touch, so taps reach this group's gesture listener.
            friends[i].setTouchable(Touchable.disabled);
            friends[i].setPosition(friendX, 0);
            friendX += 20;
            addActor(friends[i]);
        }

        // With more than one friend, a tap spreads the stack out and collapses it again after a delay
        if (friendCount > 1) {
            addListener(new ActorGestureListener() {

                @Override
                public void touchUp(InputEvent event, float x, float y,
                                    int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (friends != null && !expandValue) {
                        Gdx.app.log("challengeTest",
                                "touchUp with value satisfied called");

                        setExpendedPosition();

                        expandValue = true;

                        // Turning touch off for the four-second window keeps further taps from
                        // landing while the stack is spread out.
                        setTouchable(Touchable.disabled);
                        // The delayed action returns true, so it runs once: it collapses the
                        // stack, restores touch and clears the flag.
                        addAction(Actions.delay(4.0f, new Action() {

                            @Override
                            public boolean act(float delta) {

                                setCollapsedView();
                                setTouchable(Touchable.enabled);
                                expandValue = false;
                                return true;
                            }
                        }));

                    }

                }
            });

        }
    }

    /**
     * Slides every friend group after the first 120 units left over 0.3 s, undoing
     * setExpendedPosition. It needs friends built by the list constructor. The target comes from
     * the current x, so each call moves the groups a further 120.
     */
    public void setCollapsedView() {
        for (int i = 1; i < 4; i++) {
            if (friends[i] != null) {
                friends[i].addAction(Actions.moveTo(friends[i].getX() - 120,
                        .0f, .3f));
            }
        }
    }

    /**
     * Moves the groups from index 1 onward 120 units right over 0.3 s. For example, the second
     * friend goes from x 20 to 140 while the first stays at 0.
     */
    public void setExpendedPosition() {
        for (int i = 1; i < 4; i++) {
            if (friends[i] != null) {
                friends[i].addAction(Actions.moveTo(friends[i].getX() + 120,
                        .0f, .3f));
            }
        }
    }

    /**
     * Hands the thumbnail and id to ProfilePicLoader, which sets the picture on the thumbnail.
     */
    private void setImage(EmptyAbstractActorLight thumb, String fbId, int index) {
        ProfilePicLoader.setProfilePicOnIcon(game, fbId, thumb);
    }

    public void setChallengeNumberIndex(int challengeNumberIndex) {
        this.challengeNumber = challengeNumberIndex;
    }

    public int getChallengeNumberIndex() {
        return this.challengeNumber;
    }
}
