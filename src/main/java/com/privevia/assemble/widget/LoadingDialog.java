/*
 * A modal loading dialog with an optional text line. Dialog calls onCreate, and so init, on the
 * first show(), so a title given before that is kept in a field and applied by init, while one
 * given later updates the view directly. An empty or null title hides the text line.
 */
package com.privevia.assemble.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.privevia.assemble.R;

import java.util.Objects;

/**
 * 加载对话框
 * <p>
 * 用法示例：
 * <p>
 * LoadingDialog mLoadingDialog = new LoadingDialog(context);
 * mLoadingDialog.show();
 */
public class LoadingDialog extends Dialog {
    /**
     * Null until init runs on the first show(), which is why setTitle checks it before touching
     * the view.
     */
    private TextView tv_load_dialog;
    private String title;

    public LoadingDialog(Context context) {
        super(context, R.style.bm_loadingDialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding it:
     * only String arguments reach here, and the window's own title is never set.
     */
    public void setTitle(String title) {
        // 保存标题，供创建视图时使用
        this.title = title;

        if (tv_load_dialog != null) {
            if (TextUtils.isEmpty(title)) {
                tv_load_dialog.setVisibility(View.GONE);
            } else {
                tv_load_dialog.setVisibility(View.VISIBLE);
                // 显示到弹框
                tv_load_dialog.setText(title);
            }
        }
    }

    private void init() {
        // The back key can dismiss the dialog, but touches outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);// 设置点击对话框以外的空白处不消失
        setContentView(R.layout.bm_dialog_loading);
        tv_load_dialog = findViewById(R.id.tv_load_dialog);

        if (TextUtils.isEmpty(title)) {
            tv_load_dialog.setVisibility(View.GONE);
        } else {
            tv_load_dialog.setVisibility(View.VISIBLE);
            // 显示到弹框
            tv_load_dialog.setText(title);
        }

        // Shrinks the window to the layout's own size; requireNonNull throws if the dialog has no
        // window.
        WindowManager.LayoutParams attributes = Objects.requireNonNull(getWindow()).getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
