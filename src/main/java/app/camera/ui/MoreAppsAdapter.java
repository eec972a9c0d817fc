/*
 * Rows are inflated from item_more_apps, one per entry. Glide loads both images from the entry's
 * URLs, so they appear after binding rather than during it. The holder sizes the feature graphic
 * once, when the row is created, so rebinding does not change its height.
 */
package app.camera.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;

import java.util.ArrayList;

/**
 * Lists the remote-config "more apps" entries. Each row shows an icon, a feature graphic and a
 * name, and a tap runs AppsContactClickListener with type 0 for that entry.
 */
public final class MoreAppsAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<RemoteConfigUtils.MoreAppsData.MoreAppsDetails> apps;

    public MoreAppsAdapter(Context context, ArrayList<RemoteConfigUtils.MoreAppsData.MoreAppsDetails> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MoreAppsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_more_apps, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MoreAppsViewHolder moreAppsViewHolder = (MoreAppsViewHolder)holder;
        final RemoteConfigUtils.MoreAppsData.MoreAppsDetails moreAppsDetails = this.apps.get(position);
        // Loads start on every bind; Glide replaces any earlier request on the same ImageView, so
        // a recycled row does not finish loading the previous entry's image.
        Glide.with(this.context).load(moreAppsDetails.getApp_icon_url()).into(moreAppsViewHolder.appIcon);
        Glide.with(this.context).load(moreAppsDetails.getApp_feature_graphic()).into(moreAppsViewHolder.featureGraphic);
        moreAppsViewHolder.titleView.setText(moreAppsDetails.getApp_name());
        moreAppsViewHolder.itemView.setOnClickListener(new AppsContactClickListener(0, this, moreAppsDetails));
    }

    public static final class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        public ImageView appIcon;
        public ImageView featureGraphic;
        
        public TextView titleView;
        
        public MoreAppsViewHolder(View view) {
            super(view);
            this.appIcon = (ImageView)view.findViewById(R.id.app_img);
            this.featureGraphic = (ImageView)view.findViewById(R.id.app_featured_graphics);
            this.titleView = (TextView)view.findViewById(R.id.app_title);
            TextView installView = view.findViewById(R.id.app_install);
            // Both the phone height and the tablet height are read, and one of them is chosen
            // below by screen size.
            final int dimensionPixelSize = view.getContext().getResources().getDimensionPixelSize(R.dimen.more_phone_height);
            final int dimensionPixelSize2 = view.getContext().getResources().getDimensionPixelSize(R.dimen.more_tab_height);
            // large screens get the tablet height
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (((view.getContext().getResources().getConfiguration().screenLayout & 0xF) >= 3) ? dimensionPixelSize2 : dimensionPixelSize));
            // The new params replace the feature graphic's layout params, so the width, height and
            // top margin set here override those from the layout file.
            layoutParams.topMargin = view.getContext().getResources().getDimensionPixelSize(R.dimen.margin_top_more_apps);
            this.featureGraphic.setLayoutParams(layoutParams);
        }
    }
}
