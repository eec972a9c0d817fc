/*
 * Binds a list of ItemModel attributes to rows that show an icon, a title, a value, an add/remove
 * button and, for image attributes, a logo. Each bind styles the row as on or off from its model.
 * It picks the logo from the saved logo marked selected, falling back to the app icon. It then
 * attaches an AttrClickListener to the row and a type 0 ActionClickListener to the button. Those
 * listeners read the public context, tintList, itemListener and selectionListener fields, so the
 * two listeners must be set before rows are tapped.
 */
package app.camera.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import listeners.ColorListener;
import listeners.OnSizeChangeListener;

public final class AttrAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ItemModel> items;
    /**
     * Holds a scratch tint that each bind and each toggle rewrites before applying it to one row's
     * icon; it does not hold a tint per row.
     */
    public ColorStateList tintList;

    public BitmapHelper bitmapHelper;
    public ImageFileUtils pictureHelper;


    /**
     * itemListener receives taps on enabled rows and selectionListener receives add/remove
     * toggles; this class never assigns either one.
     */
    public ColorListener itemListener;
    public OnSizeChangeListener selectionListener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }




    public AttrAdapter(Context context, ArrayList<ItemModel> items) {
        this.context = context;
        this.items = items;
        this.bitmapHelper = new BitmapHelper();
        this.pictureHelper = new ImageFileUtils();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttrAdapter.AttrViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_attrs, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        int r;
        AttrAdapter.AttrViewHolder attrViewHolder = (AttrAdapter.AttrViewHolder)vh;
        final ItemModel model = this.items.get(position);

        attrViewHolder.iconView.setImageResource(model.getIcon_image());
        attrViewHolder.titleView.setText(model.getTitle());

        if (model.isEnabled()) {
            this.tintList = AppCompatResources.getColorStateList(this.context, R.color.enabled);

            attrViewHolder.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.edit_temp_text_color));
            attrViewHolder.valueView.setText((CharSequence)model.getValue());
            attrViewHolder.addView.setImageResource(R.drawable.ic_minus);
            // Enabled image rows clear the greyscale filter and fade that the disabled branch
            // applies, because a recycled holder may still carry them.
            if (model.isImage()) {
                attrViewHolder.logoView.setAlpha(1.0f);
                attrViewHolder.logoView.clearColorFilter();
            }
        }
        else {
            this.tintList = AppCompatResources.getColorStateList(this.context, R.color.disabled);
            attrViewHolder.titleView.setTextColor(ContextCompat.getColor(this.context, R.color.light_grey2));
            attrViewHolder.valueView.setText((CharSequence)"Off");
            attrViewHolder.addView.setImageResource(R.drawable.ic_add);
            if (model.isImage()) {
                // grey out the logo while the attribute is off
                final ColorMatrix colorMatrix = new ColorMatrix();
                // A saturation of 0 turns the logo greyscale, and the alpha below halves its
                // opacity.
                colorMatrix.setSaturation(0.0f);
                final ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                attrViewHolder.logoView.setColorFilter(colorFilter);
                attrViewHolder.logoView.setAlpha(0.5f);
            }
        }

        attrViewHolder.iconView.setImageTintList(this.tintList);
        // Mandatory rows keep a faded button, matching ActionClickListener, which ignores their
        // taps.
        if (model.isMandatory()) {
            attrViewHolder.addView.setAlpha(0.5f);
        }
        else {
            attrViewHolder.addView.setAlpha(1.0f);
        }
        if (model.isImage()) {

            attrViewHolder.logoView.setVisibility(View.VISIBLE);
            attrViewHolder.valueView.setVisibility(View.GONE);
            attrViewHolder.iconView.setImageResource(model.getIcon_image());

            // Saved logos are read again on each bind of an image row, so a newly selected logo
            // shows on the next redraw.
            final ArrayList<LogoUri> logoModels = PreferenceUtility.getLogoModels(this.context);

            Bitmap bmp = null;
            if (logoModels.size() > 0) {
                try {
                    // The loop does not stop at the first match, so if several logos are marked
                    // selected, the last one in the list is loaded.
                    for (int i = 0; i < logoModels.size(); ++i) {
                        if (logoModels.get(i).isSelected()) {
                            bmp = ImageFileUtils.loadBitmap(this.context, Uri.fromFile(new File(logoModels.get(i).getLogoUri())));
                        }
                    }

                    // When no logo is marked selected, or the load gives null, the row falls back
                    // to the app icon.
                    if (bmp == null) {
                        showDefaultLogo(attrViewHolder.logoView);
                    }
                    else {
                        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so r is 150 dp in pixels; on a
                        // screen with density 3.0 that is 450.
                        r = Math.round(TypedValue.applyDimension(1, 150, Resources.getSystem().getDisplayMetrics()));
                        bmp = BitmapHelper.resize(bmp, r);

                        Glide.with(this.context).load(bmp).into(attrViewHolder.logoView);
                    }
                }
                catch (Exception e) {
                    // Any exception while loading or resizing is logged, and the row shows the app
                    // icon instead.
                    Log.e("TAG_ERROR", new StringBuilder("ERROE::   onBindViewHolder: ").append(e.getMessage()).toString());
                    showDefaultLogo(attrViewHolder.logoView);
                }
            }
            else {
                // With no saved logos at all, the row shows the app icon, with disk caching off as
                // in showDefaultLogo.
                Glide.with(this.context).load(ContextCompat.getDrawable(this.context, R.drawable.app_icon)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(attrViewHolder.logoView);
            }
        }
        else {
            // 8 and 0 are View.GONE and View.VISIBLE: text rows hide the logo and show the value
            // or "Off".
            attrViewHolder.logoView.setVisibility(8);
            attrViewHolder.valueView.setVisibility(0);
            if (model.isEnabled()) {
                attrViewHolder.valueView.setText((CharSequence)model.getValue());
            }
            else {
                attrViewHolder.valueView.setText((CharSequence)"Off");
            }
        }

        // Each bind attaches new listeners that capture this row's model; both listeners read the
        // position from the holder at tap time.
        attrViewHolder.itemView.setOnClickListener(new AttrClickListener(this, model, attrViewHolder));
        attrViewHolder.addView.setOnClickListener(new ActionClickListener(this, model, attrViewHolder, 0));
    }

    private void showDefaultLogo(ImageView view) {
        Glide.with(this.context).load(ContextCompat.getDrawable(this.context, R.drawable.app_icon)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(view);
    }

    /**
     * Replaces the whole list reference but redraws only row n, through notifyItemChanged with a
     * payload; other rows show the new data only when they are next bound.
     */
    public final void updateItems(ArrayList<ItemModel> items, int n) {
        this.items = items;
        EventUtils.refreshItem(this, n);
    }

    /** The names other sheets call updateItems by. */
    public final void updateItem(ArrayList<ItemModel> items, int n) {
        updateItems(items, n);
    }

    public final void refreshItem(ArrayList<ItemModel> items, int n) {
        updateItems(items, n);
    }

    public final void refresh(ArrayList<ItemModel> items, int n) {
        updateItems(items, n);
    }

    /**
     * Keeps the five views of item_attrs, looked up once when a row is inflated.
     */
    public static final class AttrViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView logoView;
        public ImageView addView;
        public TextView titleView;
        public TextView valueView;




        public AttrViewHolder(View view) {
            super(view);
            this.iconView = (ImageView)view.findViewById(R.id.img_attr);
            this.logoView = (ImageView)view.findViewById(R.id.logo_attr);
            this.addView = (ImageView)view.findViewById(R.id.add_attr);
            this.titleView = (TextView)view.findViewById(R.id.title_attr);
            this.valueView = (TextView)view.findViewById(R.id.value_attr);
        }
    }
}
