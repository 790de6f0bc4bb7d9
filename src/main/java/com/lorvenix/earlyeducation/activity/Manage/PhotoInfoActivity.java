/*
 * Shows the pictures of one class album, received as a ClassPhoto extra, in a grid whose adapter
 * setList rebuilds after each change. The title button opens PhotoAddActivity for the album's
 * course, and a broadcast of added pictures for that course is folded into the album and redrawn.
 * A long press puts the grid in delete mode and turns the button into a cancel action. Deleting
 * calls the server; on success the picture is removed locally and the deletion is broadcast so the
 * album list screen can update its own entry.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.MyGridAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.ClassPhoto;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.view.TitleBar;

import okhttp3.Call;

/**
 * 班级相册详情
 */
public class PhotoInfoActivity extends BaseActivity {
    /**
     * Extra key under which callers put the Serializable ClassPhoto, as PhotoActivity does.
     */
    public static final String PHOTOINFO = "photoinfo";
    private PullToRefreshGridView gridView;
    private TitleBar titleBar;
    private MyGridAdapter adapter;
    /**
     * The album shown; added urls and deleted pictures are both applied to this object, which is
     * then redrawn through setList.
     */
    private ClassPhoto classPhoto;
    private ImageView noneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_info);
        // Only the add action is handled here; deletions start on this screen, which broadcasts
        // them itself.
        IntentFilter intentFilter = new IntentFilter("com.lorvenix.earlyeducation.ClassPhotoAdd");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,intentFilter);
        classPhoto = (ClassPhoto)getIntent().getExtras().getSerializable(PHOTOINFO);
        // finish() does not stop onCreate: the views are still set up, and setList(null) makes the
        // placeholder visible until the activity closes.
        if (classPhoto==null){
            finish();
            SchoolTeacher.getInstance().showToast("获取班级信息失败");
        }
        initBar();
        initView();
        setList(classPhoto,false);
    }

    private void initView(){
        noneView = (ImageView)findViewById(R.id.noneview);
        gridView = (PullToRefreshGridView)findViewById(R.id.gridview);
        // The pull gesture reloads nothing; the listener just ends the refresh at once.
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                gridView.onRefreshComplete();
            }
        });
    }
    private void initBar(){
        titleBar = (TitleBar)findViewById(R.id.my_title_bar);
        titleBar.setBarTitle("相册详情");
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                PhotoInfoActivity.this.finish();
            }
        });
        // Initial button 添加 opens PhotoAddActivity with the course's courseGuid; cancelling delete
        // mode puts the same handler back.
        titleBar.setRightRightTextBt("添加");
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(PhotoInfoActivity.this,PhotoAddActivity.class);
                intent.putExtra("courseGuid",classPhoto.getCourseGuid());
                startActivity(intent);
            }
        });
    }

    private void setList(ClassPhoto data,boolean deleteState){
        if (data!=null){
            // The adapter is rebuilt on every call, also when the last picture is gone. This resets
            // delete mode to deleteState, so a delete passes true to stay in delete mode and an
            // added picture passes false.
            adapter = new MyGridAdapter(this,data.getSmallPictureList(),data.getLargePictureList(),data.getNotes());
            adapter.setDeleteState(deleteState);
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Each rebuilt adapter gets its own listener. Its handlers read the classPhoto and
            // adapter fields when they fire, so they act on the newest album and adapter.
            adapter.setListener(new MyGridAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(boolean deleteState) {
                    // Only entering delete mode changes the title: the button becomes 取消, whose
                    // handler turns delete mode off on the current adapter and reinstalls the add
                    // handler.
                    if (deleteState){
                        titleBar.setRightRightTextBt("取消");
                        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
                            @Override
                            public void onClick() {
                                adapter.setDeleteState(false);
                                titleBar.setRightRightTextBt("添加");
                                titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
                                    @Override
                                    public void onClick() {
                                        Intent intent = new Intent(PhotoInfoActivity.this,PhotoAddActivity.class);
                                        intent.putExtra("courseGuid",classPhoto.getCourseGuid());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onDelete(int position) {
                    // The position indexes the large picture list, so the large url is the one
                    // deleted on the server, removed locally and broadcast.
                    PhotoInfoActivity.this.deleteImage(classPhoto.getLargePictureList().get(position));
                }
            });
        }
        // An album with getSize() of 0, or no album at all, shows the placeholder.
        if (data!=null&&data.getSize()>0){
            noneView.setVisibility(View.GONE);
        }else {
            noneView.setVisibility(View.VISIBLE);
        }
    }

    private void deleteImage(final String imgurl) {
        DialogUtils.dialogShow(this);
        // Only the file name after the last '/' is sent. For example, "a/b/c.jpg" gives "c.jpg". A
        // url with no '/' is sent whole, because lastIndexOf returns -1 and the substring starts
        // at 0.
        SchoolTeacher.getInstance().getTeacherAction().DeleteClassPhotoPicture(this, classPhoto.getClassPhotoGuid(), imgurl.substring(imgurl.lastIndexOf("/") + 1, imgurl.length()), new ObjectCallBack(BaseResult.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                if (response == null) {
                    SchoolTeacher.getInstance().showToast("删除失败");
                } else {
                    BaseResult result = (BaseResult) response;
                    if (result != null && result.IsSuccess()) {
                        SchoolTeacher.getInstance().showToast("删除成功");
                        // The local removal comes before setList so the rebuilt grid no longer
                        // holds the picture. The broadcast carries the full url and courseGuid
                        // that PhotoActivity's receiver matches on.
                        classPhoto.deleteImage(imgurl);
                        setList(classPhoto,true);
                        Intent intent = new Intent("com.lorvenix.earlyeducation.ClassPhotoDelete");
                        intent.putExtra("picture",imgurl);
                        intent.putExtra("courseGuid",classPhoto.getCourseGuid());
                        LocalBroadcastManager.getInstance(PhotoInfoActivity.this).sendBroadcast(intent);
                    } else {
                        // A failed result shows the server's tips; only a null response or a
                        // network error shows the fixed 删除失败 message.
                        if (result != null) {
                            SchoolTeacher.getInstance().showToast(result.getTips());
                        } else {
                            SchoolTeacher.getInstance().showToast("删除失败");
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtils.dialogDismiss();
                SchoolTeacher.getInstance().showToast("删除失败");
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.lorvenix.earlyeducation.ClassPhotoAdd".equals(intent.getAction())) {
                String urls = intent.getStringExtra("picture");
                String courseGuid = intent.getStringExtra("courseGuid");
                // Pictures for another course are ignored; for a match the urls are appended to
                // the album and the grid is redrawn with delete mode off.
                if (courseGuid!=null&&courseGuid.equals(classPhoto.getCourseGuid())&&urls!=null){
                    classPhoto.addImageUrls(urls);
                    setList(classPhoto,false);
                }
            }
        }
    };
}
