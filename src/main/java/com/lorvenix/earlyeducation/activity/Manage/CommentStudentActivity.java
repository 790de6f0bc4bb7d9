/*
 * Shows the students booked on one course so a teacher can open comments for them, one at a time
 * or several at once. onCreate needs a "courseGuid" extra, loads the list through getStudentList
 * and listens for a local broadcast that marks students as commented. A tap on a row opens a
 * comment screen chosen by that row's status. The title-bar button toggles the adapter's selecting
 * mode; leaving that mode sends every selected row to CommentInfoActivity together.
 * memberCourseList is the one list owned by this screen: the adapter reads it, and network results
 * and broadcasts update it in place.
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
import com.lorvenix.earlyeducation.adapter.MemberCourseAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.MemberCourse;
import com.lorvenix.earlyeducation.bean.MemberCourseBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.ListViewUnits;
import com.lorvenix.earlyeducation.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 点评 选择宝宝
 */
public class CommentStudentActivity extends BaseActivity {

    private TitleBar titleBar;
    private PullToRefreshListView mListView;
    private ImageView noneView;

    private MemberCourseAdapter memberCourseAdapter;
    private List<MemberCourse> memberCourseList;

    /**
     * Row taps are ignored while the adapter is in selecting mode. Otherwise the tapped row is
     * wrapped alone in a list so the target screen gets the same "membercourselist" extra as a
     * multi-select.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            if(!memberCourseAdapter.getSelecting()) {
                if (memberCourseList == null) {
                    return;
                }
                // The code treats list position 1 as the first data row, so position - 1 indexes
                // memberCourseList; the size check drops taps on positions past the data, e.g.
                // position 4 with three rows.
                if (memberCourseList.size() <= position - 1) {
                    return;
                }
                List<MemberCourse> list = new ArrayList<>();
                list.add(memberCourseList.get(position - 1));
                // Status 0 opens CommentInfoActivity and status 1 opens CommentDetailActivity; any
                // other status does nothing.
                if (memberCourseList.get(position - 1).getStatus() == 0) {
                    Intent intent = new Intent(CommentStudentActivity.this, CommentInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("membercourselist", (Serializable) list);
                    intent.putExtras(bundle);

                    startActivity(intent);
                } else if (memberCourseList.get(position - 1).getStatus() == 1) {
                    Intent intent = new Intent(CommentStudentActivity.this, CommentDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("membercourselist", (Serializable) list);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            }

        }
    };

    /**
     * Acts as a two-state toggle. Tapping "选择" enters selecting mode and relabels the button "完成";
     * tapping "完成" leaves selecting mode and sends the selected rows onward.
     */
    private TitleBar.OnRightRightTextClickListener onRightRightTextClickListener = new TitleBar.OnRightRightTextClickListener() {
        @Override
        public void onClick() {
            if(memberCourseAdapter!=null){
                if(memberCourseAdapter.getSelecting()){
                    memberCourseAdapter.setSelecting(false);
                    if(memberCourseList!=null){
                        List<MemberCourse> selectList = new ArrayList<MemberCourse>();
                        // Each selected row is collected and unflagged in the same pass, so the
                        // next selection starts empty even if nothing is sent.
                        for(int i = 0;i<memberCourseList.size();i++){
                            if(memberCourseList.get(i).isSelect()){
                                selectList.add(memberCourseList.get(i));
                                memberCourseList.get(i).setSelect(false);
                            }
                        }
                        // CommentInfoActivity is opened only when at least one row was selected;
                        // with none, the screen just returns to normal mode.
                        if(selectList.size()>0){
                            Intent intent = new Intent(CommentStudentActivity.this, CommentInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("membercourselist", (Serializable) selectList);
                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    }
                    titleBar.setRightRightTextBt("选择");
                }else{
                    memberCourseAdapter.setSelecting(true);
                    titleBar.setRightRightTextBt("完成");
                }
            }

        }
    };


    /**
     * Holds the course key passed to the member request; onCreate finishes the screen when the
     * extra is missing.
     */
    private String courseGuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_student);
        courseGuid = getIntent().getStringExtra("courseGuid");
        if(courseGuid==null){
            finish();
            SchoolTeacher.getInstance().showToast("无法获取课程详情");
            return;
        }
        // The receiver is registered before the first load and is removed in onDestroy.
        IntentFilter filter = new IntentFilter("com.lorvenix.earlyeducation.AddComemntList");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        initBar();
        initView();
        getStudentList(ListViewUnits.Mode.NORMAL);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mListView = (PullToRefreshListView) findViewById(R.id.listview);
        noneView = (ImageView) findViewById(R.id.noneview);
        mListView.setOnItemClickListener(onItemClickListener);
        // A pull reloads the list, as on the other list screens.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getStudentList(ListViewUnits.Mode.PULL_FROM_START);
            }
        });

        memberCourseAdapter = new MemberCourseAdapter(this);
        memberCourseList = new ArrayList<MemberCourse>();
        memberCourseAdapter.setList(memberCourseList);
        mListView.setAdapter(memberCourseAdapter);
    }

    /**
     * 初始化TitileBar
     */
    private void initBar() {
        titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle(R.string.comment);
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightRightTextBt("选择");
        titleBar.setOnRightRightTextClickListener(onRightRightTextClickListener);
    }

    public void getStudentList(ListViewUnits.Mode mode) {
        // Only the first load shows the blocking dialog; a pull refresh relies on the list's own
        // indicator, and both paths end the refresh in the callbacks.
        if (mode == ListViewUnits.Mode.NORMAL) {
            DialogUtils.dialogShow(this);
        }

        SchoolTeacher.getInstance().getTeacherAction().GetMemberCourse(this, courseGuid, new ObjectCallBack(MemberCourseBack.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mListView.onRefreshComplete();
                // Passing null keeps any rows already shown and only re-checks whether the empty
                // view should appear.
                setMemberCourseList(null);
            }

            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                mListView.onRefreshComplete();
                MemberCourseBack memberCourseBack = (MemberCourseBack) response;
                if (memberCourseBack != null && memberCourseBack.IsSuccess()) {
                    setMemberCourseList(memberCourseBack.getData());
                } else {
                    setMemberCourseList(null);
                }
            }
        });
    }


    /**
     * 添加用户记录
     *
     * @param memberCourseList
     */
    public void setMemberCourseList(List<MemberCourse> memberCourseList) {
        // A null list leaves the current rows untouched. A non-null list, including an empty one,
        // replaces the contents of the shared list in place, so the adapter keeps the same object.
        // The empty image is shown whenever the adapter reports no rows, e.g. after a failed first
        // load.
        if (memberCourseList != null) {
            this.memberCourseList.clear();
            this.memberCourseList.addAll(memberCourseList);
            memberCourseAdapter.notifyDataSetChanged();
        }
        //更新当前是否有数据，若没有则显示空view
        if (memberCourseAdapter.getCount() < 1) {
            noneView.setVisibility(View.VISIBLE);
        } else {
            noneView.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts to "com.lorvenix.earlyeducation.AddComemntList", which carries the rows just
     * commented under the "membercourselist" key.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.lorvenix.earlyeducation.AddComemntList".equals(intent.getAction())) {
                List<MemberCourse> memberCourseList = (List<MemberCourse>) intent.getExtras().getSerializable("membercourselist");
                changeListState(memberCourseList);
            }
        }
    };

    /**
     * Rows are matched by memberCourseGuid, and each match is set to status 1. A later tap on
     * those rows then opens CommentDetailActivity instead of CommentInfoActivity. The nested loop
     * costs rows received times rows shown; unmatched GUIDs are ignored.
     */
    private void changeListState(List<MemberCourse> list){
        if(list!=null&&memberCourseList!=null){
            for(int i = 0;i<list.size();i++){
                for(int j = 0;j<memberCourseList.size();j++){
                    if(list.get(i).getMemberCourseGuid().equals(memberCourseList.get(j).getMemberCourseGuid())){
                        memberCourseList.get(j).setStatus(1);
                    }
                }
            }
            memberCourseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The receiver registered in onCreate goes with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
