/*
 * Hosts MyFragment in a bare FragmentActivity and checks that its name label follows the login
 * state. AccountTest's setUp is reused to start the server and clear the saved login, so the label
 * first shows the guest name. Logging in from the user-info row, and later clearing the login
 * data, each change the label after a pause and resume.
 */
package com.privevia.user;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.privevia.TestRig;
import com.privevia.lovesleep.frags.MyFragment;
import com.privevia.user.login.ui.LoginActivity;
import com.privevia.user.login.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyTabLoginTest {
    @Test
    public void myTabShowsLoggedInUserThenGuest() throws Exception {
        // This class has no @Before of its own, so AccountTest's setup is called by hand.
        new AccountTest().setUp();
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment at once, so its views exist for the check below.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        assertEquals("天际游客", TestRig.text(c.get(), R.id.tv_name));
        TestRig.click(c.get(), R.id.tv_user_info);
        LoginActivity login = TestRig.next(LoginActivity.class);
        AccountTest.type(login, R.id.et_phone, "13800000001");
        AccountTest.type(login, R.id.et_password, "123456");
        TestRig.click(login, R.id.btn_login);
        TestRig.await(login::isFinishing);
        // The name is read after a pause and resume; clearing the login below is followed by the
        // same cycle before the guest name is checked again.
        c.pause().resume();
        assertEquals("小明", TestRig.text(c.get(), R.id.tv_name));
        LoginUtil.clearLoginData();
        c.pause().resume();
        assertEquals("天际游客", TestRig.text(c.get(), R.id.tv_name));
    }
}
