/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): the selectors the app combines to choose picture and video sizes.
 * and() narrows the list through each selector in turn; or() returns the first selector's
 * non-empty result.
 */
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SizeSelectors {

    private SizeSelectors() {
    }

    /** A test on one size. */
    public interface Filter {
        boolean accepts(Size size);
    }

    public static SizeSelector withFilter(final Filter filter) {
        return source -> {
            List<Size> sizes = new ArrayList<>();
            for (Size size : source) {
                if (filter.accepts(size)) {
                    sizes.add(size);
                }
            }
            return sizes;
        };
    }

    public static SizeSelector minWidth(final int width) {
        return withFilter(size -> size.getWidth() >= width);
    }

    public static SizeSelector minHeight(final int height) {
        return withFilter(size -> size.getHeight() >= height);
    }

    /** Sizes whose ratio lies within delta of the given ratio. */
    public static SizeSelector aspectRatio(AspectRatio ratio, final float delta) {
        final float desired = ratio.toFloat();
        return withFilter(size -> Math.abs(AspectRatio.of(size).toFloat() - desired) <= delta);
    }

    /** All sizes, biggest area first. */
    public static SizeSelector biggest() {
        return source -> {
            List<Size> sizes = new ArrayList<>(source);
            Collections.sort(sizes, Collections.reverseOrder());
            return sizes;
        };
    }

    public static SizeSelector and(final SizeSelector... selectors) {
        return source -> {
            List<Size> sizes = source;
            for (SizeSelector selector : selectors) {
                sizes = selector.select(sizes);
            }
            return sizes;
        };
    }

    public static SizeSelector or(final SizeSelector... selectors) {
        return source -> {
            for (SizeSelector selector : selectors) {
                List<Size> sizes = selector.select(source);
                if (!sizes.isEmpty()) {
                    return sizes;
                }
            }
            return new ArrayList<>();
        };
    }
}
