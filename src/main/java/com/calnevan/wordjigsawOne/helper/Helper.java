/*
 * Moves draggable groups of letter blocks on a libGDX stage and decides what each drop does:
 * snapping to a cell grid, fitting onto the shadow board, merging with neighbouring groups,
 * forming listed words, and ending the level. A drag runs touchDownOperation, then any number of
 * dragToOperation calls, then touchUpOperation, and these share the touchDown flag and the stored
 * touch point. touchUpOperation snaps the group, then after a 0.1 second delay runs a pass that
 * checks for a win, pushes the group off any group it overlaps, merges groups and places finished
 * groups into the final-block group. Group membership lives in game.blockCreater's keyed map of
 * groups and, in jigsaw mode, in its placed-cell array, and the methods here update both as blocks
 * move between groups. setDynamics must be called before any touch handler, because those handlers
 * read the dynamics flags.
 */
package com.calnevan.wordjigsawOne.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.calnevan.wordjigsaw.Assets.GameScreenAssets;
import com.calnevan.wordjigsawOne.game.WordBonanzaGame;
import com.calnevan.wordjigsawOne.object.Dynamics;
import com.calnevan.wordjigsawOne.object.FileLoader;
import com.calnevan.wordjigsawOne.screens.GameScreen;
import com.calnevan.wordjigsawOne.ui.Block;
import com.calnevan.wordjigsawOne.ui.BlockGroup;
import com.calnevan.wordjigsawOne.utils.SoundUtils;

import java.util.ArrayList;
import java.util.Set;

public class Helper {

    /**
     * Game object holding the block grid, the cell and block sizes, the screen bounds and
     * game.blockCreater, which owns the group map, the placed-cell array and the word lists.
     */
    private WordBonanzaGame game;
    /**
     * Mode flags read on every touch and drop; null until setDynamics is called.
     */
    private Dynamics dynamics;
    /**
     * Set by touchDownOperation and cleared near the end of touchUpOperation; dragging and
     * releasing do nothing while it is false, and a refused touch does not set it.
     */
    private boolean touchDown;
    /**
     * Touch point stored on touch down; dragToOperation measures every move from this same point,
     * since nothing updates it during a drag.
     */
    float groupDisplacementX, groupDisplacementY;
    /**
     * level and iteration only choose the name and level passed to the file written by writeFile.
     */
    private int level;
    private int iteration;
    /**
     * Screen callback used to stop the timer and to report merges; it must be set before any drop
     * that merges in words-in-sequence mode or ends the level.
     */
    protected GameScreenCallback gameScreenCallback;

    /**
     * Only the game is taken here; the dynamics, callback, level and iteration come through
     * setters.
     */
    public Helper(WordBonanzaGame game){
        this.game = game;
    }

    public void setDynamics(Dynamics dynamics) {
        this.dynamics = dynamics;
    }

    /**
     * Tells whether two blocks that are neighbours in game.blockButtons are also neighbours on
     * screen, and if so moves blockButton1's parent so that they line up exactly. The grid is
     * scanned row by row; whichever block is met first records its row and column, and the check
     * runs when the other block is met. Returns 1 when blockButton1 lies directly below or right
     * of blockButton2 in the grid, -1 when it lies directly above or left, and 0 when they are not
     * grid neighbours, are too far apart, either has no parent, or either is not in the grid.
     */
    public int isReadyToMerge(Block blockButton1, Block blockButton2) {
        boolean button1Found = false, button2Found = false;

        int firstCol = 0, firstRow = 0;
        // Rows form the outer loop, so the block found second is in a later row, or later in the
        // same row.
        for (int i = 0; i < game.rows; i++)
            for (int j = 0; j < game.cols; j++) {

                Block blockButton = game.blockButtons[i][j];
                if (blockButton == null)
                    continue;

                if (!button1Found && blockButton.equals(blockButton1)) {
                    button1Found = true;
                    if (button2Found) {
                        // Parent positions are added because block coordinates are local to their
                        // group; without a parent there is no screen position to compare.
                        Actor parent1 = blockButton1.getParent(), parent2 = blockButton2.getParent();
                        if (parent1 == null || parent2 == null)
                            return 0;
                        float y1 = blockButton1.getY() + parent1.getY(), x1 = blockButton1.getX() + parent1.getX();

                        // blockButton1 is in the row after blockButton2, in the same column, so on
                        // screen it should sit exactly one block height lower, as y grows upward
                        // in libGDX.
                        if (j == firstCol && i - firstRow == 1) {

                            // Expected position of blockButton1, one block height below
                            // blockButton2; with blockButton_Height 100 and blockButton2 at screen
                            // y 500, the expected y is 400.
                            float y2 = blockButton2.getY() + parent2.getY() - game.blockButton_Height, x2 = blockButton2.getX() + parent2.getX();

                            // Tolerance is 35% of a block in each direction; with height 100, a
                            // blockButton1 at y 420 is accepted and its group is moved down by 20.
                            float error = game.blockButton_Height * 0.35f;

                            if (y1 < (y2 + error) && y1 > (y2 - error)) {
                                if (x1 < (x2 + error) && x1 > (x2 - error)) {
                                    adjustPosition(parent1, x2 - x1, y2 - y1);
                                    return 1;
                                }

                            }
                        } else if (i == firstRow && j - firstCol == 1) {

                            // blockButton1 is in the next column of the same row, so it should sit
                            // one block width to the right of blockButton2.
                            float x2 = blockButton2.getX() + parent2.getX() + game.blockButton_Width, y2 = blockButton2.getY() + parent2.getY();

                            float error = game.blockButton_Width * 0.35f;
                            if (x1 < (x2 + error) && x1 > (x2 - error)) {

                                if (y1 < (y2 + error) && y1 > (y2 - error)) {
                                    adjustPosition(parent1, x2 - x1, y2 - y1);
                                    return 1;
                                }

                            }
                        }
                        // Whether or not they are neighbours, the answer is known once both blocks
                        // have been found, so the scan stops here.
                        return 0;
                    } else {
                        // blockButton1 came first; its cell is kept for the check made when
                        // blockButton2 turns up.
                        firstCol = j;
                        firstRow = i;
                    }

                } else if (!button2Found && blockButton.equals(blockButton2)) {
                    // Mirror case: blockButton2 is met after blockButton1, so it is the lower or
                    // right-hand block and its expected spot is worked out from blockButton1.
                    button2Found = true;

                    if (button1Found) {
                        Actor parent1 = blockButton1.getParent(), parent2 = blockButton2.getParent();
                        if (parent1 == null || parent2 == null)
                            return 0;

                        float y2 = blockButton2.getY() + parent2.getY(), x2 = blockButton2.getX() + parent2.getX();

                        if (j == firstCol && i - firstRow == 1) {

                            // Here x1 and y1 hold where blockButton2 should be, one block height
                            // below blockButton1; the move applied is actual minus expected, which
                            // shifts blockButton1's group so that blockButton1 ends up exactly one
                            // block above blockButton2.
                            float y1 = blockButton1.getY() + parent1.getY() - game.blockButton_Height, x1 = blockButton1.getX() + parent1.getX();

                            float error = game.blockButton_Height * 0.35f;

                            if (y2 < (y1 + error) && y2 > (y1 - error)) {
                                if (x2 < (x1 + error) && x2 > (x1 - error)) {

                                    adjustPosition(parent1, x2 - x1, y2 - y1);
                                    // -1 tells checkForMerge that blockButton1 comes before
                                    // blockButton2 in the grid.
                                    return -1;
                                }

                            }
                        } else if (i == firstRow && j - firstCol == 1) {

                            // Expected position of blockButton2, one block width to the right of
                            // blockButton1.
                            float x1 = blockButton1.getX() + parent1.getX() + game.blockButton_Width, y1 = blockButton1.getY() + parent1.getY();

                            float error = game.blockButton_Width * 0.35f;
                            if (x2 < (x1 + error) && x2 > (x1 - error)) {

                                if (y2 < (y1 + error) && y2 > (y1 - error)) {

                                    adjustPosition(parent1, x2 - x1, y2 - y1);
                                    return -1;
                                }

                            }
                        }
                        return 0;

                    } else {
                        firstCol = j;
                        firstRow = i;
                    }
                }

            }

        // Reached only when at least one of the blocks is not in the grid.
        return 0;
    }

    /**
     * Moves an actor by an offset given in its parent's coordinates.
     */
    private void adjustPosition(Actor actor, float xadjust, float yadjust) {
        actor.setX(actor.getX() + xadjust);
        actor.setY(actor.getY() + yadjust);

    }

    /**
     * Moves the grabbed group by the offset between the current touch point and the point stored
     * on touch down, and only while touchDownOperation's touch is active; with a stored point (30,
     * 40), a call with (35, 38) moves the group 5 right and 2 down.
     */
    public void dragToOperation(Group group, float x, float y) {
        if (touchDown) {

            float deltaY = y - groupDisplacementY;
            float deltaX = x - groupDisplacementX;

            if (group != null) {
                group.setX(group.getX() + deltaX);
                group.setY(group.getY() + deltaY);
            }
        }

    }

    /**
     * Starts a drag: refuses a group with no stamina left, frees the board cells of a group that
     * was fitted, raises the group above its siblings, stores the touch point, restyles the blocks
     * in the focused look and recomputes the group's size.
     */
    public void touchDownOperation(BlockGroup group, float x, float y) {
        // With stamina shown, a group at zero or below cannot be picked up, and touchDown is left
        // as it was.
        if(dynamics.isShowStamina() && group.getStamina() <= 0) {
            return;
        }

        // A fitted group gives its cells back before it moves, so that canFitGroup sees those
        // cells as empty on the next drop.
        if (group.isBlocksPlaced())
            detachBlocks(group);

        // A z-index equal to the child count puts the group last in its parent's draw order, so it
        // is drawn over the other groups while it is dragged.
        group.setZIndex(group.getParent().getChildren().size);
        touchDown = true;
        groupDisplacementX = x;
        groupDisplacementY = y;
        for (Actor block : group.getChildren()) {
            if (block instanceof Block) {
                ((Block) block).setDrawable(new TextureRegionDrawable(GameScreenAssets.getAssetObject().gameScreen_block_focus));
                ((Block) block).setTransparent(false);
                // Letters that were shown are blanked while the group is held.
                if (((Block) block).isCharacterVisible())
                    ((Block) block).setText("");
                ((Block) block).setFocusedFont();
            }
        }
        if (group instanceof BlockGroup) {

            SnapshotArray<Actor> actors = group.getChildren();
            // The size is taken from the rightmost and topmost edges of the children, measured
            // from the group's origin; children at x 0 and x 100, each 100 wide, give a width of
            // 200, which the clamping, overlap and bounds checks then use.
            float width = 0, height = 0;
            for (Actor a : actors) {
                if (width < a.getX() + a.getWidth())
                    width = a.getX() + a.getWidth();
                if (height < a.getY() + a.getHeight())
                    height = a.getY() + a.getHeight();
            }
            group.setSize(width, height);
        }

    }

    /**
     * Clears the placed-cell entry for each block in the group, using the cell each block now sits
     * over, then marks the group as not placed.
     */
    private void detachBlocks(BlockGroup group) {
        int i, j;
        for (Actor block : group.getChildren()) {

            if (block instanceof Block) {
                Block blockButton = (Block) block;
                j = findCol(group, blockButton);
                i = findRow(group, blockButton);

                detachBlock(i, j, blockButton.keyOfGroup);
            }
        }

        group.setBlocksPlaced(false);

    }

    private void detachBlock(int i, int j, Integer keyOfGroup) {
        // A cell is cleared only while it still holds this group's key, so a cell owned by another
        // group is left alone.
        if (game.blockCreater.getBlockPlacedArray()[i][j] == keyOfGroup){
            game.blockCreater.getBlockPlacedArray()[i][j] = 0;
        }
    }

    /**
     * Writes to a file with the positions of the blocks
     *
     */
    protected void writeFile() {
        // Positions are multiplied by the ratio of the screen size to 720 by 1280; on a screen
        // 1440 wide, a group at x 100 is written as 200.
        float ratioX = Gdx.graphics.getWidth() / 720.0f;
        float ratioY = Gdx.graphics.getHeight() / 1280.0f;
        // Nothing is written when the game has no readWrite.
        if (game.readWrite != null) {
            StringBuffer json = new StringBuffer();
            for (Integer key : game.blockCreater.getBlockGroups().keySet()) {
                BlockGroup blockGroup = game.blockCreater.getBlockGroups().get(key);
                // Each group is written as its key, x and y, comma-separated, followed by the !!
                // marker, with positions cut to whole numbers.
                json.append(key).append(",");
                json.append((int) (blockGroup.getX() * ratioX)).append(",");
                json.append((int) (blockGroup.getY() * ratioY)).append(",");
                json.append("!!");
            }
            // The file name is built from the iteration number, and the level's name from
            // FileLoader is passed along with it.
            game.readWrite.write(json.toString(), "I" + iteration + "_position.txt", FileLoader.getLevelName(level));
        }
    }

    /**
     * Ends a drag: spends one stamina, snaps the group to the nearest cell, checks a tutorial step
     * if one is running, fits the group onto the shadow board when that is allowed, and queues the
     * merge and win checks to run after the snap. Does nothing unless touchDownOperation accepted
     * the touch.
     */
    public void touchUpOperation(final BlockGroup group, float x, float y, float topHeight, boolean tuteEnabled, Vector2 fingerEndpoint, TutorialCallback tuteCallBack, Actor finger) {
        if (touchDown) {

            group.decreaseStamina();

            // The column is the group's x divided by the final cell width, rounded half up; with
            // cells 80 wide, x 130 gives 1 with a remainder of 50, which rounds up to column 2 and
            // a snapped x of 160.
            int cellRow, cellCol = (int) (group.getX() / game.blockButtonFinal_Width);
            if (group.getX() % game.blockButtonFinal_Width >= game.blockButtonFinal_Width / 2)
                cellCol++;
            float snappedX = game.blockButtonFinal_Width * cellCol;
            // Keeps the whole group on screen across, between 0 and game.width less the group's
            // width.
            if (snappedX > game.width - group.getWidth())
                snappedX = game.width - group.getWidth();
            else if (snappedX < 0)
                snappedX = 0;

            // Rows are snapped the same way, then held between game.lowerMargin and game.topHeight
            // less the group's height.
            cellRow = (int) (group.getY() / game.blockButtonFinal_Height);
            if (group.getY() % game.blockButtonFinal_Height >= game.blockButtonFinal_Height / 2)
                cellRow++;
            float snappedY = game.blockButtonFinal_Height * cellRow;
            if (snappedY > game.topHeight - group.getHeight())
                snappedY = game.topHeight - group.getHeight();
            else if (snappedY < game.lowerMargin)
                snappedY = game.lowerMargin;

            // The snap is animated over 0.1 seconds, so the group's x and y still give the drop
            // point while the rest of this method runs.
            group.addAction(Actions.moveTo(snappedX, snappedY, 0.1f));
            if (tuteEnabled) {
                // The expected spot is the shadow's position plus the finger endpoint in block
                // sizes, with the row counted as rows less fingerEndpoint.y; both values must
                // equal the snapped position exactly, as floats, for the step to pass.
                if ( (((game.blockButton_Width) * fingerEndpoint.x) + game.blockCreater.getBlockGroup_shadow().getX()) != snappedX ||
                     (((game.blockButton_Height) * (game.rows - fingerEndpoint.y)) + game.blockCreater.getBlockGroup_shadow().getY()) != snappedY )
                {
                    // A wrong drop cancels the snap, restores the group's normal look and asks the
                    // tutorial to repeat the step; returning here skips the merge pass and leaves
                    // touchDown set.
                    group.clearActions();
                    unfocusGroup(group);
                    tuteCallBack.repeateStep(group);
                    return;
                } else {
                    tuteCallBack.stepCorrectlyDone();
                }

            }
            if(dynamics.isShadowVisible()) {

                // In jigsaw mode the group fits if every block lands on a free cell inside the
                // board; otherwise it counts only when group.checkForOriginalPosition() holds.
                boolean isInBounds = dynamics.isJigsawEnabled() ? canFitGroup(group) : group.checkForOriginalPosition();
                if (isInBounds) {
                    // The snap animation is dropped, so it does not carry the group off the shadow
                    // cells set below.
                    group.clearActions();
                    // 20 is only a starting minimum, so row and column indices are taken to be
                    // below 20.
                    int minY = 20;
                    int minX = 20;
                    int minRow = 20;
                    int maxMinY = 20;
                    int maxMinX = 0;
                    // Extra height of a final cell over a block; it makes up for blocks in a group
                    // being spaced at block size while the board's cells are spaced at final size.
                    float differenceY = game.blockButtonFinal_Height - game.blockButton_Height;
                    // In jigsaw mode the cells come from where the blocks now sit: minX is the
                    // leftmost column, minY the smallest row within that column, and maxMinX the
                    // largest row in the group.
                    if(dynamics.isJigsawEnabled()) {
                        for(Block block : group.getBlocks()) {
                            int row = findRow(group, block);
                            int col = findCol(group, block);
                            maxMinX = Math.max(maxMinX, row);
                            maxMinY = Math.min(maxMinY, col);
                            if (minX >= col) {
                                if (minX == col) {
                                    minY = Math.min(minY, row);
                                } else {
                                    minX = col;
                                    minY = row;
                                }
                            }
                        }

                        // Example with 5 rows, cells 80 high, blocks 70 high, and blocks at rows 2
                        // and 3 of column 1: x is the shadow's x plus 80, and y is the shadow's y
                        // plus 2 × 80 plus (2 − 3) × 10, which is 150.
                        group.setPosition(game.blockCreater.getBlockGroup_shadow().getX() + game.blockButtonFinal_Width * (minX),
                                game.blockCreater.getBlockGroup_shadow().getY() + (game.rows - maxMinX) * game.blockButtonFinal_Height + (minY - maxMinX) * differenceY);
                    } else {
                        // Otherwise the target comes from each block's original row and column:
                        // minRow is the smallest original row in the group, minX the leftmost
                        // original column and minY the smallest original row within that column.
                        for (Block block : group.getBlocks()) {
                            minRow = Math.min(minRow, block.getOriginalRow());
                            maxMinY = Math.min(maxMinY, block.getOriginalCol());

                            if (minX >= block.getOriginalCol()) {
                                if (minX == block.getOriginalCol()) {
                                    minY = Math.min(minY, block.getOriginalRow());
                                } else {
                                    minX = block.getOriginalCol();
                                    minY = block.getOriginalRow();
                                }
                            }
                        }
                        // Same target shape as in jigsaw mode, but taken from the original layout,
                        // whose rows are counted upward from the shadow's y.
                        group.setPosition(game.blockCreater.getBlockGroup_shadow().getX() + game.blockButtonFinal_Width * (minX),
                                game.blockCreater.getBlockGroup_shadow().getY() + game.blockButtonFinal_Height * (minRow) + (minY - minRow) * differenceY);
                    }
                }
            }

            // Actions.delay runs the inner action once 0.1 seconds have passed, when the snap has
            // finished; returning true ends the action after that single run.
            group.addAction(Actions.sequence(Actions.delay(.1f, new Action() {

                @Override
                public boolean act(float delta) {
                    boolean isMerged = false;
                    SnapshotArray<Actor> actors = group.getChildren();
                    // A group whose blocks were all moved into another group by an earlier merge
                    // has nothing left to check.
                    if (actors == null || actors.size <= 0)
                        return true;
                    boolean isForWin;

                    // In jigsaw mode the level is won when every block of every group on the
                    // parent passes checkForOriginalPosition; the merge checks are then skipped.
                    if (dynamics.isJigsawEnabled() && checkForCorrectPositionOfAllPieces(group.getParent().getChildren())) {
                        SnapshotArray<Actor> array = group.getParent().getChildren();
                        gameWon(array);
                    }
                    else {
                        // The dropped group is moved off the first group it overlaps before any
                        // merge is tried.
                        BlockGroup overlappedGroup = checkForOverLaps(group);
                        if (overlappedGroup != null)
                            resolveOverLap(group, overlappedGroup);
                        // Groups merge either through formed words or through any two blocks that
                        // were neighbours in the grid and now line up.
                        if (dynamics.isBonzaDynamicEnabled()) {
                            isMerged = isAWordFormedAndMerged();
                        } else
                            isMerged = updateBlocks(group);

                        // Outside jigsaw mode, a group back in its original place is moved into
                        // the final-block group and the win check runs; in both modes the
                        // remaining checks are skipped.
                        if(dynamics.isShadowVisible() && group.checkForOriginalPosition()) {
                            if (!dynamics.isJigsawEnabled())
                                placeBlock(group);

                            if (!dynamics.isJigsawEnabled())
                                checkForGameWin();
                            return true;
                        }

                        // When the group count reaches or passes the recorded maximum outside
                        // jigsaw mode, the maximum is updated and every group's position is
                        // written out.
                        if (!isMerged && !dynamics.isJigsawEnabled() && game.blockCreater.getBlockGroups().size() >= game.blockCreater.maxGroups) {
                            game.blockCreater.maxGroups = game.blockCreater.getBlockGroups().size();
                            writeFile();
                        }



                        // A drop that merged nothing, with the group's stamina spent, ends the
                        // level without the board glow.
                        if ((!isMerged) && dynamics.isShowStamina() && group.getStamina() <= 0) {
                            showGameWon(true);
                            return true;
                        }

                        if (isMerged && dynamics.isShowWordsInSequence()) {
                            gameScreenCallback.onMerged();
                        }

                        // Without a shadow board, the level is won when a merge leaves a single
                        // group.
                        isForWin = !dynamics.isShadowVisible() && game.blockCreater.getBlockGroups().size() == 1 && isMerged;
                        if (isForWin) {
                            Array<Block> blocks = getAllBlocks();
                            gameWon(blocks);
                        }
                    }
                    return true;

                }

            })));


            // touchDown is cleared and the group unfocused straight away; the queued checks still
            // run later.
            touchDown = false;
            unfocusGroup(group);
        }

    }

    /**
     * Collects the blocks of every group in the map into a new array, in the map's key order.
     */
    protected Array<Block> getAllBlocks() {
        Array<Block> allBlocks = new Array<Block>();
        Set<Integer> keyset = game.blockCreater.getBlockGroups().keySet();
        for (Integer keyindex : keyset) {
            BlockGroup lastBlockGroup = game.blockCreater.getBlockGroups().get(keyindex);
            for(Block block: lastBlockGroup.getBlocks())
            {
                allBlocks.add(block);
            }
        }
        return allBlocks;
    }

    /**
     * Gives each block of the group its normal scale and font, puts back the normal background
     * unless the block is transparent, and removes its shadow.
     */
    private void unfocusGroup(BlockGroup group) {

        for (Actor block : group.getChildren()) {
            if (block instanceof Block) {

                block.addAction(Actions.scaleTo(1f, 1f));

                if (!((Block) block).isTransparentSet())
                    ((Block) block).setDrawable(new TextureRegionDrawable(GameScreenAssets.getAssetObject().gameScreen_block));

                ((Block) block).setNormalFont();
                ((Block) block).removeShadow();
            }
        }

    }


    /**
     * Win display for the given blocks: each shows its original letter in the placed style, its
     * image and label shrink to 90% over 0.2 seconds, and its glow fades between 50% and full
     * alpha, one second each way, repeating without end. showGameWon gets false, so the board-wide
     * glow is not switched on.
     */
    protected void gameWon(Array<Block> blocks){
        SoundUtils.getInstance().playWinSound(game);
        for (Actor b : blocks) {
            Block block = (Block) b;
            block.setOriginalText();
            block.setPlacedFont();
            block.cancelShine();
            block.setDrawable(new TextureRegionDrawable(GameScreenAssets.getAssetObject().gameScreen_block_placeholder));
            block.removeShadow();
            block.setOrigin(block.getWidth()/2,block.getHeight()/2);
            block.getImage().addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f));
            block.getLabel().addAction(Actions.scaleTo(0.9f, 0.9f, 0.2f));
            block.glow.setVisible(true);
            float glowIn = 0.5f;
            float glowOut = 1f;
            float duration = 1f;
            block.glow.addAction(Actions.forever(Actions.sequence(Actions.alpha(glowIn, duration), Actions.alpha(glowOut, duration))));
        }
        showGameWon(false);
    }
    /**
     * Stops the timer, sets the board glow and, after 5 seconds, reports the level to the game
     * screen as complete. The report is an action on the final-block group, so clearing that
     * group's actions before it runs cancels the report.
     */
    private void showGameWon(boolean showGameWonAnim) {

        gameScreenCallback.stopTimer();
        enableGameWonAnimation(showGameWonAnim);
        game.blockCreater.getBlockGroup_finalBlock().addAction(Actions.sequence(Actions.delay(5), new Action() {
            @Override
            public boolean act(float delta) {
                GameScreen.gameScreen.onTaskComplete(true, "game won", game.fileLoader.play_message);
                return true;
            }
        }));
    }

    /**
     * Passes the flag straight to blockCreater.showGlow.
     */
    private void enableGameWonAnimation(boolean showGlow) {
        game.blockCreater.showGlow(showGlow);
    }

    /**
     * Tells whether any block starts a listed word that spans more than one group. The search goes
     * through formAWord, so a word found here is also recorded in formedWords, shined and given a
     * focus view, and isReadyToMerge may move groups along the way.
     */
    protected boolean isWordFormed() {
        ArrayList<BlockGroup> groups = new ArrayList<BlockGroup>();
        Set<Integer> keyset = game.blockCreater.getBlockGroups().keySet();
        for (Integer keyindex : keyset) {
            BlockGroup lastBlockGroup = game.blockCreater.getBlockGroups().get(keyindex);
            groups.add(lastBlockGroup);
        }
        // The blocks of each group are tried in turn, and the first word that joins two or more
        // distinct groups ends the search.
        for (BlockGroup group : groups) {
            for (Block block : group.getBlocks()) {
                Array<BlockGroup> wordfromingGroups = formAWord(block, groups);
                if (wordfromingGroups != null && wordfromingGroups.size > 1) {
                    wordfromingGroups = removeDuplicates(wordfromingGroups);
                    if (wordfromingGroups.size > 1)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same search as isWordFormed, but merges the groups of the first word found that
     * joins groups, then searches again, each time on a fresh copy of the map, until no new word
     * joins groups. The search ends because each word goes into formedWords and cannot be found a
     * second time. A word lying inside a single group is recorded and shined but causes no merge.
     */
    protected boolean isAWordFormedAndMerged() {
        ArrayList<BlockGroup> groups = new ArrayList<BlockGroup>();
        Set<Integer> keyset = game.blockCreater.getBlockGroups().keySet();
        for (Integer keyindex : keyset) {
            BlockGroup lastBlockGroup = game.blockCreater.getBlockGroups().get(keyindex);
            groups.add(lastBlockGroup);
        }
        for (BlockGroup group : groups) {
            for (Block block : group.getBlocks()) {
                Array<BlockGroup> wordfromingGroups = formAWord(block, groups);
                if (wordfromingGroups != null && wordfromingGroups.size > 1) {
                    // The same group can be listed more than once when a word passes back into it,
                    // so only distinct groups are counted.
                    wordfromingGroups = removeDuplicates(wordfromingGroups);
                    if (wordfromingGroups.size > 1) {
                        //merge groups
                        mergeGroups(wordfromingGroups);
                        // Looks for further words now that the merged group may complete new ones;
                        // its result does not change the true returned here.
                        isAWordFormedAndMerged();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Keeps the first copy of each group, compared by identity, in the original order; [A, B, A]
     * gives [A, B].
     */
    private Array<BlockGroup> removeDuplicates(
            Array<BlockGroup> wordfromingGroups) {
        Array<BlockGroup> allNoDup = new Array<BlockGroup>();
        for (BlockGroup group : wordfromingGroups) {
            if (!allNoDup.contains(group, true)) {
                allNoDup.add(group);
            }
        }
        return allNoDup;
    }

    /**
     * Folds every later group into the first: the second entry is taken out of the list and merged
     * into the first until one entry is left, and groups that are already empty are skipped.
     */
    private void mergeGroups(Array<BlockGroup> wordfromingGroups) {

        BlockGroup mergeIn;
        BlockGroup mergeFrom;
        while (wordfromingGroups.size > 1) {
            mergeIn = wordfromingGroups.get(0);
            mergeFrom = wordfromingGroups.get(1);
            // Removing the entry before merging is what moves the loop forward, even when the
            // merge is skipped.
            wordfromingGroups.removeIndex(1);
            if (mergeFrom.getBlocks().size() > 0) {
                mergeGroup(mergeIn, mergeFrom);
            }
        }
    }

    /**
     * Tries a word read rightwards from the block and, only if none is found, a word read
     * downwards.
     */
    private Array<BlockGroup> formAWord(Block block, ArrayList<BlockGroup> groups) {
        Array<BlockGroup> wordBlockGroups = findWordOnRight(block, groups);
        if (wordBlockGroups == null) {
            wordBlockGroups = findWordDownwards(block, groups);
        }
        return wordBlockGroups;
    }

    /**
     * Reads a word downwards from a block that starts a vertical run, meaning it is not joined to
     * a block above it. The walk follows joined blocks in the same group, and crosses into another
     * group only where isReadyToMerge finds the next block lined up, adding that group to the
     * result. If the text read, trimmed and lower-cased, is in the word list and not yet formed,
     * the word is recorded, its blocks shine, a focus view is added and the groups are returned;
     * otherwise null.
     */
    private Array<BlockGroup> findWordDownwards(Block block, ArrayList<BlockGroup> groups) {
        if (!block.isTopConnected()) {
            StringBuffer word = new StringBuffer();
            Array<Block> wordBlock = new Array<Block>();
            Array<BlockGroup> wordFromingGroups = new Array<BlockGroup>();
            wordFromingGroups.add(game.blockCreater.getBlockGroups().get(block.keyOfGroup));
            while (block != null) {
                word.append(block.getOriginalText());
                wordBlock.add(block);

                // The next block down is the one whose original row is one less.
                if (block.isBottomConnected()) {
                    block = findBlockForIndex(block.getOriginalRow() - 1,
                            block.getOriginalCol(), groups);
                } else {
                    Block tempblock = findBlockForIndex(block.getOriginalRow() - 1,
                            block.getOriginalCol(), groups);
                    // isReadyToMerge may move the current block's group while checking; a missing
                    // or misaligned next block ends the word. Example: C and A joined in one
                    // group, with T in another group lined up below A, read CAT and return both
                    // groups.
                    int readyToMerge = isReadyToMerge(block, tempblock);
                    if (tempblock != null && readyToMerge != 0) {
                        block = tempblock;
                        wordFromingGroups.add(game.blockCreater.getBlockGroups().get(block.keyOfGroup));
                    } else
                        block = null;
                }
            }

            // Both lists are checked with equals against the trimmed, lower-cased text, and
            // formedWords keeps the same word from being taken twice.
            if (game.blockCreater.wordList.contains(word.toString().trim().toLowerCase(), false)
                    && !game.blockCreater.formedWords.contains(word.toString()
                    .trim().toLowerCase(), false)) {
                game.blockCreater.formedWords.add(word.toString().trim().toLowerCase());
                setOriginalTextAndShine(wordBlock);
                addFocus(wordBlock, true);
                return wordFromingGroups;

            }

        }
        return null;
    }

    /**
     * Same walk as findWordDownwards but rightwards, one original column at a time, starting from
     * a block not joined to one on its left; its focus view is laid out across the word.
     */
    private Array<BlockGroup> findWordOnRight(Block block, ArrayList<BlockGroup> groups) {
        if (!block.isLeftConnected()) {
            StringBuffer word = new StringBuffer();
            Array<Block> wordBlock = new Array<Block>();
            Array<BlockGroup> wordFromingGroups = new Array<BlockGroup>();
            wordFromingGroups.add(game.blockCreater.getBlockGroups().get(block.keyOfGroup));
            while (block != null) {
                word.append(block.getOriginalText());
                wordBlock.add(block);

                if (block.isRightConnected()) {
                    block = findBlockForIndex(block.getOriginalRow(),
                            block.getOriginalCol() + 1, groups);
                } else {
                    Block tempBlock = findBlockForIndex(block.getOriginalRow(),
                            block.getOriginalCol() + 1, groups);
                    // As in the downward walk, a missing or misaligned next block ends the word,
                    // and the check may move the current block's group.
                    int readyToMerge = isReadyToMerge(block, tempBlock);
                    if (tempBlock != null  && readyToMerge != 0) {
                        block = tempBlock;
                        wordFromingGroups.add(game.blockCreater.getBlockGroups().get(block.keyOfGroup));
                    } else
                        block = null;
                }

            }

            if (game.blockCreater.wordList.contains(word.toString().trim().toLowerCase(), false)
                    && !game.blockCreater.formedWords.contains(word.toString()
                    .trim().toLowerCase(), false)) {
                game.blockCreater.formedWords.add(word.toString().trim().toLowerCase());
                setOriginalTextAndShine(wordBlock);
                addFocus(wordBlock, false);
                return wordFromingGroups;

            }

        }
        return null;
    }

    /**
     * Adds a focus view centred on a word: on the first block's column and halfway between the
     * first and last blocks for a vertical word, or on the first block's row and halfway across
     * for a horizontal one. Positions add up the block, its group and the groups' parent, and the
     * view is added to that parent.
     */
    private void addFocus(Array<Block> letters, boolean vertical) {
        FocusView view = new FocusView();
        Block block = letters.get(0);
        Block lastBlock = letters.get(letters.size-1);
        Group group = block.getParent(), lastGroup = lastBlock.getParent();
        Group parent = group.getParent();
        float x = 0,y=0;
        if(vertical)
        {
            x = (block.getWidth() / 2) + block.getX() + group.getX() + parent.getX() - (view.getWidth() / 2);
            // Averaging the full positions of the first and last blocks puts the view's centre
            // midway along the word; blocks at y 300, 200 and 100 centre it at 200 plus half a
            // block.
            y = (block.getHeight() / 2) + ((block.getY() + group.getY()+ parent.getY() + lastBlock.getY() + lastGroup.getY() + parent.getY() )/2) - (view.getHeight() / 2);

        }
        else
        {
            x = (block.getWidth() / 2) + ((block.getX() + group.getX() + parent.getX() + lastBlock.getX() + lastGroup.getX() + parent.getX())/2) - (view.getWidth() / 2);
            y = (block.getHeight() / 2) + block.getY() + group.getY()+ parent.getY() - (view.getHeight() / 2);
        }

        view.setPosition(x, y);

        parent.addActor(view);
    }
    /**
     * Single-block form: centres a focus view on the block, adds it to the parent of the block's
     * group and moves it to the top of that parent's children.
     */
    private void addFocus(Actor block){
        FocusView view = new FocusView();
        float x = (block.getWidth() / 2) + block.getX() + block.getParent().getX() + block.getParent().getParent().getX() - (view.getWidth() / 2);
        float y = (block.getHeight() / 2) + block.getY() + block.getParent().getY() + block.getParent().getParent().getY() - (view.getHeight() / 2);

        view.setPosition(x, y);
        block.getParent().getParent().addActor(view);
        view.setZIndex(view.getParent().getChildren().size - 1);
    }

    /**
     * Shows each block's original letter and starts its shine.
     */
    private void setOriginalTextAndShine(Array<Block> wordBlock) {
        for (Block b : wordBlock) {
            b.setOriginalText();
            b.shine(true);
        }
    }

    /**
     * Searches the given groups in order for the block whose original row is a and original column
     * is b; returns the first match, or null when no block has that cell.
     */
    private Block findBlockForIndex(int a, int b, ArrayList<BlockGroup> groups) {
        for (BlockGroup group : groups) {
            for (Block block : group.getBlocks()) {
                if (block.getOriginalRow() == a && block.getOriginalCol() == b) {
                    return block;
                }
            }
        }
        return null;
    }

    /**
     * Claims the cell under each block for the group by writing the group's key into the
     * placed-cell array, then marks the group as placed; every cell must lie inside the array.
     */
    private void fitGroup(BlockGroup group) {

        int i, j;
        for (Actor block : group.getChildren()) {
            if (block instanceof Block) {
                Block blockButton = (Block) block;
                j = findCol(group, blockButton);
                i = findRow(group, blockButton);

                fitBlock(i, j, blockButton.keyOfGroup);
            }
        }
        group.setBlocksPlaced(true);

    }

    /**
     * There is no bounds check, so an index outside the array throws.
     */
    private void fitBlock(int i, int j, Integer keyOfGroup) {
        game.blockCreater.getBlockPlacedArray()[i][j] = keyOfGroup;
    }

    /**
     * True when every block of the group maps to a board cell that is inside the board and held by
     * no group. A false result changes nothing, since the first loop only checks; on true, blocks
     * without a letter over cells whose letter may be shown take that letter and a transparent
     * look. The cells themselves are not claimed here.
     */
    private boolean canFitGroup(BlockGroup group) {
        int i, j;
        for (Actor block : group.getChildren()) {
            if (block instanceof Block) {
                Block blockButton = (Block) block;
                j = findCol(group, blockButton);
                i = findRow(group, blockButton);
                if(!isWithinBounds(i, j) || !isPlaceEmpty(i, j))
                    return false;
            }
        }
        // reveal the grid letters under empty blocks of the group
        for (Actor block : group.getChildren()) {
            if (block instanceof Block) {
                Block blockButton = (Block) block;
                j = findCol(group, blockButton);
                i = findRow(group, blockButton);
                // Only blocks without a letter are filled, and only where isLetterVisibleOnGrid
                // allows it.
                if(blockButton.isEmpty() && isLetterVisibleOnGrid(i,j)) {
                    blockButton.setDrawable(new TextureRegionDrawable(GameScreenAssets.getAssetObject().gameScreen_block));
                    blockButton.setTransparent();
                    blockButton.setTransparent(true);
                    // The text is the one blockCreater gives for this board cell.
                    blockButton.setText(game.blockCreater.getBlockButtonName(i, j, true));
                }
            }
        }
        return true;
    }

    /**
     * A cell's letter may be shown when its listOfExtra entry is h in either case, or when hidden
     * letters may show on the shadow, the cell's visibility flag is set and letter visibility is
     * enabled.
     */
    private boolean isLetterVisibleOnGrid(int i, int j) {
        boolean isVisible = game.blockCreater.getVisibilityForIndex(i, j);
        if(!dynamics.isLetterVisibilityEnabled())
            isVisible = false;
        // Cells are stored row by row; with 5 columns, row 2 column 3 is entry 13.
        int index = game.cols * i + j;
        return BlockCreater.listOfExtra.get(index).equalsIgnoreCase("h") ||
                (dynamics.isShowHiddenOnShadow() && isVisible); // draw visible on shadows only when show hidden on shadows is enabled
    }

    /**
     * Valid cells are rows 0 to rows − 1 and columns 0 to cols − 1.
     */
    private boolean isWithinBounds(int i, int j) {
        return i >= 0 && i < game.rows && j >= 0 && j < game.cols;
    }

    /**
     * A block's board row is its height above the shadow's y in final cells, rounded to the
     * nearest cell and taken from rows, so higher blocks get smaller rows. With cells 80 high and
     * 6 rows, a block 250 above the shadow rounds to 3 (the remainder of 10 is dropped), giving
     * row 3; a block at the shadow's y gives row 6, which is outside the board.
     */
    private int findRow(BlockGroup group, Block blockButton) {
        float tempY = group.getY() + blockButton.getY() -game.blockCreater.getBlockGroup_shadow().getY();
        int i = (int) ((tempY ) / game.blockButtonFinal_Height);
        // A remainder of exactly half a cell rounds down here.
        if (tempY % game.blockButtonFinal_Height > game.blockButtonFinal_Height / 2)
            i++;
        i = game.rows - i;
        return i;
    }

    /**
     * True when the group's box lies inside the shadow's box widened by half a final cell on every
     * side.
     */
    private boolean isWithinShadowBounds(BlockGroup group) {
        if (group.getX() < (game.blockCreater.getBlockGroup_shadow().getX() - game.blockButtonFinal_Width/2)
                || (group.getX() + group.getWidth()) > (game.blockCreater.getBlockGroup_shadow().getX() + game.blockCreater.getBlockGroup_shadow().getWidth() + game.blockButtonFinal_Width/2)
                || group.getY() < (game.blockCreater.getBlockGroup_shadow().getY() - game.blockButtonFinal_Height/2)
                || (group.getY()+group.getHeight()) > (game.blockCreater.getBlockGroup_shadow().getY() + game.blockCreater.getBlockGroup_shadow().getHeight()+game.blockButtonFinal_Height/2))
            return false;
        return true;

    }

    /**
     * A block's board column is its distance right of the shadow's x in final cells, rounded as in
     * findRow, with no flip; with cells 80 wide, a distance of 170 gives column 2.
     */
    private int findCol(BlockGroup group, Block blockButton) {
        float tempX = group.getX() + blockButton.getX()-game.blockCreater.getBlockGroup_shadow().getX();
        int j = (int) ((tempX ) / game.blockButtonFinal_Width);
        if (tempX % game.blockButtonFinal_Width > game.blockButtonFinal_Width / 2)
            j++;
        return j;
    }

    /**
     * 0 marks a free cell; any other value is the key of the group holding that cell.
     */
    private boolean isPlaceEmpty(int i, int j) {
        if (game.blockCreater.getBlockPlacedArray()[i][j] == 0)
            return true;
        else
            return false;

    }

    /**
     * True when every block of every BlockGroup among the children passes
     * checkForOriginalPosition, and also true when there are no groups. Each child of a group is
     * cast to Block, so the groups must hold only blocks.
     */
    protected boolean checkForCorrectPositionOfAllPieces(SnapshotArray<Actor> children) {

        for (Actor child : children) {
            if (child instanceof BlockGroup) {
                for (Actor block : ((BlockGroup) child).getChildren()) {
                    if (!((Block) block).checkForOriginalPosition())
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Jigsaw win: plays the win sound, moves the blocks of every group into the final-block group,
     * and starts the ending with the board glow.
     */
    protected void gameWon(SnapshotArray<Actor> children) {
        SoundUtils.getInstance().playWinSound(game);
        for (Actor child : children) {
            if (child instanceof BlockGroup) {
                placeBlock((BlockGroup)child);
            }
        }
        showGameWon(true);
    }


    /**
     * Moves each block of a group into the final-block group at the same screen position, restyles
     * it as placed, and spreads the blocks from block spacing out to final cell spacing. The group
     * is first removed from the map under its first block's key, so the group must not be empty.
     */
    protected void placeBlock(BlockGroup group) {
        SoundUtils.getInstance().playMergedSound(game);
        // The key of -1 set below marks each block as placed; mergeGroup skips any group whose
        // first block carries it.
        game.blockCreater.getBlockGroups().remove(group.getBlocks().get(0).keyOfGroup);
        float differenceX = game.blockButtonFinal_Width - game.blockButton_Width;
        float differenceY = game.blockButtonFinal_Height - game.blockButton_Height;

        for (Block block : group.getBlocks()) {
            block.keyOfGroup = -1;
            // Converts the block's position from its group's coordinates to the final-block
            // group's, so the block does not jump when it is re-parented.
            float x = block.getX() + group.getX() - game.blockCreater.getBlockGroup_finalBlock().getX();
            float y = block.getY() + group.getY() - game.blockCreater.getBlockGroup_finalBlock().getY();
            block.setX(x);
            block.setY(y);

            block.removeShadow();
            block.setDrawable(new TextureRegionDrawable(GameScreenAssets.getAssetObject().gameScreen_block_placeholder));
            block.setPlacedFont();
            block.setOriginalText();
            block.setOrigin(block.getWidth()/2,block.getHeight()/2);
            // Scales the block to game.blockPlacedScaleRatio over 0.3 seconds, around the centred
            // origin set above.
            block.addAction(Actions.parallel(
                    Actions.scaleTo(game.blockPlacedScaleRatio, game.blockPlacedScaleRatio, 0.3f)
            ));
            // addActor takes the block out of its old group as it adds it here.
            game.blockCreater.getBlockGroup_finalBlock().addActor(block);

        }
        // Leftmost original column and the smallest original row within it, again with 20 as the
        // starting minimum.
        int minY = 20;
        int minX = 20;
        for(Block block : group.getBlocks()) {
            if (minX >= block.getOriginalCol()) {
                if (minX == block.getOriginalCol()) {
                    minY = Math.min(minY, block.getOriginalRow());
                } else {
                    minX = block.getOriginalCol();
                    minY = block.getOriginalRow();
                }
            }
        }
        // The emptied group is moved to that corner cell of the final grid.
        group.setPosition(game.blockButtonFinal_Width * (minX), game.blockButtonFinal_Height * (minY));
        for (Block block : group.getBlocks()) {
            // Blocks in a group sit one block size apart, but final cells are larger, so each
            // block is pushed out by the gap times its column or row offset from the corner. With
            // cells 80 wide and blocks 70 wide, a block two columns in moves 20, then slides 5
            // more to centre in its cell.
            block.setX(block.getX() + (block.getOriginalCol() - minX) * differenceX);
            block.setY(block.getY() + (block.getOriginalRow() - minY) * differenceY);
            block.addAction(Actions.moveBy((game.blockButtonFinal_Width- game.blockButton_Width)/2, (game.blockButtonFinal_Height - game.blockButton_Height)/2, 0.3f));
        }
    }

    /**
     * Clears any pending actions on the final-block group, then ends the level with the board glow
     * once no groups are left in the map.
     */
    protected void checkForGameWin() {
        game.blockCreater.getBlockGroup_finalBlock().clearActions();
        if (game.blockCreater.getBlockGroups().size() <= 0) {
            SoundUtils.getInstance().playWinSound(game);
            SnapshotArray<Actor> blocks = game.blockCreater.getBlockGroup_finalBlock().getChildren();
            for (Actor block1 : blocks) {
                block1.setOrigin(block1.getWidth()/2,block1.getHeight()/2);
            }
        }
        if (game.blockCreater.getBlockGroups().size() <= 0) {
            showGameWon(true);
        }
    }

    /**
     * Returns the first other group in the map that overlaps the given group, or null; the group
     * is never compared with itself.
     */
    protected BlockGroup checkForOverLaps(Group group) {
        ArrayList<BlockGroup> nearestGroups = new ArrayList<BlockGroup>();
        Set<Integer> keyset = game.blockCreater.getBlockGroups().keySet();
        for (Integer keyindex : keyset) {
            BlockGroup lastBlockGroup = game.blockCreater.getBlockGroups().get(keyindex);
            if (!lastBlockGroup.equals(group) && group instanceof BlockGroup)
                nearestGroups.add(lastBlockGroup);
        }
        for (BlockGroup blockGroup : nearestGroups) {
            if (group instanceof BlockGroup)
                if (checkForOverLap2Groups((BlockGroup) group, blockGroup)) {
                    return blockGroup;
                }
        }
        return null;
    }

    private boolean checkForOverLap2Groups(BlockGroup groupOriginal,
                                           BlockGroup groupMerge) {
        for (Block block : groupOriginal.getBlocks()) {
            for (Block block1 : groupMerge.getBlocks()) {
                // Two blocks overlap when their positions differ by less than one block in both x
                // and y, so blocks that exactly touch edge to edge do not count.
                if (Math.abs((groupOriginal.getX() + block.getX())
                        - (groupMerge.getX() + block1.getX()))< game.blockButton_Width
                        && Math.abs((groupOriginal.getY() + block.getY())
                        - (groupMerge.getY() + block1.getY())) < game.blockButton_Height) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the search for a free spot one block away.
     */
    private void resolveOverLap(BlockGroup overlappingGroup,
                                BlockGroup overlappedGroup) {
        shiftToResolveOverLap(overlappingGroup, overlappedGroup, 1);
    }

    /**
     * At step i, tries four spots measured from the group's current position: i blocks right, 2i
     * blocks left, i blocks up and right, and 2i blocks down. The first spot that overlaps neither
     * the given group nor any other group and stays on screen is kept. Otherwise the group goes
     * back and step i + 1 is tried; after step 200 it falls back to resolveForced.
     */
    private void shiftToResolveOverLap(BlockGroup overlappingGroup,
                                       BlockGroup overlappedGroup, int i) {
        if (i > 200) {
            resolveForced(overlappingGroup, overlappedGroup, 1);
            return;
        }
        float x = overlappingGroup.getX(), y = overlappingGroup.getY();
        // resolving overLap for right side
        overlappingGroup.setPosition(x
                + (game.blockButton_Width * i), y);
        if (!(checkForOverLap2Groups(overlappingGroup, overlappedGroup) || checkForOverLaps(overlappingGroup) != null || isOutOfScreen(overlappingGroup))) {
            return;
        }
        // if still does not find then make entry on left side
        overlappingGroup.setPosition(x
                - (game.blockButton_Width * i * 2), y);
        if (!(checkForOverLap2Groups(overlappingGroup, overlappedGroup) || checkForOverLaps(overlappingGroup) != null || isOutOfScreen(overlappingGroup))) {
            return;
        }
        // if still does not find then make entry on the upper right
        overlappingGroup.setPosition(x
                + (game.blockButton_Width * i), y
                + (game.blockButton_Height * i));
        if (!(checkForOverLap2Groups(overlappingGroup, overlappedGroup) || checkForOverLaps(overlappingGroup) != null || isOutOfScreen(overlappingGroup))) {
            return;
        }
        // if still does not find then make entry on bottom side
        overlappingGroup.setPosition(x, y
                - (game.blockButton_Height * i * 2));
        if (!(checkForOverLap2Groups(overlappingGroup, overlappedGroup) || checkForOverLaps(overlappingGroup) != null || isOutOfScreen(overlappingGroup))) {
            return;
        }
        // Restoring the position first makes every step measure from the same starting point.
        overlappingGroup.setPosition(x, y);
        shiftToResolveOverLap(overlappingGroup, overlappedGroup, i + 1);
    }

    /**
     * Fallback that puts the dropped group right beside the group it hit: to its right, to its
     * left, below it and above it, each with a gap of i. Gaps of 1, 2, 4, 8, 16 and 32 are tried,
     * and if none works the group ends where it started.
     */
    private void resolveForced(BlockGroup fixedGroupOriginal,
                               BlockGroup floatingGroup, int i) {
        if (i <= 50) {
            // x and y are the dropped group's own position, used for the tries that keep one axis
            // and for restoring the group.
            float x = fixedGroupOriginal.getX(), y = fixedGroupOriginal
                    .getY();
            // resolving overLap for right side
            fixedGroupOriginal.setPosition(floatingGroup.getX()
                    + floatingGroup.getWidth() + i, y);
            if (!(checkForOverLap2Groups(fixedGroupOriginal,
                    floatingGroup) || checkForOverLaps(fixedGroupOriginal) != null || isOutOfScreen(fixedGroupOriginal)))
                return;
            // if still does not find then make entry on left side
            fixedGroupOriginal.setPosition(floatingGroup.getX()
                    - fixedGroupOriginal.getWidth() - i, y);
            if (!(checkForOverLap2Groups(fixedGroupOriginal,
                    floatingGroup) || checkForOverLaps(fixedGroupOriginal) != null || isOutOfScreen(fixedGroupOriginal)))
                return;
            // if still does not find then make entry on bottom side
            fixedGroupOriginal.setPosition(x,
                    floatingGroup.getY() - fixedGroupOriginal.getHeight() - i);
            if (!(checkForOverLap2Groups(fixedGroupOriginal,
                    floatingGroup) || checkForOverLaps(fixedGroupOriginal) != null || isOutOfScreen(fixedGroupOriginal)))
                return;
            // if still does not find then make entry on top side
            fixedGroupOriginal.setPosition(x,
                    floatingGroup.getY() + floatingGroup.getHeight() + i);
            if (!(checkForOverLap2Groups(fixedGroupOriginal,
                    floatingGroup) || checkForOverLaps(fixedGroupOriginal) != null || isOutOfScreen(fixedGroupOriginal)))
                return;

            fixedGroupOriginal.setPosition(x, y);
            resolveForced(fixedGroupOriginal, floatingGroup, i * 2);
        }
    }

    /**
     * True when any part of the group lies outside 0 to game.width across or 0 to game.height up.
     */
    private boolean isOutOfScreen(BlockGroup overlappingGroup) {
        if (overlappingGroup.getX() < 0
                || overlappingGroup.getX() + overlappingGroup.getWidth() > game.width
                || overlappingGroup.getY() < 0
                || overlappingGroup.getY() + overlappingGroup.getHeight() > game.height)
            return true;
        return false;
    }

    /**
     * Tries to merge the dropped group with each other group in the map, then plays the merged or
     * not-merged sound for the whole pass. The list of other groups is taken before any merge
     * happens.
     */
    private boolean updateBlocks(Group group) {

        boolean merged = false;
        ArrayList<BlockGroup> nearestGroups = new ArrayList<BlockGroup>();
        Set<Integer> keyset = game.blockCreater.getBlockGroups().keySet();
        for (Integer keyindex : keyset) {
            BlockGroup lastBlockGroup = game.blockCreater.getBlockGroups().get(keyindex);
            if (!lastBlockGroup.equals(group) && group instanceof BlockGroup)
                nearestGroups.add(lastBlockGroup);
        }
        for (BlockGroup blockGroup : nearestGroups) {
            if (group instanceof BlockGroup) {
                // checkForMerge merges at most one pair of groups per call.
                boolean temp = checkForMerge((BlockGroup) group, blockGroup);
                // Once the dropped blocks have gone into blockGroup, it is tested against the rest.
                if (temp && ((BlockGroup) group).getBlocks().isEmpty())
                    group = blockGroup;
                if (!merged && temp)
                    merged = true;
            }
        }
        if (merged)
            SoundUtils.getInstance().playMergedSound(game);
        else
            SoundUtils.getInstance().playNotMergedSound(game);
        return merged;
    }

    /**
     * Finds the first pair of blocks, one from each group, that isReadyToMerge accepts, merges the
     * two groups on that pair and returns true; returns false when no pair lines up. The group
     * holding the block that comes first in the grid receives the other group.
     */
    private boolean checkForMerge(BlockGroup groupOriginal,
                                  BlockGroup blockGroup) {
        for (Block block : groupOriginal.getBlocks()) {
            for (Block block1 : blockGroup.getBlocks()) {
                //check the way the group can be merged
                int mergeOrder = isReadyToMerge(block, block1);
                if (mergeOrder != 0) {

                    // a positive order merges groupOriginal into blockGroup
                    if (mergeOrder > 0) {
                        mergeGroup(blockGroup, groupOriginal);
                    } else {
                        mergeGroup(groupOriginal, blockGroup);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves every block of fromBlockGroup into inBlockGroup on whole block steps, then drops
     * fromBlockGroup from the map and the stage, adds its stamina to inBlockGroup and looks for
     * new words. The merged sound plays even when a null or empty group stops the merge.
     */
    private void mergeGroup(BlockGroup inBlockGroup, BlockGroup fromBlockGroup) {
        SoundUtils.getInstance().playMergedSound(game);
        if (inBlockGroup == null || inBlockGroup.getBlocks().size() <= 0
                || fromBlockGroup == null
                || fromBlockGroup.getBlocks().size() <= 0)
            return;
        // Each group's key is read from its first block.
        Integer keyOfGroupFrom = fromBlockGroup.getBlocks().get(0)
                .getKeyOfGroup();
        Integer keyOfGroupIn = inBlockGroup.getBlocks().get(0).getKeyOfGroup();
        ArrayList<Block> blocks;
        if (keyOfGroupFrom != -1) { // skip blocks already placed on the grid
            game.blockCreater.getBlockGroups().remove(keyOfGroupFrom);
            blocks = fromBlockGroup.getBlocks();
            for (Block blockButton : blocks) {

                // Offset between the groups in whole blocks, rounded to the nearest in either
                // direction: with blocks 70 wide, 150 gives 2, and -110 gives -1, then -2 because
                // its remainder of -40 is past half a block.
                int distancex = (int) ((fromBlockGroup.getX() - inBlockGroup
                        .getX()) / game.blockButton_Width);
                float remainingx = (fromBlockGroup.getX() - inBlockGroup.getX())
                        % game.blockButton_Width;
                if (remainingx > game.blockButton_Width / 2)
                    distancex++;
                else if (remainingx < -game.blockButton_Width / 2)
                    distancex--;
                int distancey = (int) ((fromBlockGroup.getY() - inBlockGroup
                        .getY()) / game.blockButton_Height);
                float remainingy = (fromBlockGroup.getY() - inBlockGroup.getY())
                        % game.blockButton_Height;
                if (remainingy > game.blockButton_Height / 2)
                    distancey++;
                else if (remainingy < -game.blockButton_Height / 2)
                    distancey--;

                // The block takes the receiving group's key, so later lookups in the map find that
                // group.
                blockButton.setKeyOfGroup(keyOfGroupIn);
                // addActor keeps the block's local x and y, which were relative to the old group;
                // the whole-block shift below re-expresses them on inBlockGroup's block grid.
                // Example: a block at local x 0 in a group 150 to the right of the receiver lands
                // at x 140.
                inBlockGroup.addActor(blockButton);
                float x = blockButton.getX() + game.blockButton_Width
                        * (distancex);
                float y = blockButton.getY() + game.blockButton_Height
                        * (distancey);
                blockButton.setPosition(x, y);
            }
            // The emptied group is cleared and taken off the stage; its stamina is still read on
            // the next line.
            fromBlockGroup.clear();
            fromBlockGroup.remove();
            inBlockGroup.setStamina(inBlockGroup.getStamina() + fromBlockGroup.getStamina());
            // Called only after all the blocks have moved in.
            inBlockGroup.manageConnections();
            // New words may now be complete, and merging them can chain further merges.
            isAWordFormedAndMerged();
        }

    }

    /**
     * Calls shine(false) on each block of the group.
     */
    private void shineGroup(BlockGroup inBlockGroup) {
        for (Block block : inBlockGroup.getBlocks()) {
            block.shine(false);

        }
    }

    /**
     * Level whose name writeFile passes along with the file it writes.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Receives the callback used to stop the timer and to report merges.
     */
    public void setGameScreenCallback(GameScreenCallback gameScreen) {
        this.gameScreenCallback = gameScreen;
    }

    /**
     * Iteration number that writeFile puts into the file name.
     */
    public void setIteration(int iteration) {
        this.iteration = iteration;
    }
}
