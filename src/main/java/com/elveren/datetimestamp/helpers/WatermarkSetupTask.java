/*
 * Makes sure twelve watermark templates exist under the app's external data/watermark directory
 * and loads them into the PermissionActivity. If the directory is absent, it writes each
 * template's default JSON. If the directory exists but its entry count minus one is not twelve, it
 * rewrites the defaults and also stores a fresh list of mandatory/enabled item flags per template
 * through PreferenceUtility. When the count already matches, nothing is written. On every path it
 * then loads the twelve templates into waterMark1 to waterMark12 and posts an EmptyTaskRunnable to
 * the UI thread.
 */
package com.elveren.datetimestamp.helpers;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.models.watermark.WaterMark2;
import com.elveren.datetimestamp.models.watermark.WaterMark3;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.models.watermark.WaterMark7;
import com.elveren.datetimestamp.models.watermark.WaterMark8;
import com.elveren.datetimestamp.models.watermark.WaterMark9;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class WatermarkSetupTask implements Runnable {
    public final PermissionActivity activity;
    /**
     * Number of templates, fixed at 12; it bounds both write loops and sets the expected directory
     * entry count of count + 1.
     */
    public final int count;

    public WatermarkSetupTask(PermissionActivity activity) {
        this.activity = activity;
        this.count = 12;
    }

    @Override
    public final void run() {
        PermissionActivity activity = this.activity;
        int count = this.count;
        // Resolves data/watermark under the external files root, joined with File.separator;
        // getExternalFilesDir returns null when external storage is unavailable, and
        // requireNonNull then throws NullPointerException before anything is written.
        File externalFilesDir = activity.context.getExternalFilesDir(new StringBuilder("data")
                .append(File.separator).append("watermark").toString());
        Objects.requireNonNull(externalFilesDir);
        String absolutePath = externalFilesDir.getAbsolutePath();
        File watermarkDir = new File(absolutePath);
        // Worked example: a missing directory takes the first loop; 13 entries give 13 − 1 = 12
        // and skip every write; 10 entries give 9 ≠ 12 and rewrite all twelve templates plus their
        // item flags. The first branch writes no item flags.
        if (!watermarkDir.exists()) {
            for (int index = 0; index < count; index++) {
                // Each index's data directory is created before its default watermark is written.
                JsonHelper.createWatermarkDataDir(activity.activity, index);
                JsonHelper.writeDefaultWatermark(activity.activity, index);
            }
        } else if (watermarkDir.listFiles().length - 1 != count) {
            // Stored watermarks are out of date: rewrite them and reset the default item flags
            for (int index = 0; index < count; index++) {
                JsonHelper.createWatermarkDataDir(activity.activity, index);
                JsonHelper.writeDefaultWatermark(activity.activity, index);
                // A new list per index, so each setItemsStatus call gets only that template's
                // flags, in position order.
                ArrayList<ItemModel> items = new ArrayList<>();
                switch (index) {
                    case 0:
                        // Template 0 has 9 items and is the only case that also sets mandatory to
                        // false explicitly; positions 1–3 are mandatory, 1–4 and 8 enabled,
                        // leaving 0, 5, 6 and 7 off.
                        for (int position = 0; position < 9; position++) {
                            ItemModel model = new ItemModel();
                            model.setMandatory(position == 1 || position == 2 || position == 3);
                            model.setEnabled(position == 1 || position == 2 || position == 3 || position == 4
                                    || position == 8);
                            items.add(model);
                        }
                        break;
                    case 1:
                        for (int position = 0; position < 16; position++) {
                            ItemModel model = new ItemModel();
                            // From here on only mandatory = true is set; other positions keep
                            // whatever ItemModel's constructor gives them. Template 1 has 16
                            // items, with 1–3 and 13 mandatory.
                            if (position == 1 || position == 2 || position == 3 || position == 13) {
                                model.setMandatory(true);
                            }
                            // Enabled positions for template 1 are 1–5, 7, 8 and 15, so 8 of the
                            // 16 start on.
                            model.setEnabled(position == 1 || position == 2 || position == 3 || position == 4
                                    || position == 5 || position == 7 || position == 8 || position == 15);
                            items.add(model);
                        }
                        break;
                    case 2:
                        // Template 2: 8 items, 0 and 3 mandatory; every position except 5 is
                        // enabled.
                        for (int position = 0; position < 8; position++) {
                            ItemModel model = new ItemModel();
                            if (position == 0 || position == 3) {
                                model.setMandatory(true);
                            }
                            model.setEnabled(position == 0 || position == 1 || position == 2 || position == 3
                                    || position == 4 || position == 6 || position == 7);
                            items.add(model);
                        }
                        break;
                    case 3:
                        // Template 3: 10 items, 1, 2 and 4 mandatory, and 5 of them enabled (1–4
                        // and 6).
                        for (int position = 0; position < 10; position++) {
                            ItemModel model = new ItemModel();
                            if (position == 1 || position == 2 || position == 4) {
                                model.setMandatory(true);
                            }
                            model.setEnabled(position == 1 || position == 2 || position == 3 || position == 4
                                    || position == 6);
                            items.add(model);
                        }
                        break;
                    case 4:
                        // Template 4: 8 items; the first four are mandatory and the first six
                        // enabled, so only 6 and 7 start off.
                        for (int position = 0; position < 8; position++) {
                            ItemModel model = new ItemModel();
                            if (position == 0 || position == 1 || position == 2 || position == 3) {
                                model.setMandatory(true);
                            }
                            model.setEnabled(position == 0 || position == 1 || position == 2 || position == 3
                                    || position == 4 || position == 5);
                            items.add(model);
                        }
                        break;
                    case 5:
                        // Template 5: 8 items, 0, 2 and 3 mandatory; 1, 4 and 7 start disabled.
                        for (int position = 0; position < 8; position++) {
                            ItemModel model = new ItemModel();
                            if (position == 0 || position == 2 || position == 3) {
                                model.setMandatory(true);
                            }
                            model.setEnabled(position == 0 || position == 2 || position == 3 || position == 5
                                    || position == 6);
                            items.add(model);
                        }
                        break;
                    case 6:
                        // Templates 6 and 7 both have 11 items; here 0, 8 and 9 are mandatory and
                        // 7 positions are enabled.
                        for (int position = 0; position < 11; position++) {
                            ItemModel model = new ItemModel();
                            if (position == 0 || position == 8 || position == 9) {
                                model.setMandatory(true);
                            }
                            model.setEnabled(position == 0 || position == 2 || position == 3 || position == 4
                                    || position == 5 || position == 8 || position == 9);
                            items.add(model);
                        }
                        break;
                    case 7:
                        // Template 7: mandatory 0, 3 and 5; positions 1, 2, 8 and 9 start
                        // disabled.
                        for (int position = 0; position < 11; position++) {
                            ItemModel model = new ItemModel();
                            if (position == 0 || position == 3 || position == 5) {
                                model.setMandatory(true);
                            }
                            model.setEnabled(position == 0 || position == 3 || position == 4 || position == 5
                                    || position == 6 || position == 7 || position == 10);
                            items.add(model);
                        }
                        break;
                    case 8:
                        // Template 8: 9 items, mandatory 0, 6 and 7; enabled 0, 3, 4, 6 and 7.
                        for (int position = 0; position < 9; position++) {
                            ItemModel model = new ItemModel();
                            if (position == 0 || position == 6 || position == 7) {
                                model.setMandatory(true);
                            }
                            model.setEnabled(position == 0 || position == 3 || position == 4 || position == 6
                                    || position == 7);
                            items.add(model);
                        }
                        break;
                    case 9:
                        // Template 9: 8 items, mandatory 0, 5 and 6; positions 1, 2 and 7 start
                        // disabled.
                        for (int position = 0; position < 8; position++) {
                            ItemModel model = new ItemModel();
                            if (position == 0 || position == 5 || position == 6) {
                                model.setMandatory(true);
                            }
                            model.setEnabled(position == 0 || position == 3 || position == 4 || position == 5
                                    || position == 6);
                            items.add(model);
                        }
                        break;
                    case 10:
                        // Template 10: 9 items, mandatory 0, 1, 7 and 8; only 2 and 4 start
                        // disabled.
                        for (int position = 0; position < 9; position++) {
                            ItemModel model = new ItemModel();
                            if (position == 0 || position == 1 || position == 7 || position == 8) {
                                model.setMandatory(true);
                            }
                            model.setEnabled(position == 0 || position == 1 || position == 3 || position == 5
                                    || position == 6 || position == 7 || position == 8);
                            items.add(model);
                        }
                        break;
                    case 11:
                        // Template 11: 9 items, mandatory 0, 2 and 6; only 4 and 8 start disabled.
                        for (int position = 0; position < 9; position++) {
                            ItemModel model = new ItemModel();
                            if (position == 0 || position == 2 || position == 6) {
                                model.setMandatory(true);
                            }
                            model.setEnabled(position == 0 || position == 1 || position == 2 || position == 3
                                    || position == 5 || position == 6 || position == 7);
                            items.add(model);
                        }
                        break;
                    default:
                        // With count at 12, every index has a case; an index without one skips
                        // setItemsStatus through continue, so raising count also needs a new case
                        // here.
                        continue;
                }
                // Stores the flags under the template index, after that template's default JSON
                // was rewritten above.
                PreferenceUtility.setItemsStatus(activity.context, items, index);
            }
        }

        // Index n is loaded and cast to WaterMark(n+1), so the data stored at each index must
        // deserialize to the matching class or the cast throws ClassCastException.
        activity.waterMark1 = (WaterMark1) JsonHelper.loadWatermark(activity.activity, 0);
        activity.waterMark2 = (WaterMark2) JsonHelper.loadWatermark(activity.activity, 1);
        activity.waterMark3 = (WaterMark3) JsonHelper.loadWatermark(activity.activity, 2);
        activity.waterMark4 = (WaterMark4) JsonHelper.loadWatermark(activity.activity, 3);
        activity.waterMark5 = (WaterMark5) JsonHelper.loadWatermark(activity.activity, 4);
        activity.waterMark6 = (WaterMark6) JsonHelper.loadWatermark(activity.activity, 5);
        activity.waterMark7 = (WaterMark7) JsonHelper.loadWatermark(activity.activity, 6);
        activity.waterMark8 = (WaterMark8) JsonHelper.loadWatermark(activity.activity, 7);
        activity.waterMark9 = (WaterMark9) JsonHelper.loadWatermark(activity.activity, 8);
        activity.waterMark10 = (WaterMark10) JsonHelper.loadWatermark(activity.activity, 9);
        activity.waterMark11 = (WaterMark11) JsonHelper.loadWatermark(activity.activity, 10);
        activity.waterMark12 = (WaterMark12) JsonHelper.loadWatermark(activity.activity, 11);
        // Posted only after all twelve fields are assigned; the posted runnable itself only reads
        // PermissionActivity.sharedValue.
        activity.runOnUiThread(new EmptyTaskRunnable());
    }
}
