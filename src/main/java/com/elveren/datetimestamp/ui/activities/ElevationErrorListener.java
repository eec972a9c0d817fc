/*
 * Volley error handler for an elevation request that only logs the error message under the
 * TAG_ERROR tag and updates nothing.
 */
package com.elveren.datetimestamp.ui.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ElevationErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.e("TAG_ERROR", "callElevationApi: VOLLEY ERROR .....    " + volleyError.getMessage());
    }
}
