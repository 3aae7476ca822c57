/*
 * Walks the account screens end to end under Robolectric against StubServer: phone and WeChat
 * login, registration, password reset, editing personal info, feedback, settings pages with
 * logout, user sync with a bad token, and invite sharing. Every test starts the server, calls
 * openClicks and clears saved login data, so each begins as a guest. Screens are driven through
 * TestRig helpers: click a view, take the next started activity, type into fields, then await a
 * toast or isFinishing where the result depends on a server reply. newUser registers a unique
 * phone user and saves it as logged in for tests that need one.
 */
package com.privevia.user;

import static com.privevia.TestRig.await;
import static com.privevia.TestRig.click;
import static com.privevia.TestRig.idle;
import static com.privevia.TestRig.next;
import static com.privevia.TestRig.openClicks;
import static com.privevia.TestRig.text;
import static com.privevia.TestRig.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.lovesleep.activity.SetActivity;
import com.privevia.share.ShareChannel;
import com.privevia.share.action.WeixinAction;
import com.privevia.stubs.server.StubServer;
import com.privevia.user.api.UserApi;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.feedback.FeedbackActivity;
import com.privevia.user.invite.ShareInviteImageActivity;
import com.privevia.user.login.ui.LoginActivity;
import com.privevia.user.login.ui.LoginWXActivity;
import com.privevia.user.login.ui.PersonalInfoActivity;
import com.privevia.user.login.ui.PersonalInfoModActivity;
import com.privevia.user.login.ui.RegNicknameActivity;
import com.privevia.user.login.ui.RegPhoneActivity;
import com.privevia.user.login.ui.RegQuestionActivity;
import com.privevia.user.login.ui.ResetPassStep1Activity;
import com.privevia.user.login.ui.ResetPassStep2Activity;
import com.privevia.user.login.ui.ResetPassStep3Activity;
import com.privevia.user.login.util.LoginUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Bumped on each registration so two users made in the same millisecond still get different
     * phone numbers.
     */
    private static int seq;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        openClicks();
        LoginUtil.clearLoginData();
    }

    /**
     * Used where the toast follows a server reply and so may not be there yet.
     */
    static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(toast()));
    }

    /**
     * Sets the text directly on the EditText, without key events.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Registers a fresh phone user through the server and keeps it as the logged-in user. */
    static UserDO newUser(String nickname) throws InterruptedException {
        // A one-element array lets the anonymous callback hand the user back.
        UserDO[] u = new UserDO[1];
        // The phone is "137", then the clock modulo 10^8, then seq; at a clock ending 12345678
        // with seq 0 it is "137123456780". The password is "111111".
        new UserApi().register(nickname, "137" + System.currentTimeMillis() % 100000000 + seq++, "111111", "1", null, "上海",
                new UserApi.Callback<UserDO>() {
                    public void onSuccess(UserDO data) {
                        u[0] = data;
                    }

                    public void onError(int code, String msg) {
                    }
                });
        // Waits until onSuccess fills the slot; onError records nothing.
        await(() -> u[0] != null);
        // Saving makes the new user the logged-in one that later screens and getUserInfo read.
        LoginUtil.saveUserInfo(u[0]);
        return u[0];
    }

    static void pickQuestion(Activity a, int position) throws InterruptedException {
        Spinner s = a.findViewById(com.privevia.user.R.id.spinner_questions);
        // The spinner is filled later; setSelection waits until all three entries are there.
        await(() -> s.getCount() == 3);
        s.setSelection(position);
        idle();
    }

    @Test
    public void phoneLoginFromSettingsFeedback() throws Exception {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Feedback from settings needs a login, so a guest is sent to LoginActivity first.
        click(set, R.id.tv_feedback);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_phone, "13800000001");
        // With the password empty the check fails on the device, so the toast is there at once and
        // is read without waiting.
        click(login, R.id.btn_login);
        assertEquals("请输入手机号和密码", toast());
        type(login, R.id.et_password, "000000");
        click(login, R.id.btn_login);
        // A wrong password is judged by the server, so its toast is awaited.
        awaitToast("密码错误");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // A successful login finishes the login screen and saves the server's user for this phone.
        await(login::isFinishing);
        assertEquals("小明", LoginUtil.getUserInfo().nickname);
        assertEquals("login success", toast());
    }

    @Test
    public void wechatLogin() throws Exception {
        // The login processor reads this as unionid, then nickname after the comma; without it
        // sendOauthRequest only logs and no login happens.
        System.setProperty("wechat.account", "wx-union-7,微信小白");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_wx);
        LoginWXActivity wx = next(LoginWXActivity.class);
        click(wx, R.id.btn_login_wechat);
        // The account info is posted to the main looper, so the screen finishes only after
        // waiting.
        await(wx::isFinishing);
        assertEquals("微信小白", LoginUtil.getUserInfo().nickname);
        assertEquals(UserDO.LoginType.WECHAT, LoginUtil.getUserInfo().login_type);
        toast();
        // showedToast checks every toast shown, not only the latest.
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void registerChain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        RegNicknameActivity nick = next(RegNicknameActivity.class);
        // An empty nickname is rejected before moving on to the phone step.
        click(nick, R.id.btn_next);
        assertEquals("请输入昵称", toast());
        type(nick, R.id.et_nickname, "阿星");
        click(nick, R.id.btn_next);
        RegPhoneActivity phone = next(RegPhoneActivity.class);
        // A clock-based phone makes each run register a new number.
        type(phone, R.id.et_phone, "136" + System.currentTimeMillis() % 100000000);
        // Four digits break the six-digit rule; the six-digit password below passes.
        type(phone, R.id.et_password, "1357");
        click(phone, R.id.btn_next);
        assertEquals("密码长度必须为6位数字", toast());
        type(phone, R.id.et_password, "135790");
        click(phone, R.id.btn_next);
        RegQuestionActivity question = next(RegQuestionActivity.class);
        pickQuestion(question, 1);
        type(question, R.id.et_answer, "王芳");
        click(question, R.id.btn_next);
        // Finishing the question step closes the chain back through login: both the login and
        // phone screens are finishing and the new user is saved.
        await(login::isFinishing);
        assertTrue(phone.isFinishing());
        UserDO user = LoginUtil.getUserInfo();
        assertEquals("阿星", user.nickname);
        assertEquals("你母亲的名字是？", user.getQuestion());
    }

    @Test
    public void resetPasswordChain() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13900000000");
        click(login, R.id.tv_forget_pass);
        ResetPassStep1Activity step1 = next(ResetPassStep1Activity.class);
        // Step 1's first Next, with no phone typed there, is answered with the not-found toast
        // from the server.
        click(step1, R.id.btn_next);
        awaitToast("该手机号不存在");
        type(step1, R.id.et_phone, "13800000002");
        click(step1, R.id.btn_next);
        ResetPassStep2Activity step2 = next(ResetPassStep2Activity.class);
        // The question and answer must match what the server holds for this phone.
        pickQuestion(step2, 2);
        type(step2, R.id.et_answer, "蓝色");
        click(step2, R.id.btn_next);
        ResetPassStep3Activity step3 = next(ResetPassStep3Activity.class);
        // Five digits break the six-digit rule, so this toast needs no wait.
        type(step3, R.id.et_password, "65432");
        click(step3, R.id.btn_next);
        assertEquals("密码长度必须为6位数字", toast());
        type(step3, R.id.et_password, "654321");
        click(step3, R.id.btn_next);
        awaitToast("密码重置成功");
        // A successful reset finishes step 1 and step 3 and opens a new login screen, where the
        // new password then works.
        assertTrue(step1.isFinishing() && step3.isFinishing());
        LoginActivity again = next(LoginActivity.class);
        type(again, R.id.et_phone, "13800000002");
        type(again, R.id.et_password, "654321");
        click(again, R.id.btn_login);
        await(again::isFinishing);
        assertEquals("小红", LoginUtil.getUserInfo().nickname);
    }

    @Test
    public void personalInfoChangesFields() throws Exception {
        // PersonalInfoActivity shows the saved user, so one must exist first.
        newUser("小周");
        ActivityController<PersonalInfoActivity> c = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        PersonalInfoActivity info = c.get();
        assertEquals("小周", text(info, R.id.tv_nickname));
        click(info, R.id.rl_phone);
        // The phone row opens no editor; it only shows a toast.
        assertEquals("手机号码不能修改", toast());
        // Each pair is the row that opens the editor and the text view that shows its value.
        int[][] rows = {{R.id.rl_nickname, R.id.tv_nickname}, {R.id.rl_wechat, R.id.tv_wechat}, {R.id.rl_address, R.id.tv_address}};
        for (int[] row : rows) {
            click(info, row[0]);
            PersonalInfoModActivity mod = next(PersonalInfoModActivity.class);
            type(mod, R.id.et_modvalue, "");
            click(mod, R.id.btn_mod);
            assertEquals("修改内容不能为空", toast());
            // Putting the row id in the value gives each row a distinct string to check.
            type(mod, R.id.et_modvalue, "新值" + row[0]);
            click(mod, R.id.btn_mod);
            await(mod::isFinishing);
            // The value is read after a pause and resume, which is when the screen shows the saved
            // change.
            c.pause().resume();
            assertEquals("新值" + row[0], text(info, row[1]));
        }
        click(info, R.id.rl_password);
        PersonalInfoModActivity mod = next(PersonalInfoModActivity.class);
        type(mod, R.id.et_modvalue, "222222");
        click(mod, R.id.btn_mod);
        await(mod::isFinishing);
        // The password never shows on screen, so it is checked on the saved user.
        assertEquals("222222", LoginUtil.getUserInfo().password);
        click(info, R.id.rl_sex);
        mod = next(PersonalInfoModActivity.class);
        // The sex editor is set with a radio button instead of the text field.
        click(mod, R.id.radiobutton_nan);
        click(mod, R.id.btn_mod);
        await(mod::isFinishing);
        click(info, R.id.rl_qa);
        PersonalInfoModActivity qa = next(PersonalInfoModActivity.class);
        pickQuestion(qa, 2);
        type(qa, R.id.et_answer, "绿色");
        click(qa, R.id.btn_mod);
        await(qa::isFinishing);
        // One pause and resume covers both the sex and the question edits.
        c.pause().resume();
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("你最喜欢的颜色是？", text(info, R.id.tv_question));
        assertEquals("绿色", LoginUtil.getUserInfo().getAnswer());
    }

    @Test
    public void feedbackNeedsLoginAndText() throws Exception {
        FeedbackActivity guest = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Without a login FeedbackActivity finishes itself at once with a toast.
        assertTrue(guest.isFinishing());
        assertEquals("请先登录", toast());
        newUser("小吴");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.tv_feedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        click(feedback, R.id.btn_feedback);
        // Empty feedback is rejected before anything is sent.
        assertEquals("请填写", toast());
        type(feedback, R.id.et_feedback, "希望增加更多白噪音");
        click(feedback, R.id.btn_feedback);
        await(feedback::isFinishing);
        assertEquals("您的反馈已提交，我们会尽快处理", toast());
    }

    @Test
    public void settingsPagesAndLogout() throws Exception {
        newUser("小郑");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Each settings row opens H5WebviewActivity on a page URL ending in the id from the
        // matching entry.
        String[][] pages = {{"54", "联系我们"}, {"117", null}, {"118", null}};
        int[] ids = {R.id.tv_customer, R.id.tv_private, R.id.tv_agreement};
        for (int i = 0; i < ids.length; i++) {
            click(set, ids[i]);
            H5WebviewActivity h5 = next(H5WebviewActivity.class);
            assertEquals("http://cms.example/index.php/Home/Index/page.html?id=" + pages[i][0],
                    shadowOf((android.webkit.WebView) h5.findViewById(R.id.bm_h5_webview)).getLastLoadedUrl());
        }
        // Logout shows for a logged-in user, and clicking it clears the saved user.
        assertEquals(android.view.View.VISIBLE, set.findViewById(R.id.tv_logout).getVisibility());
        click(set, R.id.tv_logout);
        assertNull(LoginUtil.getUserInfo());
    }

    @Test
    public void syncUserInfoAndBadToken() throws Exception {
        UserDO user = newUser("小孙");
        String[] got = new String[1];
        LoginUtil.SyncUserCallback cb = new LoginUtil.SyncUserCallback() {
            public void onFail(String msg) {
                got[0] = msg;
            }

            public void onTokenError() {
                got[0] = "token error";
            }

            public void onSuccess(UserDO udo) {
                got[0] = "ok " + udo.nickname;
            }
        };
        // The first sync, with the fresh token, succeeds and reports the nickname.
        LoginUtil.syncUserInfo(cb);
        await(() -> got[0] != null);
        assertEquals("ok 小孙", got[0]);
        // A token the server does not accept makes the same sync call onTokenError instead of
        // onFail.
        user.userTokenDO.token = "stale";
        LoginUtil.saveUserInfo(user);
        // Cleared so the wait below holds out for the second reply.
        got[0] = null;
        LoginUtil.syncUserInfo(cb);
        await(() -> got[0] != null);
        assertEquals("token error", got[0]);
    }

    @Test
    public void inviteShareGoesToWechat() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        await(login::isFinishing);
        // A bare host activity is enough to launch the share screen from.
        ShareInviteImageActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        ShareInviteImageActivity share = next(ShareInviteImageActivity.class);
        // The cash value and invite code come from the logged-in account's server data.
        assertEquals("20", text(share, R.id.tv_cash));
        assertEquals("INV1001", text(share, R.id.tv_invite_code));
        // WeixinAction keeps the last channel and entity in static fields, so each click can be
        // checked right after.
        click(share, R.id.ll_wechat_moments);
        assertEquals(ShareChannel.TIMELINE, WeixinAction.lastChannel);
        click(share, R.id.ll_wechat_session);
        assertEquals(ShareChannel.SESSION, WeixinAction.lastChannel);
        assertEquals("为我加油助力吧", WeixinAction.lastShared.title);
    }
}
