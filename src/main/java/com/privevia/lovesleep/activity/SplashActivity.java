/*
 * Shows a Lottie splash animation. A background task waits until the animation has started, then
 * waits its duration plus one second, then opens HomeActivity and finishes.
 */
package com.privevia.lovesleep.activity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.privevia.base.app.Activity;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.app.MyApp;

public class SplashActivity extends Activity {

    @BindView(R.id.la_aw)
    LottieAnimationView la_aw;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        MyApp.getInstance().runOnAsync(() -> {
            // Polls every 5 ms so the timed wait starts only once the animation runs. An interrupt
            // is printed and polling continues.
            while (!la_aw.isAnimating()) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            try {
                Thread.sleep(1000 + la_aw.getDuration());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            HomeActivity.show(mContext);
            finish();
        });
    }
}
