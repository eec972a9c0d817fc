/*
 * Holds twenty integer coordinate pairs, grouped into five anchor objects that each keep four
 * angle slots named 0, 90, 180 and 270, in a shape Gson reads and writes through the
 * SerializedName keys. The JSON keys, not the Java field names, define the stored format, so
 * renaming a field is harmless while changing a key string stops earlier JSON from being read into
 * it. Every point class has two private ints, set by its constructor and exposed only through
 * getters, while the anchor and angle references are public and can be reassigned or left null.
 * The toString methods chain from the outer object down to the anchors.
 */
package com.elveren.datetimestamp.helpers.watermark;

import com.google.gson.annotations.SerializedName;

public final class PositionSaver {
    /**
     * Stored under the key positionBL; like the other four anchors it stays null when its key is
     * absent from the parsed JSON, so readers must check for null before reaching an angle slot.
     */
    @SerializedName("positionBL")
    public PositionBL bottomLeft;
    @SerializedName("positionBR")
    public PositionBR bottomRight;
    /**
     * Gson matches keys exactly, so only the upper-case key positionCENTER fills this field; a key
     * spelled positionCenter would leave it null.
     */
    @SerializedName("positionCENTER")
    public PositionCENTER center;
    @SerializedName("positionTL")
    public PositionTL topLeft;
    @SerializedName("positionTR")
    public PositionTR topRight;

    /**
     * Bottom-left anchor with four point references, one per angle slot, each of its own nested
     * type even though all four share the same xPos and yPos layout, so a point of one slot type
     * cannot be assigned to another slot.
     */
    public static final class PositionBL {
        /**
         * Each angle slot maps to its own key, angle0 through angle270; a slot missing from the
         * JSON is null here while the others may still be filled.
         */
        @SerializedName("angle0")
        public PositionBLAngle0Point angle0;
        @SerializedName("angle90")
        public PositionBLAngle90Point angle90;
        @SerializedName("angle180")
        public PositionBLAngle180Point angle180;
        @SerializedName("angle270")
        public PositionBLAngle270Point angle270;

        /**
         * There are no setters, so changing a position from Java code means building a new
         * instance and storing it in the slot.
         */
        public static final class PositionBLAngle0Point {
            /**
             * Private, yet Gson fills it by reflection under the key xPos; a missing key leaves
             * the int default of 0, which cannot be told apart from a stored 0.
             */
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            /**
             * The class has no no-argument constructor, and Gson can still create parsed instances
             * without calling this one, so logic added here would not run for values read from
             * JSON.
             */
            public PositionBLAngle0Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            /**
             * Returns the stored x value as it is; no scaling or bounds check is applied, so
             * negative or very large values pass straight through.
             */
            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Same two-int layout as the angle0 type, kept as a separate class so the angle90 slot
         * only accepts this type.
         */
        public static final class PositionBLAngle90Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            /**
             * Arguments are stored x first, then y; swapping them at a call site still compiles
             * because both are int.
             */
            public PositionBLAngle90Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point type for the angle180 slot; the structure matches its siblings field for field.
         */
        public static final class PositionBLAngle180Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionBLAngle180Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point type for the angle270 slot of the bottom-left anchor.
         */
        public static final class PositionBLAngle270Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionBLAngle270Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Joins the four slots in angle order; the point classes define no toString, so each
         * filled slot prints in the default Object form of class name, an at sign and a hash code,
         * and an empty slot prints null, meaning coordinates do not appear in this text.
         */
        @Override
        public final String toString() {
            return "PositionBL{angle0=" + this.angle0 + ", angle90=" + this.angle90 + ", angle180=" + this.angle180 + ", angle270=" + this.angle270 + '}';
        }
    }

    /**
     * Top-left anchor, built exactly like PositionBL but with its own four point types; a change
     * to one anchor's layout must be repeated by hand in the other four to keep their JSON shapes
     * alike.
     */
    public static final class PositionTL {
        @SerializedName("angle0")
        public PositionTLAngle0Point angle0;
        @SerializedName("angle90")
        public PositionTLAngle90Point angle90;
        @SerializedName("angle180")
        public PositionTLAngle180Point angle180;
        @SerializedName("angle270")
        public PositionTLAngle270Point angle270;

        /**
         * Point for the angle0 slot of the top-left anchor; values come only from this constructor
         * or from Gson.
         */
        public static final class PositionTLAngle0Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            /**
             * Stores both ints unchanged, with no range check, so any int, including a negative
             * one, is kept.
             */
            public PositionTLAngle0Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle90 slot of the top-left anchor.
         */
        public static final class PositionTLAngle90Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionTLAngle90Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle180 slot of the top-left anchor.
         */
        public static final class PositionTLAngle180Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionTLAngle180Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle270 slot of the top-left anchor.
         */
        public static final class PositionTLAngle270Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionTLAngle270Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Same output layout as the bottom-left version, differing only in the PositionTL prefix.
         */
        @Override
        public final String toString() {
            return "PositionTL{angle0=" + this.angle0 + ", angle90=" + this.angle90 + ", angle180=" + this.angle180 + ", angle270=" + this.angle270 + '}';
        }
    }

    /**
     * Top-right anchor, mapped from the key positionTR, with four angle slots of its own point
     * types.
     */
    public static final class PositionTR {
        @SerializedName("angle0")
        public PositionTRAngle0Point angle0;
        @SerializedName("angle90")
        public PositionTRAngle90Point angle90;
        @SerializedName("angle180")
        public PositionTRAngle180Point angle180;
        @SerializedName("angle270")
        public PositionTRAngle270Point angle270;

        /**
         * Point for the angle0 slot of the top-right anchor.
         */
        public static final class PositionTRAngle0Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionTRAngle0Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle90 slot of the top-right anchor.
         */
        public static final class PositionTRAngle90Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionTRAngle90Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle180 slot of the top-right anchor.
         */
        public static final class PositionTRAngle180Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionTRAngle180Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle270 slot of the top-right anchor.
         */
        public static final class PositionTRAngle270Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionTRAngle270Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        @Override
        public final String toString() {
            return "PositionTR{angle0=" + this.angle0 + ", angle90=" + this.angle90 + ", angle180=" + this.angle180 + ", angle270=" + this.angle270 + '}';
        }
    }

    /**
     * Bottom-right anchor; here and in PositionCENTER the toString comes before the nested point
     * types, and member order changes neither behavior nor the JSON keys.
     */
    public static final class PositionBR {
        @SerializedName("angle0")
        public PositionBRAngle0Point angle0;
        @SerializedName("angle90")
        public PositionBRAngle90Point angle90;
        @SerializedName("angle180")
        public PositionBRAngle180Point angle180;
        @SerializedName("angle270")
        public PositionBRAngle270Point angle270;

        /**
         * Prints the four slot references in angle order under the PositionBR prefix; unset slots
         * show as null.
         */
        @Override
        public final String toString() {
            return "PositionBR{angle0=" + this.angle0 + ", angle90=" + this.angle90 + ", angle180=" + this.angle180 + ", angle270=" + this.angle270 + '}';
        }

        /**
         * Point for the angle0 slot of the bottom-right anchor.
         */
        public static final class PositionBRAngle0Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionBRAngle0Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle90 slot of the bottom-right anchor.
         */
        public static final class PositionBRAngle90Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionBRAngle90Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle180 slot of the bottom-right anchor.
         */
        public static final class PositionBRAngle180Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionBRAngle180Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle270 slot of the bottom-right anchor.
         */
        public static final class PositionBRAngle270Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionBRAngle270Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }
    }

    /**
     * Center anchor, read from the key positionCENTER, with the same four-slot layout as the
     * corner anchors.
     */
    public static final class PositionCENTER {
        @SerializedName("angle0")
        public PositionCENTERAngle0Point angle0;
        @SerializedName("angle90")
        public PositionCENTERAngle90Point angle90;
        @SerializedName("angle180")
        public PositionCENTERAngle180Point angle180;
        @SerializedName("angle270")
        public PositionCENTERAngle270Point angle270;

        @Override
        public final String toString() {
            return "PositionCENTER{angle0=" + this.angle0 + ", angle90=" + this.angle90 + ", angle180=" + this.angle180 + ", angle270=" + this.angle270 + '}';
        }

        /**
         * Point for the angle0 slot of the center anchor.
         */
        public static final class PositionCENTERAngle0Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionCENTERAngle0Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle90 slot of the center anchor.
         */
        public static final class PositionCENTERAngle90Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionCENTERAngle90Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle180 slot of the center anchor.
         */
        public static final class PositionCENTERAngle180Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionCENTERAngle180Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }

        /**
         * Point for the angle270 slot of the center anchor.
         */
        public static final class PositionCENTERAngle270Point {
            @SerializedName("xPos")
            private int xPos;
            @SerializedName("yPos")
            private int yPos;

            public PositionCENTERAngle270Point(int xPos2, int yPos2) {
                this.xPos = xPos2;
                this.yPos = yPos2;
            }

            public final int getXPos() {
                return this.xPos;
            }

            public final int getYPos() {
                return this.yPos;
            }
        }
    }

    /**
     * Lists anchors in the order BL, TL, TR, BR, CENTER, which differs from the field order, and
     * labels them with the JSON key names rather than the Java field names; a null anchor prints
     * as null.
     */
    @Override
    public final String toString() {
        return "PositionSaver{positionBL=" + this.bottomLeft + ", positionTL=" + this.topLeft + ", positionTR=" + this.topRight + ", positionBR=" + this.bottomRight + ", positionCENTER=" + this.center + '}';
    }
}
