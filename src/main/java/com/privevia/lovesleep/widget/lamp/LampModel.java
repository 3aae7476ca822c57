/*
 * Plain holder for one grid cell: whether it is drawn, whether it is on, the on state committed
 * when the last gesture ended, its top-left corner and its hit rectangle.
 */
package com.privevia.lovesleep.widget.lamp;

import android.graphics.Rect;

public class LampModel {
    private boolean isShow;
    private boolean isOn;
    /**
     * Compared with isOn so a cell toggles at most once per gesture; LampView copies isOn into it
     * on release.
     */
    private boolean lastOn;
    private int topY;
    private int leftX;
    private Rect rect;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public boolean isLastOn() {
        return lastOn;
    }

    public void setLastOn(boolean lastOn) {
        this.lastOn = lastOn;
    }

    public int getTopY() {
        return topY;
    }

    public void setTopY(int topY) {
        this.topY = topY;
    }

    public int getLeftX() {
        return leftX;
    }

    public void setLeftX(int leftX) {
        this.leftX = leftX;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
