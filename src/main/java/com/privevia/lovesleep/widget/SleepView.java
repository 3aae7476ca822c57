/*
 * Draws a sleep-stage chart. Three labelled horizontal guide lines sit at fixed values on a
 * 0..maxNum scale. X labels are spaced evenly, and a smooth curve passes through one point per x
 * entry. onSizeChanged supplies the size that onDraw lays out against, and setData swaps in new
 * lists and redraws. Until setData is called, five blank labels with zero values let onDraw run.
 * listData must have at least as many entries as listX, because onDraw indexes it by listX
 * position.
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

public class SleepView extends View {

    private int mWidth;

    private int mHeight;
    /**
     * Pixel sizes are computed once when the view is created.
     */
    private int padding = DisplayUtil.dp2px(15f);

    private int bottomTextHeight = DisplayUtil.dp2px(20f);

    private Paint xyPaint;
    private Paint xyTextPaint;
    private Paint linePaint;

    private List<String> listX;
    private List<Integer> listData;
    private List<String> listY;
    /**
     * This is the vertical scale: value 0 maps to bottomY and value maxNum maps to topY.
     */
    private int maxNum = 40;

    public SleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public SleepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        listY = new ArrayList<>();
        listY.add("清醒");
        listY.add("睡眠");
        listY.add("深度睡眠");

        listX = new ArrayList<>();
        // These blank placeholders keep onDraw from reading empty lists before real data arrives.
        for (int i = 0; i < 5; i++) {
            listX.add(" ");
        }
        listData = new ArrayList<>();
        for (int i = 0; i < listX.size(); i++) {
            listData.add(0);
        }


        xyPaint = new Paint();
        xyPaint.setAntiAlias(true);
        xyPaint.setStrokeWidth(0);
        xyPaint.setStrokeCap(Paint.Cap.ROUND);
        xyPaint.setColor(getResources().getColor(R.color.text_des));

        xyTextPaint = new Paint();
        xyTextPaint.setAntiAlias(true);
        xyTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        xyTextPaint.setTextSize(DisplayUtil.sp2px(10f));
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
        mWidth = w;
        mHeight = h;
    }

    private float getTextWidth(String text) {
        return xyTextPaint.measureText(text);
    }

    /**
     * 得到画笔FontMetrics的高度
     */
    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * 设置数据
     */
    public void setData(List<String> listX, List<Integer> listData) {
        // An empty label list is ignored, and the previous data stays on screen. Non-empty lists
        // are stored by reference, so later changes by the caller show up on the next draw.
        if (listX.size() <= 0) {
            return;
        }
        float max = 0;
        for (int i = 0; i < listData.size(); i++) {
            max = Math.max(max, listData.get(i));
        }
        this.listX = listX;
        this.listData = listData;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //初始距离
        xyTextPaint.setTextSize(DisplayUtil.sp2px(15f));
        // The y labels are drawn right-aligned at this x. It is measured at the 15sp size set just
        // above, using the last y label as the width reference.
        float labelRightX = padding + getTextWidth(listY.get(listY.size() - 1));
        float rightOffset = -padding;
        float lineEndX = mWidth + rightOffset;
        float bottomY = mHeight - padding - bottomTextHeight;
        float topY = padding;

        //x、y值间距
        float x = (lineEndX + rightOffset - labelRightX) / (listX.size() + 1), y = (bottomY - topY)
                / maxNum;

        //第0个y在x轴上画线
        xyTextPaint.setTextAlign(Paint.Align.RIGHT);
        xyTextPaint.setColor(getContext().getResources().getColor(R.color.text_des));
        // The guide lines are at values 5, 20 and 35. Adding a quarter of the font height moves
        // each label's baseline down so the text sits roughly centred on its line.
        canvas.drawText(listY.get(0),
                0,
                listY.get(0).length(),
                labelRightX,
                bottomY - y * 5 + getFontHeight(xyTextPaint) / 4, xyTextPaint);
        canvas.drawLine(labelRightX + padding, bottomY - y * 5, lineEndX,
                bottomY - y * 5, xyPaint);
        //第1个y在x轴上画线
        canvas.drawText(listY.get(1),
                0,
                listY.get(1).length(),
                labelRightX,
                bottomY - y * 20 + getFontHeight(xyTextPaint) / 4, xyTextPaint);
        canvas.drawLine(labelRightX + padding, bottomY - y * 20, lineEndX,
                bottomY - y * 20, xyPaint);
        //第2个y在x轴上画线
        canvas.drawText(listY.get(2),
                0,
                listY.get(2).length(),
                labelRightX,
                bottomY - y * 35 + getFontHeight(xyTextPaint) / 4, xyTextPaint);
        canvas.drawLine(labelRightX + padding, bottomY - y * 35, lineEndX,
                bottomY - y * 35, xyPaint);
        // The size switches back to 10sp only after the y labels, because all text shares one
        // paint. The x-label measurement below depends on this size.
        xyTextPaint.setTextSize(DisplayUtil.sp2px(10f));

        // This is how many steps to skip so each label gets 1.1 times the width of the last label,
        // e.g. width 60 and step 40 gives ceil(1.65), so every second label is drawn. An empty
        // label still gives an interval of 1.
        int xInterval = Math.max(1, (int) Math.ceil((getTextWidth(listX.get(listX.size() - 1)) * 1.1f / x)));
        //开始在x轴上画值
        float startTextX = labelRightX + padding + x;
        // The first x label and data point sit one step right of where the guide lines begin.
        xyTextPaint.setTextAlign(Paint.Align.CENTER);
        xyTextPaint.setColor(getContext().getResources().getColor(R.color.blue));
        // Only every xInterval-th label is drawn, but the points below still use every index.
        for (int i = 0; i < listX.size(); i += xInterval) {
            canvas.drawText(listX.get(i),
                    0,
                    listX.get(i).length(),
                    startTextX + i * x,
                    bottomY + padding / 2f + getFontHeight(xyTextPaint), xyTextPaint);
        }


        //计算曲线各点
        List<Point> listPoint = new ArrayList<>();
        for (int i = 0; i < listX.size(); i++) {
            // Values scale linearly, so 20 maps halfway between bottomY and topY. A value above
            // maxNum lands above topY, and the result is truncated to whole pixels.
            int dataY = (int) (bottomY - (listData.get(i)) * (bottomY - topY)
                    / maxNum);
            Point point = new Point((int) (startTextX + x * i), dataY);
            listPoint.add(point);
        }

        //画曲线
        Path path = new Path();
        // Each segment is a cubic whose control points share the midpoint x and keep the end
        // points' own y values. The curve therefore stays between the two y values and is flat at
        // every data point. With one point there is no segment, so nothing is drawn.
        for (int i = 0; i < listPoint.size(); i++) {
            if (i != listPoint.size() - 1) {
                Point originPoint = listPoint.get(i);
                int xMid = (originPoint.x + listPoint.get(i + 1).x) / 2;
                Point p1 = new Point();
                Point p2 = new Point();
                p1.y = originPoint.y;
                p1.x = xMid;
                p2.y = listPoint.get(i + 1).y;
                p2.x = xMid;
                if (i == 0) {
                    // The path is started only at the first point, so each later cubicTo continues
                    // from the previous segment's end.
                    path.moveTo(originPoint.x, originPoint.y);
                }
                // 添加贝塞尔曲线点
                path.cubicTo(p1.x, p1.y, p2.x, p2.y,
                        listPoint.get(i + 1).x, listPoint.get(i + 1).y);
            }
        }
        // linePaint uses STROKE style, so the open path is drawn as a line rather than filled.
        canvas.drawPath(path, linePaint);
    }
}
