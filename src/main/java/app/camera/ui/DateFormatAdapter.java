/*
 * Lists date format patterns. Each row shows the pattern and the current time rendered by
 * WaterMarkView.formatCurrentTime with that pattern. The row at currentPosition is drawn in the
 * selected colour with its check icon shown, and the other rows in the unselected colour with the
 * icon gone. Row taps go to DialogClickListener type 0, which moves currentPosition and reports
 * the tapped position through callback. The formats list must be supplied through setFormats
 * before the list is laid out, because getItemCount reads its size.
 */
package app.camera.ui;

import app.watermark.view.WaterMarkView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.DateFormatModel;

import java.util.ArrayList;

import listeners.ActionListener;

public final class DateFormatAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate rows and to look up the selected and unselected colours.
     */
    public Context context;
    // Position of the selected format.
    public int currentPosition = 0;
    /**
     * Called by DialogClickListener with the tapped position, so it must be set before any row can
     * be tapped.
     */
    public ActionListener callback;
    // Source data container
    public ArrayList<DateFormatModel> formats;

    public DateFormatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new DateFormatViewHolder(inflater.inflate(R.layout.item_date_format, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DateFormatViewHolder dateFormatViewHolder = (DateFormatViewHolder) holder;

        DateFormatModel dateFormatModel = formats.get(position);

        // The upper text shows the pattern itself; the lower text shows the result of
        // WaterMarkView.formatCurrentTime for that pattern.
        dateFormatViewHolder.formatText.setText(dateFormatModel.getDateFormat());
        String dateFormat = dateFormatModel.getDateFormat().toString();
        WaterMarkView.formatCurrentTime(dateFormat);
        TextView textView = dateFormatViewHolder.actualDateText;
        String dateFormat2 = dateFormatModel.getDateFormat().toString();
        // Shows the current time formatted with this row's pattern, next to the pattern itself.
        textView.setText(WaterMarkView.formatCurrentTime(dateFormat2));

        // The selected look follows currentPosition, which DialogClickListener updates on a tap.
        if (dateFormatViewHolder.adapter.currentPosition == dateFormatViewHolder.getAdapterPosition()) {
            dateFormatViewHolder.formatText.setTextColor(dateFormatViewHolder.adapter.context.getResources().getColor(R.color.selected));
            dateFormatViewHolder.actualDateText.setTextColor(dateFormatViewHolder.adapter.context.getResources().getColor(R.color.selected));
            dateFormatViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            dateFormatViewHolder.formatText.setTextColor(dateFormatViewHolder.adapter.context.getResources().getColor(R.color.unselected));
            dateFormatViewHolder.actualDateText.setTextColor(dateFormatViewHolder.adapter.context.getResources().getColor(R.color.unselected));
            dateFormatViewHolder.checkIcon.setVisibility(View.GONE);
        }
        // Each bind creates a new listener that holds this holder and the model of this position.
        dateFormatViewHolder.itemView.setOnClickListener(new DialogClickListener(0, dateFormatViewHolder, dateFormatModel));
    }



    /**
     * Only the row at selectedPosition is told to rebind; other rows keep their present drawing
     * until they rebind for another reason.
     */
    public void setFormats(ArrayList<DateFormatModel> formats, int selectedPosition) {

        this.formats = formats;
        this.currentPosition = selectedPosition;

        notifyItemChanged(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return formats.size();
    }

    public final class DateFormatViewHolder extends RecyclerView.ViewHolder {
        public TextView formatText;
        public TextView actualDateText;
        public ImageView checkIcon;

        // Adapter this holder belongs to.
        final DateFormatAdapter adapter = DateFormatAdapter.this;

        public DateFormatViewHolder(View itemView) {
            super(itemView);

            formatText = itemView.findViewById(R.id.txt_format);
            actualDateText = itemView.findViewById(R.id.txtActualDate);
            checkIcon = itemView.findViewById(R.id.img_format);
        }
    }
}
