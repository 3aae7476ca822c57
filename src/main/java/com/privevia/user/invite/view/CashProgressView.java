/*
 * Custom view drawing a grey rounded track under a red rounded fill whose width is progress out of
 * MAX.
 */
package com.privevia.user.invite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar showing the invite award out of the 100 yuan target.
 */
public class CashProgressView extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CashProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100 before redrawing, e.g. 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends fully round.
        float r = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
        paint.setColor(Color.RED);
        // Fill width is width × progress / 100, e.g. 600 px at 30 gives 180 px.
        canvas.drawRoundRect(0, 0, getWidth() * progress / (float) MAX, getHeight(), r, r, paint);
    }
}
