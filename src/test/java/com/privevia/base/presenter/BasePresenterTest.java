/*
 * Builds a minimal PresenterActivity, Screen, whose presenter is a plain BasePresenter. The test
 * checks that the presenter's view and context are the activity, that start() shows a loading
 * dialog, and that showError dismisses the dialog and toasts the message.
 */
package com.privevia.base.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.privevia.base.R;
import com.privevia.base.app.PresenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    public static class Screen extends PresenterActivity<BasePresenter<Screen>> {
        @Override
        protected int getContentLayoutId() {
            // The layout only has to inflate; the test reads no view from it.
            return R.layout.bm_dialog_custom;
        }

        @Override
        protected BasePresenter<Screen> initPresenter() {
            return new BasePresenter<>(this);
        }

        /**
         * Gives the test access to mPresenter, which is set from initPresenter during setup.
         */
        BasePresenter<Screen> presenter() {
            return mPresenter;
        }
    }

    @Test
    public void presenterReachesTheScreenAndDrivesItsLoadingAndErrors() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        BasePresenter<Screen> presenter = screen.presenter();
        assertSame(screen, presenter.getView());
        assertSame(screen, presenter.getContext());

        presenter.start();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        presenter.getView().showError("出错了");
        // Runs work that showError queued on the main looper before the dialog and toast are
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(loading.isShowing());
        assertEquals("出错了", ShadowToast.getTextOfLatestToast());
    }
}
