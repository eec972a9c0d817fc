/*
 * Shows saved logos as thumbnails, up to five rows. Each bind opens the stored path as a file,
 * decodes it to a bitmap, resizes it to about 150dp in pixels and lets Glide center-crop it into
 * the row's image. If decoding fails, the image view is cleared. A tap on a row's layout passes
 * that logo's stored string, parsed as a Uri, to callback.onLogoSelected.
 */
package app.camera.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.LogoUri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import listeners.OnPositionChangeListener;

public final class LogoAdapter extends RecyclerView.Adapter {
    public com.elveren.datetimestamp.utils.BitmapHelper imageResizer;
    /**
     * Must be set before a row is tapped; ColorLogoClickListener assigns the fragment here.
     */
    public OnPositionChangeListener callback;
    public com.elveren.datetimestamp.utils.ImageFileUtils bitmapHelper;
    public Context context;
    /**
     * The list reference passed in is kept as is, so changes the caller makes to that list appear
     * after the next rebind.
     */
    public ArrayList<LogoUri> logos;

    public LogoAdapter(Context mContext, ArrayList<LogoUri> logoUris) {
        context = mContext;
        logos = logoUris;
        imageResizer = new com.elveren.datetimestamp.utils.BitmapHelper();
        bitmapHelper = new com.elveren.datetimestamp.utils.ImageFileUtils();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new LogoViewHolder(inflater.inflate(R.layout.item_logo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LogoViewHolder logoViewHolder = (LogoViewHolder) holder;
        // The stored string is treated as a file path and wrapped in a file Uri for decoding.
        Uri uri = Uri.fromFile(new File(logos.get(position).getLogoUri()));
        Context context = this.context;

        Bitmap decodeUri = com.elveren.datetimestamp.utils.ImageFileUtils.loadBitmap(context, uri);
        // If decoding fails, nothing is loaded, and a reused view is cleared of the image from
        // its previous binding.
        if (decodeUri != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            decodeUri.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream); // Compress image

            //Display images using Glide
            RequestManager with = Glide.with(context);
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. 150dp is converted with the system display
            // density, so at density 2.0 the size is 300 pixels.
            int size = Math.round(TypedValue.applyDimension(1, 150, Resources.getSystem().getDisplayMetrics()));
            // Glide loads the resized bitmap, not the file itself.
            RequestBuilder<Drawable> m = with.load(com.elveren.datetimestamp.utils.BitmapHelper.resize(decodeUri, size));

            m.centerCrop().into(logoViewHolder.logoImage);
        } else {
            Glide.with(context).clear(logoViewHolder.logoImage);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at five rows; a list of eight shows indices 0 to 4. New logos are inserted
        // at the front, so those are the newest.
        return Math.min(logos.size(), 5);
    }

    public final class LogoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout logoLayout;
        public ImageView logoImage;

        public LogoViewHolder(View itemView) {
            super(itemView);

            logoLayout = itemView.findViewById(R.id.rl_logo);
            logoImage = itemView.findViewById(R.id.img_logo);

            // Only the row's layout gets the click listener, which is why onClick checks for that
            // id.
            logoLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_logo) {
                // Here the stored string is parsed directly as a Uri, while the bind step builds
                // its Uri from a File.
                callback.onLogoSelected(Uri.parse(logos.get(getAdapterPosition()).getLogoUri()));
            }
        }
    }
}
