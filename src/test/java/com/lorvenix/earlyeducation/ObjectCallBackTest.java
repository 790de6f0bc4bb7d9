/*
 * Starts SignCourseActivity in sign mode without signing in first, then waits for any toast, which
 * must be the text ObjectCallBack shows for a 403 answer.
 */
package com.lorvenix.earlyeducation;

import android.content.Intent;

import com.lorvenix.earlyeducation.activity.Manage.SignCourseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A refused access token reaches ObjectCallBack as the 403 message. */
public class ObjectCallBackTest extends AppTest {

    @Test
    public void aRefusedTokenAsksToSignInAgain() {
        start(SignCourseActivity.class, new Intent().putExtra("type", "sign"));
        waitFor(() -> lastToast() != null);
        assertEquals("连接超时，请重新登录", lastToast());
    }
}
