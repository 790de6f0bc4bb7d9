/*
 * Drives the lesson-comment screens end to end against the stub server: the member list of a
 * course, the rating form, a stored comment's detail with its pictures and replies, and the image
 * pager. The two storing tests sign in and start the member list for a course guid. They open the
 * form for a member, rate score items, attach a photo from the gallery or the camera, and submit.
 * They then read the comment back from the server's bookings table and follow the list into the
 * detail. Other tests cover the form's extras, receivers released on destroy, refusal of an empty
 * text, ticking several members, a pull reload and the pager's extras. Every screen is opened
 * through AppTest's start or next, so it is checked only after its requests settle.
 */
package com.lorvenix.earlyeducation;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.activity.Manage.CommentDetailActivity;
import com.lorvenix.earlyeducation.activity.Manage.CommentInfoActivity;
import com.lorvenix.earlyeducation.activity.Manage.CommentStudentActivity;
import com.lorvenix.earlyeducation.activity.other.ImagePagerActivity;
import com.lorvenix.earlyeducation.bean.CommetInfoScore;
import com.lorvenix.earlyeducation.bean.MemberCourse;
import com.lorvenix.earlyeducation.view.CommentPoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comments on a lesson, for both kinds of school. */
public class CommentTest extends AppTest {

    /**
     * The ListView inside the pull-to-refresh wrapper. Its adapter count includes two rows beyond
     * the members, hence the waits on 3 + 2 and 1 + 2.
     */
    private static ListView members(CommentStudentActivity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
    }

    /**
     * item unwraps the header adapter, so row 0 is the first member, not the header.
     */
    private static String state(CommentStudentActivity activity, int row) {
        return text(item(members(activity), row), R.id.state);
    }

    /**
     * An overload of AppTest.text that reads a TextView inside a row view rather than an activity.
     */
    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    /** Rates the score item at a row with the given number of flowers. */
    private static void rate(CommentInfoActivity activity, int row, int flowers) {
        ListView scores = activity.findViewById(R.id.comment_exlistview);
        // Each score row has five point views. flowers 1 to 5 selects point1 to point5, so 3
        // clicks point3. A value of 0 or above 5 throws ArrayIndexOutOfBoundsException.
        int[] points = {R.id.point1, R.id.point2, R.id.point3, R.id.point4, R.id.point5};
        // The click goes to a fresh row view from item and reaches the adapter's data through its
        // listener.
        item(scores, row).findViewById(points[flowers - 1]).performClick();
    }

    private static CommentInfoActivity openForm(CommentStudentActivity list, int row, int items) {
        // performItemClick on the ListView counts the header, so member row 0 is position 1.
        members(list).performItemClick(null, row + 1, 0);
        CommentInfoActivity form = next(list, CommentInfoActivity.class);
        ListView scores = form.findViewById(R.id.comment_exlistview);
        // The form's score items load by request. items is 5 for the early-education course and 3
        // for the training one.
        waitFor(() -> scores.getAdapter().getCount() == items);
        return form;
    }

    /** Picks a picture from the gallery through the photo menu. */
    private static void addPhoto(CommentInfoActivity form) {
        // add_img opens a popup menu. Robolectric's latest popup window is that menu, whose
        // select_file entry starts the picker.
        form.findViewById(R.id.add_img).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.select_file).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The gallery is reached with ACTION_OPEN_DOCUMENT, and the test answers as the picker
        // would, with a content Uri.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        Uri photo = Uri.parse("content://photos/1");
        // Three bytes registered under the Uri give the form a stream to read when it opens the
        // picked picture.
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The first picture slot turning visible shows that the form accepted the pick.
        assertEquals(View.VISIBLE, form.findViewById(R.id.image1_layout).getVisibility());
    }

    /** The media store as a camera request at target SDK 23 reaches it: a scanned file keeps its address. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Whatever the method name, the answer carries arg turned into a file Uri under
         * EXTRA_STREAM. A null arg makes new File throw NullPointerException.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return answer;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as loaded. The other operations return null or 0, so queries
            // and writes against this media store find nothing.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Takes a picture narrower than 640 px with the camera through the photo menu. */
    private static void takePhoto(CommentInfoActivity form) throws Exception {
        // Mounted external storage and this provider under the media store authority are set up
        // before the photo menu is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        form.findViewById(R.id.add_img).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.select_camera).performClick();
        // the capture waits for the user to allow it
        for (ShadowActivity.IntentForResult started; (started = shadowOf(form).getNextStartedActivityForResult()) != null; ) {
            // Drains every activity already started for a result and asserts that none is the
            // capture. The camera must not start before permission is given.
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        }
        // Grants the three permissions in the shadow application, then answers the form's last
        // permission request with a GRANTED result, as the system dialog would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        form.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The form names the file the camera should write. The test writes a 320 by 240 JPEG there
        // itself.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data intent comes back, so the picture can only come from the file at the output
        // path.
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, form.findViewById(R.id.image1_layout).getVisibility());
        // The form keeps the shown bitmap as the image view's tag. It must still be usable and
        // keep its 320 px width, since a picture below 640 px is not scaled here.
        Bitmap shown = (Bitmap) form.findViewById(R.id.image1).getTag();
        assertFalse("the thumbnail and the upload keep their bitmap", shown.isRecycled());
        assertEquals(320, shown.getWidth());
    }

    @Test
    public void anEarlyEducationCommentIsStoredAndShown() {
        signIn("wangli", "123456");
        // Course c-today-1 has three members, which with the two extra rows gives 5.
        CommentStudentActivity list = start(CommentStudentActivity.class, new Intent().putExtra("courseGuid", "c-today-1"));
        waitFor(() -> members(list).getAdapter().getCount() == 3 + 2);
        // The first member starts in the uncommented state text.
        assertEquals("未点评", state(list, 0));

        // The early-education form lists five score items.
        CommentInfoActivity form = openForm(list, 0, 5);
        // Three flowers on item 0 and five on item 1 are stored as grades 6 and 10, twice the
        // flowers.
        rate(form, 0, 3);
        rate(form, 1, 5);
        addPhoto(form);
        ((EditText) form.findViewById(R.id.content)).setText("上课很专注");
        // The right title button submits the comment, and the form finishes once the server has
        // answered.
        form.findViewById(R.id.title_right_right_text_bt).performClick();
        waitFor(form::isFinishing);

        // The server keeps the new comment on booking bk-1.
        JSONObject comment = row("bookings", "MemberCourseGuid", "bk-1").getJSONObject("Comment");
        assertEquals("上课很专注", comment.getString("FeedBackInfo"));
        JSONArray scores = comment.getJSONArray("Scores");
        assertEquals(6, scores.getJSONObject(0).getIntValue("Grade"));
        assertEquals(10, scores.getJSONObject(1).getIntValue("Grade"));
        // Exactly one picture, the one addPhoto picked, was uploaded with the comment.
        assertEquals(1, comment.getJSONArray("Pictures").size());
        // the broadcast turns the member's state
        waitFor(() -> "已点评".equals(state(list, 0)));

        // state 1 opens the detail
        members(list).performItemClick(null, 1, 0);
        // Position 1 is member row 0 past the header. Now that the member is commented, the tap
        // opens the detail rather than the form.
        CommentDetailActivity detail = next(list, CommentDetailActivity.class);
        waitFor(() -> text(detail, R.id.teacher_comment).equals("上课很专注"));
        // The five items split between two columns, two on the left and three on the right. The
        // detail shows flowers again, 3 and 5, not the doubled grades.
        ViewGroup left = detail.findViewById(R.id.left_layout);
        ViewGroup right = detail.findViewById(R.id.right_layout);
        assertEquals(2, left.getChildCount());
        assertEquals(3, right.getChildCount());
        assertEquals("专注力", text(left.getChildAt(0), R.id.typename));
        assertEquals(3, ((CommentPoint) left.getChildAt(0).findViewById(R.id.point)).getPoint());
        assertEquals(5, ((CommentPoint) left.getChildAt(1).findViewById(R.id.point)).getPoint());

        // Tapping the first picture starts the pager. The address it gets is the stored picture
        // name turned into a URL by server.fileUrl.
        detail.findViewById(R.id.image1).performClick();
        Intent pager = shadowOf(detail).getNextStartedActivity();
        String photo = pager.getStringArrayExtra(ImagePagerActivity.PHOTOS)[0];
        assertEquals(server.fileUrl(comment.getJSONArray("Pictures").getString(0)), photo);

        ((EditText) detail.findViewById(R.id.replay_edittext)).setText("谢谢老师");
        // Sending the reply adds one row to the reply list. The stored comment read earlier then
        // shows the reply text.
        detail.findViewById(R.id.replay).performClick();
        ListView replies = detail.findViewById(R.id.listview);
        waitFor(() -> replies.getAdapter().getCount() == 1);
        assertEquals("谢谢老师", comment.getJSONArray("Replies").getJSONObject(0).getString("ReplyContent"));
    }

    @Test
    public void aTrainingSchoolCommentIsStoredInItsForm() throws Exception {
        // The training-school account, whose course and form differ from the early-education ones.
        signIn("liuyang", "111111");
        // Course c-px-1 has one member, so the count is 1 + 2.
        CommentStudentActivity list = start(CommentStudentActivity.class, new Intent().putExtra("courseGuid", "c-px-1"));
        waitFor(() -> members(list).getAdapter().getCount() == 1 + 2);
        CommentInfoActivity form = openForm(list, 0, 3);
        // Here grades are stored as given, so 4 and 2 flowers give 4 and 2, unlike the doubling
        // for the early-education school.
        rate(form, 0, 4);
        rate(form, 2, 2);
        // The photo comes from the camera path, so the upload reads the file the test wrote.
        takePhoto(form);
        ((EditText) form.findViewById(R.id.content)).setText("进步很大");
        form.findViewById(R.id.title_right_right_text_bt).performClick();
        waitFor(form::isFinishing);

        JSONObject comment = row("bookings", "MemberCourseGuid", "bk-6").getJSONObject("Comment");
        assertEquals("进步很大", comment.getString("FeedBackInfo"));
        assertEquals(4, comment.getJSONArray("Scores").getJSONObject(0).getIntValue("Grade"));
        assertEquals(2, comment.getJSONArray("Scores").getJSONObject(2).getIntValue("Grade"));
        assertEquals(1, comment.getJSONArray("Pictures").size());
        // The uploaded picture's bytes reached the server and are not empty.
        assertTrue(server.file(comment.getJSONArray("Pictures").getString(0)).length > 0);
        waitFor(() -> "已点评".equals(state(list, 0)));

        // editing loads the stored comment
        members(list).performItemClick(null, 1, 0);
        // The detail's right title button opens the form again for editing.
        CommentDetailActivity detail = next(list, CommentDetailActivity.class);
        waitFor(() -> text(detail, R.id.teacher_comment).equals("进步很大"));
        assertEquals(4, ((CommentPoint) ((ViewGroup) detail.findViewById(R.id.left_layout)).getChildAt(0).findViewById(R.id.point)).getPoint());
        detail.findViewById(R.id.title_right_right_text_bt).performClick();
        CommentInfoActivity edit = next(detail, CommentInfoActivity.class);
        // The edit form is filled from the stored comment, as the loaded text shows.
        waitFor(() -> ((EditText) edit.findViewById(R.id.content)).getText().toString().equals("进步很大"));
    }

    @Test
    public void theFormKeepsTheScoresItIsGivenAndClosesWithoutMembers() {
        signIn("wangli", "123456");
        // Builds the form's extras by hand: one member for booking bk-2 and one score item, both
        // parcelled by start as lists.
        MemberCourse member = new MemberCourse();
        member.setMemberCourseGuid("bk-2");
        CommetInfoScore score = new CommetInfoScore();
        score.setFeedBackName("礼貌");
        Intent intent = new Intent().putExtra(CommentInfoActivity.MEMBERLIST, new ArrayList<>(Collections.singletonList(member)))
                .putExtra(CommentInfoActivity.SCORE, new ArrayList<>(Collections.singletonList(score)));
        CommentInfoActivity form = start(CommentInfoActivity.class, intent);
        ListView scores = form.findViewById(R.id.comment_exlistview);
        // The given scores are shown as they are, with no request replacing them.
        assertEquals(1, scores.getAdapter().getCount());
        assertEquals("礼貌", ((CommetInfoScore) scores.getAdapter().getItem(0)).getFeedBackName());

        // With an empty score list and no member list, the form finishes during setup and shows
        // the toast. start returns it already finishing.
        CommentInfoActivity none = start(CommentInfoActivity.class, new Intent().putExtra(CommentInfoActivity.SCORE, new ArrayList<>()));
        assertTrue(none.isFinishing());
        assertEquals("获取学员信息失败", lastToast());
    }

    @Test
    public void theScreensLetGoOfTheirReceiversWhenClosed() throws Exception {
        signIn("wangli", "123456");
        // Both screens are built directly rather than through start, so the controllers stay
        // available to drive the lifecycle down to destroy.
        ActivityController<CommentStudentActivity> list = Robolectric.buildActivity(CommentStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentStudentActivity.class).putExtra("courseGuid", "c-today-1")).setup();
        ActivityController<CommentDetailActivity> detail = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra(CommentDetailActivity.MEMBERCOURSEGUID, "bk-1")).setup();
        // Waiting for pending requests first keeps their answers from arriving after destroy.
        settle();
        list.pause().stop().destroy();
        detail.pause().stop().destroy();
        // Reads LocalBroadcastManager's private receiver map and checks that neither screen's
        // receiver field is still a key.
        Map<?, ?> registered = (Map<?, ?>) field(LocalBroadcastManager.class, "mReceivers")
                .get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()));
        assertFalse(registered.containsKey(field(CommentStudentActivity.class, "receiver").get(list.get())));
        assertFalse(registered.containsKey(field(CommentDetailActivity.class, "receiver").get(detail.get())));
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        // getDeclaredField only sees fields declared on owner itself, not inherited ones.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void anEmptyTextSendsNothing() throws Exception {
        signIn("wangli", "123456");
        CommentStudentActivity list = start(CommentStudentActivity.class, new Intent().putExtra("courseGuid", "c-today-1"));
        waitFor(() -> members(list).getAdapter().getCount() == 3 + 2);
        // The second member's form is opened and left with an empty text.
        CommentInfoActivity form = openForm(list, 1, 5);
        // The pause lets the form's own loading requests be counted before the count is read.
        Thread.sleep(100);
        int before = server.requestCount();
        form.findViewById(R.id.title_right_right_text_bt).performClick();
        // Submitting with no text shows the toast asking for a comment.
        assertEquals("请输入老师评语", lastToast());
        Thread.sleep(100);
        // After another pause the request count is unchanged, so the empty form sent nothing.
        assertEquals(before, server.requestCount());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void ticksOpenOneFormForSeveralMembersAndAPullReloads() {
        signIn("wangli", "123456");
        CommentStudentActivity list = start(CommentStudentActivity.class, new Intent().putExtra("courseGuid", "c-today-1"));
        waitFor(() -> members(list).getAdapter().getCount() == 3 + 2);
        // The first tap on the right title button puts the list into selection mode. The second
        // sends the ticked members.
        list.findViewById(R.id.title_right_right_text_bt).performClick();
        // Ticks members 0 and 2 through the row views the adapter makes.
        item(members(list), 0).findViewById(R.id.check).performClick();
        item(members(list), 2).findViewById(R.id.check).performClick();
        list.findViewById(R.id.title_right_right_text_bt).performClick();
        Intent form = shadowOf(list).getNextStartedActivity();
        // One form intent carries both ticked members as a list of two.
        assertEquals(2, ((java.util.List<?>) form.getSerializableExtra("membercourselist")).size());

        int before = server.requestCount();
        PullToRefreshListView view = list.findViewById(R.id.listview);
        // A pull down must send at least one new request and end the refreshing state that pull
        // started.
        pull(view, false);
        waitFor(() -> server.requestCount() > before && !view.isRefreshing());
    }

    @Test
    public void thePagerShowsThePicturesItIsGiven() {
        // A bare Activity is enough as the caller of startImagePage.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Two pictures, a start at index 1 and a note text. The title shows the one-based position
        // over the count, 2/2.
        ImagePagerActivity.startImagePage(from, new String[]{"a.jpg", "b.jpg"}, null, null, 1, "合影");
        Intent intent = shadowOf(from).getNextStartedActivity();
        ImagePagerActivity pager = start(ImagePagerActivity.class, intent);
        ViewPager pages = pager.findViewById(R.id.pager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/2", text(pager, R.id.title_text));
        assertEquals("合影", text(pager, R.id.notes));
    }
}
