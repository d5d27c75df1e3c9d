/*
 * Draws a level-select map as a grid of cells, making two passes over the same positions. The
 * first pass lays a background tile under each cell. The second pass draws, for each positive
 * cell, a level icon, its number and up to three stars. Levels up to levelOpen get unlocked icons
 * and stars read from CloudSynchronizer, and higher levels get locked icons. Per-level icons set
 * through setMapIconsConfigurations replace the defaults from the next draw on.
 */
package com.calnevan.leaderboard.map;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.calnevan.Assets.LeadearMapAssests;
import com.calnevan.cloudsync.CloudSynchronizer;

import java.util.HashMap;

public class ChallengeMapGrid extends Group {
	private TextureRegion dottedLine;
	private TextureRegion emptyblock;
	private TextureRegion playedLevel;
	private TextureRegion lockedLevel;
	private TextureRegion star;
	private TextureRegion diabledstar;
	/**
	 * Grid by row then column: -1 is an empty block, 0 gets only a connector tile, and a positive
	 * value is the level number drawn in that cell.
	 */
	private int[][] blockPositons;
	private BitmapFont font;
	/**
	 * Highest unlocked level; cells numbered up to this value draw as unlocked and may show stars.
	 */
	private int levelOpen;

	public static final Vector2 CROSSWORD_GRID_CELL_SIZE = new Vector2(58, 58);
	float cellSize = CROSSWORD_GRID_CELL_SIZE.x;

	/**
	 * Icon pair keyed by level number: index 0 is used while the level is locked and index 1 once
	 * it is unlocked. With no entry, or a null element, the default icon is drawn instead.
	 */
	private HashMap<Integer, TextureRegion[]> icon_configs = new HashMap<Integer, TextureRegion[]>();

	public ChallengeMapGrid(float width, float height, int blockPositons[][],
			int levelOpen) {

		this.levelOpen = levelOpen;
		this.blockPositons = blockPositons;
		dottedLine = LeadearMapAssests.dottedLine;
		emptyblock = LeadearMapAssests.emptyblock;
		playedLevel = LeadearMapAssests.playedLevel;
		lockedLevel = LeadearMapAssests.lockedLevel;
		star = LeadearMapAssests.star;
		diabledstar = LeadearMapAssests.diabledstar;

		setSize(width, height);
		font = LeadearMapAssests.leaderBoardFont.font;

	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		float posX = 0;
		// Rows start three cells below the top and step down by cellSize less 2. With cellSize 58
		// that gives height-174, then height-230 and height-286, so rows overlap by 2 units;
		// columns do the same using the connector tile width.
		float posY = getHeight() - cellSize * 3;

		for (int i = 0; i < blockPositons.length; i++) {
			for (int j = 0; j < blockPositons[i].length; j++) {

				if (blockPositons[i][j] == -1) {
					batch.draw(emptyblock, getX() + posX, getY() + posY, posX
							+ getOriginX(), posY + getOriginY(), cellSize,
							cellSize, getScaleX(), getScaleY(), getRotation());
				} else {
					batch.draw(dottedLine, getX() + posX, getY() + posY, posX
							+ getOriginX(), posY + getOriginY(), cellSize,
							cellSize, getScaleX(), getScaleY(), getRotation());
				}
				posX = posX + (dottedLine.getRegionWidth() - 2);
			}
			posX = 0;
			posY = posY - (cellSize - 2);
		}
		// Reset so the overlay pass lands on the same cells as the background pass.
		posX = 0;
		posY = getHeight() - cellSize * 3;

		for (int i = 0; i < blockPositons.length; i++) {
			for (int j = 0; j < blockPositons[i].length; j++) {

				if (blockPositons[i][j] > 0) {

					if (blockPositons[i][j] <= levelOpen) {

						TextureRegion unLocked = null;
						if (icon_configs.get(blockPositons[i][j]) == null) {
							unLocked = playedLevel;
						} else {
							unLocked = icon_configs.get(blockPositons[i][j])[1];
						}

						if (unLocked != null) {
							// Each icon is shifted 7 units down and left and sized to the locked
							// icon, so every choice of region fills the same footprint.
							batch.draw(unLocked, getX() + posX - 7, getY()
									+ posY - 7, posX + getOriginX(), posY
									+ getOriginY(), lockedLevel
									.getRegionWidth(), lockedLevel
									.getRegionHeight(), getScaleX(),
									getScaleY(), getRotation());
						} else {
							batch.draw(playedLevel, getX() + posX - 7, getY()
									+ posY - 7, posX + getOriginX(), posY
									+ getOriginY(), lockedLevel
									.getRegionWidth(), lockedLevel
									.getRegionHeight(), getScaleX(),
									getScaleY(), getRotation());
						}

					} else {

						TextureRegion locked = null;

						if (icon_configs.get(blockPositons[i][j]) == null) {

							locked = lockedLevel;
						} else {

							locked = icon_configs.get(blockPositons[i][j])[0];
						}

						if (locked != null) {

							batch.draw(locked, getX() + posX - 7, getY() + posY
									- 7, posX + getOriginX(), posY
									+ getOriginY(), lockedLevel
									.getRegionWidth(), lockedLevel
									.getRegionHeight(), getScaleX(),
									getScaleY(), getRotation());
						} else {

							batch.draw(lockedLevel, getX() + posX - 7, getY()
									+ posY - 7, posX + getOriginX(), posY
									+ getOriginY(), lockedLevel
									.getRegionWidth(), lockedLevel
									.getRegionHeight(), getScaleX(),
									getScaleY(), getRotation());
						}
					}


					GlyphLayout bounds = new GlyphLayout(font,
							blockPositons[i][j] + "");

					// The number is centred on the connector tile width. bounds.height is added to
					// y because BitmapFont draws text downward from the given y.
					font.draw(batch, blockPositons[i][j] + "", getX() + posX
							+ (dottedLine.getRegionWidth() - bounds.width) / 2,
							getY() + posY + +bounds.height
									+ (dottedLine.getRegionHeight() - bounds.height)
									/ 2);

					int noOFStar = CloudSynchronizer.getInstance().getStar(
							blockPositons[i][j]);

					// The -1 cancels on both sides, so this is level <= levelOpen. Locked levels,
					// and levels with zero stars, show no stars.
					if (((blockPositons[i][j] - 1) <= (levelOpen - 1))
							&& blockPositons[i][j] > 0 && noOFStar > 0) {

						int posStar = 0;

						int posStar_x = 17, posStar_y = 11;

						// With noOFStar 2, slots 0 and 1 draw filled, and slot 2 draws disabled
						// because (2-1) < 2.
						for (int s = 0; s < 3; s++) {

							// The middle slot sits 8 units lower than the outer two, since its
							// offset is 19 against 11.
							if (s == 1) {
								posStar_y = 19;
							} else if (s == 2) {

								posStar_y = 11;
							}

							if ((noOFStar - 1) < s) {

								batch.draw(diabledstar, getX() + posX
										- posStar_x + posStar,
										getY() + posY - posStar_y, posX
												+ getOriginX() + posStar, posY
												+ getOriginY(), diabledstar
												.getRegionWidth(), diabledstar
												.getRegionHeight(), getScaleX(),
										getScaleY(), getRotation());

							} else {

								batch.draw(star, getX() + posX - posStar_x
										+ posStar, getY() + posY - posStar_y,
										posX + getOriginX() + posStar, posY
												+ getOriginY(), star
												.getRegionWidth(), star
												.getRegionHeight(), getScaleX(),
										getScaleY(), getRotation());

							}

							// Each slot moves one star width to the right, giving x offsets 0, w
							// and 2w.
							posStar = star.getRegionWidth() * (s + 1);

						}
					}
				}
				posX = posX + (dottedLine.getRegionWidth() - 2);
			}
			posX = 0;
			posY = posY - (cellSize - 2);
		}
	}

	public void setMapIconsConfigurations(
			HashMap<Integer, TextureRegion[]> icon_configs) {

		this.icon_configs = icon_configs;
	}

}
