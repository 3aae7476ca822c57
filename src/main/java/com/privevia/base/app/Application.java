/*
 * Application subclass that keeps a static instance and, from onCreate onward, a main-thread
 * handler and a four-thread pool. The toast, async and UI-thread helpers all depend on these
 * fields, so calling them before onCreate or after onTerminate reaches null.
 */
package com.privevia.base.app;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Application
 */
public class Application extends android.app.Application {

    /**
     * 单例
     */
    protected static Application instance;
    private Executor executor; // 线程池
    private static Handler mainHandler; // 主线程handler
    private Toast toast;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newFixedThreadPool(4);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mainHandler = null;
        executor = null;
        instance = null;
    }

    public static Application getInstance() {
        return instance;
    }

    /**
     * 展示toast
     *
     * @param string String
     */
    public void showToast(String string) {
        if (TextUtils.isEmpty(string)) {
            return;
        }
        // Messages starting with "java" are dropped silently, so text such as
        // "java.io.IOException: ..." shows nothing.
        if (string.startsWith("java")) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The previous toast is cancelled first, so rapid calls replace the message on screen
            // instead of queueing behind it.
            if (toast != null) {
                toast.cancel();
            }
            //Toast 必须在 主线程中调用才有效
            toast = Toast.makeText(Application.getInstance(), string, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // Off the main thread the call is posted to the main handler and re-enters this
            // method, which then takes the branch above.
            runOnUiThread(() -> showToast(string));
        }
    }

    /**
     * 展示toast
     *
     * @param resId int
     */
    public void showToast(int resId) {
        // Resolves the text and reuses the string overload, so an empty resource string shows
        // nothing.
        String str = Application.getInstance().getResources().getString(resId);
        this.showToast(str);
    }

    /**
     * 异步线程
     *
     * @param runnable Runnable
     */
    public void runOnAsync(Runnable runnable) {
        // 在线程池执行代码
        Application.getInstance().executor.execute(runnable);
    }

    /**
     * 主线程
     *
     * @param runnable Runnable
     */
    public void runOnUiThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
