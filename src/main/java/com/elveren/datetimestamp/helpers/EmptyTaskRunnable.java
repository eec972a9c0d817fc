/*
 * A Runnable whose run only reads PermissionActivity.sharedValue into a local and returns.
 */
package com.elveren.datetimestamp.helpers;

public final class EmptyTaskRunnable implements Runnable {
    @Override
    public final void run() {
        int value = PermissionActivity.sharedValue;
    }
}
