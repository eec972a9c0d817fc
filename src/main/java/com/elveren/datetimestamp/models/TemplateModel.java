package com.elveren.datetimestamp.models;

/**
 * One entry of the template picker: the template's preview image and whether it is the chosen one.
 */
public class TemplateModel {
    private int img_resource;
    private boolean selected;

    public int getImg_resource() {
        return img_resource;
    }

    public void setImg_resource(int img_resource) {
        this.img_resource = img_resource;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
