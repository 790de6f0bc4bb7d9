/*
 * Lets the teacher pick gallery pictures for the course named by the "courseGuid" extra. Each
 * picture is shown as an 80dp thumbnail, and its decoded bitmap is kept in bitmapList. upload
 * writes every bitmap to a JPEG file and sends the names and files together through
 * updateClassPhotoPicture. On success it sends a local ClassPhotoAdd broadcast with the returned
 * picture and the courseGuid, then finishes. Each pick adds to bitmapList and nothing removes from
 * it, so repeated picks build up until upload.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.StringResult;
import com.lorvenix.earlyeducation.units.DensityUtils;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.FileUtils;
import com.lorvenix.earlyeducation.units.PicturesUtils;
import com.lorvenix.earlyeducation.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加照片：pictures chosen from the gallery go up to the course's album.
 */
public class PhotoAddActivity extends BaseActivity {

    /**
     * Used only to match the picker's result in onActivityResult.
     */
    private static final int IMAGE_REQUEST_CODE = 0;

    private String courseGuid;
    private LinearLayout photoList;
    /**
     * Bitmaps are kept in pick order, and index i becomes the "_i" suffix of the file name at
     * upload.
     */
    private final List<Bitmap> bitmapList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_add);
        courseGuid = getIntent().getStringExtra("courseGuid");
        TitleBar titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle("添加照片");
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightRightTextBt("上传");
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                upload();
            }
        });
        photoList = (LinearLayout) findViewById(R.id.photo_list);
        findViewById(R.id.add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = CommentInfoActivity.getPickPhotoIntent();
                // With multiple selection allowed, the picker may return the items in ClipData
                // instead of getData().
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and empty results leave the list and thumbnails
        // unchanged.
        if (requestCode != IMAGE_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // ClipData is checked first because a multi-pick result carries its items there. For
        // example, three picks give three URIs, and a single pick without ClipData gives one from
        // getData().
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // A URI that fails to decode shows a toast and is skipped. The rest still load, and a
            // bitmap and its thumbnail are only added together.
            try {
                Bitmap bitmap = FileUtils.getBitmapFormUri(this, uri);
                bitmapList.add(bitmap);
                ImageView image = new ImageView(this);
                int size = DensityUtils.dp2px(this, 80);
                image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                image.setImageBitmap(bitmap);
                photoList.addView(image);
            } catch (IOException e) {
                SchoolTeacher.getInstance().showToast("选择图片文件出错");
            }
        }
    }

    private void upload() {
        if (bitmapList.isEmpty()) {
            SchoolTeacher.getInstance().showToast("请选择照片");
            return;
        }
        List<String> names = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < bitmapList.size(); i++) {
            // The index i keeps names distinct within one upload even when currentTimeMillis
            // returns the same value for several bitmaps, giving names ending "_0.jpeg", "_1.jpeg"
            // and so on.
            String name = System.currentTimeMillis() + "_" + i + ".jpeg";
            // A bitmap whose file comes back null is skipped. A name and its file are only added
            // as a pair, so both lists keep the same length and order.
            File file = PicturesUtils.createFile(this, name, bitmapList.get(i), 100);
            if (file != null) {
                names.add(name);
                files.add(file);
            }
        }
        // The request is sent with whatever pairs were written, which can be none if every file
        // came back null.
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().updateClassPhotoPicture(this, courseGuid, names, files, new ObjectCallBack(StringResult.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                StringResult result = (StringResult) response;
                SchoolTeacher.getInstance().showToast(result.getTips());
                if (result.IsSuccess()) {
                    // This is sent through LocalBroadcastManager, so only receivers registered
                    // with that manager in this process get it. The extras carry the server's
                    // result and the courseGuid.
                    Intent intent = new Intent("com.lorvenix.earlyeducation.ClassPhotoAdd");
                    intent.putExtra("picture", result.getResult());
                    intent.putExtra("courseGuid", courseGuid);
                    LocalBroadcastManager.getInstance(PhotoAddActivity.this).sendBroadcast(intent);
                    // The screen finishes only on success. On failure it stays open with the same
                    // selections, so upload can be tried again.
                    finish();
                }
            }
        });
    }
}
