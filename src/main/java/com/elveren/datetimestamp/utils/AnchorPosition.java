package com.elveren.datetimestamp.utils;

/**
 * Where the stamp sits on the photo, in the order of the position tab's five choices.
 */
public enum AnchorPosition {
    TOP_LEFT,
    TOP_RIGHT,
    CENTER,
    BOTTOM_RIGHT,
    BOTTOM_LEFT
}
