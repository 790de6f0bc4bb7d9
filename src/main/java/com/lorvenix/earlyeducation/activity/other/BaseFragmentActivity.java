package com.lorvenix.earlyeducation.activity.other;

import android.support.v4.app.FragmentActivity;

/**
 * The base of the screens that show support dialogs (the pickers).
 */
public class BaseFragmentActivity extends FragmentActivity {
}
