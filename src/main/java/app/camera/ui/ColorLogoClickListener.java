/*
 * Runs one of two click actions, chosen by type. Type 0 handles a tap on a colour swatch: it moves
 * the adapter's selection, repaints the old and new swatches and reports the colour code and
 * position to ColorsFragment's static listener. Any other type confirms a logo in
 * WatermarkEditFragment5. It either saves the pending preview bitmap to a file or takes the
 * already loaded logo URI, and puts it at the front of the logo list as the only selected entry.
 * It then stores the list in preferences, refreshes the edit row and preview, and closes the
 * sheet.
 */
package app.camera.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.ColorsData;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Collections;

import callbacks.ColorsListener;
import app.ui.listeners.WatermarkEditFragment5;
import ui.stamp.ColorsFragment;

public final class ColorLogoClickListener implements View.OnClickListener {
    public final int type;
    public final Object data;

    public ColorLogoClickListener(int i, Object obj, Object obj2) {
        // Type 0 is the colour tap; every other value runs the logo confirmation.
        this.type = i;                 // Which click action to run
        this.target = obj;             // View holder or fragment the click acts on
        this.data = obj2;              // Colour data or the dialog to close
    }

    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (type) {
            // A colour item was tapped.
            case 0:
                ColorAdapter.ColorViewHolder viewHolder = (ColorAdapter.ColorViewHolder) target;
                ColorsData colorsData = (ColorsData) data;
                // Only react while selection is enabled, the holder is bound and another item is picked.
                if (viewHolder.adapter.selectable) {
                    // -1 is RecyclerView.NO_POSITION, the value returned when the holder is not
                    // bound to a position.
                    if (viewHolder.getAdapterPosition() != -1) {
                        // Tapping the swatch that is already selected does nothing.
                        if (viewHolder.adapter.currentPosition != viewHolder.getAdapterPosition()) {
                            // Blocks further taps until selectable is set back to true on the
                            // fragment's adapter further down.
                            viewHolder.adapter.selectable = false;
                            // Redraw the previously selected item.
                            viewHolder.adapter.notifyItemChanged(viewHolder.adapter.currentPosition, new Object());
                            viewHolder.adapter.currentPosition = viewHolder.getAdapterPosition();
                            // The tapped view is tinted at once instead of waiting for a rebind.
                            viewHolder.colorItem.setBackgroundTintList(new ColorStateList(viewHolder.adapter.colorSelector, new int[]{Color.parseColor(colorsData.getColorCode())}));
                            // Report the chosen colour to the colours screen.
                            ColorsFragment colorsFragment = (ColorsFragment) viewHolder.adapter.listener;
                            int position = viewHolder.getAdapterPosition();
                            String colorCode = colorsData.getColorCode();
                            colorsFragment.adapter.selectable = true;
                            ColorsListener colorChangeListener = ColorsFragment.listener;
                            if (colorChangeListener != null) {
                                colorChangeListener.onColorChanged(colorCode, position);
                            }
                            colorsFragment.adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

            // Confirm the chosen logo and close the sheet.
            default:
                WatermarkEditFragment5 currentFragment = (WatermarkEditFragment5) target;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) data;
                // Any exception while saving or refreshing is printed and shown to the user, and
                // the sheet is still dismissed below.
                try {
                    // When no logo was loaded, the pending preview bitmap is saved to a file. The
                    // string returned by saveLogo is what LogoAdapter later opens as a file path.
                    if (!currentFragment.imageLoaded) {
                        Bitmap imageBitmap = currentFragment.previewBitmap;
                        if (imageBitmap != null) {
                            Context context = currentFragment.context;
                            String logoUri = ImageFileUtils.saveLogo(context, imageBitmap);
                            // A null or empty list is replaced by a new one. Otherwise every
                            // existing logo is deselected, so the new entry is the only selected
                            // one.
                            if (currentFragment.logoUris == null || currentFragment.logoUris.size() <= 0) {
                                currentFragment.logoUris = new ArrayList<>();
                            } else {
                                for (int i = 0; i < currentFragment.logoUris.size(); i++) {
                                    currentFragment.logoUris.get(i).setSelected(false);
                                }
                            }
                            // Reverse, add and reverse place the new logo at index 0, so
                            // LogoAdapter's five-item cap shows the newest logos first.
                            Collections.reverse(currentFragment.logoUris);
                            currentFragment.logoUris.add(new LogoUri(logoUri, true));
                            Collections.reverse(currentFragment.logoUris);
                            // Clearing the bitmap means a later confirmation without a new bitmap
                            // adds nothing in this branch.
                            currentFragment.previewBitmap = null;
                            ArrayList<LogoUri> updatedUris = currentFragment.logoUris;
                            currentFragment.refreshPreview();
                            // The new adapter wraps the same list object, and the fragment becomes
                            // its click callback, so the fragment must implement
                            // OnPositionChangeListener.
                            currentFragment.logoAdapter = new LogoAdapter(currentFragment.context, updatedUris);
                            currentFragment.logoAdapter.callback = currentFragment;
                        }
                    } else {
                        // Here the logo came from logoUri; its string form is inserted at the
                        // front as the only selected entry.
                        for (int i = 0; i < currentFragment.logoUris.size(); i++) {
                            currentFragment.logoUris.get(i).setSelected(false);
                        }
                        Collections.reverse(currentFragment.logoUris);
                        currentFragment.logoUris.add(new LogoUri(currentFragment.logoUri.toString(), true));
                        Collections.reverse(currentFragment.logoUris);
                    }
                    // These steps run in both branches, even when no bitmap was pending and
                    // nothing was added.
                    currentFragment.settingsChanged = true;
                    // The whole list, in its new order, is written to preferences.
                    PreferenceUtility.setLogoModels(currentFragment.context, currentFragment.logoUris);
                    // Row 1 of the edit list is the one refreshed for the logo.
                    currentFragment.itemAdapter.updateItems(currentFragment.itemModels, 1);
                    currentFragment.refreshPreview();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    Toast.makeText(view.getContext(), "Could not save the logo", Toast.LENGTH_SHORT).show();
                }
                bottomSheetDialog.dismiss();
                break;
        }
    }
}
