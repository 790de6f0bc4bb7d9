/*
 * Covers the day's course list in SignCourseActivity, signing in as wangli before each test. It
 * checks which screen a course row opens for each type extra (sign, leave, info, comment), signing
 * ticked members in, and taking a leave. Dates are set on wheels whose tag holds position 0's
 * value. The list helpers skip the header and footer rows, so adapter position 1 is the first
 * course. Server changes are read back from its db rows, and requestCount shows whether a screen
 * asked server at all.
 */
package com.lorvenix.earlyeducation;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.activity.Manage.CommentStudentActivity;
import com.lorvenix.earlyeducation.activity.Manage.CourseInfoActivity;
import com.lorvenix.earlyeducation.activity.Manage.LeaveActivity;
import com.lorvenix.earlyeducation.activity.Manage.LeaveCourseStudentActivity;
import com.lorvenix.earlyeducation.activity.Manage.SignCourseActivity;
import com.lorvenix.earlyeducation.activity.Manage.SignCourseStudentActivity;
import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.view.pickerview.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The day's courses, signing members in, and a leave. */
public class SignCourseTest extends AppTest {

    @Before
    public void signIn() {
        signIn("wangli", "123456");
    }

    private static ListView list(SignCourseActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    private static void pick(WheelView wheel, int value) {
        // With a tag of 1 on the day wheel, day 15 is position 14.
        wheel.setCurrentItem(value - (Integer) wheel.getTag());
    }

    /** Picks the date with the title bar's date button and the date picker. */
    private static void pickDate(SignCourseActivity activity, Calendar date) {
        activity.findViewById(R.id.title_right_right_bt).performClick();
        // The dialog fragment need not exist right after the click, so it is awaited before its
        // window is read.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("all") != null);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("all")).getDialog().getWindow().getDecorView();
        pick((WheelView) dialog.findViewById(R.id.year), date.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the + 1.
        pick((WheelView) dialog.findViewById(R.id.month), date.get(Calendar.MONTH) + 1);
        pick((WheelView) dialog.findViewById(R.id.day), date.get(Calendar.DAY_OF_MONTH));
        // Confirming the date makes the activity load that day's courses.
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    private static int courses(SignCourseActivity activity) {
        // Adapter count minus the two wrapper rows, so an empty day gives 0.
        return list(activity).getAdapter().getCount() - 2; // header and footer rows
    }

    @Test
    public void listsTheDaysCoursesAndKeepsAPickedDay() {
        SignCourseActivity activity = start(SignCourseActivity.class, new Intent().putExtra("type", "sign"));
        // Server has 2 courses today.
        waitFor(() -> courses(activity) == 2);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(activity, tomorrow);
        waitFor(() -> courses(activity) == 1);
        // Position 1 is the first course after the header row.
        assertEquals("c-tomorrow", ((Course) list(activity).getAdapter().getItem(1)).getCourseGuid());

        Calendar empty = Calendar.getInstance();
        // Five days ahead server has no courses, so the empty view must show.
        empty.add(Calendar.DAY_OF_MONTH, 5);
        pickDate(activity, empty);
        waitFor(() -> courses(activity) == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noneview).getVisibility());

        // a pull reloads the day on screen, not today
        int before = server.requestCount();
        pull((PullToRefreshListView) activity.findViewById(R.id.listview), false);
        // Counting requests first proves the reload really happened before 0 courses is checked; a
        // reload of today would bring back 2.
        waitFor(() -> server.requestCount() > before && !((PullToRefreshListView) activity.findViewById(R.id.listview)).isRefreshing());
        assertEquals(0, courses(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noneview).getVisibility());
    }

    @Test
    public void aCourseOpensItsSignInOrLeaveList() {
        SignCourseActivity sign = start(SignCourseActivity.class, new Intent().putExtra("type", "sign"));
        waitFor(() -> courses(sign) == 2);
        // Position 1, the first course, c-today-1, whose class name then heads the student screen.
        list(sign).performItemClick(null, 1, 0);
        SignCourseStudentActivity students = next(sign, SignCourseStudentActivity.class);
        assertEquals("小海豚班", text(students, R.id.title_text));

        SignCourseActivity leave = start(SignCourseActivity.class, new Intent().putExtra("type", "leave"));
        waitFor(() -> courses(leave) == 2);
        // Position 2 is the second course.
        list(leave).performItemClick(null, 2, 0);
        next(leave, LeaveCourseStudentActivity.class);

        SignCourseActivity info = start(SignCourseActivity.class, new Intent().putExtra("type", "info"));
        waitFor(() -> courses(info) == 2);
        list(info).performItemClick(null, 1, 0);
        CourseInfoActivity course = next(info, CourseInfoActivity.class);
        // Info mode opens the course details with editing on, shown by the title button's text.
        waitFor(() -> ((LinearLayout) course.findViewById(R.id.member_layout)).getChildCount() == 3);
        assertEquals("编辑", text(course, R.id.title_right_right_text_bt));

        SignCourseActivity comment = start(SignCourseActivity.class, new Intent().putExtra("type", "comment"));
        waitFor(() -> courses(comment) == 2);
        list(comment).performItemClick(null, 1, 0);
        CommentStudentActivity members = next(comment, CommentStudentActivity.class);
        // 3 members plus the header and footer rows.
        waitFor(() -> ((PullToRefreshListView) members.findViewById(R.id.listview)).getRefreshableView().getAdapter().getCount() == 3 + 2);
    }

    @Test
    public void signsTheTickedMembersIn() {
        // This list has no wrapper rows: 3 rows for c-today-1's 3 bookings.
        SignCourseStudentActivity activity = start(SignCourseStudentActivity.class, new Intent().putExtra("course", courseFromServer("c-today-1")));
        ListView list = activity.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Ticks the first two rows, so confirm signs in bk-1 and bk-2 (DoStatus 1) and leaves bk-3
        // at 0.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 0);
        activity.findViewById(R.id.title_right_right_text_bt).performClick();
        // Waits on bk-2 alone, since one confirm sets both ticked bookings.
        waitFor(() -> row("bookings", "MemberCourseGuid", "bk-2").getIntValue("DoStatus") == 1);
        assertEquals(1, row("bookings", "MemberCourseGuid", "bk-1").getIntValue("DoStatus"));
        assertEquals(0, row("bookings", "MemberCourseGuid", "bk-3").getIntValue("DoStatus"));
        // the list shows the new state
        waitFor(() -> ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.state)).getText().toString().startsWith("已签到"));
    }

    @Test
    public void aLeaveDeductsTheHoursAndReloadsTheList() {
        LeaveCourseStudentActivity members = start(LeaveCourseStudentActivity.class, new Intent().putExtra("course", courseFromServer("c-today-1")));
        ListView list = members.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 0, 0);
        LeaveActivity leave = next(members, LeaveActivity.class);
        // mb-1 starts with 20 class hours.
        waitFor(() -> text(leave, R.id.account).equals("剩余课时：20"));

        // Two clicks of add raise the hours to deduct to 2, so 20 becomes 18 and LeaveNum records
        // one leave.
        leave.findViewById(R.id.add).performClick();
        leave.findViewById(R.id.add).performClick();
        ((EditText) leave.findViewById(R.id.reason)).setText("感冒");
        int before = server.requestCount();
        leave.findViewById(R.id.sure).performClick();
        waitFor(leave::isFinishing);
        JSONObject member = row("members", "MemberGuid", "mb-1");
        assertEquals("18", member.getString("ClassHours"));
        assertEquals("1", member.getString("LeaveNum"));
        // the broadcast reloads the member list
        waitFor(() -> server.requestCount() >= before + 2);
    }

    @Test
    public void aBlankReasonSendsNothing() throws Exception {
        LeaveCourseStudentActivity members = start(LeaveCourseStudentActivity.class, new Intent().putExtra("course", courseFromServer("c-today-1")));
        ListView list = members.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 1, 0);
        LeaveActivity leave = next(members, LeaveActivity.class);
        waitFor(() -> text(leave, R.id.account).startsWith("剩余课时"));
        int before = server.requestCount();
        ((EditText) leave.findViewById(R.id.reason)).setText("   ");
        leave.findViewById(R.id.sure).performClick();
        assertEquals("请输入请假理由", lastToast());
        // Gives a stray request time to show up; the count must not move and the leave screen
        // stays open.
        Thread.sleep(100);
        assertEquals(before, server.requestCount());
        assertTrue(!leave.isFinishing());
    }
}
