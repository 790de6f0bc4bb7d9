/*
 * Base for Robolectric tests that drive the app's screens against one stub server. The server is
 * created by the first test and reset before every test. Helpers sign in through the app's own
 * login request and start activities from intents written to a Parcel and read back. They also
 * pump the main looper until a condition holds or ten seconds pass. Because start and next call
 * settle, which waits for OkHttp's dispatcher to empty and the looper to drain, a returned screen
 * has already handled the answers to the requests it sent while being set up. Subclasses read
 * server rows, adapter rows and the latest toast to check what a screen stored and showed.
 */
package com.lorvenix.earlyeducation;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.action.impl.UserAction;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.bean.SignCourseBack;
import com.lorvenix.earlyeducation.bean.UserInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stub server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Held in a static field so later tests reuse the server that startServer created instead of
     * starting another.
     */
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        // Only the first test creates the server and sets the host property. Later tests find it
        // non-null and skip straight to the reset.
        if (server == null) {
            server = new StubServer();
            server.start(0);
            System.setProperty("earlyeducation.host", server.apiUrl());
        }
        // Called before every test, including the first, so each test meets the server in the
        // state reset leaves it in.
        server.reset();
    }

    /** Signs in through the app's own login request and keeps the answer, as LoginActivity does. */
    protected void signIn(String userNumber, String password) {
        // A one-element array lets the anonymous callback hand its answer out. The callback runs
        // on the main looper, which waitFor idles from the test thread.
        final UserInfo[] answer = new UserInfo[1];
        new UserAction().Login(SchoolTeacher.getInstance(), userNumber, password, "",
                new ObjectCallBack<UserInfo>(UserInfo.class) {
                    @Override
                    public void onResponse(UserInfo result, int id) {
                        answer[0] = result;
                    }
                });
        // If no answer arrives, waitFor throws AssertionError after ten seconds.
        waitFor(() -> answer[0] != null);
        // A refused login fails the test with the server's tips text as the message.
        assertTrue(answer[0].getTips(), answer[0].IsSuccess());
        // Later requests read the login from this singleton, for example the manager guid used by
        // courseFromServer, so signIn must come first.
        SchoolTeacher.getInstance().setLoginInfo(answer[0]);
    }

    /** Runs the main looper until the condition holds: the answers arrive on it. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is ten seconds from now. Each round checks the condition before the clock,
        // so a condition met in the last round still passes.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling first runs callbacks that OkHttp threads posted, so the condition sees
                // their effects.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                // Sleeping 10 ms between rounds gives the background network threads time to
                // progress.
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // A failed assertion inside the condition, or the timeout, is rethrown as is rather
            // than wrapped again.
            throw e;
        } catch (Exception e) {
            // Any other exception from call() is wrapped, so callers need not declare checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    /** Starts the screen with a copy of the intent, its extras parcelled as Android hands them on. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Writing the intent to a Parcel and reading it back makes every extra go through
        // serialization as between real activities. An extra that cannot be parcelled fails here
        // rather than passing by reference.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setClass aims the copy at the requested screen in the test application, whatever
        // component it named. setup() runs the lifecycle up to a resumed, visible activity.
        T activity = Robolectric.buildActivity(screen, copy.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Returning only after settle means the screen's first requests have been answered and
        // shown.
        settle();
        return activity;
    }

    /** Waits until no request is on its way and every answer has reached the screen. */
    protected static void settle() {
        // The dispatcher of OkHttpUtils' shared client counts the calls that are running and
        // queued.
        Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> {
            // While any call is in flight, the condition is false and waitFor keeps idling and
            // sleeping.
            if (requests.runningCallsCount() + requests.queuedCallsCount() > 0) {
                return false;
            }
            // Idling after the queue empties runs the callbacks of finished calls. If those start
            // new requests, the second count is non-zero and the wait goes on.
            shadowOf(Looper.getMainLooper()).idle();
            return requests.runningCallsCount() + requests.queuedCallsCount() == 0;
        });
    }

    /** The screen that the activity opened last, started as Android would start it. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so successive calls take started screens in
        // order. The component check fails the test if another screen was opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /**
     * The cast means the id must name a TextView; any other view throws ClassCastException.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What a pull down (or, with fromEnd, a pull up) hands to the list's refresh listeners. */
    @SuppressWarnings("unchecked")
    protected static void pull(PullToRefreshBase view, boolean fromEnd) {
        // Puts the view into its refreshing state before calling a listener directly, as a gesture
        // would. Tests can then wait for isRefreshing to turn false.
        try {
            view.setRefreshing(false);
            // The library keeps its one-way and two-way refresh listeners in private fields, read
            // here by reflection.
            Field one = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
            Field two = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            one.setAccessible(true);
            two.setAccessible(true);
            // A plain OnRefreshListener wins and ignores fromEnd. Otherwise the two-way listener
            // gets a pull up or a pull down. If neither is set, the call on null throws
            // NullPointerException.
            if (one.get(view) != null) {
                ((PullToRefreshBase.OnRefreshListener) one.get(view)).onRefresh(view);
            } else if (fromEnd) {
                ((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullUpToRefresh(view);
            } else {
                ((PullToRefreshBase.OnRefreshListener2) two.get(view)).onPullDownToRefresh(view);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed field in the library surfaces as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** A course as the server answers it to the signed-in teacher's list of its day. */
    protected static Course courseFromServer(String guid) {
        // The course's stub row supplies its date, and the first ten characters are the day. For
        // example, a value of the form yyyy-MM-dd plus a time is cut to yyyy-MM-dd. An unknown
        // guid gives a null row and a NullPointerException.
        JSONObject row = row("courses", "CourseGuid", guid);
        final SignCourseBack[] answer = new SignCourseBack[1];
        // The list is asked for under the signed-in manager's guid, so signIn must have run.
        SchoolTeacher.getInstance().getTeacherAction().GetTeachCourseList(SchoolTeacher.getInstance(),
                row.getString("CourseDate").substring(0, 10), SchoolTeacher.getInstance().getLoginInfo().getManagerGuid(),
                new ObjectCallBack<SignCourseBack>(SignCourseBack.class) {
                    @Override
                    public void onResponse(SignCourseBack result, int id) {
                        answer[0] = result;
                    }
                });
        waitFor(() -> answer[0] != null);
        // Returns the course as the app parsed it from the answer, not the raw stub row. A guid
        // absent from that day's list fails the test.
        for (Course course : answer[0].getResult()) {
            if (course.getCourseGuid().equals(guid)) {
                return course;
            }
        }
        throw new AssertionError("no course " + guid);
    }

    /** A row of the stub server's data. */
    protected static JSONObject row(String table, String key, String value) {
        // A linear scan of the named table in the server's data: the first row whose field, read
        // as a string, equals value wins. value must not be null, since equals is called on it.
        for (Object o : server.db().getJSONArray(table)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        // null tells callers such as the deletion checks that no row matches.
        return null;
    }

    /** A list row as its adapter makes it. */
    protected static View item(AbsListView list, int position) {
        // Lists with headers or footers, like the pull-to-refresh lists, report a
        // HeaderViewListAdapter. Unwrapping it makes position 0 the first data row, while the
        // list's own count still includes the extra rows.
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // With no convertView, the adapter builds a fresh view from its current data, not the one
        // on screen. Clicks on it reach whatever listeners the adapter attached.
        return adapter.getView(position, null, list);
    }

    protected static String lastToast() {
        // Robolectric keeps the text of the most recent toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
