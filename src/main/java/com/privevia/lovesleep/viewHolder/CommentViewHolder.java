/*
 * Shows one top-level comment: avatar, author name, text, and a nested list of replies drawn by
 * CommentChildViewHolder. User picks go out through CallBack. Tapping the avatar or name, or any
 * reply row, calls selectUser with the top-level comment's id and the tapped user's name and id.
 * The nested adapter is built once per holder. It reads the comment bound now through mData, so
 * rebinding the holder to another comment also updates the replies' parent author.
 */
package com.privevia.lovesleep.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.privevia.base.util.GlideUtil;
import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.Comment;
import com.privevia.lovesleep.pojo.CommentChild;

public class CommentViewHolder extends RecyclerAdapter.ViewHolder<Comment> {

    private ImageView im_head;
    private TextView tv_user_name;
    private TextView tv_comment;
    private RecyclerView recycler;

    /**
     * Given at construction and called with no null check from both click paths.
     */
    private CallBack callBack;

    public interface CallBack {
        /**
         * parentId is always the top-level comment's id, even when a reply row was tapped;
         * userName and userId are those of whoever was tapped.
         */
        void selectUser(int parentId, String userName, int userId);
    }

    private RecyclerAdapter<CommentChild> adapter;

    public CommentViewHolder(View view, CallBack callBack) {
        super(view);
        im_head = view.findViewById(R.id.im_head);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_comment = view.findViewById(R.id.tv_comment);
        recycler = view.findViewById(R.id.recycler);
        this.callBack = callBack;
    }

    @Override
    protected void onBind(Comment comment) {
        String headimg = comment.getHeadimg();
        //默认头像
        if (TextUtils.isEmpty(comment.getHeadimg())) {
            // TextUtils.isEmpty is true for both null and empty URLs, so neither reaches Glide.
            im_head.setImageResource(R.mipmap.im_default_head);
        } else {
            GlideUtil.displayImage(mView.getContext(), headimg, im_head);
        }

        tv_user_name.setText(comment.getUserName());
        tv_comment.setText(comment.getComment());

        // Created on the first bind only, together with its listener and setAdapter, so recycled
        // rows keep one adapter.
        if (adapter == null) {
            adapter = new RecyclerAdapter<CommentChild>() {
                @Override
                protected ViewHolder<CommentChild> onCreateViewHolder(View root, int viewType) {
                    // This id is only the starting value for a newly created reply holder; the
                    // onBindViewHolder override below refreshes it before every bind.
                    return new CommentChildViewHolder(root, CommentViewHolder.this.mData.getUserId());
                }

                @Override
                protected int getItemViewType(int position, CommentChild commentChild) {
                    return R.layout.cell_video_comment_child_item;
                }

                @Override
                public void onBindViewHolder(@NonNull ViewHolder<CommentChild> holder, int position) {
                    // A reused reply row takes the author of the comment bound now.
                    ((CommentChildViewHolder) holder).parentUserId = CommentViewHolder.this.mData.getUserId();
                    super.onBindViewHolder(holder, position);
                }
            };
            // The listener reads mData when the click happens, so it reports the comment bound at
            // that moment, not the one bound when the adapter was made.
            adapter.setListener(new RecyclerAdapter.AdapterListenerImpl<CommentChild>() {
                @Override
                public void onItemClick(RecyclerAdapter.ViewHolder<CommentChild> holder, CommentChild commentChild) {
                    super.onItemClick(holder, commentChild);
                    callBack.selectUser(CommentViewHolder.this.mData.getId(), commentChild.getUserName(), commentChild.getUserId());
                }
            });
            recycler.setAdapter(adapter);
        }

        // Runs on every bind, so a recycled row swaps in the new comment's replies before the
        // visibility check below.
        adapter.replace(comment.getChildComments());

        // With no replies the nested list is set to GONE, so it takes no space in the row; any
        // count above zero shows it.
        if (adapter.getItemCount() > 0) {
            recycler.setVisibility(View.VISIBLE);
        } else {
            recycler.setVisibility(View.GONE);
        }
    }

    /**
     * The generated CommentViewHolder_ViewBinding attaches the click listeners for both ids; this
     * method only reads the comment bound now.
     */
    @OnClick({R.id.im_head, R.id.tv_user_name})
    void selectUser() {
        callBack.selectUser(mData.getId(), mData.getUserName(), mData.getUserId());
    }
}
