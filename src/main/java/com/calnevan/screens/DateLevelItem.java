/*
 * One row of the daily list: a board background, the date text and either three star icons or a
 * status label. The constructor checks PersistenceData; if the date has no data, it shows
 * "Loading..." and requests the pack through DailyPackHelper. On success the callback removes the
 * label and draws the stars; on failure it puts the message into the label. The threadStarted flag
 * lets reloadData start a new request only when none is outstanding.
 */
package com.calnevan.screens;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.calnevan.Assets.CommonAssets;
import com.calnevan.cloudsync.CloudSynchronizer;
import com.calnevan.daily.DailyPackDownloadCallback;
import com.calnevan.daily.DailyPackHelper;
import com.calnevan.store.PersistenceData;
import com.calnevan.utils.MyDate;

public class DateLevelItem extends Group {

    /**
     * Static, so it is computed once from SCREEN_H when the class loads and is shared by every
     * row.
     */
    private static float extraPadding = AppSettings.SCREEN_H * 0.05f;
    private boolean threadStarted;
    private MyDate date;
    private Label label;

    public DateLevelItem(MyDate date) {
        this.date = date;
        EmptyAbstractActorLight bg = new EmptyAbstractActorLight(CommonAssets.category_level_board.getRegionWidth(), CommonAssets.category_level_board.getRegionHeight(), true);
        bg.setTextureRegion(CommonAssets.category_level_board, true);
        // The row is the board height plus padding, and centring the board splits that padding
        // evenly above and below it.
        this.setSize(bg.getWidth(), bg.getHeight() + extraPadding);
        bg.setPosition((this.getWidth() - bg.getWidth()) / 2, (this.getHeight() - bg.getHeight()) / 2);
        Label categoryTitle = new Label(this.date.toString(), CommonAssets.categoryStyle);

        categoryTitle.setPosition(bg.getWidth() * 0.04f, (this.getHeight() - categoryTitle.getHeight()) / 2);
        this.addActor(bg);
        this.addActor(categoryTitle);

        if (PersistenceData.getInstance().isDataExistsForDate(date)) {
            setStars();
        } else {
            label = new Label("Loading...", CommonAssets.categoryStyle);
            // The label is placed near the row's 75% mark, where the middle star would appear.
            label.setPosition(bg.getWidth() * 0.75f - CommonAssets.category_star.getRegionWidth() / 2, (this.getHeight() - categoryTitle.getHeight()) / 2);
            this.addActor(label);
            startDataPackLoadingThread();
        }
    }

    private void setStars() {
        // The count comes from CloudSynchronizer; star n is lit when the count is at least n, so 2
        // gives two lit stars and one disabled. Star centres sit at 69%, 75% and 81% of the row
        // width, all offset by the lit star's half width.
        int noOFStar = CloudSynchronizer.getInstance().getStar(date);
        addStar(noOFStar >= 1 ? CommonAssets.category_star : CommonAssets.category_star_disabled, (float) (this.getWidth() * 0.75f - this.getWidth() * 0.06 - CommonAssets.category_star.getRegionWidth() / 2));
        addStar(noOFStar >= 2 ? CommonAssets.category_star : CommonAssets.category_star_disabled, this.getWidth() * 0.75f - CommonAssets.category_star.getRegionWidth() / 2);
        addStar(noOFStar >= 3 ? CommonAssets.category_star : CommonAssets.category_star_disabled, (float) (this.getWidth() * 0.75f + this.getWidth() * 0.06 - CommonAssets.category_star.getRegionWidth() / 2));
    }

    private void startDataPackLoadingThread() {
        // The flag is set before the request and cleared in both callbacks, so a failed load can
        // be retried through reloadData.
        threadStarted = true;
        DailyPackHelper.loadDataForDate(date, new DailyPackDownloadCallback() {
            public void onDataPackDownloaded() {
                // This removes the label the constructor created before the first load.
                label.remove();
                threadStarted = false;
                setStars();
            }

            public void onDownloadFailed(String failedMsg) {
                threadStarted = false;
                label.setText(failedMsg);
            }
        });
    }

    private void addStar(TextureAtlas.AtlasRegion atlasRegion, float x) {
        EmptyAbstractActorLight star = new EmptyAbstractActorLight(atlasRegion.getRegionWidth(), atlasRegion.getRegionHeight(), true);
        star.setTextureRegion(atlasRegion, true);
        // Each star is centred vertically in the row.
        star.setPosition(x, ((this.getHeight() - star.getHeight()) / 2));
        this.addActor(star);
    }

    public MyDate getDate() {
        return date;
    }

    /**
     * Does nothing while a load is outstanding, which prevents duplicate requests from repeated
     * taps.
     */
    public void reloadData() {
        if (!threadStarted)
            startDataPackLoadingThread();
    }
}
