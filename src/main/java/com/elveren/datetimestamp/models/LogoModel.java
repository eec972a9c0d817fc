/*
 * Wraps a list of LogoUri entries; the list is null until setLogoList stores one by reference.
 */
package com.elveren.datetimestamp.models;

import java.util.ArrayList;

public class LogoModel {
    public ArrayList<LogoUri> logoList;

    public ArrayList<LogoUri> getLogoList() {
        return logoList;
    }

    public void setLogoList(ArrayList<LogoUri> logoList) {
        this.logoList = logoList;
    }
}
