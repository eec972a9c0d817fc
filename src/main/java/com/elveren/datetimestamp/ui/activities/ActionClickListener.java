/*
 * Dispatches a tap to one of several actions chosen by kind, casting target to the type that
 * action needs. Kind 0 removes a row from CameraActivity's location list. Kind 3 removes a row
 * from one of WatermarkEditFragment5's option lists, picked by the adapter's forId. Kinds 1, 2 and
 * any other value call onBackPressedAction on three different edit fragments. Every removal path
 * follows the same order: drop the entry from the backing list, notify the adapter, save the
 * watermark through JsonHelper.saveWatermark, move the selection to the holder's adapter position
 * plus one, and copy that entry's text into the owning screen.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import android.view.View;

import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark7;

import app.ui.listeners.WatermarkEditFragment;
import app.ui.listeners.WatermarkEditFragment5;
import app.ui.listeners.WatermarkEditFragment6;
import settings.AppSettings;

/** Click handler shared by several screens; {@code kind} selects the action run on {@code target}. */
public final class ActionClickListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick; 0 to 3 have their own cases and every other value uses the
   * default case.
   */
  public final int kind;
  /**
   * Its runtime type must match kind (for example a LocationViewHolder for 0), otherwise the cast
   * in onClick throws ClassCastException when the view is tapped.
   */
  public final Object target;

  public ActionClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (this.kind) {

      case 0:
        CameraActivity.LocationAdapter.LocationViewHolder holder =
            (CameraActivity.LocationAdapter.LocationViewHolder) target;
        // With one location left nothing is removed; that entry just becomes the activity's
        // selected location.
        if (holder.outer.customItems.size() == 1) {

          holder.outer.activity.selectedLocation =
              holder.outer.customItems.get(0).getLocationStr();
        }
        // At least two entries are required, so this path never empties the list.
        if (holder.outer.customItems.size() > 1) {

          // Removes the entry under the tapped row, then tells the adapter the same position was
          // removed so the RecyclerView drops that row.
          holder.outer.customItems.remove(
              holder.getAdapterPosition());
          holder.outer.notifyItemRemoved(holder.getAdapterPosition());

          CameraActivity activity = holder.outer.activity;
          Context context = holder.outer.context;
          WaterMark1 mark = activity.waterMark1;
          // Saves the activity's WaterMark1 with 0 as the second argument; the option branches
          // below pass 6 with a WaterMark7.
          JsonHelper.saveWatermark(context, 0, mark);

          // The new selection index is holder.getAdapterPosition() plus one. For example, if c() returns 2, entry 3
          // becomes selected.
          holder.outer.selectedPosition = holder.getAdapterPosition() + 1;
          // Passing a non-null payload makes this a partial change notification, so the adapter
          // may rebind only the selection state of that row.
          holder.outer.notifyItemChanged(holder.outer.selectedPosition, new Object());
          // Keeps the activity's selected location in step with the newly selected row.
          activity.selectedLocation = holder.outer.customItems
              .get(holder.outer.selectedPosition).getLocationStr();

          for (int i = 0; i < holder.outer.customItems.size(); i++) {

          }
        }
        break;

      // Kinds 1 and 2 and the default case differ only in which fragment type receives
      // onBackPressedAction.
      case 1:
        WatermarkEditFragment fragment =
            (WatermarkEditFragment) target;
        fragment.onBackPressedAction();
        break;

      case 2:
        WatermarkEditFragment5 fragment5 =
            (WatermarkEditFragment5) target;
        fragment5.onBackPressedAction();
        break;

      case 3:
        WatermarkEditFragment5.OptionAdapter.OptionHolder optionHolder =
            (WatermarkEditFragment5.OptionAdapter.OptionHolder) target;
        // Used by the vehicle_name, subject, note and transport_mode branches; company_name and
        // location check no default list and only require two or more entries.
        boolean val;

        // Removes the tapped option unless it is one of the defaults or the last one left
        switch (optionHolder.adapter.forId) {

          // Checked against getDefaultEntries, the same list that note and transport_mode use;
          // only subject uses getDefaultSubjects.
          case "vehicle_name": {
            Context ctx = optionHolder.adapter.context;
            val = AppSettings.getDefaultEntries(ctx)
                .contains(
                    optionHolder.adapter.vehicleNames
                        .get(optionHolder.getAdapterPosition())
                        .getNameStr());
            // A default entry or a single remaining entry leaves the list unchanged and the tap
            // has no effect.
            if (!val
                && optionHolder.adapter.vehicleNames.size() > 1) {

              optionHolder.adapter.vehicleNames.remove(
                  optionHolder.getAdapterPosition());
              optionHolder.adapter.notifyItemRemoved(optionHolder.getAdapterPosition());
              WaterMark7 wm = optionHolder.adapter.fragment.watermark;
              // Every removal branch of this case saves the fragment's WaterMark7 with 6 as the
              // second argument, right after the adapter is notified.
              JsonHelper.saveWatermark(
                  optionHolder.adapter.context, 6, wm);
              // Example: if the holder reports position 1 and the list after removal is [a, c, d],
              // the selection becomes 2 and points at d.
              optionHolder.adapter.selectedPosition =
                  optionHolder.getAdapterPosition() + 1;
              optionHolder.adapter.notifyItemChanged(optionHolder.adapter.selectedPosition);
              // The new selection's text fills optionInput and savedVehicle, so the visible field
              // and the stored value agree.
              optionHolder.adapter.fragment.optionInput
                  .setText(optionHolder.adapter.vehicleNames
                      .get(optionHolder.adapter.selectedPosition)
                      .getNameStr());
              optionHolder.adapter.fragment.savedVehicle =
                  optionHolder.adapter.vehicleNames
                      .get(optionHolder.adapter.selectedPosition)
                      .getNameStr();
            }
            break;
          }

          // Same steps as vehicle_name, but defaults come from getDefaultSubjects and the text
          // goes to subjectInput and savedSubject.
          case "subject": {
            Context ctx2 = optionHolder.adapter.context;
            val = AppSettings.getDefaultSubjects(ctx2)
                .contains(
                    optionHolder.adapter.subjects
                        .get(optionHolder.getAdapterPosition())
                        .getSubjectStr());
            if (!val
                && optionHolder.adapter.subjects.size() > 1) {

              optionHolder.adapter.subjects.remove(
                  optionHolder.getAdapterPosition());
              optionHolder.adapter.notifyItemRemoved(optionHolder.getAdapterPosition());
              WaterMark7 wm2 = optionHolder.adapter.fragment.watermark;
              JsonHelper.saveWatermark(
                  optionHolder.adapter.context, 6, wm2);
              optionHolder.adapter.selectedPosition =
                  optionHolder.getAdapterPosition() + 1;
              optionHolder.adapter.notifyItemChanged(optionHolder.adapter.selectedPosition);
              optionHolder.adapter.fragment.subjectInput
                  .setText(optionHolder.adapter.subjects
                      .get(optionHolder.adapter.selectedPosition)
                      .getSubjectStr());
              optionHolder.adapter.fragment.savedSubject =
                  optionHolder.adapter.subjects
                      .get(optionHolder.adapter.selectedPosition)
                      .getSubjectStr();
            }
            break;
          }

          // Same steps as vehicle_name, with the text going to noteValue and savedNote.
          case "note": {
            Context ctx3 = optionHolder.adapter.context;
            val = AppSettings.getDefaultEntries(ctx3)
                .contains(
                    optionHolder.adapter.notes
                        .get(optionHolder.getAdapterPosition())
                        .getNoteStr());
            if (!val
                && optionHolder.adapter.notes.size() > 1) {

              optionHolder.adapter.notes.remove(
                  optionHolder.getAdapterPosition());
              optionHolder.adapter.notifyItemRemoved(optionHolder.getAdapterPosition());
              WaterMark7 wm3 = optionHolder.adapter.fragment.watermark;
              JsonHelper.saveWatermark(
                  optionHolder.adapter.context, 6, wm3);
              optionHolder.adapter.selectedPosition =
                  optionHolder.getAdapterPosition() + 1;
              optionHolder.adapter.notifyItemChanged(optionHolder.adapter.selectedPosition);
              optionHolder.adapter.fragment.noteValue
                  .setText(optionHolder.adapter.notes
                      .get(optionHolder.adapter.selectedPosition)
                      .getNoteStr());
              optionHolder.adapter.fragment.savedNote =
                  optionHolder.adapter.notes
                      .get(optionHolder.adapter.selectedPosition)
                      .getNoteStr();
            }
            break;
          }

          // No default-list check here: any company name may be removed as long as two or more
          // remain.
          case "company_name": {
            WatermarkEditFragment5.OptionAdapter a4 =
                optionHolder.adapter;
            WatermarkEditFragment5 f4 = a4.fragment;
            if (a4.companyNames.size() == 1) {

              a4.companyNames.get(0).getNameStr();
            }
            if (a4.companyNames.size() > 1) {

              a4.companyNames.remove(optionHolder.getAdapterPosition());
              a4.notifyItemRemoved(optionHolder.getAdapterPosition());
              Context c4 = a4.context;
              WaterMark7 wm4 = f4.watermark;
              JsonHelper.saveWatermark(
                  c4, 6, wm4);
              a4.selectedPosition = optionHolder.getAdapterPosition() + 1;
              a4.notifyItemChanged(a4.selectedPosition);
              // Company names share optionInput with the vehicle and transport branches, while the
              // stored value goes to savedCompany.
              f4.optionInput.setText(a4.companyNames
                  .get(a4.selectedPosition).getNameStr());
              f4.savedCompany = a4.companyNames
                  .get(a4.selectedPosition).getNameStr();
            }
            break;
          }

          case "location": {
            WatermarkEditFragment5.OptionAdapter a5 =
                optionHolder.adapter;
            WatermarkEditFragment5 f5 = a5.fragment;
            // With one location left it is not removed; its text is kept in remainingLocation
            // instead.
            if (a5.locations.size() == 1) {

              f5.remainingLocation = a5.locations.get(0).getLocationStr();
            }
            if (a5.locations.size() > 1) {

              a5.locations.remove(optionHolder.getAdapterPosition());
              a5.notifyItemRemoved(optionHolder.getAdapterPosition());
              Context c5 = a5.context;
              WaterMark7 wm5 = f5.watermark;
              JsonHelper.saveWatermark(
                  c5, 6, wm5);
              a5.selectedPosition = optionHolder.getAdapterPosition() + 1;
              a5.notifyItemChanged(a5.selectedPosition);
              // Locations have their own field, locationInput, and their own stored value,
              // savedLocation.
              f5.locationInput.setText(a5.locations
                  .get(a5.selectedPosition).getLocationStr());
              f5.savedLocation = a5.locations
                  .get(a5.selectedPosition).getLocationStr();
            }
            break;
          }

          // Checked against getDefaultEntries like vehicle_name; the selected mode goes to
          // optionInput and savedTransport.
          case "transport_mode": {
            WatermarkEditFragment5.OptionAdapter a6 =
                optionHolder.adapter;
            WatermarkEditFragment5 f6 = a6.fragment;
            Context c6 = a6.context;
            val = AppSettings.getDefaultEntries(c6)
                .contains(
                    a6.transportModes
                        .get(optionHolder.getAdapterPosition())
                        .getModeStr());
            if (!val
                && a6.transportModes.size() > 1) {

              a6.transportModes.remove(optionHolder.getAdapterPosition());
              a6.notifyItemRemoved(optionHolder.getAdapterPosition());
              WaterMark7 wm6 = f6.watermark;
              JsonHelper.saveWatermark(
                  a6.context, 6, wm6);
              a6.selectedPosition = optionHolder.getAdapterPosition() + 1;
              a6.notifyItemChanged(a6.selectedPosition);
              f6.optionInput.setText(a6.transportModes
                  .get(a6.selectedPosition).getModeStr());
              f6.savedTransport = a6.transportModes
                  .get(a6.selectedPosition).getModeStr();
            }
            break;
          }
        }
        break;

      // Every kind outside 0 to 3 ends here, so such a listener must be built with a
      // WatermarkEditFragment6.
      default:
        WatermarkEditFragment6 fragment6 =
            (WatermarkEditFragment6) target;
        fragment6.onBackPressedAction();
        break;
    }
  }
}
