/*
 * Keeps at most one LoadingDialog in a static field, so show replaces any dialog already up.
 */
package com.privevia.assemble.views.dialog;

import android.content.Context;

import com.privevia.assemble.widget.LoadingDialog;

/**
 * One loading dialog at a time, shown and dismissed from anywhere.
 */
public class LoadingDialogUtils {

    private static LoadingDialog sDialog;

    public static void show(Context context, String title) {
        dismiss();
        sDialog = new LoadingDialog(context);
        sDialog.setTitle(title);
        sDialog.show();
    }

    public static void dismiss() {
        if (sDialog != null) {
            LoadingDialog dialog = sDialog;
            // The field is cleared before dismissing, so even a dialog that is no longer showing
            // is dropped and the next show starts fresh.
            sDialog = null;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
