package com.elveren.datetimestamp.models;

/**
 * One row of the save-folder list: the folder's name, its path and whether it is the chosen one.
 */
public class FoldersModel {
    public String name;
    public String path;
    public boolean checked;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
