package com.elveren.datetimestamp.models;

/**
 * One text row of a watermark template, the element type of WaterMarkView.getTextViews.
 */
public class TextViewData {
}
