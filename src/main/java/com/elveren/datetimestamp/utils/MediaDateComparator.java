/*
 * Compares MediaModel items by dateAdded with the arguments swapped, so 200 sorts before 100;
 * other types throw ClassCastException.
 */
package com.elveren.datetimestamp.utils;

import com.elveren.datetimestamp.models.MediaModel;

import java.util.Comparator;

public final class MediaDateComparator<T> implements Comparator {
    // Orders media newest first
    @Override
    public final int compare(Object o1, Object o2) {
        return Long.compare(((MediaModel) o2).getDateAdded(), ((MediaModel) o1).getDateAdded());
    }
}
