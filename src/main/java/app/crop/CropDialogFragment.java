/*
 * Shows a full-window crop dialog for a bitmap and returns the cropped result through a
 * CropCallback. show scales a large image down, stores it and the callback on a new instance and
 * displays it. onCreateView wires the ratio list, the rotate, save and close buttons and a
 * back-press handler, and onViewCreated loads the bitmap into the CropImageView. Saving runs
 * CropTask, which crops on a background thread and, back on the main thread, delivers the bitmap
 * to the callback before dismissing. Picking a ratio in RatioAdapter calls onRatioSelected, which
 * changes the crop mode.
 */
package app.crop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.crop.CropImageView;

public class CropDialogFragment extends DialogFragment implements RatioAdapter.RatioListener {
    public static final int BASE_VALUE = 0;
    /**
     * Set after the first back press has dismissed the dialog; the back callback reads it to
     * decide whether to pass later presses to the activity.
     */
    public boolean backPressHandled = false;
    /**
     * Image to crop, set by show before the dialog is displayed and loaded into cropView in
     * onViewCreated.
     */
    public Bitmap bitmap;
    /**
     * Receives the cropped bitmap in CropTask.onPostExecute; show sets it before the dialog
     * appears.
     */
    public CropCallback callback;
    public CropImageView cropView;
    /**
     * Captured in onAttach and used in onStart to load the window background, which relies on
     * onAttach running before onStart.
     */
    public Context context;

    public interface CropCallback {
        void onCropped(Bitmap bitmap);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    public static void show(FragmentActivity host, CropCallback cropCallback, Bitmap bitmap) {
        CropDialogFragment cropDialogFragment = new CropDialogFragment();
        // Very large images are scaled down before cropping
        Bitmap createScaledBitmap = bitmap.getWidth() > 7000 && bitmap.getHeight() > 4000 ? scaleDown(bitmap) : (bitmap.getWidth() <= 4000 || bitmap.getHeight() <= 3000) ? bitmap : scaleDown(bitmap);
        cropDialogFragment.bitmap = createScaledBitmap;
        cropDialogFragment.callback = cropCallback;
        cropDialogFragment.show(host.getSupportFragmentManager(), "CropDialogFrag");
    }

    /**
     * Shrinks a large image to fit within 2160 x 1560 (long side x short side), keeping its shape:
     * a 6000 x 8000 portrait becomes 1560 x 2080.
     */
    public static Bitmap scaleDown(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // The smaller of the two ratios wins, so neither side overshoots its limit; images from
        // show exceed both limits, so the scale stays below 1.
        float scale = Math.min(2160f / Math.max(width, height), 1560f / Math.min(width, height));
        // The false argument turns off filtering for the resize.
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), false);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().getWindow().requestFeature(1);
        getDialog().getWindow().setFlags(8, 8);
        View inflate = layoutInflater.inflate(R.layout.crop_layout, viewGroup, false);
        RatioAdapter ratioAdapter = new RatioAdapter();
        ratioAdapter.listener = this;
        RecyclerView recyclerView = inflate.findViewById(R.id.fixed_ratio_list);
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        recyclerView.setAdapter(ratioAdapter);
        this.cropView = (CropImageView) inflate.findViewById(R.id.crop_view);
        // Cropping starts free-form until a ratio is picked from the list.
        this.cropView.setCropMode(CropImageView.CropMode.FREE);
        // Rotate, save and close use the shared listeners with kind 0, whose branches cast target
        // back to this fragment.
        inflate.findViewById(R.id.rotate).setOnClickListener(new CropDialogClickListener(0, this));
        inflate.findViewById(R.id.imgSave).setOnClickListener(new CropDialogButtonClickListener(0, this));
        inflate.findViewById(R.id.imgClose).setOnClickListener(new CropDialogCloseClickListener(0, this));
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // The back callback below is registered against this view lifecycle, so it is removed when
        // the fragment's view is destroyed.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        if (lifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The first back press dismisses the dialog, later ones go to the activity
        dispatcher.addCallback(lifecycleOwner, new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // A later press, while the dismissal is still pending, turns this callback off
                // and goes on to the activity.
                if (CropDialogFragment.this.backPressHandled) {
                    // Disabling comes first: the activity's onBackPressed goes through the same
                    // dispatcher, and a callback that is still enabled would receive the press
                    // again.
                    setEnabled(false);
                    CropDialogFragment.this.requireActivity().onBackPressed();
                    return;
                }
                CropDialogFragment.this.dismiss();
                CropDialogFragment.this.backPressHandled = true;
            }
        });
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // cropView is looked up again from the created view before the bitmap from show is loaded
        // into it.
        this.cropView = (CropImageView) view.findViewById(R.id.crop_view);
        this.cropView.setImageBitmap(this.bitmap);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this.context, R.drawable.dialog_bg));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onRatioSelected(CropImageView.CropMode mode) {
        this.cropView.setCropMode(mode);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final class CropTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Bitmap doInBackground(Void... voidArr) {
            // Runs off the UI thread and reads the current selection from cropView.
            return CropDialogFragment.this.cropView.getCroppedBitmap();
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            // onPostExecute runs on the main thread, so the callback may touch views; the dialog
            // closes only after the callback returns.
            CropDialogFragment.this.callback.onCropped(bitmap);
            CropDialogFragment.this.dismiss();
        }
    }
}
