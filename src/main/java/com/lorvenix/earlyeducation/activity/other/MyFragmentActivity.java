package com.lorvenix.earlyeducation.activity.other;

/**
 * The other name of {@link BaseFragmentActivity}.
 */
public class MyFragmentActivity extends BaseFragmentActivity {
}
