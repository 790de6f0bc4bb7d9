/*
 * Drives LoginActivity through Robolectric. The login helper fills the number and password fields
 * and clicks the login button, and each test then checks what followed. A good login finishes the
 * activity and stores a login whose manager guid is m-wang. A wrong password leaves a toast, no
 * started activity and no login. An empty field leaves a toast and sends no request to server. The
 * first test also relaunches LoginActivity to show that a kept login sends it straight to
 * MainActivity.
 */
package com.lorvenix.earlyeducation;

import android.content.Intent;
import android.widget.EditText;

import com.lorvenix.earlyeducation.activity.LoginActivity;
import com.lorvenix.earlyeducation.activity.MainActivity;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.units.SharePreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in and the home screen. */
public class LoginTest extends AppTest {

    /**
     * Returns the activity right after the click, so any answer from server comes later and
     * callers wait for it with waitFor.
     */
    private LoginActivity login(String number, String pwd) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.user_number)).setText(number);
        ((EditText) activity.findViewById(R.id.user_pwd)).setText(pwd);
        activity.findViewById(R.id.login_bt).performClick();
        return activity;
    }

    @Test
    public void signInOpensHomeAndKeepsTheLogin() {
        final LoginActivity activity = login("wangli", "123456");
        // Either outcome ends the wait, so a started activity that does not finish fails at the
        // next assertion instead of the condition staying false.
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertTrue(activity.isFinishing());
        // The stored login must carry m-wang, the manager guid server gives wangli.
        assertEquals("m-wang", SharePreferenceHelper.getLoginInfo(activity).getManagerGuid());

        // a restart with the kept login goes straight to the home screen
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // The login kept by the first sign in is still stored here, so the new LoginActivity
        // starts MainActivity during setup without any click.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void wrongPasswordStaysWithTheServersTips() {
        final LoginActivity activity = login("wangli", "wrong");
        waitFor(() -> "账号或密码错误".equals(lastToast()));
        assertTrue(!activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A finish, a started activity or a set login would each mean the refused answer was taken
        // as success.
        assertTrue(!SchoolTeacher.getInstance().isLogin());
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        // No waitFor here: the empty-field check gives its toast on the click itself, before any
        // request could be made.
        LoginActivity activity = login("wangli", "");
        assertEquals("请输入密码", lastToast());
        login("", "123456");
        assertEquals("请输入账号", lastToast());
        // Gives a stray request time to arrive before requestCount is read; zero means neither
        // empty-field click reached server.
        Thread.sleep(100);
        assertEquals(0, server.requestCount());
    }
}
