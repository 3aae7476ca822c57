/*
 * Draws a line chart of decibel values: a horizontal axis, a left scale with evenly spaced grid
 * lines, sparse labels along the bottom, and a smooth curve through the data points. init fills
 * placeholder labels and five zero values so the view can draw before any data arrives. setData
 * replaces the labels and values, recomputes the top of the scale and asks for a redraw.
 * onSizeChanged stores the size that onDraw uses for all of its layout.
 */
package com.privevia.lovesleep.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.privevia.base.util.DisplayUtil;
import com.privevia.lovesleep.R;

import java.util.ArrayList;
import java.util.List;

public class DecibelView extends View {

    /**
     * 坐标轴画笔
     */
    private Paint xyPaint;
    /**
     * XY坐标轴文字画笔
     */
    private Paint xyTextPaint;
    /**
     * View宽高
     */
    private int mWidth, mHeight;
    /**
     * padding值
     */
    private int padding = DisplayUtil.dp2px(15);
    /**
     * Y坐标值
     */
    private List<String> listY;
    /**
     * X坐标值
     */
    private List<String> listX;

    /**
     * One value per X label; onDraw reads it by listX index, so it must hold at least as many
     * entries as listX.
     */
    private List<Float> listData;

    /**
     * Space kept below the X axis for its labels.
     */
    private int bottomTextHeight = DisplayUtil.dp2px(20);

    /**
     * Value drawn at the top grid line; setData recomputes it.
     */
    private int maxNum = 100;

    /**
     * Number of intervals on the scale, which gives markNum + 1 labels.
     */
    private int markNum = 5;

    private Paint linePaint;

    public DecibelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public DecibelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }


    private void init(AttributeSet attrs, int defStyleAttr) {


        listY = new ArrayList<>();
        // With the defaults 100 and 5 this gives a step of 20 and the labels 0, 20, ... 100.
        int item = maxNum / markNum;
        for (int i = 0; i < markNum + 1; i++) {
            int itemValue = item * i;
            listY.add(itemValue + "");
        }

        listX = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            listX.add(" ");
        }

        listData = new ArrayList<>();
        for (int i = 0; i < listX.size(); i++) {
            listData.add(0f);
        }

        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(0);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(getResources().getColor(R.color.text_des));

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        xyTextPaint.setTextSize(DisplayUtil.sp2px(10));
        xyTextPaint.setStrokeCap(Paint.Cap.ROUND);


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(getResources().getColor(R.color.blue));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        // onDraw lays everything out from these, so nothing is placed correctly before the first
        // size change.
        this.mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        xyTextPaint.setTextSize(DisplayUtil.sp2px(12));
        // The last scale label is taken as the widest; Y labels are right-aligned at mX and the
        // grid starts one padding to its right.
        float mX = padding + getTextWidth(listY.get(listY.size() - 1));
        float mY = mHeight - padding - bottomTextHeight;
        float mXEnd = mWidth - padding;
        float mYEnd = mY - padding;

        canvas.drawLine(mX + padding, mY, mXEnd, mY, xyPaint);//画X轴，

        // mYEnd is a y coordinate used as the plot height, so the top grid line lands at y =
        // padding.
        float spaceY = (mYEnd) / (markNum);
        // The width is split into size + 1 slots, leaving one empty slot before the first point
        // and after the last.
        float spaceX = (mXEnd - mX - padding) / (listX.size() + 1);

        xyTextPaint.setTextAlign(Paint.Align.RIGHT);
        xyTextPaint.setColor(getContext().getResources().getColor(R.color.text_des));
        for (int i = 0; i <= markNum; i++) {
            float cY = mY - i * spaceY;
            // Moving the baseline down by a quarter of the font height roughly centres the label
            // on its grid line.
            canvas.drawText(listY.get(i), 0, listY.get(i).length(), mX, cY + getFontHeight(xyTextPaint) / 4, xyTextPaint);//画Y轴的文字
            canvas.drawLine(mX + padding, cY, mXEnd, cY, xyPaint);//画线
        }

        xyTextPaint.setTextSize(DisplayUtil.sp2px(10));
        String lastStr = listX.get(listX.size() - 1);
        // Shows only every step-th label so the labels don't overlap. For example, a 50px label
        // with 30px spacing gives ceil(55/30) = 2, so every second label is drawn. An empty label
        // still gives a step of 1.
        int step = Math.max(1, (int) Math.ceil((getTextWidth(lastStr) * 1.1f) / spaceX));

        float cX = mX + padding + spaceX;
        xyTextPaint.setTextAlign(Paint.Align.CENTER);
        xyTextPaint.setColor(getContext().getResources().getColor(R.color.blue));
        for (int i = 0; i < listX.size(); i = i + step) {
            float cX1 = cX + i * spaceX;
            canvas.drawText(listX.get(i), 0, listX.get(i).length(), cX1, mY + padding / 2f + getFontHeight(xyTextPaint), xyTextPaint);//画X轴的文字
            canvas.drawLine(cX1, mY, cX1, mY - 8, xyPaint);//画X轴上的刻度

        }


        List<Point> pointList = new ArrayList<>();
        for (int i = 0; i < listX.size(); i++) {
            // A value equal to maxNum maps to mY - mYEnd, the top grid line; zero maps onto the X
            // axis.
            int pointY = (int) (mY - listData.get(i) * mYEnd / maxNum);
            Point point = new Point((int) (cX + i * spaceX), pointY);
            pointList.add(point);
        }

        // 相邻点之间用三次贝塞尔曲线连接，控制点取两点横坐标中点
        Path path = new Path();
        for (int i = 0; i < pointList.size(); i++) {
            Point point = pointList.get(i);
            if (i != pointList.size() - 1) {

                Point next = pointList.get(i + 1);
                // Both control points share the midpoint x and take the y of their own end, so the
                // curve leaves and enters each point level. moveTo runs only when a next point
                // exists, so a single point leaves the path empty.
                int half = (point.x + next.x) / 2;

                Point csp1 = new Point();
                Point csp2 = new Point();
                csp1.y = point.y;
                csp1.x = half;
                csp2.y = next.y;
                csp2.x = half;
                if (i == 0) {
                    path.moveTo(point.x, point.y);
                }

                path.cubicTo(csp1.x, csp1.y, csp2.x, csp2.y, next.x, next.y);
            }
        }
        canvas.drawPath(path, linePaint);
    }

    private float getTextWidth(String text) {
        return xyTextPaint.measureText(text);
    }

    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public void setData(List<String> titleList, List<Float> dataList) {
        // An empty title list keeps the previous data and scale.
        if (titleList.size() <= 0) {
            return;
        }

        float maxV = 0;
        for (int i = 0; i < dataList.size(); i++) {
            maxV = Math.max(maxV, dataList.get(i));
        }
        // The top of the scale is 10% above the largest value and never below 100, rounded up to
        // a multiple of markNum so the labels are exact. For example, a peak of 200 gives 220,
        // with labels 0, 44, ... 220, and a top of 104 becomes 105.
        maxNum = (int) (maxV * 1.1);
        maxNum = Math.max(100, maxNum);
        // Adding markNum - 1 before the integer division rounds up, e.g. 104 becomes 105.
        maxNum = (maxNum + markNum - 1) / markNum * markNum;

        listY = new ArrayList<>();
        int item = maxNum / markNum;
        for (int i = 0; i < markNum + 1; i++) {
            int itemValue = item * i;
            // The unit suffix widens the last label, which moves the start of the grid to the
            // right in onDraw.
            listY.add(itemValue + "分贝   ");
        }

        // The caller's lists are kept by reference, so later changes to them show on the next
        // redraw.
        listX = titleList;
        listData = dataList;
        invalidate();
    }
}
