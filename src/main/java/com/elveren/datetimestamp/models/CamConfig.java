/*
 * Holds camera settings as public fields with matching accessors. A new instance starts in photo
 * mode, not front-facing, with ratio 0, timer 0 and flash mode Auto.
 */
package com.elveren.datetimestamp.models;

public class CamConfig {
    public boolean photoMode;
    public boolean frontFacing;
    public int ratio;
    public int timer;
    public String flashMode;

    public CamConfig() {
        this.photoMode = true;
        this.frontFacing = false;
        this.ratio = 0;
        this.timer = 0;
        // Flash mode is kept as a plain string, so any value set later is stored as given, with no
        // check against allowed modes.
        this.flashMode = "Auto";
    }

    public String getFlashMode() {
        return flashMode;
    }

    public int getRatio() {
        return ratio;
    }

    public int getTimer() {
        return timer;
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }

    public boolean isPhotoMode() {
        return photoMode;
    }

    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    public void setFrontFacing(boolean frontFacing) {
        this.frontFacing = frontFacing;
    }

    public void setPhotoMode(boolean photoMode) {
        this.photoMode = photoMode;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }
}
