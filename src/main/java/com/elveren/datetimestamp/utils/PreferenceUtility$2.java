package com.elveren.datetimestamp.utils;

import com.google.gson.reflect.TypeToken;
import com.elveren.datetimestamp.models.ItemModel;

import java.util.ArrayList;

/**
 * Subclassing TypeToken keeps the ArrayList<ItemModel> type argument available at run time despite
 * erasure.
 */
class PreferenceUtility$2 extends
        TypeToken<ArrayList<ItemModel>> {
    public PreferenceUtility$2() {}
}
