/*
 * Builds the profile tab. On each resume it shows the signed-in user's name and avatar, or a guest
 * name and the default avatar. For four training kinds it reads a stored duration from LitePal and
 * turns it into whole minutes. That minute value then picks the badge image, both minute labels
 * and up to three lit stars through initTime. Clicks open the matching activities; the user row
 * opens login or personal info depending on sign-in state, and a badge click shows its tip popup
 * over the achievement row. MyFragment_ViewBinding fills the bound fields and routes the clicks.
 */
package com.privevia.lovesleep.frags;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.privevia.assemble.utils.ToastUtil;
import com.privevia.base.app.Fragment;
import com.privevia.base.util.GlideUtil;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.activity.ASMRActivity;
import com.privevia.lovesleep.activity.AudioCollectedActivity;
import com.privevia.lovesleep.activity.BreathActivity;
import com.privevia.lovesleep.activity.ConcentrationActivity;
import com.privevia.lovesleep.activity.MeditationActivity;
import com.privevia.lovesleep.activity.SetActivity;
import com.privevia.lovesleep.activity.VideoCollectedActivity;
import com.privevia.lovesleep.config.Config;
import com.privevia.lovesleep.db.DbTrainingData;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginActivity;
import com.privevia.user.login.ui.PersonalInfoActivity;
import com.privevia.user.login.util.LoginUtil;

import java.util.List;

import org.litepal.LitePal;

public class MyFragment extends Fragment {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.im_head)
    ImageView im_head;
    @BindView(R.id.im_achievement_breath)
    ImageView im_achievement_breath;
    @BindView(R.id.tv_breath_time)
    TextView tv_breath_time;
    @BindView(R.id.im_achievement_meditation)
    ImageView im_achievement_meditation;
    @BindView(R.id.tv_meditation_time)
    TextView tv_meditation_time;
    @BindView(R.id.im_achievement_asmr)
    ImageView im_achievement_asmr;
    @BindView(R.id.tv_asmr_time)
    TextView tv_asmr_time;
    @BindView(R.id.im_achievement_concentration)
    ImageView im_achievement_concentration;
    @BindView(R.id.tv_concentration_time)
    TextView tv_concentration_time;

    /**
     * These second per-kind labels are formatted through the my_minute string resource, unlike the
     * capped text that initTime writes into the tv_*_time labels.
     */
    @BindView(R.id.tv_breath_training_time)
    TextView tv_breath_training_time;
    @BindView(R.id.tv_meditation_training_time)
    TextView tv_meditation_training_time;
    @BindView(R.id.tv_asmr_training_time)
    TextView tv_asmr_training_time;
    @BindView(R.id.tv_concentration_training_time)
    TextView tv_concentration_training_time;

    /**
     * scrollLayout and layout_achievement_root are read only for their current positions, when
     * showTips places the tip popup.
     */
    @BindView(R.id.scrollLayout)
    NestedScrollView scrollLayout;
    @BindView(R.id.layout_achievement_root)
    LinearLayout layout_achievement_root;

    /**
     * Runs on every resume, so changes made on the login or personal-info screens appear when the
     * user comes back; a null from getUserInfo is treated as signed out.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserDO user = LoginUtil.getUserInfo();
        Integer defaultHead = R.mipmap.im_default_head;
        if (user == null) {
            tv_name.setText("天际游客");
            GlideUtil.displayImage(mContext, defaultHead, im_head);
        } else {
            // Avatar priority is the user's headimg, then the head path kept by LoginUtil, then
            // the bundled default; TextUtils.isEmpty treats both null and empty strings as absent.
            if (TextUtils.isEmpty(user.getHeadimg())) {
                if (!TextUtils.isEmpty(LoginUtil.getHeadPath())) {
                    GlideUtil.displayImage(mContext, LoginUtil.getHeadPath(), im_head);
                }else{
                    GlideUtil.displayImage(mContext, defaultHead, im_head);
                }
            } else {
                GlideUtil.displayImage(mContext, user.getHeadimg(), im_head);
            }
            tv_name.setText(user.getNickname());
        }

        String minuteFormat = getString(R.string.my_minute);
        //呼吸
        List<DbTrainingData> list = LitePal.where("key = ?", "training_breath").find(DbTrainingData.class);
        // When no row has this key the list is empty (the null check covers a null result too),
        // and a new DbTrainingData is read instead so getDuration is never called on null.
        DbTrainingData trainingBreathData = list == null || list.size() == 0 ? new DbTrainingData() : list.get(0);
        // Duration is in milliseconds and the integer division truncates: 1,799,999 ms gives 29
        // minutes, while 1,800,000 ms gives 30.
        long trainingMin = trainingBreathData.getDuration() / 60 / 1000;
        // A value above ACTIVATE_ACHIEVEMENT_VALUE (29) means at least 30 whole minutes, which
        // switches to the active badge.
        if (trainingMin > Config.ACTIVATE_ACHIEVEMENT_VALUE) {
            im_achievement_breath.setBackgroundResource(R.mipmap.im_achievement_breath_active);
        } else {
            im_achievement_breath.setBackgroundResource(R.mipmap.im_achievement_breath);
        }
        // tv_breath_training_time receives the same minutes without the 999+ cap, so it can show
        // larger numbers than tv_breath_time does.
        initTime(tv_breath_time, breathStars, trainingMin);
        tv_breath_training_time.setText(String.format(minuteFormat, trainingMin));

        //冥想
        list = LitePal.where("key = ?", "training_meditation").find(DbTrainingData.class);
        // The meditation, ASMR and concentration blocks repeat the breath steps with their own
        // key, badge images and views; a change to the rule has to be made in all four blocks.
        DbTrainingData trainingMeditationData = list == null || list.size() == 0 ? new DbTrainingData() : list.get(0);
        trainingMin = trainingMeditationData.getDuration() / 60 / 1000;
        if (trainingMin > Config.ACTIVATE_ACHIEVEMENT_VALUE) {
            im_achievement_meditation.setBackgroundResource(R.mipmap.im_achievement_meditation_active);
        } else {
            im_achievement_meditation.setBackgroundResource(R.mipmap.im_achievement_meditation);
        }
        initTime(tv_meditation_time, meditationStars, trainingMin);
        tv_meditation_training_time.setText(String.format(minuteFormat, trainingMin));

        //ASMR
        list = LitePal.where("key = ?", "training_asmr").find(DbTrainingData.class);
        DbTrainingData trainingASMRData = list == null || list.size() == 0 ? new DbTrainingData() : list.get(0);
        trainingMin = trainingASMRData.getDuration() / 60 / 1000;
        if (trainingMin > Config.ACTIVATE_ACHIEVEMENT_VALUE) {
            im_achievement_asmr.setBackgroundResource(R.mipmap.im_achievement_asmr_active);
        } else {
            im_achievement_asmr.setBackgroundResource(R.mipmap.im_achievement_asmr);
        }
        initTime(tv_asmr_time, asmrStars, trainingMin);
        tv_asmr_training_time.setText(String.format(minuteFormat, trainingMin));

        //专注
        list = LitePal.where("key = ?", "training_concentration").find(DbTrainingData.class);
        DbTrainingData trainingConcentrationData = list == null || list.size() == 0 ? new DbTrainingData() : list.get(0);
        trainingMin = trainingConcentrationData.getDuration() / 60 / 1000;
        if (trainingMin > Config.ACTIVATE_ACHIEVEMENT_VALUE) {
            im_achievement_concentration.setBackgroundResource(R.mipmap.im_achievement_concentration_active);
        } else {
            im_achievement_concentration.setBackgroundResource(R.mipmap.im_achievement_concentration);
        }
        initTime(tv_concentration_time, concentrationStars, trainingMin);
        tv_concentration_training_time.setText(String.format(minuteFormat, trainingMin));
    }

    /**
     * Writes a minute label and three star icons from a whole-minute count; 1000 minutes or more
     * shows as 999+. Every star is first reset to the inactive icon, because the same views are
     * reused on each onResume and a smaller value must turn stars back off. Stars then light
     * cumulatively above 5, 10 and 20 minutes: 12 lights stars 0 and 1, 5 lights none, and 21
     * lights all three. The stars list needs at least three views once min exceeds 20.
     */
    private void initTime(TextView view, List<ImageView> stars, long min) {
        if (min >= 1000) {
            view.setText("999+分钟");
        } else {
            view.setText(min + "分钟");
        }
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageResource(R.mipmap.icon_star);
        }
        if (min > 5) {
            stars.get(0).setImageResource(R.mipmap.icon_star_active);
            if (min > 10) {
                stars.get(1).setImageResource(R.mipmap.icon_star_active);
                if (min > 20) {
                    stars.get(2).setImageResource(R.mipmap.icon_star_active);
                }
            }
        }
    }

    /**
     * These click handlers each open one screen through its static show helper, passing the
     * fragment's context; the binding class attaches each one to its id.
     */
    @OnClick(R.id.tv_set)
    void toSet() {
        SetActivity.show(mContext);
    }

    @OnClick(R.id.tv_video_collect)
    void toCollectVideo() {
        VideoCollectedActivity.show(mContext);
    }

    @OnClick(R.id.tv_audio_collect)
    void toCollectAudio() {
        AudioCollectedActivity.show(mContext);
    }

    @OnClick(R.id.layout_breath)
    void toBreath() {
        BreathActivity.show(mContext);
    }

    @OnClick(R.id.layout_meditation)
    void toMeditation() {
        MeditationActivity.show(mContext);
    }

    @OnClick(R.id.layout_asmr)
    void toAsmr() {
        ASMRActivity.show(mContext);
    }

    @OnClick(R.id.layout_concentration)
    void toConcentration() {
        ConcentrationActivity.show(mContext);
    }

    /**
     * A signed-out user is sent to login with a callback that only shows a toast on success; the
     * new name and avatar appear when onResume rereads the user.
     */
    @OnClick(R.id.tv_user_info)
    void toUserInfo() {
        if (LoginUtil.getUserInfo() == null) {
            LoginActivity.start(mContext, new LoginActivity.Callback() {
                @Override
                public void onLoginSuccess(UserDO user) {
                    ToastUtil.showCenter("login success");
                }
            }, false);
        } else {
            PersonalInfoActivity.start(mContext);
        }
    }

    /**
     * One handler serves all four badge ids; the clicked badge decides which tip layout is
     * inflated.
     */
    @OnClick({R.id.im_achievement_breath, R.id.im_achievement_meditation, R.id.im_achievement_asmr, R.id.im_achievement_concentration})
    void showTips(ImageView view) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout;
        switch (view.getId()) {
            // default is stacked on the breath case so layout is definitely assigned for the popup
            // below; any other id shows the breath tip.
            default:
            case R.id.im_achievement_breath:
                layout = inflater.inflate(R.layout.tips_breath, null);
                break;
            case R.id.im_achievement_meditation:
                layout = inflater.inflate(R.layout.tips_meditation, null);
                break;
            case R.id.im_achievement_asmr:
                layout = inflater.inflate(R.layout.tips_asmr, null);
                break;
            case R.id.im_achievement_concentration:
                layout = inflater.inflate(R.layout.tips_concentration, null);
                break;
        }
        // The popup spans the full width and takes its content's height.
        final PopupWindow pop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // The y offset is measured from the window top: scroll view top plus the achievement row's
        // top plus half the badge height, minus the current scroll. For example, 100 + 400 + 80/2
        // - 150 = 390 px. getTop is relative to each view's parent.
        pop.showAtLocation(view, Gravity.TOP, 0, scrollLayout.getTop() + layout_achievement_root.getTop() + view.getMeasuredHeight() / 2 - scrollLayout.getScrollY());
        // Tapping the tip itself dismisses it; this listener's parameter shadows the badge view
        // but is not used.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
    }

    /**
     * Each list holds star_0, star_1 and star_2 in that order; initTime lights stars by index, so
     * this order decides which star lights first.
     */
    @BindViews({R.id.im_breath_star_0, R.id.im_breath_star_1, R.id.im_breath_star_2})
    List<ImageView> breathStars;
    @BindViews({R.id.im_meditation_star_0, R.id.im_meditation_star_1, R.id.im_meditation_star_2})
    List<ImageView> meditationStars;
    @BindViews({R.id.im_asmr_star_0, R.id.im_asmr_star_1, R.id.im_asmr_star_2})
    List<ImageView> asmrStars;
    @BindViews({R.id.im_concentration_star_0, R.id.im_concentration_star_1, R.id.im_concentration_star_2})
    List<ImageView> concentrationStars;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_my;
    }
}
