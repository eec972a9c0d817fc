package com.elveren.datetimestamp.ui.activities;

import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.models.TempConfig;

/**
 * Anonymous subclass keeps TempConfig as the type argument, readable at runtime for Gson.
 */
class CameraActivity$18 extends TypeToken<TempConfig> {
    public CameraActivity$18() {
    }
}
