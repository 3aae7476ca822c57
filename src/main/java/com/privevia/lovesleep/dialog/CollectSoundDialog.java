/*
 * Dialog that asks for a name and passes it to the caller's Callback on confirm, while cancel only
 * closes it. ButterKnife binds the text field and both buttons in onCreate, after the layout is
 * set.
 */
package com.privevia.lovesleep.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.lovesleep.R;
import com.privevia.lovesleep.app.MyApp;

public class CollectSoundDialog extends Dialog {

    @BindView(R.id.edit_name)
    EditText edit_name;

    private Callback mCallback;
    public CollectSoundDialog(Context context, Callback callback) {
        super(context, R.style.loadingDialog);
        this.mCallback = callback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_collect_sound);
        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_cancel)
    void cancel(View v){
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    void confirm(){
        String name = edit_name.getText().toString();
        // An empty name shows a hint toast and leaves the dialog open without calling the
        // callback.
        if(TextUtils.isEmpty(name)){
            MyApp.getInstance().showToast(R.string.sleep_listen_collect_name_hint);
            return;
        }
        // The callback runs before dismiss, and a null callback given to the constructor throws a
        // NullPointerException here.
        mCallback.onFillName(name);
        dismiss();
    }


    public interface Callback{
        void onFillName(String name);
    }
}
