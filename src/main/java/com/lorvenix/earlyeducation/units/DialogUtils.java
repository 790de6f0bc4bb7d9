package com.lorvenix.earlyeducation.units;

import android.content.Context;

import com.lorvenix.earlyeducation.view.MyDialog;

/**
 * The one loading dialog shown while a request runs.
 */
public class DialogUtils {
    private static MyDialog dialog;

    public static void dialogShow(Context context) {
        dialogDismiss();
        dialog = new MyDialog(context);
        dialog.show();
    }

    /** The loading dialog while a named step runs. */
    public static void dialogShow(Context context, String text) {
        dialogShow(context);
    }

    public static void dialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
