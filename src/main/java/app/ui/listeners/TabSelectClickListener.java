package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elveren.datetimestamp.R;

import androidx.core.content.ContextCompat;

/**
 * Shows the chosen option in WatermarkEditFragment4's tab pair: it makes one image visible,
 * removes the other, and recolors the two labels with the selected and unselected colors. Each
 * click applies the same one-way state and never toggles back.
 */
public final class TabSelectClickListener implements View.OnClickListener {
    public final ImageView unselectedImage;
    public final WatermarkEditFragment4 workshopEditor;
    public final ImageView selectedImage;
    public final TextView unselectedText;
    public final TextView selectedText;

    /**
     * The argument order matters: the first image and first text become the selected pair, the
     * second ones the unselected pair.
     */
    public TabSelectClickListener(WatermarkEditFragment4 watermarkEditFragment4, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        workshopEditor = watermarkEditFragment4;
        selectedImage = imageView;
        unselectedImage = imageView2;
        selectedText = textView;
        unselectedText = textView2;
    }

    @Override
    public void onClick(View view) {
        // ==================================================
        // ROOT WORKSHOP EDITOR CONTEXT
        // ==================================================
        WatermarkEditFragment4 frag = workshopEditor;


        ImageView uiSelectedImage   = selectedImage;
        ImageView uiUnselectedImage = unselectedImage;

        // Selected/unselected text labels/buttons
        TextView uiSelectedText     = selectedText;
        TextView uiUnselectedText   = unselectedText;


        uiSelectedImage.setVisibility(View.VISIBLE);

        // GONE, not INVISIBLE, so the hidden image takes no layout space.
        uiUnselectedImage.setVisibility(View.GONE);

        // Colors are resolved through the fragment's context6, which must be set when the click
        // happens.
        uiSelectedText.setTextColor(ContextCompat.getColor(frag
                .context6,
                R.color.selected));

        uiUnselectedText.setTextColor(ContextCompat.getColor(frag
                .context6,
                R.color.unselected));
    }
}
