package app.ui.listeners;

import android.view.View;

import com.elveren.datetimestamp.utils.PreferenceUtility;

import clicks.ClickHandler;

/**
 * Tick of the text-style sheet of the transport editor (WatermarkEditFragment5): the colour,
 * size, position and transparency picked in the four tabs become the saved ones, the stored
 * transparency and position are written, and the preview is redrawn before the sheet closes.
 */
public final class TextSheetSaveClickListener extends ClickHandler {
    public final WatermarkEditFragment5 fragment;

    public TextSheetSaveClickListener(WatermarkEditFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditFragment5 fragment = this.fragment;
        // 2 marks the sheet as closed by saving; the dismiss listener then keeps these values.
        fragment.mSelectedItem = 2;
        fragment.transparency = fragment.currentAlpha;
        fragment.binding.contentPanel.setAlpha(fragment.transparency);
        fragment.savedPaddingIndex = fragment.fontIndex;
        fragment.savedPositionIndex = fragment.positionIndex;
        fragment.savedSizeProgress = fragment.sizeValue;
        PreferenceUtility.markFirstTimeDone(fragment.context);
        fragment.savedTransparency = fragment.transparency;
        PreferenceUtility.setWatermarkTransparency(fragment.context, fragment.savedTransparency);
        fragment.index = fragment.savedPositionIndex;
        PreferenceUtility.setWatermarkPosition(fragment.context, fragment.positionIndex);
        fragment.captureWatermark(fragment.previewHolder);
        fragment.bottomSheetDialog.dismiss();
    }
}
