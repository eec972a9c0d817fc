package com.elveren.datetimestamp.helpers;

import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.models.TempConfig;

/**
 * Subclass captures TempConfig as a generic type that Gson can read.
 */
class BaseAbstractClass$1 extends TypeToken<TempConfig> {
    public BaseAbstractClass$1() {}
}
