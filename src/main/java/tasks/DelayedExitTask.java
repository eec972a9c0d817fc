package tasks;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.ViewUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

import app.crop.CropDialogCloseClickListener;
import app.ui.listeners.MultiActionClickListener;
import app.ui.listeners.SetupClickListenerRunnable;
import app.ui.listeners.WatermarkEditFragment2;

/**
 * Work an editor hands to TaskRunner. Kind 3 opens the logo sheet of WatermarkEditFragment2: the
 * saved logos in a grid, the selected one as preview, close (drops a picked image), save (wired
 * later by SetupClickListenerRunnable) and edit (opens the image picker). Other kinds do nothing.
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
        if (kind != 3) {
            return;
        }
        WatermarkEditFragment2 fragment = (WatermarkEditFragment2) target;
        View sheetView = LayoutInflater.from(fragment.context).inflate(R.layout.bottomsheet_logo, null);
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetDialogTheme);
        dialog.setContentView(sheetView);
        dialog.show();
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setSkipCollapsed(true);
        RecyclerView logoList = sheetView.findViewById(R.id.rv_logo);
        ImageView saveImage = sheetView.findViewById(R.id.img_save_final);
        ImageView editImage = sheetView.findViewById(R.id.edt_image);
        fragment.logoImageView = sheetView.findViewById(R.id.img_logo);
        ImageView closeImage = sheetView.findViewById(R.id.img_close_sheet);
        logoList.setNestedScrollingEnabled(false);
        logoList.setLayoutManager(new GridLayoutManager(fragment.context, 5));
        logoList.setAdapter(fragment.logoAdapter);
        // The last selected logo is shown scaled to 150 dp; a missing or unreadable file leaves
        // the preview empty.
        try {
            for (int i = 0; i < fragment.logoUris.size(); i++) {
                if (fragment.logoUris.get(i).isSelected()) {
                    fragment.logoBitmap = ImageFileUtils.loadBitmap(fragment.context, Uri.fromFile(new File(fragment.logoUris.get(i).getLogoUri())));
                }
            }
            Bitmap scaledLogo = BitmapHelper.resize(fragment.logoBitmap, ViewUtils.dpToPx(150));
            Glide.with(fragment.context).load(scaledLogo).into(fragment.logoImageView);
        } catch (Exception e) {
        }
        closeImage.setOnClickListener(new MultiActionClickListener(fragment, dialog, 1));
        TaskRunner.run(new SetupClickListenerRunnable(fragment, saveImage, dialog));
        editImage.setOnClickListener(new CropDialogCloseClickListener(1, fragment));
    }
}
