/*
 * Forwards a tap on an attribute row to the adapter's itemListener with the holder's current
 * adapter position, but only while the row's model is enabled; taps on disabled rows do nothing.
 */
package app.camera.ui;

import android.view.View;

import com.elveren.datetimestamp.models.ItemModel;

import clicks.ClickHandler;

public final class AttrClickListener extends ClickHandler{
    public final AttrAdapter adapter;
    public final ItemModel model;
    public final AttrAdapter.AttrViewHolder holder;

    public AttrClickListener(AttrAdapter adapter, ItemModel model, AttrAdapter.AttrViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;

    }

    @Override
    public final void handleClick(View view) {
        if (this.model.isEnabled()) {
            this.adapter.itemListener.onItemClicked(this.holder.getAdapterPosition());
        }
    }
}
