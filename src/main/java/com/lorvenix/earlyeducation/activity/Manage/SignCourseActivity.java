/*
 * Lists the courses returned for one date, today at first, for the manager guid of the current
 * login info. A tapped course is forwarded to the screen chosen by the TYPE extra. getCourseList
 * fetches the day's courses and initListView replaces the shown rows with the answer. The title's
 * right button opens a date picker; a picked date becomes currentTime and is loaded, and later
 * pulls reload that same date.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseFragmentActivity;
import com.lorvenix.earlyeducation.adapter.SignCourseAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.bean.SignCourseBack;
import com.lorvenix.earlyeducation.units.DateUtils;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.MyDateTimePickerDialog;
import com.lorvenix.earlyeducation.view.TitleBar;
import com.lorvenix.earlyeducation.view.pickerview.TimePickerDialog;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *签到
 *请假
 */
public class SignCourseActivity extends BaseFragmentActivity{
    /**
     * Must be LEAVE, SIGN, INFO or COMMENT. Any other value, or none, makes item clicks do nothing.
     */
    public static final String TYPE = "type";
    public static final String LEAVE = "leave";
    public static final String SIGN = "sign";
    public static final String INFO = "info";
    public static final String COMMENT = "comment";
    private PullToRefreshListView listView;
    private SignCourseAdapter adapter;
    private List<Course> courseList;
    private TitleBar myTitleBar;
    private ImageView noneView;
    /**
     * The shown date as yyyy-MM-dd, today at first. A date picked in selectDate replaces it, so
     * pull-to-refresh reloads the day on screen.
     */
    private String currentTime = DateUtils.getCurrentDate("yyyy-MM-dd");
    /**
     * Read from the TYPE extra in onCreate; getStringExtra gives null when the extra is absent,
     * which matches none of the four constants.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_course);
        type=  getIntent().getStringExtra(TYPE);
        initBar();
        initView();

    }

    private void initView(){
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        noneView = (ImageView)findViewById(R.id.noneview);
        courseList = new ArrayList<>();
        adapter = new SignCourseAdapter(this);
        adapter.setList(courseList);
        listView.setAdapter(adapter);
        // Single-direction pull: it reloads currentTime with pageIndex 1, which only keeps the
        // progress dialog hidden.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                noneView.setVisibility(View.GONE);
                getCourseList(1,currentTime);
            }
        });
        // First load for today, with pageIndex 0 so the dialog shows.
        getCourseList(0,currentTime);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The course is at position-1, since the click position runs one ahead of the data
                // rows. Every type gets it in the bundle as a Serializable under "course".
                if (courseList != null && courseList.size() > position - 1) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("course", courseList.get(position-1));
                    intent.putExtras(bundle);
                    if (LEAVE.equals(type)){
                        intent.setClass(SignCourseActivity.this, LeaveCourseStudentActivity.class);
                        startActivity(intent);
                    }else if (SIGN.equals(type)){
                        intent.setClass(SignCourseActivity.this, SignCourseStudentActivity.class);
                        startActivity(intent);
                    }else if (INFO.equals(type)){
                        intent.setClass(SignCourseActivity.this, CourseInfoActivity.class);
                        // putExtra with the same key "course" replaces the Serializable from the
                        // bundle, so CourseInfoActivity gets the course as a fastjson string,
                        // along with canEditCourse true.
                        intent.putExtra("course", JSONObject.toJSONString(courseList.get(position-1)));
                        intent.putExtra("canEditCourse", true);
                        startActivity(intent);
                    }else if (COMMENT.equals(type)){
                        intent.setClass(SignCourseActivity.this, CommentStudentActivity.class);
                        // The comment screen also gets the courseGuid as a separate extra, beside
                        // the serialized course.
                        intent.putExtra("courseGuid", courseList.get(position-1).getCourseGuid());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * pageIndex is not sent to the server, because GetTeachCourseList gets only the date and the
     * manager guid. So 0 versus any other value only decides whether the progress dialog shows.
     */
    private void getCourseList(final int pageIndex,String time){
        if(pageIndex==0){
            DialogUtils.dialogShow(this);
        }
        SchoolTeacher.getInstance().getTeacherAction().GetTeachCourseList(this, time,SchoolTeacher.getInstance().getLoginInfo().getManagerGuid(),new ObjectCallBack(SignCourseBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                // The refresh ends before the result is read, whether the request succeeded or
                // not.
                listView.onRefreshComplete();

                DialogUtils.dialogDismiss();

                SignCourseBack back = (SignCourseBack) response;

                // Failure empties the list through initListView(null) and, when the server
                // answered, shows its tips; a network error empties the list without a message.
                if (back != null && back.IsSuccess()) {
                    initListView(back.getResult());
                }else {
                    initListView(null);
                    if (back!=null){
                        SchoolTeacher.getInstance().showToast(back.getTips());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                listView.onRefreshComplete();
                initListView(null);
            }
        });
    }
    private void initBar(){
        myTitleBar = (TitleBar)findViewById(R.id.my_title_bar);
        myTitleBar.setBarTitle("课程列表");
        myTitleBar.setLeftBt(R.string.backimg);
        // The right button, shown with R.string.writeimg, opens selectDate, the only place
        // currentTime changes after start.
        myTitleBar.setRightRightBt(R.string.writeimg);

        myTitleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                SignCourseActivity.this.finish();
            }
        });

        myTitleBar.setOnRightRightClickListener(new TitleBar.OnRightRightClickListener() {
            @Override
            public void onClick() {
                selectDate();

            }
        });
    }
    private void initListView(List<Course> list){
        // The day's answer replaces the list; an empty or failed one empties it.
        courseList.clear();
        if (list!=null){
            courseList.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // The placeholder follows the adapter count, so it appears when the day has no course.
        if (adapter.getCount()>0){
            noneView.setVisibility(View.GONE);
        }else {
            noneView.setVisibility(View.VISIBLE);
        }

    }

    //时间选择
    private void selectDate() {
        MyDateTimePickerDialog.mDialogDataShow(SignCourseActivity.this, getSupportFragmentManager(), new OnDateSetListener() {
            // Cancelling keeps the current date and list as they are.
            @Override
            public void onCancle(TimePickerDialog timePickerView) {

            }

            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // The chosen milliseconds become the new date string, and the reload passes 0 so
                // the dialog shows.
                currentTime = DateUtils.getCurrentDate(millseconds);
                getCourseList(0,currentTime);
            }
        });
    }
}
