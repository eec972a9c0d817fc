package com.elveren.datetimestamp.ui.activities;

import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.models.CamConfig;

/**
 * Anonymous subclass keeps CamConfig as the type argument, readable at runtime for Gson.
 */
class CameraActivity$21 extends TypeToken<CamConfig> {
    public CameraActivity$21() {
    }
}
