/*
 * Builds and shows a dialog with a title and up to two buttons. The Builder collects the title,
 * button texts and listeners; create inflates the layout and wires each button; show sizes the
 * window as a fraction of the screen width.
 */
package com.privevia.assemble.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.privevia.assemble.R;

/**
 * Title plus a negative and a positive button; the window is WIDTH_PERCENT of the screen width.
 */
public class CustomDialog extends Dialog {

    /**
     * Public and not final, so changing it affects every dialog shown afterwards.
     */
    public static double WIDTH_PERCENT = 0.8;

    public CustomDialog(Context context) {
        super(context, R.style.bm_customDialog);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a 1080-pixel-wide display at 0.8 gives 864 pixels; the cast drops any
        // fraction.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * WIDTH_PERCENT);
        getWindow().setAttributes(lp);
    }

    /**
     * Nothing is applied until create, and a button whose text stays null is hidden.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String negativeText, positiveText;
        private OnClickListener negativeListener, positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.bm_dialog_custom);
            ((TextView) dialog.findViewById(R.id.bm_dialog_title)).setText(title);
            bind(dialog, R.id.bm_dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            bind(dialog, R.id.bm_dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        /**
         * With a listener, a click goes to it with the dialog and button code, and the dialog
         * stays open unless the listener dismisses it; without one, the click just dismisses the
         * dialog.
         */
        private void bind(CustomDialog dialog, int id, String text, OnClickListener listener, int which) {
            TextView button = dialog.findViewById(id);
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
