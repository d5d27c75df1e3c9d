/*
 * A scene2d group that only takes the given width and height as its size.
 */
package com.calnevan.wordjigsawOne.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

public class ProgressBarWithStars extends Group {
    public ProgressBarWithStars(int total_progress, int star1At, int star2At, int star3At, int width, int height) {

        setSize(width, height);

    }
}
