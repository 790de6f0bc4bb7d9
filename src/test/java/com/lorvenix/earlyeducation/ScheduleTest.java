/*
 * Covers scheduling, signed in as wangli before each test. CourseInfoActivity shows a course's
 * booked and queued members and lets them be moved in or removed. AddCourseActivity builds or
 * edits a course through string, date and teacher pickers, checking each required field in turn.
 * The member screens enforce the member and trial capacities passed in their intents. Picker
 * dialogs are found as the DialogFragment tagged "all", wheels are set by position, and results
 * are read from server's db rows or from the result intent a screen sets.
 */
package com.lorvenix.earlyeducation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.activity.Manage.CourseInfoActivity;
import com.lorvenix.earlyeducation.activity.Students.AddCourseActivity;
import com.lorvenix.earlyeducation.activity.Students.AddCourseApplyMemberActivity;
import com.lorvenix.earlyeducation.activity.Students.AddCourseMemberListActivity;
import com.lorvenix.earlyeducation.activity.Students.AddCourseTeacherActivity;
import com.lorvenix.earlyeducation.bean.MemberBack;
import com.lorvenix.earlyeducation.view.pickerview.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course details, scheduling a course, its teachers and members. */
public class ScheduleTest extends AppTest {

    @Before
    public void signIn() {
        signIn("wangli", "123456");
    }

    private CourseInfoActivity courseInfo(String guid) {
        // Sends the course as JSON built from server's data, with canEditCourse true so the screen
        // offers editing.
        return start(CourseInfoActivity.class, new Intent()
                .putExtra("course", JSON.toJSONString(courseFromServer(guid))).putExtra("canEditCourse", true));
    }

    private static int rows(Activity activity, int layout) {
        // Counts the rows added to a LinearLayout, one per member in member_layout or
        // order_layout.
        return ((LinearLayout) activity.findViewById(layout)).getChildCount();
    }

    private static View rowOf(Activity activity, int layout, int index, int view) {
        // Finds a view inside the index-th row, such as its apply or select button.
        return ((ViewGroup) activity.findViewById(layout)).getChildAt(index).findViewById(view);
    }

    @Test
    public void courseDetailsMoveAndDeleteMembers() {
        CourseInfoActivity activity = courseInfo("c-today-1");
        // c-today-1 starts with 3 booked rows and 2 queued ones.
        waitFor(() -> rows(activity, R.id.member_layout) == 3 && rows(activity, R.id.order_layout) == 2);
        assertEquals("预约学员：会员2/3，体验：1/1", text(activity, R.id.member_text));
        assertEquals("排队学员：2", text(activity, R.id.order_text));
        assertEquals("王丽", text(activity, R.id.course_teacher));

        // apply on the first queued row moves that member into the booking: booked rows go to 4,
        // the queue to 1, and the member count from 2/3 to 3/3.
        rowOf(activity, R.id.order_layout, 0, R.id.apply).performClick();
        waitFor(() -> rows(activity, R.id.member_layout) == 4 && rows(activity, R.id.order_layout) == 1);
        assertEquals("预约学员：会员3/3，体验：1/1", text(activity, R.id.member_text));

        // the booking is full now
        rowOf(activity, R.id.order_layout, 0, R.id.apply).performClick();
        // With member places at 3/3 the next apply is refused with the full-class toast.
        waitFor(() -> "班级已满，无法转入".equals(lastToast()));

        // select on a queued row drops it from the queue, deleting server's w-2 row.
        rowOf(activity, R.id.order_layout, 0, R.id.select).performClick();
        waitFor(() -> rows(activity, R.id.order_layout) == 0);
        assertNull(row("waits", "CourseListGuid", "w-2"));

        // select on a booked row cancels that booking, back to 3 rows, and deletes bk-1.
        rowOf(activity, R.id.member_layout, 0, R.id.select).performClick();
        waitFor(() -> rows(activity, R.id.member_layout) == 3);
        assertNull(row("bookings", "MemberCourseGuid", "bk-1"));
    }

    private static View dialog(FragmentActivity activity) {
        // Neither the fragment nor its Dialog need exist right after the click, so both are
        // awaited before the window is read.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("all") != null);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("all");
        waitFor(() -> fragment.getDialog() != null);
        return fragment.getDialog().getWindow().getDecorView();
    }

    /** Picks positions on the string picker a row opens. */
    private static void pickString(FragmentActivity activity, int row, int left, int right) {
        // left and right are wheel positions, not values; tv_sure takes the pair, and idling the
        // main looper lets the row show the choice before the caller reads it.
        activity.findViewById(row).performClick();
        View dialog = dialog(activity);
        ((WheelView) dialog.findViewById(R.id.left)).setCurrentItem(left);
        ((WheelView) dialog.findViewById(R.id.right)).setCurrentItem(right);
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void pickTomorrow(FragmentActivity activity) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        activity.findViewById(R.id.course_date).performClick();
        View dialog = dialog(activity);
        // Calendar.MONTH counts from 0, hence the + 1 to match the month wheel.
        for (int[] wheel : new int[][]{{R.id.year, tomorrow.get(Calendar.YEAR)}, {R.id.month, tomorrow.get(Calendar.MONTH) + 1},
                {R.id.day, tomorrow.get(Calendar.DAY_OF_MONTH)}}) {
            WheelView view = dialog.findViewById(wheel[0]);
            // Each wheel's tag holds the value at position 0, so the position is the wanted value
            // minus the tag: with a tag of 1, day 15 is position 14.
            view.setCurrentItem(wheel[1] - (Integer) view.getTag());
        }
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void confirm(Activity activity) {
        activity.findViewById(R.id.title_right_right_text_bt).performClick();
    }

    @Test
    public void schedulesACourseThroughThePickers() {
        // Adds a series ls-new with no lessons, so picking it leaves no lesson chosen.
        server.db().getJSONArray("lessonSeries").add(JSON.parseObject("{\"LessonSeriesGuid\": \"ls-new\", \"LessonSeriesName\": \"新课\"}"));
        AddCourseActivity activity = start(AddCourseActivity.class, new Intent());
        // The wx field must show text before confirm is tried, so every check runs against a
        // loaded screen.
        waitFor(() -> text(activity, R.id.wx).length() > 0);
        // Each confirm below stops at the first empty field, in the order course, date, time,
        // room, so filling one more field moves the toast on.
        confirm(activity);
        assertEquals("请选择课程", lastToast());

        // a series without lessons leaves no lesson chosen
        pickString(activity, R.id.course, 0, 0);
        // Left 2 is the ls-new series added above; with no lessons under it the course prompt
        // comes back.
        pickString(activity, R.id.course, 2, 0);
        confirm(activity);
        assertEquals("请选择课程", lastToast());
        // Right 1 of the first series picks its second lesson, l-music2, whose name then shows in
        // the course row.
        pickString(activity, R.id.course, 0, 1);
        assertEquals("音乐启蒙-节奏律动", ((TextView) activity.findViewById(R.id.course).findViewById(R.id.right_tips)).getText().toString());
        ((EditText) activity.findViewById(R.id.course_name).findViewById(R.id.right_et)).setText("新海豚班");
        confirm(activity);
        assertEquals("请选择课程日期", lastToast());
        pickTomorrow(activity);
        confirm(activity);
        assertEquals("请选择课程时间", lastToast());
        pickString(activity, R.id.course_time, 1, 0);
        confirm(activity);
        assertEquals("请选择教室", lastToast());

        // main teacher: the teacher picker answers the chosen guids
        activity.findViewById(R.id.course_major_teacher).performClick();
        Intent teacherIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddCourseTeacherActivity teachers = start(AddCourseTeacherActivity.class, teacherIntent);
        item(((PullToRefreshListView) teachers.findViewById(R.id.member_listview)).getRefreshableView(), 0).performClick();
        confirm(teachers);
        shadowOf(activity).receiveResult(teacherIntent, Activity.RESULT_OK, shadowOf(teachers).getResultIntent());

        // the room of the course already there tomorrow at that time: a clash
        pickString(activity, R.id.course_room, 0, 0);
        // This confirm reaches server, whose clash answer shows in a popup that must name the
        // class already there.
        confirm(activity);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(((TextView) tips.getContentView().findViewById(R.id.content)).getText().toString().contains("小海豚班"));
        tips.dismiss();

        // Room 1 has no clash, so the course is saved and the screen finishes.
        pickString(activity, R.id.course_room, 1, 0);
        confirm(activity);
        waitFor(activity::isFinishing);
        // The new course is found by the name typed; its lesson and teacher guids come from the
        // pickers above.
        JSONObject course = row("courses", "CourseName", "新海豚班");
        assertEquals("l-music2", course.getString("LessonGuid"));
        assertEquals(JSONArray.parseArray("[\"m-wang\"]"), course.getJSONArray("TeacherGuids"));
        // it is on the teacher's list of that day
        assertEquals("cr-b", row("courses", "CourseGuid", courseFromServer(course.getString("CourseGuid")).getCourseGuid()).getString("ClassroomGuid"));
    }

    @Test
    public void anEditKeepsTheCourse() {
        // Waits for the members so the edit starts from a fully loaded course.
        CourseInfoActivity info = courseInfo("c-today-1");
        waitFor(() -> rows(info, R.id.member_layout) == 3 && rows(info, R.id.order_layout) == 2);
        // On CourseInfoActivity the title button opens AddCourseActivity with the course to edit.
        confirm(info);
        AddCourseActivity edit = next(info, AddCourseActivity.class);
        // The course row fills only once the edit screen has loaded the course, so its fields are
        // read after that.
        waitFor(() -> ((TextView) edit.findViewById(R.id.course).findViewById(R.id.right_tips)).getText().length() > 0);
        // the class name, not the lesson's, stands in the field
        assertEquals("小海豚班", ((EditText) edit.findViewById(R.id.course_name).findViewById(R.id.right_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.course_name).findViewById(R.id.right_et)).setText("大海豚班");
        confirm(edit);
        waitFor(edit::isFinishing);
        JSONObject course = row("courses", "CourseGuid", "c-today-1");
        assertEquals("大海豚班", course.getString("CourseName"));
        // Server still holds 4 courses, so the edit updated c-today-1 instead of adding a new one.
        assertEquals("no new course", 4, server.db().getJSONArray("courses").size());
        // its bookings and queue stay
        assertTrue(row("bookings", "MemberCourseGuid", "bk-1") != null);
        assertEquals(2, server.db().getJSONArray("waits").size());
    }

    @Test
    public void withoutPermissionTheConfirmButtonGoes() {
        // Signs in again as zhaomin, who lacks scheduling permission, so AddCourseActivity shows
        // the toast and hides confirm.
        signIn("zhaomin", "654321");
        AddCourseActivity activity = start(AddCourseActivity.class, new Intent());
        waitFor(() -> "没有排课权限".equals(lastToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.title_right_right_text_bt).getVisibility());
    }

    private static String member(String guid, String name, int paramType) {
        // paramType 1 counts against memberCount and 0 against freeCount, which the queue test
        // below relies on.
        return "{\"memberGuid\":\"" + guid + "\",\"realName\":\"" + name + "\",\"paramType\":" + paramType + "}";
    }

    @Test
    public void aQueuedMemberMovesInOnlyWhileThereIsRoom() {
        // Booked: mb-1 (paramType 1). Queued: mb-2 (1) and mb-3 (0). With 1 member place and 1
        // trial place, the member place is already taken.
        AddCourseApplyMemberActivity activity = start(AddCourseApplyMemberActivity.class, new Intent().putExtra("type", 1)
                .putExtra("applyMemberList", "[" + member("mb-1", "张小宝", 1) + "]")
                .putExtra("orderMemberList", "[" + member("mb-2", "李朵朵", 1) + "," + member("mb-3", "陈果果", 0) + "]")
                .putExtra("memberCount", 1).putExtra("freeCount", 1));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.member_listview)).getRefreshableView();
        // apply on mb-2 is refused, since a second paramType 1 member would exceed memberCount 1.
        item(list, 0).findViewById(R.id.apply).performClick();
        assertEquals("预约会员人数超出班级会员容量", lastToast());
        // up: the trial member goes first, then moves in
        item(list, 1).findViewById(R.id.select).performClick();
        // After select, mb-3 sits at position 0, so this apply moves it in and fills the one trial
        // place.
        item(list, 0).findViewById(R.id.apply).performClick();
        // The result intent is read after finish: apply must be mb-1 then mb-3, and mb-2 alone
        // stays queued.
        activity.finish();
        Intent result = shadowOf(activity).getResultIntent();
        List<MemberBack.Member> apply = JSON.parseArray(result.getStringExtra("applyMemberList"), MemberBack.Member.class);
        List<MemberBack.Member> order = JSON.parseArray(result.getStringExtra("orderMemberList"), MemberBack.Member.class);
        assertEquals("mb-3", apply.get(1).getMemberGuid());
        assertEquals(1, order.size());
        assertEquals("mb-2", order.get(0).getMemberGuid());
    }

    @Test
    public void withoutAMemberLimitEveryMemberIsTaken() {
        AddCourseMemberListActivity activity = start(AddCourseMemberListActivity.class, new Intent().putExtra("type", 0)
                .putExtra("memberCount", -1).putExtra("freeCount", 1));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        // 5 members from server plus the header and footer rows.
        waitFor(() -> list.getAdapter().getCount() == 5 + 2);
        item(list, 0).performClick();
        item(list, 1).performClick();
        confirm(activity);
        // Both clicked members come back, which a limit of -1 allows.
        assertEquals(2, JSON.parseArray(shadowOf(activity).getResultIntent().getStringExtra("applyMemberList"), MemberBack.Member.class).size());
    }

    @Test
    public void memberListFiltersSearchesAndKeepsTheLimit() {
        AddCourseMemberListActivity activity = start(AddCourseMemberListActivity.class, new Intent().putExtra("type", 0)
                .putExtra("memberCount", 1).putExtra("freeCount", 1));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
        // The same 5 members plus the two wrapper rows.
        waitFor(() -> list.getAdapter().getCount() == 5 + 2);

        // type 体验 (the second of the server's types)
        activity.findViewById(R.id.type_layout).performClick();
        // Position 1 on the type wheel is the second type, which filters the list to its 2
        // members.
        View dialog = dialog(activity);
        ((WheelView) dialog.findViewById(R.id.left)).setCurrentItem(1);
        dialog.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2 + 2);
        assertEquals("体验", ((TextView) activity.findViewById(R.id.type_layout).findViewById(R.id.right_tips)).getText().toString());

        ((EditText) activity.findViewById(R.id.search_edit)).setText("果果");
        assertEquals(1 + 2, list.getAdapter().getCount());
        item(list, 0).performClick();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("刘");
        // A second trial pick would exceed freeCount 1, so it is refused with a toast and only
        // mb-3 comes back.
        item(list, 0).performClick();
        assertEquals("预约体验人数超出班级体验容量", lastToast());
        confirm(activity);
        List<MemberBack.Member> apply = JSON.parseArray(shadowOf(activity).getResultIntent().getStringExtra("applyMemberList"), MemberBack.Member.class);
        assertEquals(1, apply.size());
        assertEquals("mb-3", apply.get(0).getMemberGuid());
    }
}
