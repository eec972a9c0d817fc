package app.tasks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.ExecutorClickRunnable;
import com.elveren.datetimestamp.ui.activities.NavigationClickListener;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import app.camera.ui.MenuClickListener;
import app.ui.listeners.WatermarkEditorFragment2;
import tasks.TaskRunner;

/**
 * Opens the logo sheet of the project editor (WatermarkEditorFragment2): the saved logos in a
 * grid, the selected one shown large, a button that picks a new image, and a save button that
 * stores the choice (wired on a later turn of the main thread, as the other logo sheets do).
 */
public final class LogoSheetTask implements Runnable {
    public final int kind;
    public final WatermarkEditorFragment2 fragment;

    public LogoSheetTask(int kind, WatermarkEditorFragment2 fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WatermarkEditorFragment2 fragment = this.fragment;
        View sheetView = LayoutInflater.from(fragment.context).inflate(R.layout.bottomsheet_logo, null);
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetDialogTheme);
        dialog.setContentView(sheetView);
        dialog.show();
        dialog.getBehavior().setState(3);
        dialog.getBehavior().setSkipCollapsed(true);
        RecyclerView rvLogo = sheetView.findViewById(R.id.rv_logo);
        ImageView imgSave = sheetView.findViewById(R.id.img_save_final);
        ImageView imgEdit = sheetView.findViewById(R.id.edt_image);
        fragment.imgLogo = sheetView.findViewById(R.id.img_logo);
        ImageView imgClose = sheetView.findViewById(R.id.img_close_sheet);
        rvLogo.setNestedScrollingEnabled(false);
        rvLogo.setLayoutManager(new GridLayoutManager(fragment.context, 5));
        rvLogo.setAdapter(fragment.logoSheetAdapter);
        // The selected logo (the last one flagged) is shown large; a logo that fails to load
        // leaves the preview empty.
        try {
            for (int i = 0; i < fragment.logoUris.size(); i++) {
                if (fragment.logoUris.get(i).isSelected()) {
                    fragment.logoImage = ImageFileUtils.loadBitmap(fragment.context, Uri.fromFile(new File(fragment.logoUris.get(i).getLogoUri())));
                }
            }
            Bitmap scaledLogo = BitmapHelper.resize(fragment.logoImage, ViewUtils.dpToPx(150));
            Glide.with(fragment.context).load(scaledLogo).into(fragment.imgLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imgClose.setOnClickListener(new MenuClickListener(1, dialog));
        TaskRunner.run(new ExecutorClickRunnable(fragment, imgSave, dialog, 1));
        imgEdit.setOnClickListener(new NavigationClickListener(1, fragment));
    }
}
