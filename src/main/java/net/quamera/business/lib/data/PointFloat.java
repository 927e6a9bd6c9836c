package net.quamera.business.lib.data;

import java.io.Serializable;

/** A point with float coordinates, e.g. where a dragged view was dropped. */
public class PointFloat implements Serializable {

    private final float mX;
    private final float mY;

    public PointFloat(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
