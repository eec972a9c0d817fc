/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): what the opened camera supports. The sizes are given as the view
 * shows them (portrait); the back camera has a flash, the front camera has none.
 */
package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CameraOptions {
    /** The sensor modes of the stand-in camera: 3:4, 9:16 and 1:1 frames, portrait. */
    static final List<Size> SENSOR_SIZES = Collections.unmodifiableList(Arrays.asList(
            new Size(1200, 1600), new Size(1080, 1920), new Size(960, 1280), new Size(720, 1280),
            new Size(720, 960), new Size(1080, 1080), new Size(480, 640)));

    private final Set<Flash> supportedFlash;
    private final Set<AspectRatio> supportedPictureAspectRatios = new LinkedHashSet<>();
    private final float exposureCorrectionMinValue = -2.0f;
    private final float exposureCorrectionMaxValue = 2.0f;

    CameraOptions(Facing facing) {
        supportedFlash = facing == Facing.BACK ? EnumSet.allOf(Flash.class) : EnumSet.of(Flash.OFF);
        for (Size size : SENSOR_SIZES) {
            supportedPictureAspectRatios.add(AspectRatio.of(size));
        }
    }

    public Collection<Flash> getSupportedFlash() {
        return Collections.unmodifiableSet(supportedFlash);
    }

    public Collection<Size> getSupportedPictureSizes() {
        return SENSOR_SIZES;
    }

    public Collection<AspectRatio> getSupportedPictureAspectRatios() {
        return Collections.unmodifiableSet(supportedPictureAspectRatios);
    }

    public float getExposureCorrectionMinValue() {
        return exposureCorrectionMinValue;
    }

    public float getExposureCorrectionMaxValue() {
        return exposureCorrectionMaxValue;
    }
}
