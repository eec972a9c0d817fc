package com.elveren.datetimestamp.ui.activities;

import android.util.Log;

public final class ElevationErrorListener implements k2.p_2.a_2 {

    @Override
    public final void onErrorResponse(k2.t_2 volleyError) {
        // This only logs, so any earlier altitude stays in place.
        Log.e("TAG_ERROR", "callElevationApi: VOLLEY ERROR .....    " + volleyError.getMessage());
    }
}
