/*
 * Collects one follow-up record for a member and submits it to the server. onCreate reads the
 * member extras, seeds both picker times to now and builds the views. Only then does it fetch
 * follow-up types, whose response fills the type popup and preselects the first type. The visit
 * and next-follow rows use date-time pickers, while the course and activity rows open picker
 * activities whose results arrive in onActivityResult. The title bar's add button calls
 * saveFollowDetail, which flattens the selections into strings and posts them; on success it
 * broadcasts the new follow-up locally and finishes.
 */
package com.lorvenix.earlyeducation.activity.Students;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseFragmentActivity;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.DoData;
import com.lorvenix.earlyeducation.bean.FollowType;
import com.lorvenix.earlyeducation.bean.FollowTypeBack;
import com.lorvenix.earlyeducation.bean.TeachCourse;
import com.lorvenix.earlyeducation.units.DateUtils;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.MyDateTimePickerDialog;
import com.lorvenix.earlyeducation.view.MyPopuWindows.SelectPopuWindows;
import com.lorvenix.earlyeducation.view.MyTextView;
import com.lorvenix.earlyeducation.view.TitleBar;
import com.lorvenix.earlyeducation.view.pickerview.TimePickerDialog;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.List;

public class AddFollowUpDetailActivity extends BaseFragmentActivity {
    /**
     * Request codes that tell the course and activity picker results apart in onActivityResult;
     * they only need to differ from each other.
     */
    private static final int CourseCode = 11;
    private static final int ActivityCode = 22;
    private TitleBar titleBar;
    private LinearLayout visitLayout;
    private LinearLayout typeLayout;
    private LinearLayout experienceLayout;
    private LinearLayout activityLayout;
    private LinearLayout nextLayout;
    private EditText noteEt;
    private TextView experience;
    private TextView type;
    private TextView visit;
    private TextView activity;
    private TextView next;
    /**
     * Each icon shows the right-arrow string while its row is empty and the delete string once a
     * value is set; tapping an icon clears its row.
     */
    private MyTextView activityImg;
    private MyTextView timeImg;
    private MyTextView courseImg;
    private MyTextView nextImg;
    //初始化时，默认为当前时间
    private long currentTime;
    /**
     * Default value shown by the next-follow picker; reset to now when the next icon clears the
     * row.
     */
    private long nextTime;

    /**
     * Sent with the record and echoed in the success broadcast.
     */
    private String memberGuid;
    /**
     * Only used to build the visit sentence inside content.
     */
    private String memberName;
    private String memberStatus;

    //跟进方式
    private List<FollowType> followTypeList;
    /**
     * Created empty in initData so the type row responds before the network call returns;
     * GetFollowType later replaces its items.
     */
    private SelectPopuWindows typeWindows;
    //选择的体验课
    private TeachCourse teachCourse;
    //选择的活动
    private DoData doData;
    //跟进方式id
    private String followGuid;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_follow_up_detail);
        memberGuid = getIntent().getStringExtra("memberguid");
        memberName = getIntent().getStringExtra("memberName");
        memberStatus = getIntent().getStringExtra("memberStatus");
        currentTime = DateUtils.getCurrentTime();
        nextTime = DateUtils.getCurrentTime();
        initBar();
        initView();
        initData();
        // Must run after initData, because its callback writes into typeWindows.
        GetFollowType();
    }

    private void initData() {
        followTypeList = new ArrayList<>();
        typeWindows = new SelectPopuWindows(this);
        typeWindows.setMenuTitle("选择跟进方式");
        // followTypeList is still empty here, so the popup starts with no items.
        typeWindows.setMenuItemList(getListFromType(followTypeList));
    }

    private void initView() {
        visitLayout = (LinearLayout) findViewById(R.id.visit_layout);
        typeLayout = (LinearLayout) findViewById(R.id.type_layout);
        experienceLayout = (LinearLayout) findViewById(R.id.experience_layout);
        activityLayout = (LinearLayout) findViewById(R.id.activity_layout);
        nextLayout = (LinearLayout) findViewById(R.id.next_layout);
        visitLayout.setOnClickListener(onClickListener);
        typeLayout.setOnClickListener(onClickListener);
        experienceLayout.setOnClickListener(onClickListener);
        activityLayout.setOnClickListener(onClickListener);
        nextLayout.setOnClickListener(onClickListener);
        noteEt = (EditText) findViewById(R.id.content);
        experience = (TextView) findViewById(R.id.experience);
        type = (TextView) findViewById(R.id.type);
        visit = (TextView) findViewById(R.id.visit);
        activity = (TextView) findViewById(R.id.activity);
        next = (TextView) findViewById(R.id.next);

        timeImg = (MyTextView) findViewById(R.id.time_img);
        courseImg = (MyTextView) findViewById(R.id.course_img);
        activityImg = (MyTextView) findViewById(R.id.activity_img);
        nextImg = (MyTextView) findViewById(R.id.next_img);

        timeImg.setOnClickListener(onClickListener);
        courseImg.setOnClickListener(onClickListener);
        activityImg.setOnClickListener(onClickListener);
        nextImg.setOnClickListener(onClickListener);
    }

    private void GetFollowType() {
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getMenuAction().GetFollowType(this, new ObjectCallBack(FollowTypeBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                FollowTypeBack result = (FollowTypeBack) response;
                // On failure the empty list stays, so the popup remains empty and followGuid stays
                // unset.
                if (result != null && result.IsSuccess()) {
                    followTypeList = result.getData();
                    typeWindows.setMenuItemList(getListFromType(followTypeList));
                    setFollowType(followTypeList);
                } else {
                    SchoolTeacher.getInstance().showToast("获取跟进方式失败");
                }
            }
        });
    }

    private void initBar() {
        titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setBarTitle("添加跟进");
        titleBar.setRightRightTextBt("添加");
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                saveFollowDetail();
            }
        });

    }

    /**
     * Maps each type to its display name in the same order, so a popup position indexes straight
     * into followTypeList.
     */
    private List<String> getListFromType(List<FollowType> list) {
        List<String> slist = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                slist.add(list.get(i).getParamName());
            }
        }
        return slist;
    }


    /**
     * Builds the request from the current screen state. The visit and next dates come from the
     * TextViews' text, so a cleared row sends an empty date.
     */
    public void saveFollowDetail() {
        String content = "";
        String notes = "";
        // For example, with a visit date and an activity but no course, visitway becomes "1,0,1,"
        // with a trailing comma.
        String visitway = "";//到访、体验课、活动各一位标记，1：已选，0：未选
        String Visitdate = "";//到访时间
        String nextdate = "";//下次跟进时间
        String courseGuid = "";
        String doGuid = "";
        Visitdate = visit.getText().toString();
        nextdate = next.getText().toString();
        // Each of the three blocks appends one flag and, when set, one sentence to content, in the
        // fixed order visit, course, activity.
        if (Visitdate != null && Visitdate.length() > 0) {
            visitway += "1,";
            content = memberName + "到中心参观；";
        } else {
            visitway += "0,";
        }
        if (teachCourse != null) {
            courseGuid = teachCourse.getCourseGuid();
            visitway += "1,";
            // Room name and teachers are joined with no separator, then followed by the course
            // time.
            content += teachCourse.getRoomName()  + teachCourse.getTeachers() +
                    "的课程，" + "上课时间："  + teachCourse.getCourseTime() + "；";
        } else {
            visitway += "0,";
        }
        if (doData != null) {
            doGuid = doData.getDoGuid();
            visitway += "1,";
            content += doData.getDoTitle() + "时间：" + doData.getStartTime()
                    + "至" + doData.getEndTime() + "地点：" + doData.getAddress();
        } else {
            visitway += "0,";
        }
        if (followGuid == null)
            followGuid = "";
        notes = noteEt.getEditableText().toString().trim();
        if (nextdate == null)
            nextdate = "";
        // The trimmed notes are put in front with a ";" separator even when notes is empty. They
        // are also sent on their own as the notes parameter.
        content = notes +";"+ content;
        DialogUtils.dialogShow(this);
        // Copied into a final local because the anonymous callback below captures it.
        final String finalNextdate = nextdate;
        SchoolTeacher.getInstance().getMenuAction().AddFollowData(this, memberGuid, followGuid,
                content, visitway, Visitdate, courseGuid, doGuid, notes, nextdate, new ObjectCallBack(BaseResult.class) {
                    @Override
                    public void onResponse(Object response, int id) {
                        BaseResult result = (BaseResult) response;
                        DialogUtils.dialogDismiss();
                        // A null response only closes the dialog. The toast with the server's tips
                        // shows on both success and failure.
                        if (result != null) {
                            if(result.IsSuccess()){
                                // The local broadcast carries the member GUID, the submission time
                                // formatted on the device at this moment, and the chosen next
                                // date.
                                Intent intent = new Intent("com.lorvenix.teacher.AddFollowUpDetail");
                                intent.putExtra("memberGuid",memberGuid);
                                intent.putExtra("followTime", DateUtils.getCurrentDate("yyyy年MM月dd日 HH:mm"));
                                intent.putExtra("nextFollowTime", finalNextdate);
                                LocalBroadcastManager.getInstance(AddFollowUpDetailActivity.this).sendBroadcast(intent);
                                finish();
                            }
                            SchoolTeacher.getInstance().showToast(result.getTips());
                        }
                    }
                });

    }

    /**
     * One listener is shared by every clickable row and icon, and it dispatches on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.type_layout) {
                typeWindows.show(typeLayout);
                // The selection listener is registered again each time the popup opens; the size
                // check ignores positions beyond the list currently held.
                typeWindows.setOnMenuItemClickListener(new SelectPopuWindows.OnMenuItemSelectListener() {
                    @Override
                    public void OnMenuItemSelect(int postion) {
                        if (followTypeList != null && followTypeList.size() > postion) {
                            type.setText(followTypeList.get(postion).getParamName());
                            typeWindows.dismiss();
                            followGuid = followTypeList.get(postion).getParamGuid();
                        }
                    }
                });
            } else if (v.getId() == R.id.experience_layout) {
                Intent intent = new Intent(AddFollowUpDetailActivity.this, AddFollowUpDetailCourseActivity.class);
                startActivityForResult(intent, CourseCode);
            } else if (v.getId() == R.id.visit_layout) {

                // The picker opens at currentTime, so it reopens at the last chosen visit time
                // until the icon resets it.
                MyDateTimePickerDialog.mDialogAllShow(AddFollowUpDetailActivity.this, getSupportFragmentManager(), currentTime, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        currentTime = millseconds;
                        // Shows the formatted time and switches the icon to delete; the time_img
                        // branch switches it back.
                        visit.setText(DateUtils.getCurrentDateTime(currentTime));
                        timeImg.setText(R.string.deleteimg);
                    }

                    @Override
                    public void onCancle(TimePickerDialog timePickerView) {
                        // Cancel clears the shown date but leaves currentTime and the icon as they
                        // were.
                        visit.setText("");
                    }
                });

            } else if (v.getId() == R.id.activity_layout) {
                Intent intent = new Intent(AddFollowUpDetailActivity.this, AddFollowUpDetailDoActivity.class);
                startActivityForResult(intent, ActivityCode);
            } else if (v.getId() == R.id.next_layout) {
                MyDateTimePickerDialog.mDialogAllShow(AddFollowUpDetailActivity.this, getSupportFragmentManager(), nextTime, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        nextTime = millseconds;
                        next.setText(DateUtils.getCurrentDateTime(nextTime));
                        nextImg.setText(R.string.deleteimg);
                    }

                    @Override
                    public void onCancle(TimePickerDialog timePickerView) {
                        next.setText("");
                    }
                });
            } else if (R.id.time_img == v.getId()) {
                // Resets the picker default and shows the arrow again; the emptied text makes
                // saveFollowDetail send the visit flag as 0.
                currentTime = DateUtils.getCurrentTime();
                visit.setText("");
                timeImg.setText(R.string.right_in);
            } else if (R.id.next_img == v.getId()) {
                nextTime = DateUtils.getCurrentTime();
                next.setText("");
                nextImg.setText(R.string.right_in);
            } else if (R.id.course_img == v.getId()) {
                // Only acts when a course is set, so tapping the arrow icon on an empty row does
                // nothing.
                if (teachCourse != null) {
                    teachCourse = null;
                    experience.setText("");
                    courseImg.setText(R.string.right_in);
                }
            } else if (R.id.activity_img == v.getId()) {
                if (doData != null) {
                    doData = null;
                    activity.setText("");
                    activityImg.setText(R.string.right_in);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no RESULT_OK, so the previous selection is kept.
        if (resultCode == RESULT_OK) {
            if (requestCode == ActivityCode) {
                // The keys "do" and "course" must match what the picker activities put in their
                // bundles.
                doData = (DoData) data.getExtras().getSerializable("do");
                setText();
            } else if (requestCode == CourseCode) {
                teachCourse = (TeachCourse) data.getExtras().getSerializable("course");
                setText();
            }
        }
    }

    /**
     * Refreshes both rows from whatever is set. A null selection leaves its row untouched, which
     * is why the clear handlers blank the text themselves.
     */
    public void setText() {
        if (doData != null) {
            activity.setText(doData.getDoTitle());
            activityImg.setText(R.string.deleteimg);
        }
        if (teachCourse != null) {
            experience.setText(teachCourse.getLessonName());
            courseImg.setText(R.string.deleteimg);
        }
    }

    /**
     * Preselects the first type so a record can be saved without opening the popup; a null first
     * element leaves the row blank and followGuid unset.
     */
    public void setFollowType(List<FollowType> followTypeList) {

        if (followTypeList != null && followTypeList.size() > 0 && followTypeList.get(0) != null) {
            type.setText(followTypeList.get(0).getParamName());
            followGuid = followTypeList.get(0).getParamGuid();
        }

    }
}
