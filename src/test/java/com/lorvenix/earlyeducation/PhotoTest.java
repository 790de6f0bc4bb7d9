/*
 * Exercises the class album screens, signing in before each test. PhotoActivity lists albums a
 * page at a time, a row opens PhotoInfoActivity with a grid of that album's pictures, and
 * PhotoInfoActivity opens PhotoAddActivity to upload. Helpers read the list's adapter past its
 * header and footer rows, so album row 0 is adapter position 1. Each change is checked in three
 * places: server's db rows, the open grid, and the album object behind the list, which must follow
 * without a reload.
 */
package com.lorvenix.earlyeducation;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.activity.Manage.PhotoActivity;
import com.lorvenix.earlyeducation.activity.Manage.PhotoAddActivity;
import com.lorvenix.earlyeducation.activity.Manage.PhotoInfoActivity;
import com.lorvenix.earlyeducation.activity.other.ImagePagerActivity;
import com.lorvenix.earlyeducation.bean.ClassPhoto;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Class albums. */
public class PhotoTest extends AppTest {

    @Before
    public void signIn() {
        signIn("wangli", "123456");
    }

    private static PullToRefreshListView albums(PhotoActivity activity) {
        return activity.findViewById(R.id.listview);
    }

    private static int count(PhotoActivity activity) {
        // The adapter wraps the albums with one header and one footer row, so a first page of 10
        // albums gives getCount() 12.
        return albums(activity).getRefreshableView().getAdapter().getCount() - 2; // header and footer
    }

    private static ClassPhoto album(PhotoActivity activity, int row) {
        // Shifts one past the header row, so row 0 reads adapter item 1.
        return (ClassPhoto) albums(activity).getRefreshableView().getAdapter().getItem(row + 1);
    }

    private static GridView grid(PhotoInfoActivity activity) {
        return ((PullToRefreshGridView) activity.findViewById(R.id.gridview)).getRefreshableView();
    }

    private PhotoActivity loaded() {
        PhotoActivity activity = start(PhotoActivity.class, new Intent());
        // 10 is a full first page, so the list counts as loaded only once every album of that page
        // is shown.
        waitFor(() -> count(activity) == 10);
        return activity;
    }

    private PhotoInfoActivity open(PhotoActivity list, int row) {
        // Clicks position row + 1, the same shift album uses, so the opened album matches
        // album(list, row).
        albums(list).getRefreshableView().performItemClick(null, row + 1, 0);
        PhotoInfoActivity info = next(list, PhotoInfoActivity.class);
        // The grid must hold one cell for each picture of the album that was clicked.
        assertEquals(album(list, row).getSize(), grid(info).getAdapter().getCount());
        return info;
    }

    @Test
    public void albumsLoadAPageAtATime() {
        PhotoActivity activity = loaded();
        assertEquals("小海豚班", album(activity, 0).getCourseName());
        // A pull with true appends the next page; 2 more albums make 12, which is every album
        // server holds.
        pull(albums(activity), true);
        waitFor(() -> count(activity) == 12);
        // past the last page nothing is added
        int before = server.requestCount();
        pull(albums(activity), true);
        waitFor(() -> server.requestCount() > before && !albums(activity).isRefreshing());
        assertEquals(12, count(activity));
        // A pull with false reloads from the first page, dropping back to 10 albums.
        pull(albums(activity), false);
        waitFor(() -> count(activity) == 10);

        // an empty answer empties the list on screen and shows the empty view
        server.db().getJSONArray("classPhotos").clear();
        // A one-element array lets the anonymous observer count calls, since a plain local int
        // cannot be changed from inside it.
        int[] told = new int[1];
        albums(activity).getRefreshableView().getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0]++;
            }
        });
        pull(albums(activity), false);
        waitFor(() -> !albums(activity).isRefreshing());
        assertEquals(0, count(activity));
        // A call to the observer shows the adapter notified the list, so the list redraws empty
        // instead of keeping stale rows.
        assertTrue("the list is told", told[0] > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noneview).getVisibility());
    }

    @Test
    public void aPictureIsDeletedInDeleteMode() {
        PhotoActivity list = loaded();
        PhotoInfoActivity info = open(list, 0);
        String first = album(list, 0).getLargePictureList().get(0);

        // A plain click on picture 1 opens ImagePagerActivity at position 1 and deletes nothing.
        item(grid(info), 1).findViewById(R.id.album_image).performClick();
        Intent pager = shadowOf(info).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra(ImagePagerActivity.POSITION, 0));

        // A long click puts the grid in delete mode, which switches the title button's text and
        // makes each cell's delete_img usable.
        item(grid(info), 0).findViewById(R.id.album_image).performLongClick();
        assertEquals("取消", text(info, R.id.title_right_right_text_bt));
        item(grid(info), 0).findViewById(R.id.delete_img).performClick();
        // The album starts with 3 pictures, so one deletion leaves 2, and server's cp-1 row must
        // lose class1.png as well.
        waitFor(() -> grid(info).getAdapter().getCount() == 2);
        assertFalse(((JSONArray) row("classPhotos", "ClassPhotoGuid", "cp-1").get("Pictures")).contains("class1.png"));
        // the album on the list loses it too
        waitFor(() -> album(list, 0).getSize() == 2);
        assertFalse(album(list, 0).getLargePictureList().contains(first));

        // with the last picture gone the grid is empty
        for (int left = 1; left >= 0; left--) {
            item(grid(info), 0).findViewById(R.id.delete_img).performClick();
            int count = left;
            waitFor(() -> album(list, 0).getSize() == count);
        }
        // Runs pending main-looper work so the grid has laid out after the last removal before its
        // child count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, grid(info).getChildCount());
        assertEquals(View.VISIBLE, info.findViewById(R.id.noneview).getVisibility());
    }

    @Test
    public void anUploadedPictureShowsInTheAlbumAndTheList() {
        PhotoActivity list = loaded();
        PhotoInfoActivity info = open(list, 0);
        info.findViewById(R.id.title_right_right_text_bt).performClick();
        PhotoAddActivity add = next(info, PhotoAddActivity.class);
        add.findViewById(R.id.add_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://photos/2");
        // The picked uri must resolve to bytes when PhotoAddActivity reads it; three bytes are
        // enough for a non-empty upload.
        shadowOf(add.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{4, 5, 6}));
        // Answers the picker request with the photo's uri, as a gallery app would.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        add.findViewById(R.id.title_right_right_text_bt).performClick();
        waitFor(add::isFinishing);

        JSONArray pictures = row("classPhotos", "ClassPhotoGuid", "cp-1").getJSONArray("Pictures");
        // The album had 3 pictures, so the upload is the fourth, at index 3; server.fileUrl turns
        // that stored name into the url the screens show.
        assertEquals(4, pictures.size());
        String url = server.fileUrl(pictures.getString(3));
        assertTrue(server.file(pictures.getString(3)).length > 0);
        waitFor(() -> grid(info).getAdapter().getCount() == 4);
        // The grid and the list's album must both carry that same url at index 3.
        assertEquals(url, grid(info).getAdapter().getItem(3));
        waitFor(() -> album(list, 0).getSize() == 4);
        assertEquals(url, album(list, 0).getLargePictureList().get(3));
    }
}
