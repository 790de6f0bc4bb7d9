/*
 * Exercises the follow-up screens against the stub server, signed in with the early-education
 * account before each test. One test goes from the due list into the add form, changes the contact
 * way through a popup and picks a course and an activity through picker screens whose results are
 * handed back by hand. It then submits and checks the stored followRecords row and the reload the
 * broadcast triggers. Another deletes due entries through the list and through the menu action,
 * opens a member and pages the due list with pulls. The last opens a member's records and checks
 * how a long note folds and unfolds.
 */
package com.lorvenix.earlyeducation;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.Students.AddFollowUpDetailActivity;
import com.lorvenix.earlyeducation.activity.Students.AddFollowUpDetailCourseActivity;
import com.lorvenix.earlyeducation.activity.Students.AddFollowUpDetailDoActivity;
import com.lorvenix.earlyeducation.activity.Students.NeedToFollowActivity;
import com.lorvenix.earlyeducation.activity.Students.StudentInfoActivity;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow-ups. */
public class FollowTest extends AppTest {

    /**
     * JUnit runs the superclass's startServer first, so this sign-in meets a freshly reset server.
     * The method overloads the inherited signIn(String, String).
     */
    @Before
    public void signIn() {
        signIn("wangli", "123456");
    }

    /** The due list, its header and footer rows beside the members. */
    private static ListView dueList(NeedToFollowActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    /** Opens a picker for a result, taps its first row and hands the result back. */
    private static <T extends Activity> void pickFirst(AddFollowUpDetailActivity form, int row, Class<T> picker) {
        // Tapping the form row starts the picker for a result, and the picker is started from that
        // request's intent. Its first row is tapped, it must finish, and its result code and
        // intent are delivered back to the form.
        form.findViewById(row).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        T activity = start(picker, request.intent);
        ListView list = activity.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    @Test
    public void aFollowUpIsStoredAsTheFormSaysAndTheListReloads() {
        NeedToFollowActivity due = start(NeedToFollowActivity.class, new Intent());
        ListView dueList = dueList(due);
        // Three due entries plus the two extra rows.
        waitFor(() -> dueList.getAdapter().getCount() == 3 + 2);
        // The sure button of data row 1 opens the add form for that entry. Its contact way is
        // loaded as 电话.
        item(dueList, 1).findViewById(R.id.sure).performClick();
        AddFollowUpDetailActivity form = next(due, AddFollowUpDetailActivity.class);
        waitFor(() -> "电话".equals(text(form, R.id.type)));

        form.findViewById(R.id.type_layout).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) menu.getContentView().findViewById(R.id.menu_list)).performItemClick(null, 1, 0);
        assertEquals("短信", text(form, R.id.type));

        pickFirst(form, R.id.experience_layout, AddFollowUpDetailCourseActivity.class);
        assertEquals("奥尔夫音乐", text(form, R.id.experience));
        pickFirst(form, R.id.activity_layout, AddFollowUpDetailDoActivity.class);
        assertEquals("亲子手工日", text(form, R.id.activity));
        ((EditText) form.findViewById(R.id.content)).setText("家长想报名");

        int before = server.requestCount();
        form.findViewById(R.id.title_right_right_text_bt).performClick();
        waitFor(form::isFinishing);
        // The stored record is looked up by member mb-4.
        JSONObject record = row("followRecords", "MemberGuid", "mb-4");
        assertEquals("短信", record.getString("way"));
        assertEquals("0,1,1,", record.getString("visitway"));
        // The content begins with the typed text and carries the picked activity's name. The
        // course and activity guids are stored in their own fields.
        assertTrue(record.getString("FollowContent").startsWith("家长想报名;阳光教室王丽的课程"));
        assertTrue(record.getString("FollowContent").contains("亲子手工日"));
        assertEquals("c-today-1", record.getString("courseGuid"));
        assertEquals("do-1", record.getString("doGuid"));
        assertEquals("添加跟进成功", lastToast());
        // the broadcast reloads the due list
        waitFor(() -> server.requestCount() > before + 1);
        waitFor(() -> !((TextView) item(dueList, 1).findViewById(R.id.content)).getText().toString().endsWith("无"));
    }

    @Test
    public void aDueEntryIsDeletedAndARowOpensTheMember() {
        NeedToFollowActivity due = start(NeedToFollowActivity.class, new Intent());
        ListView list = dueList(due);
        waitFor(() -> list.getAdapter().getCount() == 3 + 2);
        // Deleting data row 0 drops the count from 5 to 4 and removes fd-1 from the server's due
        // table.
        item(list, 0).findViewById(R.id.delete).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2 + 2);
        assertNull(row("followDue", "memberFollowGuid", "fd-1"));

        // Tapping the row opens the member's info screen with the member's guid as memberGuid.
        item(list, 0).performClick();
        Intent open = shadowOf(due).getNextStartedActivity();
        assertEquals(StudentInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("mb-4", open.getStringExtra("memberGuid"));

        // the other delete request removes an entry too, it does not confirm it
        final BaseResult[] answer = new BaseResult[1];
        // The menu action's delete, with an empty second argument, also removes fd-2 outright.
        SchoolTeacher.getInstance().getMenuAction().DeleteFollowData(due, "fd-2", "", new ObjectCallBack<BaseResult>(BaseResult.class) {
            @Override
            public void onResponse(BaseResult result, int id) {
                answer[0] = result;
            }
        });
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0].IsSuccess());
        assertNull(row("followDue", "memberFollowGuid", "fd-2"));

        // twelve due, and one of the other school that is not due here: a pull down shows the first page, a pull up the rest
        for (int i = 0; i < 11; i++) {
            // After the two deletions one entry remains, so eleven more make twelve. A page holds
            // ten, hence 10 + 2 after a pull down and 12 + 2 after a pull up, with fd-px left out.
            server.db().getJSONArray("followDue").add(JSONObject.parseObject("{\"memberFollowGuid\":\"fd-x" + i + "\",\"memberGuid\":\"mb-1\"}"));
        }
        server.db().getJSONArray("followDue").add(JSONObject.parseObject("{\"memberFollowGuid\":\"fd-px\",\"memberGuid\":\"mb-6\"}"));
        pull((PullToRefreshListView) due.findViewById(R.id.listview), false);
        waitFor(() -> list.getAdapter().getCount() == 10 + 2);
        pull((PullToRefreshListView) due.findViewById(R.id.listview), true);
        waitFor(() -> list.getAdapter().getCount() == 12 + 2);
        // The last data row, index 11, shows the member of the entries added above.
        assertEquals("张小宝", ((TextView) item(list, 11).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aMembersRecordsShowAndALongNoteFolds() {
        // The title comes from the memberName extra, while mb-3 selects the records loaded.
        StudentInfoActivity activity = start(StudentInfoActivity.class, new Intent()
                .putExtra("memberGuid", "mb-3").putExtra("memberName", "陈果果"));
        ListView list = activity.findViewById(R.id.listview);
        // One record and no extra rows in this list.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("陈果果", text(activity, R.id.title_text));
        TextView note = item(list, 0).findViewById(R.id.note);
        // A long note is cut and ends with 查看. Tapping it changes the row's data, so a fresh view
        // from item shows the full text ending with 收起.
        assertTrue(note.getText().toString().endsWith("查看"));
        note.performClick();
        TextView unfolded = item(list, 0).findViewById(R.id.note);
        assertTrue(unfolded.getText().toString().endsWith("收起"));
        assertTrue(unfolded.getText().toString().contains("再决定是否报名"));
    }
}
