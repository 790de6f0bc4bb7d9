/*
 * Robolectric tests of the face-photo screens: the manager grid that lists, filters, sets and
 * deletes photos, and the editor page that takes a new face. Before each test a user is signed in
 * and one back-facing camera is registered. The editor runs under an ActivityController kept in a
 * field, so the @After method can close it whatever a test leaves behind. Checks look at the UI,
 * at the server's rows, files and request count, and at the result the editor hands back.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.arcsoft.face.FaceFeature;
import com.lorvenix.earlyeducation.AppTest;
import com.lorvenix.earlyeducation.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Face photos; the face engine's licence is refused, so its tests begin at the upload. */
public class FaceTest extends AppTest {

    /**
     * Set by openEditor; the preview test sets it back to null after closing the editor itself,
     * and closeEditor skips the teardown when it is null.
     */
    private ActivityController<FaceEditorActivity> editor;

    @Before
    public void signIn() {
        // Runs before every test, so each one starts signed in.
        signIn("wangli", "123456");
        // Registers a single back-facing camera at id 0, giving the editor a camera to open and
        // read preview sizes from.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @After
    public void closeEditor() {
        if (editor != null) {
            // Pauses, stops and destroys the editor left open by a test, so its camera is released
            // between tests.
            editor.pause().stop().destroy();
        }
    }

    private FaceEditorActivity openEditor(String guid, int type) {
        // setup() takes the activity through create, start and resume. The type extra is echoed in
        // the result; the teacher upload test uses 1.
        editor = Robolectric.buildActivity(FaceEditorActivity.class, new Intent(RuntimeEnvironment.getApplication(), FaceEditorActivity.class)
                .putExtra("name", "王丽").putExtra("guid", guid).putExtra("type", type)).setup();
        return editor.get();
    }

    private static GridView grid(FacesManagerActivity activity) {
        return activity.findViewById(R.id.gridview);
    }

    /**
     * position is the adapter position, so a tile is found the same way whether or not it is on
     * screen.
     */
    private static View tile(FacesManagerActivity activity, int position, int view) {
        return item(grid(activity), position).findViewById(view);
    }

    @Test
    public void facesAreListedFilteredDeletedAndSet() {
        FacesManagerActivity activity = start(FacesManagerActivity.class, new Intent());
        // The members' tab first lists five entries, and tile 0 has a photo because its add button
        // is hidden.
        waitFor(() -> grid(activity).getAdapter().getCount() == 5);
        assertEquals(View.GONE, tile(activity, 0, R.id.add_btn).getVisibility());
        // Runs the main thread's queued work so the list settles before the filter text changes.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.search_edit)).setText("果果");
        // Filtering is checked with no wait, so it applies at once as the text changes.
        assertEquals(1, grid(activity).getAdapter().getCount());
        // the tile that showed a photo now shows one without: its image opens nothing
        shadowOf(Looper.getMainLooper()).idle();
        // After filtering, child 0 is the single remaining tile.
        grid(activity).getChildAt(0).findViewById(R.id.image).performClick();
        // No popup window has been opened at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        ((EditText) activity.findViewById(R.id.search_edit)).setText("");
        // Clearing the filter brings back all five entries.
        assertEquals(5, grid(activity).getAdapter().getCount());

        // a tile without a photo opens the editor; its result sets the photo
        tile(activity, 1, R.id.add_btn).performClick();
        // The add button of tile 1 starts the editor for a result, passing that member's guid.
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("mb-2", add.intent.getStringExtra("guid"));
        // Returns the kind of result the editor sends. The next check runs with no wait, so the
        // tile is updated from this result alone.
        shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, new Intent()
                .putExtra("address", server.fileUrl("face1.png")).putExtra("memberGuid", "mb-2").putExtra("type", 0));
        assertEquals(View.GONE, tile(activity, 1, R.id.add_btn).getVisibility());

        // the teachers' tab: delete a photo
        activity.findViewById(R.id.teacher).performClick();
        // The teachers' tab lists two entries.
        waitFor(() -> grid(activity).getAdapter().getCount() == 2);
        // Clicking the image of a tile that has a photo opens a popup menu, which has a delete
        // entry.
        tile(activity, 1, R.id.image).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.delete).performClick();
        // The delete is confirmed on the server: m-zhao, the teacher in tile 1, ends up with an
        // empty FacePhoto.
        waitFor(() -> "".equals(row("teachers", "ManagerGuid", "m-zhao").getString("FacePhoto")));
        waitFor(() -> tile(activity, 1, R.id.add_btn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theRefusedEngineUploadsNothing() throws Exception {
        // Here the permissions are granted in advance. The preview test instead answers the
        // editor's permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // Baseline taken before the editor opens, so any request it sends would raise the count.
        int before = server.requestCount();
        FaceEditorActivity activity = openEditor("mb-2", 0);
        waitFor(() -> lastToast() != null && lastToast().startsWith("初始化失败"));
        // 90116 is ErrorInfo.MERR_ASF_NOT_ACTIVATED, the code FaceEngine.init returns after active
        // has refused activation.
        assertEquals("初始化失败90116", lastToast());
        // Gives any late request time to reach the server before the count is compared.
        Thread.sleep(200);
        assertEquals(before, server.requestCount());
        // A failed engine start leaves the page open.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void behindTheLicenceAnUploadStoresTheFace() {
        FaceEditorActivity activity = openEditor("m-wang", 1);
        // Calls onUpload directly with a three-byte feature and a 40x40 bitmap, skipping camera
        // capture and face detection.
        activity.onUpload(new FaceFeature(new byte[]{7, 8, 9}), Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        // The editor finishes once the upload's answer has been handled.
        waitFor(activity::isFinishing);
        JSONObject teacher = row("teachers", "ManagerGuid", "m-wang");
        // Only checks that the stored text mentions featureData, not what the bytes became.
        assertTrue(teacher.getString("FaceFeature").contains("featureData"));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The address handed back is the served URL of the file name kept in the teacher's
        // FacePhoto.
        assertEquals(server.fileUrl(teacher.getString("FacePhoto")), result.getStringExtra("address"));
        // Type 1 is used so that a missing extra, which reads as the default 0, would fail this
        // check.
        assertEquals(1, result.getIntExtra("type", 0));
        assertTrue(server.file(teacher.getString("FacePhoto")).length > 0);
    }

    @Test
    public void thePreviewSizeIsTheClosestToTheScreensRatio() {
        FaceEditorActivity activity = openEditor("mb-2", 0);
        // The editor asks for permissions when it opens. Both answers are grants, one for each of
        // the two permissions this test expects to be asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        List<Camera.Size> sizes = activity.mCamera.getParameters().getSupportedPreviewSizes();
        float screen = (float) activity.metrics.widthPixels / activity.metrics.heightPixels;
        // Folds the screen ratio to at most 1, so portrait and landscape compare alike. For
        // example, 1080x1920 gives 0.5625, and a 1280x720 size gives 720/1280 = 0.5625, a
        // difference of 0.
        screen = screen > 1 ? 1 / screen : screen;
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            // The strict < keeps the earlier size when two sizes are equally close.
            if (Math.abs(size.height / (float) size.width - screen) < Math.abs(best.height / (float) best.width - screen)) {
                best = size;
            }
        }
        assertEquals(best, activity.previewSize);
        // The chosen size must be stored in the field and also applied to the camera's parameters.
        assertEquals(best, activity.mCamera.getParameters().getPreviewSize());
        // closing the page hands the camera back
        Camera camera = activity.mCamera;
        editor.pause().stop().destroy();
        // Cleared so closeEditor does not run the lifecycle a second time.
        editor = null;
        assertTrue(shadowOf(camera).isReleased());
    }
}
