package locationsettings;

import android.content.IntentSender;
import android.util.Log;

import androidx.activity.result.IntentSenderRequest;

import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Result of the editor's location settings check made while GPS is off: when the settings can be
 * fixed, the resolution is launched through the activity's resultLauncher (its result starts the
 * updates); when they are already met, the updates start at once.
 */
public final class GpsSettingsListener implements OnCompleteListener<LocationSettingsResponse> {
    public final EditTemplateFieldActivityData activity;

    public GpsSettingsListener(EditTemplateFieldActivityData activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        try {
            task.getResult(ApiException.class);
        } catch (ApiException exception) {
            if (exception.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                IntentSender intentSender = ((ResolvableApiException) exception).getResolution().getIntentSender();
                activity.resultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
            } else {
                Log.e("TAG_ERROR", "location settings: " + exception.getMessage());
            }
            return;
        }
        activity.startLocationUpdates();
    }
}
