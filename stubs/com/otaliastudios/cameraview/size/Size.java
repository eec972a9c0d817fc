/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork; no
 * camera on these machines): a width and height in pixels, ordered by area.
 */
package com.otaliastudios.cameraview.size;

public class Size implements Comparable<Size> {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The same size turned by 90 degrees. */
    public Size flip() {
        return new Size(height, width);
    }

    @Override
    public int compareTo(Size other) {
        return Long.compare((long) width * height, (long) other.width * other.height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
