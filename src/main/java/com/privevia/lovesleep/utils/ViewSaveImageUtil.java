/*
 * Draws a view onto a white bitmap and writes it as a JPEG at quality 90. Calls made off the main
 * thread re-run the method on the main thread and block until it finishes. A view that has never
 * been laid out is first measured to the screen size.
 */
package com.privevia.lovesleep.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/**
 * Renders a view into a JPEG file. Callable from any thread: drawing happens on the main thread and
 * the call returns once the file is written.
 */
public class ViewSaveImageUtil {

    public static boolean viewSaveToImage(View view, String path) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A one-element array lets the posted lambda hand its result back, since captured
            // locals must stay effectively final.
            boolean[] result = new boolean[1];
            CountDownLatch latch = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(() -> {
                // The recursive call runs on the main looper, so it takes the drawing branch
                // below.
                result[0] = viewSaveToImage(view, path);
                latch.countDown();
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                // If the wait is interrupted the caller gets false at once, while the posted task
                // may still run and write the file.
                return false;
            }
            return result[0];
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            // Forces an exact screen-sized layout, e.g. 1080 × 2340 on such a display, so the
            // bitmap below is not 0 × 0.
            view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha channel, so transparent areas would come out black without this fill.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after compress on both the success and failure paths, freeing the pixel memory
            // once the file is written.
            bitmap.recycle();
        }
    }
}
