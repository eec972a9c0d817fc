package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;

import app.camera.ui.LogoAdapter;
import app.crop.CropDialogCloseClickListener;
import app.ui.listeners.BackgroundClickRunnable;
import app.ui.listeners.ItemClickListener3;
import app.ui.listeners.LogoPickerClickListener;
import app.ui.listeners.MultiActionClickListener;
import app.ui.listeners.SetupClickListenerRunnable;
import app.ui.listeners.WatermarkEditFragment;
import app.ui.listeners.WatermarkEditFragment2;

/**
 * Work an editor hands to TaskRunner: the logo sheet of a template editor. Kind 2 serves
 * WatermarkEditFragment (template 2) and kind 3 WatermarkEditFragment2 (template 1); other kinds do
 * nothing. The sheet lists the saved logos in a grid with the selected one as preview; close drops
 * a picked image, save is wired later (BackgroundClickRunnable / SetupClickListenerRunnable) and
 * edit opens the image picker.
 */
public final class DelayedExitTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedExitTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                WatermarkEditFragment fragment = (WatermarkEditFragment) target;
                View sheetView = LayoutInflater.from(fragment.context2).inflate(R.layout.bottomsheet_logo, null);
                BottomSheetDialog dialog = openSheet(fragment.context2, sheetView, fragment.logoAdapter);
                fragment.logoView = sheetView.findViewById(R.id.img_logo);
                fragment.logoBitmap = showSelectedLogo(fragment.context2, fragment.logoUris, fragment.logoBitmap, fragment.logoView);
                sheetView.findViewById(R.id.img_close_sheet).setOnClickListener(new LogoPickerClickListener(fragment, dialog, 0));
                TaskRunner.run(new BackgroundClickRunnable(fragment, sheetView.findViewById(R.id.img_save_final), dialog));
                sheetView.findViewById(R.id.edt_image).setOnClickListener(new ItemClickListener3(0, fragment));
                return;
            }
            case 3: {
                WatermarkEditFragment2 fragment = (WatermarkEditFragment2) target;
                View sheetView = LayoutInflater.from(fragment.context).inflate(R.layout.bottomsheet_logo, null);
                BottomSheetDialog dialog = openSheet(fragment.context, sheetView, fragment.logoAdapter);
                fragment.logoImageView = sheetView.findViewById(R.id.img_logo);
                fragment.logoBitmap = showSelectedLogo(fragment.context, fragment.logoUris, fragment.logoBitmap, fragment.logoImageView);
                sheetView.findViewById(R.id.img_close_sheet).setOnClickListener(new MultiActionClickListener(fragment, dialog, 1));
                TaskRunner.run(new SetupClickListenerRunnable(fragment, sheetView.findViewById(R.id.img_save_final), dialog));
                sheetView.findViewById(R.id.edt_image).setOnClickListener(new CropDialogCloseClickListener(1, fragment));
                return;
            }
            default:
                return;
        }
    }

    /** Shows the sheet expanded, with the logo grid (five per row) bound to the adapter. */
    private static BottomSheetDialog openSheet(Context context, View sheetView, LogoAdapter logoAdapter) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        dialog.setContentView(sheetView);
        dialog.show();
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setSkipCollapsed(true);
        RecyclerView logoList = sheetView.findViewById(R.id.rv_logo);
        logoList.setNestedScrollingEnabled(false);
        logoList.setLayoutManager(new GridLayoutManager(context, 5));
        logoList.setAdapter(logoAdapter);
        return dialog;
    }

    /**
     * Loads the last selected logo and shows it scaled to 150 dp; returns the loaded bitmap, or the
     * previous one when nothing could be loaded (the preview then stays as it was).
     */
    private static Bitmap showSelectedLogo(Context context, ArrayList<LogoUri> logos, Bitmap current, ImageView preview) {
        Bitmap logo = current;
        try {
            for (int i = 0; i < logos.size(); i++) {
                if (logos.get(i).isSelected()) {
                    logo = ImageFileUtils.loadBitmap(context, Uri.fromFile(new File(logos.get(i).getLogoUri())));
                }
            }
            Bitmap scaledLogo = BitmapHelper.resize(logo, ViewUtils.dpToPx(150));
            Glide.with(context).load(scaledLogo).into(preview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logo;
    }
}
