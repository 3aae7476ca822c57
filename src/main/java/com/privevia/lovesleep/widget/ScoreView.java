/*
 * Draws a circular score gauge: a background ring, a progress arc covering
 * currentProgress/maxProgress of the full circle, and that ratio as a whole-number percentage
 * centred inside. The constructor lets XML attributes override the field defaults. onMeasure
 * caches the width that onDraw uses for both axes, so the gauge fills a square of that width. The
 * setters store the new value and redraw without clamping it.
 */
package com.privevia.lovesleep.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.privevia.lovesleep.R;

public class ScoreView extends View {

    private Context context;
    private Paint paint;
    private int ringColor = 0xffffba00;
    private int ringProgressColor = 0xff1a94ff;
    private int ringWidth = 10;
    private int textSize = 20;
    private int textColor = 0xff0000ff;
    private int width;
    private int currentProgress = 60;
    private int maxProgress = 100;

    public ScoreView(Context context) {
        this(context, null);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScoreView);
        ringColor = ta.getColor(R.styleable.ScoreView_sv_ringColor, ringColor);
        ringProgressColor = ta.getColor(R.styleable.ScoreView_sv_ringProgressColor, ringProgressColor);
        // Dimension defaults are converted from dp here, e.g. 10dp at density 3 gives 30px,
        // whereas the field initialisers are raw pixels.
        ringWidth = (int) ta.getDimension(R.styleable.ScoreView_sv_ringWidth, dip2px(10));
        textSize = (int) ta.getDimension(R.styleable.ScoreView_sv_textSize, dip2px(20));
        textColor = ta.getColor(R.styleable.ScoreView_sv_textColor, textColor);
        currentProgress = ta.getInt(R.styleable.ScoreView_sv_currentProgress, currentProgress);
        maxProgress = ta.getColor(R.styleable.ScoreView_sv_maxProgress, maxProgress);
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);//设置抗锯齿
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is inset by half the stroke so the ring stays inside the view, e.g. width 200
        // and ringWidth 20 give radius 90, so the stroke spans 80 to 100 from the centre.
        float radius = width / 2f - ringWidth / 2f;
        paint.setStyle(Paint.Style.STROKE);//设置模式为描边
        // The background ring is slightly thinner than the progress arc, so the arc fully covers
        // it where they overlap.
        paint.setStrokeWidth(ringWidth * 0.9f);
        paint.setColor(ringColor);
        canvas.drawCircle(width / 2f, width / 2f, radius, paint);

        RectF oval = new RectF(ringWidth / 2f, ringWidth / 2f, width - ringWidth / 2f,
                width - ringWidth / 2f);
        paint.setColor(ringProgressColor);
        paint.setStrokeWidth(ringWidth);
        // The sweep starts at 0 degrees, the 3 o'clock position, and runs clockwise, e.g. 60 of
        // 100 gives 216 degrees.
        canvas.drawArc(oval, 0, currentProgress * 360f / maxProgress, false, paint);


        // Integer division truncates, e.g. 2 of 3 shows "66". maxProgress must be nonzero, or this
        // throws ArithmeticException.
        String strProgress = String.valueOf(currentProgress * 100 / maxProgress);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);//设置绘制字体的属性
        paint.setTextSize(textSize);
        paint.setStrokeWidth(0);
        Rect bounds = new Rect();
        paint.getTextBounds(strProgress, 0, strProgress.length(), bounds);
        // The measured text bounds centre the string: half its width left of centre, with the
        // baseline half its height below centre.
        canvas.drawText(strProgress, width / 2f - bounds.width() / 2f,
                width / 2f + bounds.height() / 2f, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private int dip2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        // invalidate() only schedules a redraw, so several setter calls in a row produce one
        // onDraw.
        invalidate();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }
}
