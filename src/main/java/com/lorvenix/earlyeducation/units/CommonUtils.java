package com.lorvenix.earlyeducation.units;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonUtils {

    /** The face engine's licence: no key is held here. */
    public static final String Face_APP_ID = "";
    public static final String Face_APP_KEY = "";

    /** Hides the soft keyboard that the view has open. */
    public static void HideKeyBoard(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Whether the text is a mainland mobile number: 11 digits from 1. */
    public static boolean IsMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
