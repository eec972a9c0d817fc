/*
 * Pairs one logo URI string with a selected flag. The no-argument constructor leaves the URI null
 * and the flag false, while the two-argument constructor sets both at once.
 */
package com.elveren.datetimestamp.models;

public class LogoUri {
    public String logoUri;
    public boolean selected;

    public LogoUri() {
    }

    public LogoUri(String logoUri, boolean selected) {
        this.logoUri = logoUri;
        this.selected = selected;
    }

    public String getLogoUri() {
        return logoUri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLogoUri(String logoUri) {
        this.logoUri = logoUri;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
