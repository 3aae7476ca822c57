/*
 * Lets the user choose one sound and returns it to the calling activity as a result. show starts
 * the screen for a result, passing a background type and the current sound. initData asks the
 * presenter for the sound groups, and onGetSounds flattens them into one list and marks the
 * current sound. Each row click leaves exactly one row selected, and complete sends the choice
 * back under the same key show used.
 */
package com.privevia.lovesleep.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privevia.base.app.PresenterActivity;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Sound;
import com.privevia.lovesleep.pojo.SoundGroup;
import com.privevia.lovesleep.presenter.SelectSoundContact;
import com.privevia.lovesleep.presenter.SelectSoundPresenter;
import com.privevia.lovesleep.viewHolder.SelectSoundViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectSoundActivity extends PresenterActivity<SelectSoundContact.Presenter>
implements SelectSoundContact.View{

    private static final String KEY_TYPE = "key_type";
    @BindView(R.id.layout_root)
    LinearLayout layout_root;
    @BindView(R.id.layout_title)
    FrameLayout layout_title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Values 2 and 4 pick their own backgrounds in initWidget; any other value, including the
     * default 0 when the extra is absent, gets the breath background.
     */
    private int type;
    RecyclerAdapter<Sound> adapter;
    /**
     * Starts as the sound passed in and is replaced on each row click.
     */
    private Sound mSound;
    /**
     * Rows from every group; null until onGetSounds runs.
     */
    private List<Sound> mList;

    public static void show(Activity context, int requestCode, Sound sound, int type) {
        Intent intent = new Intent();
        intent.setClass(context, SelectSoundActivity.class);
        intent.putExtra(KEY_TYPE, type);
        // initArgs reads this literal key, and complete writes the result under it, so the caller
        // reads the chosen sound with the same key.
        intent.putExtra("key_sound", sound);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        type = bundle.getInt(KEY_TYPE,0);
        mSound = bundle.getParcelable("key_sound");
        return super.initArgs(bundle);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        setImmersionView(layout_title);
        switch (type) {
            case 2:
                layout_root.setBackgroundResource(R.drawable.bg_meditation);
                break;
            case 4:
                layout_root.setBackgroundResource(R.drawable.bg_concentration);
                break;
            default:
                layout_root.setBackgroundResource(R.drawable.bg_breath);
                break;
        }

        recycler.setAdapter(adapter = new RecyclerAdapter<Sound>() {
            @Override
            protected ViewHolder<Sound> onCreateViewHolder(View root, int viewType) {
                return new SelectSoundViewHolder(root);
            }

            @Override
            protected int getItemViewType(int position, Sound sound) {
                return R.layout.cell_select_sound;
            }
        });
        adapter.setListener(new RecyclerAdapter.AdapterListenerImpl<Sound>(){

            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<Sound> holder, Sound data) {
                super.onItemClick(holder, data);

                // Every flag is cleared before the clicked row is set, so only one row shows as
                // selected; rows exist only after onGetSounds has set mList.
                mSound = data;

                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(false);
                }
                data.setSelected(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The groups come back through onGetSounds, which also hides the loading dialog.
        mPresenter.getSounds();
    }

    @OnClick(R.id.im_back)
    void back(){
        finish();
    }

    @OnClick(R.id.tv_complete)
    void complete() {
        // With no sound passed in and no row clicked, the screen stays open and shows an error.
        if (mSound == null) {
            showError("请选选择声音！");
            return;
        }
        Intent intent = new Intent();
        // If no row was clicked, this is still the object passed to show, not the matching list
        // entry.
        intent.putExtra("key_sound", mSound);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected SelectSoundContact.Presenter initPresenter() {
        return new SelectSoundPresenter(this);
    }

    @Override
    public void onGetSounds(List<SoundGroup> dataSource) {
        mList = new ArrayList<>();
        // Groups are appended in order, so a sound listed in two groups appears as two rows.
        for (SoundGroup soundGroup : dataSource) {
            mList.addAll(soundGroup.getList());
        }
        if (mSound != null) {
            for (int i = 0; i < mList.size(); i++) {
                // Only the first row with an equal id is marked.
                if (mSound.getId() == mList.get(i).getId()) {
                    mList.get(i).setSelected(true);
                    break;
                }
            }
        }
        adapter.setDataList(mList);
        hideDialogLoading();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_sound;
    }
}
