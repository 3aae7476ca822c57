/*
 * Custom wheel picker. Row height is one fifth of the view height. Touch moves accumulate in
 * mMoveLen, and each half-row of drag moves mSelected by one, capped at both ends of the list.
 * onDraw places the five rows around mSelected, offset by mMoveLen, and shrinks and fades them
 * with distance from the centre. Lifting the finger snaps the offset back to 0 before the listener
 * is called.
 */
package com.privevia.lovesleep.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical scroll wheel of strings: five rows visible, the middle one selected. Dragging moves the
 * selection; lifting the finger reports the selected text.
 */
public class PickerMinuteView extends View {

    public interface OnSelectListener {
        void onSelect(View view, String selectedText);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mDataList = new ArrayList<>();
    /**
     * Index into mDataList of the centre row; setDataList resets it to 0.
     */
    private int mSelected;
    private float mItemHeight;
    /**
     * Drag distance not yet turned into a selection change; positive means dragged downward.
     */
    private float mMoveLen;
    private float mLastY;
    private OnSelectListener mListener;

    public PickerMinuteView(Context context) {
        this(context, null);
    }

    public PickerMinuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<String> dataList) {
        mDataList = dataList;
        mSelected = 0;
        invalidate();
    }

    public void setSelected(int index) {
        mSelected = index;
        mMoveLen = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Five rows fill the height: h = 500 gives rows 100 px tall.
        mItemHeight = h / 5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = -2; i <= 2; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            float offset = i * mItemHeight + mMoveLen;
            // Closeness to the centre, from 1 at the middle to 0 three rows away. With 100 px rows
            // and no drag, the next row has offset 100, so scale = 1 − 100/300 ≈ 0.667.
            float scale = Math.max(0f, 1 - Math.abs(offset) / (3 * mItemHeight));
            // The text size runs from 30% to 70% of the row height: the centre gets 70, and the
            // row at scale 0.667 gets 100 × (0.3 + 0.267) ≈ 56.7.
            mPaint.setTextSize(mItemHeight * (0.3f + 0.4f * scale));
            // Alpha runs from 30% to fully opaque: at scale 0.667 it is 255 × (0.3 + 0.467) ≈ 195.
            mPaint.setAlpha((int) (255 * (0.3f + 0.7f * scale)));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on the row's
            // position instead of sitting them on it.
            float baseline = getHeight() / 2f + offset - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mDataList.get(index), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // Dragging down by more than half a row moves to the previous item and gives back
                // one row of offset: with 100 px rows, a 60 px drag gives index − 1 and mMoveLen =
                // −40. At index 0 the loop stops and the offset keeps growing.
                while (mMoveLen > mItemHeight / 2 && mSelected > 0) {
                    mSelected--;
                    mMoveLen -= mItemHeight;
                }
                // The upward counterpart, capped at the last item.
                while (mMoveLen < -mItemHeight / 2 && mSelected < mDataList.size() - 1) {
                    mSelected++;
                    mMoveLen += mItemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel snaps so the selected row sits exactly in the centre.
                mMoveLen = 0;
                invalidate();
                // With an empty list, mSelected is 0, which is not below size 0, so nothing is
                // reported.
                if (mListener != null && mSelected < mDataList.size()) {
                    mListener.onSelect(this, mDataList.get(mSelected));
                }
                break;
        }
        // Returning true for every event keeps the MOVE and UP events coming to this view after
        // DOWN.
        return true;
    }
}
