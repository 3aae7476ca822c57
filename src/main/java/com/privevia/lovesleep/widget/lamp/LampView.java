/*
 * Draws a 5 by 9 grid of lamp icons and lets the user switch shown lamps by tapping or dragging.
 * onSizeChanged fits cell size and spacing to the view, and initModels builds one LampModel per
 * cell from the status table. A press toggles the cell under the finger, moves test points between
 * samples in steps under half a cell, and release commits the states and reports counts to the
 * callback.
 */
package com.privevia.lovesleep.widget.lamp;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privevia.base.net.Network;
import com.privevia.base.util.DisplayUtil;
import com.privevia.base.util.LogUtils;
import com.privevia.lovesleep.R;

import java.io.IOException;

public class LampView extends View {

    private int mSpaceH;
    private int mSpaceV;
    private int mPadding = DisplayUtil.dp2px(20);
    private int mSize = DisplayUtil.dp2px(60);
    private int mHeight;
    private int mWidth;
    private int mHalfSize;
    /**
     * Columns, the first index of mModels and mLampStatus; mVNum is rows, the second index, so a
     * status table must be at least 5 by 9.
     */
    private int mHNum = 5;
    private int mVNum = 9;
    private LampModel[][] mModels;

    private int mLastPressX;
    private int mLastPressY;

    /**
     * Which cells are shown, indexed [column][row]; it starts as LampStatus.STATUS_0 and setStatus
     * replaces it.
     */
    private boolean[][] mLampStatus;
    private int mTotalNum;
    private CallBack mCallBack;
    private AssetFileDescriptor mSound;
    private boolean mOpenSound = true;


    public LampView(Context context) {
        super(context);
        init();
    }

    public LampView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LampView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Rebuilding the models discards the current on states, so every lamp starts off and the
     * callback hears (total, 0).
     */
    public void setStatus(LampStatus status){
        mLampStatus = status.getStatus();
        initModels();
        invalidate();
    }

    public void openOrCloseSound(boolean openOrNot){
        mOpenSound = openOrNot;
    }

    private void init(){
        mSound = getResources().openRawResourceFd(R.raw.lamp_sound);
        mModels = new LampModel[mHNum][mVNum];
        mLampStatus = LampStatus.STATUS_0.getStatus();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Cells shrink to fit but never grow past the initial 60dp, so a larger size grows them
        // back. For example, w=1000, mPadding=40, mSize=120 gives maxCellWidth=184, so the size
        // stays 120 and mSpaceH=(1000-80-600)/4=80.
        mSize = DisplayUtil.dp2px(60);
        int maxCellWidth = (w-2*mPadding)/mHNum;
        int maxCellHeight = (h-2*mPadding)/mVNum;
        if(maxCellWidth<mSize) {
            mSize = maxCellWidth;
        }
        if(maxCellHeight<mSize) {
            mSize = maxCellHeight;
        }
        mSpaceH = (mWidth - 2*mPadding - mHNum * mSize)/(mHNum-1);
        // For example h=2000 with the same padding and size gives maxCellHeight=213, so the size
        // stays 120 and mSpaceV=(2000-80-1080)/8=105.
        mSpaceV = (mHeight - 2*mPadding - mVNum * mSize)/(mVNum-1);
        // Half a cell is the step length onPointChange uses to fill in drags.
        mHalfSize = mSize/2;
        initModels();
    }

    /**
     * Fresh models mean isOn and lastOn start false; positions come from the current size and
     * spacing, so this reruns after each size change.
     */
    private synchronized void initModels() {
        mTotalNum = 0;
        for (int i=0;i<mHNum;i++) {
            for (int j=0;j<mVNum;j++){
                LampModel lampModel = new LampModel();
                int left = i*mSpaceH + i*mSize + mPadding;
                int top = j*mSpaceV + j*mSize + mPadding;
                lampModel.setLeftX(left);
                lampModel.setTopY(top);

                Rect rect = new Rect();
                rect.left = left;
                rect.right = left + mSize;
                rect.top = top;
                rect.bottom = top + mSize;
                lampModel.setRect(rect);
                lampModel.setShow(mLampStatus[i][j]);
                if(mLampStatus[i][j]) {
                    mTotalNum++;
                }
                mModels[i][j] = lampModel;
            }
        }
        LogUtils.e("onTouchEvent judgeLampStatus", Network.getGson().toJson(mModels));
        if(mCallBack!=null) {
            // Reports the total with zero on, since all models were just created.
            mCallBack.onChange(mTotalNum, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap_on = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_lamp_on, null);
        Bitmap bitmap_off = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_lamp_off, null);
        for (int i=0;i<mHNum;i++) {
            for (int j=0;j<mVNum;j++) {
                LampModel lampModel = mModels[i][j];
                if(lampModel.isShow()) {
                    if(lampModel.isOn()) {
                        drawImage(canvas, bitmap_on, lampModel.getLeftX(), lampModel.getTopY(), mSize, mSize);
                    }else {
                        drawImage(canvas, bitmap_off, lampModel.getLeftX(), lampModel.getTopY(), mSize, mSize);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                judgeLampStatus(x, y);
                // Storing the point after handling it makes it the start of the next move segment.
                mLastPressX = x;
                mLastPressY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                int xMove = (int) event.getX();
                int yMove = (int) event.getY();
                // Walks the segment from the previous sample to this one; the previous sample
                // itself was already handled.
                onPointChange(xMove , yMove );
                mLastPressX = xMove;
                mLastPressY = yMove;
                break;
            case MotionEvent.ACTION_UP:
                onPointChange((int) event.getX(), (int) event.getY());
                invalidate();
                setLampStatus();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture; what it toggled so far is committed all the same.
                invalidate();
                setLampStatus();
                break;
        }
        return true;
    }

    /**
     * Toggles the first shown cell holding the point, only while isOn equals lastOn, meaning it
     * has not flipped this gesture. A cell off at the last release turns on when first touched;
     * later samples over it see isOn differ from lastOn and leave it, so dragging back and forth
     * does not flicker.
     */
    private void judgeLampStatus(int xDown, int yDown) {
        for (int i=0;i<mHNum;i++) {
            for (int j=0;j<mVNum;j++) {
                LampModel lampModel = mModels[i][j];
                if(lampModel.isShow() && lampModel.getRect().contains(xDown,yDown)) {
                    if(lampModel.isOn()==lampModel.isLastOn()) {
                        lampModel.setOn(!lampModel.isOn());
                        playerSound();
                    }
                    return;
                }
            }
        }
    }

    private void onPointChange(int xCurr, int yCurr) {
        // Straight-line distance to the previous sample, truncated; a move of under one pixel is
        // ignored.
        int distance = (int) Math.sqrt(square(xCurr - mLastPressX) + square(yCurr - mLastPressY));
        if(distance<1) {
            return;
        }
        // Splitting into num equal steps keeps each step shorter than half a cell. For example
        // from (100,200) to (230,200) with mHalfSize=60: distance 130, num=3, xStep=43, so points
        // at x=143, 186 and 229 are tested.
        int num = distance/mHalfSize+1;
        int xStep = (xCurr-mLastPressX)/num;
        int yStep = (yCurr-mLastPressY)/num;
        for (int i=1;i<=num;i++) {
            judgeLampStatus(mLastPressX+i*xStep, mLastPressY+i*yStep);
        }
        invalidate();
    }

    /**
     * Commits the gesture by copying isOn into lastOn for every cell and counting the lamps on,
     * then reports (total, on) to the callback.
     */
    private void setLampStatus() {
        int currentNum = 0;
        for (int i=0;i<mHNum;i++) {
            for (int j=0;j<mVNum;j++) {
                LampModel lampModel = mModels[i][j];
                lampModel.setLastOn(lampModel.isOn());
                if(lampModel.isOn()) {
                    currentNum++;
                }
            }
        }
        if(mCallBack!=null) {
            mCallBack.onChange(mTotalNum, currentNum);
        }
        if(currentNum==0) {
            LogUtils.e("onTouchEvent setLampStatus", Network.getGson().toJson(mModels));
        }
    }



    public static void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h){
        Rect src = new Rect();// 图片 >>原矩形
        Rect dst = new Rect();// 屏幕 >>目标矩形

        src.left = 0;
        src.top = 0;
        src.right = w;
        src.bottom = h;

        dst.left = x;
        dst.top = y;
        dst.right = x + w;
        dst.bottom = y + h;

        // A null source rectangle makes drawBitmap use the whole bitmap, scaled into the w by h
        // square at (x, y).
        canvas.drawBitmap(bitmap, null, dst, null);

    }


    /**
     * Receives the count of shown lamps and the count switched on: (total, 0) after each rebuild
     * and (total, on) at each gesture end.
     */
    public interface CallBack{
        void onChange(int total, int currentOn);
    }

    /**
     * 开启音效
     */
    private void playerSound() {
        if(!mOpenSound) {
            return;
        }
        try {
            // A new player per toggle lets clicks overlap; each one releases itself when playback
            // completes.
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(mSound.getFileDescriptor(), mSound.getStartOffset(), mSound.getLength());
            player.prepare();
            player.start();
            player.setOnCompletionListener(mp -> mp.release());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int square(int x) {
        return x*x;
    }
}
