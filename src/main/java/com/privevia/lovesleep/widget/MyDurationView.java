/*
 * Draws a circular 12-hour sleep-duration dial with two draggable handles, a bedtime handle and a
 * wake handle, and reports the chosen times to a listener. Each handle's position is stored as a
 * canvas angle in degrees, where 0 is 3 o'clock and angles grow clockwise. Each angle is kept in
 * -90..630, which is two turns, so one value can cover a full 24 hours. onTouchEvent hit-tests the
 * handles and rewrites mStartAngle or mEndAngle, then calls invalidate. onDraw paints the ring,
 * icons, ticks and total duration from those angles. On every draw it also calls onTimeChange,
 * which converts both angles to clock times and passes them to CallBack.
 */
package com.privevia.lovesleep.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privevia.base.util.DateFormatUtils;
import com.privevia.base.util.DisplayUtil;
import com.privevia.base.util.LogUtils;
import com.privevia.lovesleep.R;

import java.util.Calendar;

public class MyDurationView extends View {

    private Context mContext;

    private int mWidth;
    private int mHeight;

    /**
     * Ring radius to the centre of the stroke. The handles, the hit test and the tick marks are
     * all placed relative to it.
     */
    private int mRadius = DisplayUtil.dp2px(135);
    private int mCircleWidth = DisplayUtil.dp2px(30);
    private int mScaleLength = DisplayUtil.dp2px(8);
    private float mDesPadding = DisplayUtil.dp2px(8);

    private Paint mScalePaint;
    private Paint mScaleTxtPaint;

    private Paint mCirclePaint;
    private Paint mBottomCirclePaint;

    private Paint mCenterBigTxtPaint;
    private Paint mCenterSmallTxtPaint;
    private Paint mCenterDesTxtPaint;

    /**
     * 540 is the 9 o'clock position on the second turn. That is 21:00, because (540+90)/360*12 =
     * 21h. The end value of 90 is 6 o'clock on the first turn, giving 06:00.
     */
    private float mStartAngle = 540;// 起始角度
    private float mEndAngle = 90;// 结束角度

    private String mTime;

    private float mScaleBaseline;

    public MyDurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the view is measured as a square sized
        // by its width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        // The paints are made again so the gradient is centred on the new size.
        init();
    }

    private CallBack mCallBack;
    /**
     * Calls onTimeChange right away so a new listener receives the current times without waiting
     * for a drag or a redraw.
     */
    public synchronized void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
        onTimeChange();
    }


    private void init() {
        mBottomCirclePaint = new Paint();
        mBottomCirclePaint.setColor(Color.BLACK);
        mBottomCirclePaint.setStyle(Paint.Style.STROKE);
        mBottomCirclePaint.setStrokeWidth(mCircleWidth);
        mBottomCirclePaint.setAntiAlias(true); // 设置画笔的锯齿效果
        mBottomCirclePaint.setDither(true);
        mBottomCirclePaint.setStrokeCap(Paint.Cap.ROUND);

        mCirclePaint = new Paint();
        // From the constructor mWidth and mHeight are still 0; onSizeChanged runs init again to
        // centre the gradient on the view.
        SweepGradient sweepGradient = new SweepGradient(mWidth / 2f, mHeight / 2f,
                new int[]{
                        mContext.getResources().getColor(R.color.view_duration_start),
                        mContext.getResources().getColor(R.color.view_duration_center),
                        mContext.getResources().getColor(R.color.view_duration_end),
                        mContext.getResources().getColor(R.color.view_duration_start)},
                null);
        mCirclePaint.setShader(sweepGradient);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setStrokeWidth(mCircleWidth);
        mCirclePaint.setAntiAlias(true); // 设置画笔的锯齿效果
        mCirclePaint.setDither(true);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);

        mScalePaint = new Paint();
        mScalePaint.setColor(Color.WHITE);
        mScalePaint.setStyle(Paint.Style.STROKE);
        mScalePaint.setStrokeWidth(DisplayUtil.dp2px(4));
        mScalePaint.setAntiAlias(true); // 设置画笔的锯齿效果
        mScalePaint.setDither(true);
        mScalePaint.setStrokeCap(Paint.Cap.ROUND);

        mScaleTxtPaint = new Paint();
        mScaleTxtPaint.setTextAlign(Paint.Align.CENTER);
        mScaleTxtPaint.setColor(Color.WHITE);
        mScaleTxtPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mScaleTxtPaint.setStrokeWidth(DisplayUtil.dp2px(1));
        mScaleTxtPaint.setAntiAlias(true); // 设置画笔的锯齿效果
        mScaleTxtPaint.setDither(true);
        mScaleTxtPaint.setTextSize(DisplayUtil.sp2px(10));
        Paint.FontMetrics fontMetrics = mScaleTxtPaint.getFontMetrics();
        // Offset from the vertical centre of the text to its baseline. Adding it to a point's y
        // value centres the digit vertically on that point.
        mScaleBaseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

        mCenterBigTxtPaint = new Paint();
        mCenterBigTxtPaint.setColor(Color.WHITE);
        mCenterBigTxtPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCenterBigTxtPaint.setAntiAlias(true); // 设置画笔的锯齿效果
        mCenterBigTxtPaint.setDither(true);
        mCenterBigTxtPaint.setTextSize(DisplayUtil.sp2px(44));

        mCenterSmallTxtPaint = new Paint();
        mCenterSmallTxtPaint.setColor(Color.WHITE);
        mCenterSmallTxtPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCenterSmallTxtPaint.setAntiAlias(true); // 设置画笔的锯齿效果
        mCenterSmallTxtPaint.setDither(true);
        mCenterSmallTxtPaint.setTextSize(DisplayUtil.sp2px(17));

        mCenterDesTxtPaint = new Paint();
        mCenterDesTxtPaint.setTextAlign(Paint.Align.CENTER);
        mCenterDesTxtPaint.setColor(Color.WHITE);
        mCenterDesTxtPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCenterDesTxtPaint.setAntiAlias(true); // 设置画笔的锯齿效果
        mCenterDesTxtPaint.setDither(true);
        mCenterDesTxtPaint.setTextSize(DisplayUtil.sp2px(15));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircle(canvas);
        drawImage(canvas);
        drawScale(canvas);
        drawCenterText(canvas);
        onTimeChange();
    }

    private void drawCircle(Canvas canvas) {
        RectF oval = new RectF();
        oval.left = mWidth / 2f - mRadius;
        oval.right = mWidth / 2f + mRadius;
        oval.top = mHeight / 2f - mRadius;
        oval.bottom = mHeight / 2f + mRadius;
        canvas.drawArc(oval, 0, 360, true, mBottomCirclePaint);// 绘制底圈

        float sweepAngle = getSweepAngle();
        // The sweep can be up to 720 degrees, but an arc can show at most one turn, so a sweep
        // over 360 drops one turn. For example, 450 is drawn as 90.
        float realAngle = sweepAngle> 360  ? sweepAngle -360  : sweepAngle;
        canvas.drawArc(oval, mStartAngle, realAngle, false, mCirclePaint);// 绘制彩色时长弧
    }

    private void drawImage(Canvas canvas){
        float centerX = mWidth / 2f;
        float centerY = mHeight / 2f;
        // cos and sin are periodic, so an angle on either turn lands on the same point of the
        // ring. For example, 540 gives the same point as 180.
        int startX = (int) (centerX + mRadius * Math.cos(mStartAngle * Math.PI / 180));
        int startY = (int) (centerY + mRadius * Math.sin(mStartAngle * Math.PI / 180));
        int endX = (int) (centerX + mRadius * Math.cos(mEndAngle * Math.PI / 180));
        int endY = (int) (centerY + mRadius * Math.sin(mEndAngle * Math.PI / 180));

        int halfWidth = DisplayUtil.dp2px(13.5f);
        int imageWidth = halfWidth * 2;

        Bitmap start_icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_duration_start, null);
        // Each icon is a 27dp square centred on its handle point on the ring.
        drawImage(canvas, start_icon, startX - halfWidth, startY - halfWidth, imageWidth, imageWidth);
        Bitmap end_icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_duration_end, null);
        drawImage(canvas, end_icon, endX - halfWidth, endY - halfWidth, imageWidth, imageWidth);
    }

    private void drawScale(Canvas canvas) {
        // Four short ticks at 9, 3, 6 and 12 o'clock, in that order. Each starts one tick length
        // inside the inner edge of the ring and points toward the centre.
        canvas.drawLine(mWidth / 2f - mRadius + mCircleWidth / 2f + mScaleLength,
                mHeight / 2f,
                mWidth / 2f - mRadius + mCircleWidth / 2f + mScaleLength + mScaleLength,
                mHeight / 2f, mScalePaint);
        canvas.drawLine(mWidth / 2f + mRadius - mCircleWidth / 2f - mScaleLength,
                mHeight / 2f,
                mWidth / 2f + mRadius - mCircleWidth / 2f - mScaleLength - mScaleLength,
                mHeight / 2f, mScalePaint);
        canvas.drawLine(mWidth / 2f,
                mHeight / 2f + mRadius - mCircleWidth / 2f - mScaleLength,
                mWidth / 2f,
                mHeight / 2f + mRadius - mCircleWidth / 2f - mScaleLength - mScaleLength, mScalePaint);
        canvas.drawLine(mWidth / 2f,
                mHeight / 2f - mRadius + mCircleWidth / 2f + mScaleLength,
                mWidth / 2f,
                mHeight / 2f - mRadius + mCircleWidth / 2f + mScaleLength + mScaleLength, mScalePaint);
        float centerX = mWidth / 2f ;
        float centerY = mHeight / 2f;
        float txtHeight = measureTextHeight(mScaleTxtPaint);
        // Digits sit inside the ticks, one text height further in.
        float digitRadius = mRadius - mCircleWidth / 2f - mScaleLength * 2 - txtHeight;
        for (int i = 1; i <= 12; i++) {
            // (i-3)*30 degrees puts 3 at 0 degrees, which is the right side, and 12 at -90
            // degrees, which is the top, matching a clock face.
            float startX = (float) (centerX + digitRadius * Math.cos((i - 3) * Math.PI / 6));
            float startY = (float) (centerY + digitRadius * Math.sin((i - 3) * Math.PI / 6));
            canvas.drawText(String.valueOf(i), startX, startY + mScaleBaseline, mScaleTxtPaint);
        }
    }

    private void drawCenterText(Canvas canvas) {
        mTime = getTime();

        String hour = "";
        String minute = "";
        float hourWidth = 0;
        float hourUnitWidth = 0;
        // getMinute always ends in "min" and holds "h" only when hours exist. So "9h0min" splits
        // into hour "9" and minute "0", while "45min" gives only minute "45".
        minute = mTime.substring(0, mTime.indexOf(UNIT_MINUTE));
        if(mTime.contains(UNIT_HOUR)){
            hour = mTime.substring(0, mTime.indexOf(UNIT_HOUR));
            hourWidth = mCenterBigTxtPaint.measureText(hour);
            hourUnitWidth = mCenterSmallTxtPaint.measureText(UNIT_HOUR);
            // The +1 skips the one-character hour unit.
            minute = mTime.substring(mTime.indexOf(UNIT_HOUR)+1, mTime.indexOf(UNIT_MINUTE));
        }

        float minuteWidth = mCenterBigTxtPaint.measureText(minute);
        float minuteUnitWidth = mCenterSmallTxtPaint.measureText(UNIT_MINUTE);
        // The big number glyphs and the small unit glyphs are drawn left-aligned one after
        // another. The whole group starts half its total width left of centre, so it appears
        // centred.
        float timeWidth = hourWidth + hourUnitWidth + minuteWidth + minuteUnitWidth;
        float timeX = mWidth / 2f;
        float timeY =  mHeight / 2f;
        if(mTime.contains(UNIT_HOUR)){
            canvas.drawText(hour, timeX-timeWidth/2, timeY, mCenterBigTxtPaint);
            canvas.drawText(UNIT_HOUR, timeX-timeWidth/2+hourWidth, timeY , mCenterSmallTxtPaint);
        }
        canvas.drawText(minute,timeX-timeWidth/2+hourWidth+hourUnitWidth,timeY, mCenterBigTxtPaint);
        canvas.drawText(UNIT_MINUTE, timeX-timeWidth/2+hourWidth+hourUnitWidth + minuteWidth, timeY, mCenterSmallTxtPaint);

        String sleepText = getContext().getText(R.string.view_duration_monitoring_sleep).toString();
        // The description is centre-aligned one text height plus padding below the duration's
        // baseline.
        canvas.drawText(sleepText, timeX, timeY+measureTextHeight(mCenterDesTxtPaint)+mDesPadding, mCenterDesTxtPaint);
    }



    private float mLastPressX;
    private float mLastPressY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float touchX = event.getX();
                float touchY = event.getY();
                judgeClickType(touchX, touchY);
                mLastPressX = touchX;
                mLastPressY = touchY;
                // When a handle is grabbed, the parent is stopped from intercepting, so a
                // scrolling container cannot take over the drag.
                if (clickType != 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (clickType != 0) {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    float currentAngle = getAngle(currentX, currentY);
                    if (clickType == 1) {
                        // getAngle returns 0..360, but the stored value may be on either turn. A
                        // jump of more than half a turn means the finger crossed the 0/360 seam,
                        // so the value continues a turn over instead of snapping back. For
                        // example, a stored 350 with the finger at 5 gives an offset of -345, and
                        // the new value becomes 365.
                        float offset = currentAngle - mStartAngle;
                        if (offset < -180) {
                            mStartAngle = currentAngle + 360;
                        } else if (offset > 180) {
                            mStartAngle = currentAngle - 360;
                        }else {
                            mStartAngle += offset;
                        }
                        // After the step above the value lies in -360..720. A shift by two turns
                        // brings it back into -90..630 at the same clock position: -95 becomes
                        // 625, and 640 becomes -80.
                        if (mStartAngle < -90) {
                            mStartAngle += 720;
                        } else if (mStartAngle > 630){
                            mStartAngle -= 720;
                        }
                    } else if (clickType == 2) {
                        // Same seam handling as for the start handle.
                        float offset = currentAngle - mEndAngle;
                        if (offset < -180) {
                            mEndAngle = currentAngle + 360;
                        } else if (offset > 180) {
                            mEndAngle = currentAngle - 360;
                        }else {
                            mEndAngle += offset;
                        }

                        // The same shift as for the start handle, into -90..630.
                        if (mEndAngle < -90) {
                            mEndAngle += 720;
                        } else if (mEndAngle > 630){
                            mEndAngle -= 720;
                        }
                    }
                    invalidate();
                }
                break;
        }
        // Returns true for every event, so the view keeps receiving MOVE events after DOWN.
        return true;
    }

    // 360 度对应 12 小时，角度偏移 90 度后换算成秒
    private void onTimeChange() {
        // Shifting by 90 turns the -90..630 range into 0..720, which is 0..24 hours. For example,
        // 540 becomes 630, which is 75600 s, or "21:00".
        float startAngle = mStartAngle + 90;
        int startSeconds = (int) (startAngle / 360f  * 12f * 60 * 60);
        String startTime = getTime(startSeconds);
        Calendar c = Calendar.getInstance();
        // The start is always dated today.
        startTime = DateFormatUtils.long2Str(c.getTime().getTime(), false) + " " + startTime;

        float endAngle = mEndAngle + 90;
        int endSeconds = (int) (endAngle / 360f  * 12f * 60 * 60);
        // If the end clock time is earlier than the start, the wake time is taken to be on the
        // next day. For example, 21:00 to 06:00 moves the end date forward by one day.
        if(startSeconds>endSeconds){
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        String endTime = getTime(endSeconds);
        endTime = DateFormatUtils.long2Str(c.getTime().getTime(), false) + " " + endTime;

        if(mCallBack!=null){
            mCallBack.onTimeChange(startTime, endTime);
        }
    }

    private float getAngle(float currentX, float currentY) {
        float centerX = mWidth / 2.0f;
        float centerY = mHeight / 2.0f;
        //弧度
        double arc = Math.atan2((currentY - centerY), (currentX - centerX));
        //角度
        float currentAngle  = (float) ((arc * 180) / Math.PI);
        // 调整角度到0～360之间
        currentAngle = currentAngle < 0 ? 360 + currentAngle : currentAngle;
        return currentAngle;
    }

    private static final String UNIT_HOUR = "h";
    private static final String UNIT_MINUTE="min";

    private String getTime() {
        float angle = getSweepAngle();
        // 360 degrees is 12 hours. A 270-degree sweep gives 32400 s, which getMinute shows as
        // "9h0min".
        int totalSeconds = (int) (angle / 360f  * 12f * 60 * 60);
        return getMinute(totalSeconds);
    }

    private float getSweepAngle() {
        float sweepAngle = mEndAngle - mStartAngle;
        if(sweepAngle<0){
            // A negative difference means the end lies before the start in the 720-degree range,
            // so the sweep wraps across the full two turns. For example, 90 - 540 = -450, which
            // becomes 270.
            sweepAngle = 720 - (-sweepAngle);
        }
        LogUtils.e("TEST","sweepAngle:"+sweepAngle);
        LogUtils.e("TEST","mStartAngle:"+mStartAngle+"  mEndAngle:"+mEndAngle);
        return sweepAngle;
    }

    private int clickType = 0;

    /**
     * A handle is hit if the touch falls within mCircleWidth of its centre on the ring, compared
     * using squared distances. The start handle is tested first, so it wins when both handles
     * overlap. A touch anywhere else sets 0, which disables dragging until the next DOWN.
     */
    private void judgeClickType(float touchX, float touchY) {
        float centerX = mWidth / 2f;
        float centerY = mHeight / 2f;
        float startX = (float) (centerX + mRadius * Math.cos(mStartAngle * Math.PI / 180));
        float startY = (float) (centerY + mRadius * Math.sin(mStartAngle * Math.PI / 180));
        float endX = (float) (centerX + mRadius * Math.cos(mEndAngle * Math.PI / 180));
        float endY = (float) (centerY + mRadius * Math.sin(mEndAngle * Math.PI / 180));
        double startCircle = Math.pow(startX - touchX, 2) + Math.pow(startY - touchY, 2);
        double endCircle = Math.pow(endX - touchX, 2) + Math.pow(endY - touchY, 2);
        double r = Math.pow(mCircleWidth, 2);
        if (startCircle <= r) {
            clickType = 1;
        } else if (endCircle <= r) {
            clickType = 2;
        }else {
            clickType = 0;
        }
    }

    /**
     * The full line height from ascent to descent, used to space the digits and the description.
     */
    private float measureTextHeight(Paint p) {
        if (p == null) return 0f;
        Paint.FontMetrics fm = p.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * 将图片绘制到指定区域
     * @param canvas
     * @param bitmap
     * @param x 左面的座标
     * @param y top的座标
     * @param rw 宽度
     * @param rh 高度
     */
    public static void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int rw, int rh) {
        Rect src = new Rect();// 图片 >>原矩形
        Rect dst = new Rect();// 屏幕 >>目标矩形

        src.left = 0;
        src.top = 0;
        src.right = rw;
        src.bottom = rh;

        dst.left = x;
        dst.top = y;
        dst.right = x + rw;
        dst.bottom = y + rh;
        // The whole bitmap is scaled into the rw by rh rectangle whose top-left corner is (x, y).
        canvas.drawBitmap(bitmap, null, dst, null);
    }

    /**
     * Under a minute gives "0min". The hours part appears only when there is at least one whole
     * hour, and minutes then always follow it. For example, 5400 s gives "1h30min", 3600 s gives
     * "1h0min" and 90 s gives "1min".
     */
    private String getMinute(int totalSeconds){
        if(totalSeconds < 60){
            return "0"+UNIT_MINUTE;
        }
        String txt = "";
        int hour = totalSeconds / 60 / 60;
        if(!TextUtils.isEmpty(txt)){
            txt += hour + UNIT_HOUR;
        }else if(hour > 0){
            txt += hour + UNIT_HOUR;
        }
        int minute = (totalSeconds % 3600)/60;
        if(!TextUtils.isEmpty(txt)){
            txt += minute + UNIT_MINUTE;
        }else if(minute > 0){
            txt += minute + UNIT_MINUTE;
        }
        return txt;
    }

    /**
     * Formats seconds as zero-padded "HH:mm". The hour can reach 24 when the angle sits at the top
     * of its range. For example, 75600 s gives "21:00" and 540 s gives "00:09".
     */
    private String getTime(int totalSeconds){
        if(totalSeconds < 60){
            return "00:00";
        }
        String txt = "";
        int hour = totalSeconds / 60 / 60;
        if(hour >= 10){
            txt += hour + ":";
        }else if(hour > 0){
            txt += "0" + hour + ":";
        }else{
            txt += "00:";
        }
        int minute = (totalSeconds % 3600)/60;
        if(minute >= 10){
            txt += minute;
        }else{
            txt += "0" + minute;
        }
        return txt;
    }

    /**
     * Receives the start and end as a formatted date, a space, and "HH:mm". It is called on every
     * redraw and whenever a listener is set.
     */
    public interface CallBack{
        void onTimeChange(String startTime, String endTime);
    }
}
