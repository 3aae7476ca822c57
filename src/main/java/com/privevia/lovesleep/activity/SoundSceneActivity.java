/*
 * Shows sound groups as tabbed pages, each page listing the sounds of one group, over a background
 * that cycles through the current group's images. initData asks the presenter for the sounds, and
 * the answer arrives in onGetSounds. onGetSounds builds one RecyclerView page per group and sets
 * up the tabs. In select-more mode it marks the sounds SoundService already holds and toggles
 * sounds on click; otherwise a click replaces the playing sound and opens SoundPlayActivity. The
 * background loop runs as messages on mHandler, and each page change refills images and restarts
 * that loop.
 */
package com.privevia.lovesleep.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.PresenterActivity;
import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.adapter.MyViewPageAdapter;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.pojo.SoundGroup;
import com.privevia.lovesleep.presenter.SoundSceneContact;
import com.privevia.lovesleep.presenter.SoundScenePresenter;
import com.privevia.lovesleep.service.SoundService;
import com.privevia.lovesleep.viewHolder.SoundSceneViewHolder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SoundSceneActivity extends PresenterActivity<SoundSceneContact.Presenter> implements SoundSceneContact.View{

    /**
     * Intent extra keys: show writes both and initArgs reads them back.
     */
    private static final String KEY_IS_SELECT_MORE = "key_is_select_more";
    private static final String KEY_SELECT_ITEM = "key_select_item";
    @BindView(R.id.layout_title)
    FrameLayout layout_title;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.im_bg)
    ImageView im_bg;
    @BindView(R.id.im_bg2)
    ImageView im_bg2;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Groups delivered by the presenter, null until onGetSounds runs. Page i of the pager shows
     * mData.get(i), which the page listener relies on.
     */
    private List<SoundGroup> mData;
    /**
     * true turns item clicks into toggles against SoundService; false makes a click play a single
     * sound.
     */
    private boolean isSelectMore = false;
    /**
     * Title of the group whose page opens first, matched ignoring case. Null or no match opens
     * page 0.
     */
    private String selectItem;

    public static void show(Context context){
        show(context,false);
    }

    public static void show(Context context, boolean isSelectMore) {
        show(context,isSelectMore,null);
    }

    /**
     * The two shorter overloads end here, passing isSelectMore false and a null select item where
     * they lack them.
     */
    public static void show(Context context, boolean isSelectMore, String select_item){
        Intent intent = new Intent();
        intent.setClass(context, SoundSceneActivity.class);
        intent.putExtra(KEY_IS_SELECT_MORE,isSelectMore);
        intent.putExtra(KEY_SELECT_ITEM,select_item);
        context.startActivity(intent);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // getBoolean gives false when the extra is absent, so a plain show opens single-play mode.
        isSelectMore = bundle.getBoolean(KEY_IS_SELECT_MORE);
        selectItem = bundle.getString(KEY_SELECT_ITEM);

        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setImmersionView(layout_title);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pending hide tick is removed before the restart so the old 5-second cycle
                // does not keep running beside the new one.
                mHandler.removeMessages(FLAG_HIDE_IMAGE);
                List<Sound> list = mData.get(position).getList();
                // images is refilled in place while index is kept, so the next change steps on
                // from the old index. Example: old index 4 with a new list of 3 wraps to 0,
                // because 4 < 2 is false.
                images.clear();
                for(int i=0;i<list.size();i++){
                    images.add(list.get(i).getBackground());
                }
                mHandler.sendEmptyMessage(FLAG_HIDE_IMAGE);
                tv_title.setText(mData.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // onGetSounds reads images and mHandler, which are assigned only after this call. It
        // therefore depends on the result being delivered after getSounds returns, not inside it.
        mPresenter.getSounds();
        // Starts at -1 so the first FLAG_CHANGE_IMAGE raises it to 0 and shows the first image.
        index = -1;
        images = new ArrayList<>();
        mHandler = new Handler(message -> {
            switch (message.what){
                // With three images, index runs -1 → 0 → 1 → 2. At 2 the test 2 < 2 fails, so
                // index goes back to 0.
                case FLAG_CHANGE_IMAGE:
                    if(images.size()>0){
                        if(index < images.size()-1){
                            index++;
                        }else{
                            index = 0;
                        }
                        GlideUtil.displayImage(mContext,images.get(index),im_bg);
                    }
                    // The fade-in is posted even when images is empty, so im_bg is made visible
                    // again with whatever it already held.
                    mHandler.sendEmptyMessageDelayed(FLAG_SHOW_IMAGE,50);
                    break;
                case FLAG_SHOW_IMAGE:
                    //渐变淡入图片
                    AlphaAnimation alphaAnimationIn = new AlphaAnimation(0, 1);
                    alphaAnimationIn.setDuration(500);
                    im_bg.clearAnimation();
                    im_bg.setAnimation(alphaAnimationIn);
                    im_bg.setVisibility(View.VISIBLE);
                    break;
                case FLAG_HIDE_IMAGE:
                    // Clearing queued hides first leaves exactly one hide pending after the repost
                    // below, whatever sent this message.
                    mHandler.removeMessages(FLAG_HIDE_IMAGE);
                    //渐变淡出图片
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(200);
                    im_bg.clearAnimation();
                    im_bg.setAnimation(alphaAnimation);
                    im_bg.setVisibility(View.GONE);

                    // Each cycle: fade out for 200 ms, load the next image at 200 ms, fade in from
                    // about 250 ms for 500 ms, and hide again at 5000 ms.
                    mHandler.sendEmptyMessageDelayed(FLAG_CHANGE_IMAGE,200);
                    mHandler.sendEmptyMessageDelayed(FLAG_HIDE_IMAGE,5000);
                    break;
            }
            // Returning true marks every message handled, including unknown codes.
            return true;
        });
    }

    @OnClick(R.id.im_back)
    void back(){
        finish();
    }

    @Override
    protected SoundSceneContact.Presenter initPresenter() {
        return new SoundScenePresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sound_scene;
    }

    private Handler mHandler;
    /**
     * Message codes for the background loop; they only need to differ from one another within
     * mHandler.
     */
    private final int FLAG_CHANGE_IMAGE = 0x9002;
    private final int FLAG_SHOW_IMAGE = 0x0002;
    private final int FLAG_HIDE_IMAGE = 0x0003;
    private List<String> images;
    /**
     * Position in images of the picture now shown; it carries over across page changes.
     */
    private int index;
    @Override
    public void onGetSounds(List<SoundGroup> groups) {
        hideDialogLoading();
        mData = groups;
        // Marks each sound SoundService already holds by matching ids. The inner break stops at
        // the first match within a group, and found ends the search over groups. So for each held
        // sound, only its first occurrence across all groups is marked.
        if(isSelectMore){
            List<Sound> sounds = SoundService.getSounds();
            for(int i=0;i<sounds.size();i++){
                Sound sound = sounds.get(i);
                for(int j=0;j<mData.size();j++){
                    boolean found = false;
                    List<Sound> list = mData.get(j).getList();
                    for(int k=0;k<list.size();k++){
                        Sound s = list.get(k);
                        if(s.getId() == sound.getId()){
                            list.get(k).setSelected(true);
                            found = true;
                            break;
                        }
                    }
                    if(found){
                        break;
                    }
                }
            }
        }

        // Seeds images with page 0's backgrounds and starts the loop. With an empty mData nothing
        // starts and the pager gets no pages.
        if(mData.size() > 0){
            List<Sound> list = mData.get(0).getList();
            for(int i=0;i<list.size();i++){
                images.add(list.get(i).getBackground());
            }
            mHandler.sendEmptyMessage(FLAG_HIDE_IMAGE);
            tv_title.setText(mData.get(0).getTitle());
        }

        List<View> viewList = new ArrayList<>();
        List<String> strList = new ArrayList<>();

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // This local shadows the field. It ends as the index of the last group whose title equals
        // the field ignoring case, or 0. A null field never matches, since equalsIgnoreCase
        // returns false for null.
        int selectItem = 0;
        for(int i=0;i<mData.size();i++){
            SoundGroup group = mData.get(i);
            if(group.getTitle().equalsIgnoreCase(this.selectItem)){
                selectItem = i;
            }
            // Each page gets its own inflated layout and adapter over the group's own list.
            // Selection flags set here therefore change the Sound objects inside mData.
            View layout = inflater.inflate(R.layout.view_sound_scene_recycler,null);
            RecyclerView recyclerView = layout.findViewById(R.id.recycler);
            RecyclerAdapter<Sound> adapter = new RecyclerAdapter<Sound>() {
                @Override
                protected ViewHolder<Sound> onCreateViewHolder(View root, int viewType) {
                    return new SoundSceneViewHolder(root);
                }

                @Override
                protected int getItemViewType(int position, Sound sound) {
                    return R.layout.cell_sound_scene_item ;
                }
            };

            recyclerView.setAdapter(adapter);
            adapter.setDataList(group.getList());
            adapter.setListener(new RecyclerAdapter.AdapterListenerImpl<Sound>() {
                @Override
                public void onItemClick(RecyclerAdapter.ViewHolder<Sound> holder, Sound sound) {
                    super.onItemClick(holder, sound);
                    if(isSelectMore){
                        // The flag is flipped first, then the list is redrawn and SoundService is
                        // updated to match the new state.
                        sound.setSelected(!sound.isSelected());

                        adapter.notifyDataSetChanged();
                        if(sound.isSelected()){
                            SoundService.addSound(mContext,sound);
                        }else{
                            SoundService.remove(mContext,sound);
                        }
                    }
                    else{
                        // Single-play mode: resetAndAddSound is called with the clicked sound,
                        // then the player opens and this screen closes.
                        SoundService.resetAndAddSound(mContext,sound);
                        SoundPlayActivity.show(mContext);
                        finish();
                    }
                }
            });

            viewList.add(layout);
            strList.add(group.getTitle());
        }

        MyViewPageAdapter viewPageAdapter = new MyViewPageAdapter(viewList,strList);
        view_pager.setAdapter(viewPageAdapter);
        // viewList and strList are filled in the same order, so the title at index i belongs to
        // page i.
        tab_layout.setupWithViewPager(view_pager);
        // Page 0 was already loaded above. Any other index fires onPageSelected, which swaps
        // images to that group.
        view_pager.setCurrentItem(selectItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all three codes stops the background loop. mHandler is then null, so nothing
        // may post to it after destroy.
        mHandler.removeMessages(FLAG_HIDE_IMAGE);
        mHandler.removeMessages(FLAG_CHANGE_IMAGE);
        mHandler.removeMessages(FLAG_SHOW_IMAGE);
        mHandler = null;
    }
}
