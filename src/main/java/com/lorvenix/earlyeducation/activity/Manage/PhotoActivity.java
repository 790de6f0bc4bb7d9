/*
 * Shows the class photo albums as a list that loads page 1 on start, reloads page 1 on pull-down
 * and appends the next page on pull-up. Each load goes through getClassList, whose callback hands
 * the albums to setList with a mode that decides whether rows are replaced or appended. A tap
 * passes the chosen ClassPhoto to PhotoInfoActivity. Local broadcasts for added or deleted
 * pictures, received while this activity exists, edit the matching album in the shared list so its
 * row stays current until onDestroy removes the receiver.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.ClassPhotoAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.ClassPhoto;
import com.lorvenix.earlyeducation.bean.ClassPhotoListBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.ListViewUnits;
import com.lorvenix.earlyeducation.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *班级相册
 */
public class PhotoActivity extends BaseActivity {
    private TitleBar titleBar;
    private PullToRefreshListView mListView;
    private ClassPhotoAdapter adapter;
    /**
     * Rows shown by the adapter, handed over once in initView; every later change is made in place
     * on this same list and followed by notifyDataSetChanged.
     */
    private List<ClassPhoto> list;
    private ImageView noneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        // One receiver handles both actions. It is registered before the first load, so changes
        // broadcast from the detail screen reach this list while that screen is in front.
        IntentFilter intentFilter = new IntentFilter("com.lorvenix.earlyeducation.ClassPhotoAdd");
        intentFilter.addAction("com.lorvenix.earlyeducation.ClassPhotoDelete");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,intentFilter);
        initView();
        initBar();
        // First load: page 1 in NORMAL mode with the progress dialog, replacing whatever the list
        // holds.
        getClassList(1, ListViewUnits.Mode.NORMAL,true);

    }

    private void initView(){
        mListView = (PullToRefreshListView)findViewById(R.id.listview);
        noneView = (ImageView)findViewById(R.id.noneview);
        mListView.setOnItemClickListener(onItemClickListener);
        adapter = new ClassPhotoAdapter(this);
        list = new ArrayList<>();
        adapter.setList(list);

        mListView.setAdapter(adapter);
        // BOTH enables pull-down and pull-up; each callback hides the placeholder first, and
        // setList shows it again if the result leaves the list empty.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                noneView.setVisibility(View.GONE);
                getClassList(1, ListViewUnits.Mode.PULL_FROM_START,false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                noneView.setVisibility(View.GONE);
                // Pull-up asks for the page that ListViewUnits.getPage derives from the rows
                // already shown, and PULL_FROM_END makes setList append rather than replace.
                getClassList(ListViewUnits.getPage(adapter.getCount()), ListViewUnits.Mode.PULL_FROM_END,false);

            }
        });
    }

    private void initBar(){
        titleBar = (TitleBar)findViewById(R.id.my_title_bar);
        titleBar.setBarTitle("班级相册");
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                PhotoActivity.this.finish();
            }
        });

    }

    /**
     * Loads one page of albums; only the first load in onCreate passes showDialog true, while
     * pulls pass false. Both callbacks end the pull animation and go through setList with the
     * caller's mode, so a failure is handled like an empty page.
     */
    public void getClassList(final int pageIndex, final ListViewUnits.Mode mode,boolean showDialog){
        if (showDialog) {
            DialogUtils.dialogShow(this);
        }
        SchoolTeacher.getInstance().getTeacherAction().GetClassPhotoList(this, pageIndex, new ObjectCallBack(ClassPhotoListBack.class) {

            @Override
            public void onResponse(Object response, int id) {
                mListView.onRefreshComplete();
                DialogUtils.dialogDismiss();
                ClassPhotoListBack result = (ClassPhotoListBack)response;

                // A null or unsuccessful result counts as no data: on a pull-up the rows stay,
                // while on NORMAL or pull-down they are cleared and the placeholder shows.
                if (result!=null&&result.IsSuccess()){
                    setList(result.getDtClassPhotoData(),mode);
                }else {
                    setList(null,mode);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mListView.onRefreshComplete();
                setList(null,mode);
            }
        });
    }

    /**
     * mode picks replace or append. Example: with 10 rows, a pull-up returning 10 albums gives 20
     * rows; a pull-down returning 5 then leaves 5. Null or empty data adds nothing.
     */
    private void setList(List<ClassPhoto> data, ListViewUnits.Mode mode){

        if (mode == ListViewUnits.Mode.NORMAL || mode ==ListViewUnits.Mode.PULL_FROM_START){
            list.clear();
        }

        if (data!=null&&data.size()>0){
            list.addAll(data);
        }
        // Told every time, so a cleared list never leaves its old rows on screen.
        adapter.notifyDataSetChanged();
        if (list.size()<1){
            noneView.setVisibility(View.VISIBLE);
        }else {
            noneView.setVisibility(View.GONE);
        }

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The data row is position-1, because the click position runs one ahead of the
            // adapter's rows.
            if (list!=null&&list.size()>position-1) {
                Intent intent = new Intent(PhotoActivity.this,PhotoInfoActivity.class);
                Bundle bundle = new Bundle();
                // Passed under PhotoInfoActivity.PHOTOINFO, the key that screen reads in its
                // onCreate.
                bundle.putSerializable(PhotoInfoActivity.PHOTOINFO,list.get(position-1));
                intent.putExtras(bundle);
                PhotoActivity.this.startActivity(intent);
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An add needs both picture and courseGuid, while a delete is acted on whenever
            // picture is present. Either one touches only the album whose courseGuid matches.
            if ("com.lorvenix.earlyeducation.ClassPhotoAdd".equals(intent.getAction())) {
                String urls = intent.getStringExtra("picture");
                String courseGuid = intent.getStringExtra("courseGuid");
                if (courseGuid!=null&&urls!=null){
                    addPicture(courseGuid,urls);
                }
            }else if ("com.lorvenix.earlyeducation.ClassPhotoDelete".equals(intent.getAction())){
                String picture = intent.getStringExtra("picture");
                String courseGuid = intent.getStringExtra("courseGuid");
                if (picture!=null){
                    deletePicture(courseGuid,picture);
                }

            }

        }
    };

    private void deletePicture(String courseGuid, String picture) {
        if (list!=null){
            // The scan stops at the first null entry as well as at the end. Only the first album
            // with this courseGuid loses the picture, and no match leaves the list and adapter
            // untouched.
            for (int i = 0; i < list.size()&&list.get(i)!=null; i++) {
                if (courseGuid.equals(list.get(i).getCourseGuid())) {
                    list.get(i).deleteImage(picture);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    private void addPicture(final String courseGuid, final String urls) {
        if (list!=null){
            // Same scan as deletePicture: urls go to the first album with a matching courseGuid,
            // which is then redrawn. Here break and return end the loop alike.
            for (int i = 0; i < list.size()&&list.get(i)!=null; i++) {
                if (courseGuid.equals(list.get(i).getCourseGuid())) {
                    list.get(i).addImageUrls(urls);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
       }
    }
}
