package com.lorvenix.earlyeducation;

import android.os.Looper;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.action.impl.UserAction;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.UserInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start(0);
            System.setProperty("earlyeducation.host", server.apiUrl());
        }
        server.reset();
    }

    /** Signs in through the app's own login request and keeps the answer, as LoginActivity does. */
    protected void signIn(String userNumber, String password) {
        final UserInfo[] answer = new UserInfo[1];
        new UserAction().Login(SchoolTeacher.getInstance(), userNumber, password, "",
                new ObjectCallBack<UserInfo>(UserInfo.class) {
                    @Override
                    public void onResponse(UserInfo result, int id) {
                        answer[0] = result;
                    }
                });
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0].getTips(), answer[0].IsSuccess());
        SchoolTeacher.getInstance().setLoginInfo(answer[0]);
    }

    /** Runs the main looper until the condition holds: the answers arrive on it. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
