/*
 * Renders one reply under a top-level comment as a single styled line of text. A reply addressed
 * to the parent comment's author reads "name: text"; any other reads "name 回复 target: text".
 * Author names are made bold with StyleSpan ranges worked out from string lengths. Those ranges
 * are right only because both formats put the user name first at index 0.
 */
package com.privevia.lovesleep.viewHolder;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.privevia.base.widget.recycler.RecyclerAdapter;
import com.privevia.lovesleep.R;
import com.privevia.lovesleep.pojo.CommentChild;

public class CommentChildViewHolder extends RecyclerAdapter.ViewHolder<CommentChild> {
    /**
     * Found with findViewById in the constructor, not through a generated binding.
     */
    private TextView tv_context;

    /**
     * The author of the top-level comment this reply is shown under; set again on each bind.
     */
    int parentUserId;

    public CommentChildViewHolder(View view, int parentUserId) {
        super(view);
        tv_context = view.findViewById(R.id.tv_context);
        this.parentUserId = parentUserId;
    }

    @Override
    protected void onBind(CommentChild commentChild) {
        // For example, Amy answering the parent author gives "Amy: hi", with characters 0 to 3
        // bold.
        if (commentChild.getToUserId() == parentUserId) {
            String talkContent = String.format("%s: %s", commentChild.getUserName(), commentChild.getComment());
            SpannableString contentSpanTxt = new SpannableString(talkContent);
            // TextUtils.isEmpty also catches a null name, which String.format would print as
            // "null", so length() is never called on null here.
            if (!TextUtils.isEmpty(commentChild.getUserName())) {
                contentSpanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, commentChild.getUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tv_context.setText(contentSpanTxt);
        } else {
            String talkContent = String.format("%s 回复 %s: %s", commentChild.getUserName(), commentChild.getToUserName(), commentChild.getComment());
            SpannableString contentSpanTxt = new SpannableString(talkContent);
            // The target name is bolded only inside this guard, so an empty user name leaves both
            // names plain.
            if (!TextUtils.isEmpty(commentChild.getUserName())) {
                contentSpanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, commentChild.getUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // " 回复 " adds four characters, so the target name starts at userName length + 4.
                // For "Amy" replying to "Bo", this span runs from 7 to 9.
                contentSpanTxt.setSpan(new StyleSpan(Typeface.BOLD), commentChild.getUserName().length() + 4, commentChild.getUserName().length() + 4 + commentChild.getToUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tv_context.setText(contentSpanTxt);

        }
    }
}
