/*
 * Empty final class with no fields or methods.
 */
package com.elveren.datetimestamp.ui.activities;

public final class ActivitiesHolder {
}
