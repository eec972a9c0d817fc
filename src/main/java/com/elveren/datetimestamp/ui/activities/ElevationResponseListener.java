/*
 * Volley success handler that parses an elevation JSON response and publishes the value in three
 * places: the activity data's altitude, the location service's static field and the elevationData
 * preference. A JSONException or any other Exception is logged and stops further processing.
 */
package com.elveren.datetimestamp.ui.activities;

import android.util.Log;

import com.android.volley.Response;

import com.elveren.datetimestamp.services.LocationHelperService;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ElevationResponseListener implements Response.Listener<String> {

    public final EditTemplateFieldActivityData activityData;

    public ElevationResponseListener(EditTemplateFieldActivityData activityData) {
        this.activityData = activityData;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject((String) response);
            // getJSONArray throws JSONException when the elevation key is missing or is not an
            // array, which lands in the first catch.
            JSONArray jsonArray = jsonObject.getJSONArray("elevation");
            // Each element overwrites the previous one, so the last array entry wins; for example
            // [12, 15] leaves "15 mtr" in all three places, while an empty array changes nothing.
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String ele = String.valueOf(jsonArray.get(i));
                    activityData.altitude = String.valueOf(jsonArray.get(i));
                    activityData.altitude = (activityData.altitude + " mtr");
                    LocationHelperService.mAtlitude = activityData.altitude;
                    PreferenceUtility.setStringPreference(activityData.getApplicationContext(), "elevationData", activityData.altitude);
                    Log.i("TAG", "doInBackground: ............edit.   " + LocationHelperService.mAtlitude);
                }
            }
        } catch (JSONException e) {
            Log.e("TAG_ERROR", "JSONException     " + e.getMessage());
        } catch (Exception e2) {
            Log.e("TAG_ERROR", "Exception    " + e2.getMessage());
        }
    }

}
