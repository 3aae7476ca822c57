/*
 * Hosts a four-tab home screen plus a separate sleep button. initBefore builds one fragment per
 * tab in a SparseArray keyed by the tab's string resource id, and initWidget then selects the
 * first tab, so the array must already be filled. Each tab click goes through selectMenu, which
 * resets all tab icons and colours, highlights the tapped one and passes its fragment to
 * selectFragment. selectFragment hides whatever the FragmentManager holds and shows or adds the
 * chosen one. The sleep button skips all of this and opens SleepActivity.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.Activity;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.frags.IndexFragment;
import com.privevia.lovesleep.frags.MyFragment;
import com.privevia.lovesleep.frags.ReportFragment;
import com.privevia.lovesleep.frags.TipsFragment;

import java.util.List;

public class HomeActivity extends Activity {
    /**
     * Starts the activity with an explicit intent and no extras.
     */
    public static void show(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.layout_index)
    LinearLayout layout_index;
    @BindView(R.id.im_index)
    ImageView im_index;
    @BindView(R.id.tv_index)
    TextView tv_index;
    @BindView(R.id.layout_report)
    LinearLayout layout_report;
    @BindView(R.id.im_report)
    ImageView im_report;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.layout_tips)
    LinearLayout layout_tips;
    @BindView(R.id.im_tips)
    ImageView im_tips;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.layout_my)
    LinearLayout layout_my;
    @BindView(R.id.im_my)
    ImageView im_my;
    @BindView(R.id.tv_my)
    TextView tv_my;
    @BindView(R.id.layout_sleep)
    FrameLayout layout_sleep;

    private SparseArray<Fragment> frags;

    @Override
    protected void initBefore() {
        super.initBefore();

        // Keys are the R.string ids of the tab labels, used here only as lookup keys; each
        // fragment instance lives as long as the activity, so switching tabs reuses it.
        frags = new SparseArray<>();
        frags.append(R.string.home_index, new IndexFragment());
        frags.append(R.string.home_report, new ReportFragment());
        frags.append(R.string.home_tips, new TipsFragment());
        frags.append(R.string.home_my, new MyFragment());
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Shows the index tab on first display; this needs frags to have been filled in
        // initBefore.
        selectMenu(layout_index);
    }


    @OnClick({R.id.layout_index, R.id.layout_tips, R.id.layout_report, R.id.layout_my, R.id.layout_sleep})
    void selectMenu(View v) {
        // The sleep entry opens another screen and returns early, so the current tab's highlight
        // and fragment stay as they were.
        if (v == layout_sleep) {
            SleepActivity.show(mContext);
            return;
        }

        // Every tab is first reset to its normal icon and colour, so after the branch below
        // exactly one tab is active.
        int normalColor = getResources().getColor(R.color.home_tab_normal);
        int activeColor = getResources().getColor(R.color.home_tab_active);
        im_index.setImageResource(R.mipmap.icon_home_tab_index);
        tv_index.setTextColor(normalColor);
        im_report.setImageResource(R.mipmap.icon_home_tab_report);
        tv_report.setTextColor(normalColor);
        im_tips.setImageResource(R.mipmap.icon_home_tab_tips);
        tv_tips.setTextColor(normalColor);
        im_my.setImageResource(R.mipmap.icon_home_tab_my);
        tv_my.setTextColor(normalColor);

        if (layout_index == v) {
            tv_index.setTextColor(activeColor);
            im_index.setImageResource(R.mipmap.icon_home_tab_index_active);
            selectFragment(frags.get(R.string.home_index));
        } else if (layout_report == v) {
            tv_report.setTextColor(activeColor);
            im_report.setImageResource(R.mipmap.icon_home_tab_report_active);
            selectFragment(frags.get(R.string.home_report));
        } else if (layout_tips == v) {
            tv_tips.setTextColor(activeColor);
            im_tips.setImageResource(R.mipmap.icon_home_tab_tips_active);
            selectFragment(frags.get(R.string.home_tips));
        } else if (layout_my == v) {
            tv_my.setTextColor(activeColor);
            im_my.setImageResource(R.mipmap.icon_home_tab_my_active);
            selectFragment(frags.get(R.string.home_my));
        }
    }

    private void selectFragment(Fragment f) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hides every fragment the manager holds, including f if it was already added; the show
        // below, in the same transaction, undoes that for f only.
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments)
            fragmentTransaction.hide(fragment);

        // The first selection adds f into layout_container; later ones just show the existing
        // instance, keeping its view and state.
        if (f.isAdded()) {
            fragmentTransaction.show(f);
        } else {
            fragmentTransaction.add(R.id.layout_container, f);
            fragmentTransaction.show(f);
        }

        // commitAllowingStateLoss does not throw if the activity state was already saved; the tab
        // switch may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home;
    }
}
