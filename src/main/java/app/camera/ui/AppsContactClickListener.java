/*
 * Runs one of three click actions, chosen by the int passed to the constructor, with the other two
 * arguments cast to the types that action needs. Type 0 opens another app from a list row: it
 * launches the app if it is installed, and otherwise opens a link built from the row's data. Type
 * 1 saves the contactor name typed in a bottom sheet into the watermark's contactor list, marks it
 * selected, updates the edit rows and preview, and closes the sheet. Any other type records a
 * two-star rating.
 */
package app.camera.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.watermark.WaterMark2;
import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;
import com.elveren.datetimestamp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import app.binding.OptionGridBinding;
import app.ui.listeners.WatermarkEditFragment;
import state.RatingState;

public final class AppsContactClickListener implements View.OnClickListener {
    /**
     * Type 0 and type 1 have their own branches; every other value, negative ones included, falls
     * to the rating branch.
     */
    public final int type;
    public final Object target;   // The target context e.g. adapter, fragment or binding
    public final Object data;     // The data used by the action e.g. app details, dialog or rating

    /**
     * The arguments are stored without any check, because casts happen only when a click arrives.
     * A target or data of the wrong type therefore fails with ClassCastException on the click, not
     * here.
     */
    public AppsContactClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.data = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {

            // Launch the app when it is installed, otherwise open its link.
            case 0:
                MoreAppsAdapter adapter = (MoreAppsAdapter) target;
                RemoteConfigUtils.MoreAppsData.MoreAppsDetails details = (RemoteConfigUtils.MoreAppsData.MoreAppsDetails) data;

                Context context = adapter.context;
                String packageName = details.getApp_package_name();
                PackageManager packageManager = context.getPackageManager();
                boolean isAppInstalled;
                try {
                    // The install test relies only on whether this lookup throws
                    // NameNotFoundException; the returned package info is never read.
                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    isAppInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isAppInstalled = false;
                }

                Context launchContext = adapter.context;
                if (isAppInstalled) {
                    String installedPackage = details.getApp_package_name();
                    try {
                        // Any exception from getting or starting the launch intent is printed, and
                        // the click then ends without falling back to the link.
                        launchContext.startActivity(launchContext.getPackageManager().getLaunchIntentForPackage(installedPackage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The link is plain string concatenation with no separator added, so a short
                    // URL ending in "?id=" with package "a.b" gives "?id=a.b".
                    launchContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(details.getApp_short_url() + details.getApp_package_name())));
                }
                break;

            // Save the entered contactor and close the sheet.
            case 1:
                WatermarkEditFragment currentForm = (WatermarkEditFragment) target;
                BottomSheetDialog localBottomSheetDialog = (BottomSheetDialog) data;
                // A null name means nothing was entered. The sheet closes, and the list, the
                // preview and sheetOpen are left unchanged.
                if (currentForm.contractorName == null) {
                    localBottomSheetDialog.dismiss();
                    break;
                }
                currentForm.sheetOpen = false;
                WaterMark2.ContactorData contactorData = currentForm.waterMark.getContactorData();
                ArrayList<WaterMark2.ContactorData.ContactorItem> contractorList = contactorData.getContactorList();
                WaterMark2.ContactorData.ContactorItem contractorItem = new WaterMark2.ContactorData.ContactorItem();
                contractorItem.setContactorStr(currentForm.contractorName);

                // Check whether the entered contactor is already in the list.
                boolean founded = false;
                String name = currentForm.contractorName;

                // Null entries are skipped. The match is an exact, case-sensitive equals on the
                // stored text.
                for (WaterMark2.ContactorData.ContactorItem contactorItem1 : contractorList) {
                    if (contactorItem1 == null)
                        continue;

                    if (contactorItem1.getContactorStr().equals(name)) {
                        founded = true;
                        break;
                    }
                }

                // Add it at the front when missing.
                if (!founded) {
                    // Reverse, append and reverse again put the new item at index 0 and keep the
                    // order of the rest: [B, C] becomes [C, B], then [C, B, A], then [A, B, C].
                    Collections.reverse(contractorList);
                    contractorList.add(contractorItem);
                    Collections.reverse(contractorList);
                }

                // Selection is cleared on every entry first, so that only matches of the current
                // name end up selected.
                for (WaterMark2.ContactorData.ContactorItem item : contractorList) {
                    item.setSelected(false);
                }

                // Every entry whose text equals the name is selected, so a name already stored
                // twice leaves both selected.
                for (int i = 0; i < contractorList.size(); i++) {
                    if (currentForm.contractorName.equals(contractorList.get(i).getContactorStr())) {
                        contractorList.get(i).setSelected(true);
                    }
                }



                // The list was changed in place, and the same objects are set back onto the
                // watermark.
                contactorData.setContactorList(contractorList);
                currentForm.waterMark.setContactorData(contactorData);


                // Update the item list and refresh the preview.
                currentForm.itemModels.get(12).setValue(currentForm.contractorName);
                // Row 12 shows the contactor name. Passing 12 tells the item adapter which
                // position to refresh.
                currentForm.itemAdapter.updateItems(currentForm.itemModels, 12);

                currentForm.refreshPreview();

                currentForm.itemModels.get(12).setValue(currentForm.contractorName);
                currentForm.itemAdapter.updateItems(currentForm.itemModels, 12);

                localBottomSheetDialog.dismiss();
                break;

            // Rating dialog: second star tapped.
            default:
                OptionGridBinding title;
                title = (OptionGridBinding) target;
                RatingState finalRating = (RatingState) data;
                // The star index passed here is one less than the stored rating: index 1 gives
                // value 2.
                AppUtils.setRatingStars(title, 1);
                finalRating.value = 2;
        }
    }
}
