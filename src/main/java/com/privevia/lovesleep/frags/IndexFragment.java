/*
 * Home screen fragment. It shows a looping three-image banner, a sound list and a video list, plus
 * buttons that open the training and browse screens. initWidget builds the banner and both
 * RecyclerAdapters with their tap handlers. initData then asks the IndexPresenter for sounds and
 * videos, which come back through onGetSound and onGetVideo and refill the adapters. Those
 * callbacks use soundAdapter and videoAdapter without checks, so they rely on initWidget having
 * already run.
 */
package com.privevia.lovesleep.frags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.PresenterFragment;
import com.privevia.base.util.DisplayUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.activity.ASMRActivity;
import com.privevia.lovesleep.activity.BreathActivity;
import com.privevia.lovesleep.activity.ConcentrationActivity;
import com.privevia.lovesleep.activity.MeditationActivity;
import com.privevia.lovesleep.activity.SoundPlayActivity;
import com.privevia.lovesleep.activity.SoundSceneActivity;
import com.privevia.lovesleep.activity.VideoDetailActivity;
import com.privevia.lovesleep.activity.VideoSceneActivity;
import com.privevia.lovesleep.adapter.IndexBannerAdapter;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.pojo.Video;
import com.privevia.lovesleep.presenter.IndexContact;
import com.privevia.lovesleep.presenter.IndexPresenter;
import com.privevia.lovesleep.service.SoundService;
import com.privevia.lovesleep.viewHolder.IndexAtmosphereViewHolder;
import com.privevia.lovesleep.viewHolder.IndexSoundViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends PresenterFragment<IndexContact.Presenter> implements IndexContact.View {


    @BindView(R.id.banner)
    Banner<Integer, IndexBannerAdapter> banner;
    @BindView(R.id.sound_recycler)
    RecyclerView sound_recycler;
    @BindView(R.id.atmosphere_recycler)
    RecyclerView atmosphere_recycler;

    /**
     * Created in initWidget and refilled by the presenter callbacks, they are null until
     * initWidget runs.
     */
    RecyclerAdapter<Sound> soundAdapter;
    RecyclerAdapter<Video> videoAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Banner items are drawable resource ids, and the order they are added in sets which
        // position maps to which scene label in the listener below.
        List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.im_index_banner_0);
        data.add(R.mipmap.im_index_banner_1);
        data.add(R.mipmap.im_index_banner_2);
        // Rounded 8dp corners, a rectangle indicator and a 5000 ms loop time; start() is called
        // last, after the listener is attached.
        banner.setAdapter(new IndexBannerAdapter(data))
                .setBannerRound(DisplayUtil.dp2px(8))
                .setIndicator(new RectangleIndicator(mContext))
                .setLoopTime(5000)
                .setOnBannerListener((item, position) -> {
                    // The tapped position picks the label passed to SoundSceneActivity. For
                    // example, tapping the second image gives position 1 and the case 1 label. Any
                    // position other than 0 to 2 leaves type as first set.
                    String type="";
                    switch (position){
                        case 0:
                            type="海声";
                            break;
                        case 1:
                            type="催眠曲";
                            break;
                        case 2:
                            type="虫鸣鸟叫";
                            break;
                    }
                    SoundSceneActivity.show(mContext,false,type);
                })
                .start();


        // The assignment inside setAdapter keeps the adapter in a field for the later replace
        // call. getItemViewType returns the same cell layout id for every item, so there is one
        // view type.
        sound_recycler.setAdapter(soundAdapter = new RecyclerAdapter<Sound>() {
            @Override
            protected ViewHolder<Sound> onCreateViewHolder(View root, int viewType) {
                return new IndexSoundViewHolder(root);
            }

            @Override
            protected int getItemViewType(int position, Sound sound) {
                return R.layout.cell_index_sound_item;
            }
        });
        soundAdapter.setListener(new RecyclerAdapter.AdapterListenerImpl<Sound>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<Sound> holder, Sound sound) {
                // The super call keeps any behaviour of the base listener before this fragment's
                // own action.
                super.onItemClick(holder, sound);
                // Order matters: SoundService is given the tapped sound first, and only then does
                // the player screen open.
                SoundService.resetAndAddSound(mContext, sound);
                SoundPlayActivity.show(mContext);
            }
        });



        atmosphere_recycler.setAdapter(videoAdapter = new RecyclerAdapter<Video>() {
            @Override
            protected ViewHolder<Video> onCreateViewHolder(View root, int viewType) {
                return new IndexAtmosphereViewHolder(root);
            }

            @Override
            protected int getItemViewType(int position, Video video) {
                return R.layout.cell_index_atmosphere_item;
            }
        });
        videoAdapter.setListener(new RecyclerAdapter.AdapterListenerImpl<Video>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<Video> holder, Video video) {
                super.onItemClick(holder, video);
                // The tapped Video object itself is handed to the detail screen.
                VideoDetailActivity.show(mContext, video);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
      // Two separate requests; their results come back separately through onGetSound and
      // onGetVideo, in whatever order they finish.
      mPresenter.getSound();
      mPresenter.getVideo();
    }

    /**
     * Each click handler from here on only opens a screen with this fragment's context. The
     * buttons are tied to them in IndexFragment_ViewBinding.
     */
    @OnClick(R.id.tv_more_sound)
    void showMoreSound(){
        SoundSceneActivity.show(mContext);
    }

    @OnClick(R.id.tv_more_video)
    void showMoreVideo(){
        VideoSceneActivity.show(mContext);
    }

    @OnClick(R.id.tv_breath)
    void breath(){
        BreathActivity.show(mContext);
    }

    @OnClick(R.id.tv_meditation)
    void meditation(){
        MeditationActivity.show(mContext);
    }

    @OnClick(R.id.tv_asmr)
    void asmr() {
        ASMRActivity.show(mContext);
    }

    @OnClick(R.id.tv_concentration)
    void concentration(){
        ConcentrationActivity.show(mContext);
    }

    @Override
    protected IndexContact.Presenter initPresenter() {
        // The presenter is given this fragment as its view, which is how onGetSound and onGetVideo
        // are reached.
        return new IndexPresenter(this);
    }

    @Override
    public void onGetSound(List<Sound> data) {
        // Only the sound result hides the loading dialog; onGetVideo leaves it as it is.
        hideDialogLoading();
        soundAdapter.replace(data);
    }

    @Override
    public void onGetVideo(List<Video> data) {
        videoAdapter.replace(data);
    }
}
