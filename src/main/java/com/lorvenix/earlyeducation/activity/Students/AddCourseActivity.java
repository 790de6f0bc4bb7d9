/*
 * Lets a user create a new course session or edit an existing one, then send it to the server. In
 * onCreate the views are bound first, then an existing course and its member lists are read from
 * the intent, and then the course configuration is requested asynchronously. When the
 * configuration (infoBack) arrives, it fills the time, room, lesson and teacher pickers, and in
 * edit mode it is matched against the parsed course to prefill every row. Teachers and members are
 * chosen in child activities whose results come back through onActivityResult. On confirm, the
 * form is checked, packed into an AddCourse object as JSON and posted to either the edit or the
 * add endpoint, depending on whether a course was passed in.
 */
package com.lorvenix.earlyeducation.activity.Students;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseFragmentActivity;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.AddCourse;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.bean.CourseMember;
import com.lorvenix.earlyeducation.bean.CourseWaitMemberBack;
import com.lorvenix.earlyeducation.bean.InitCourseInfoBack;
import com.lorvenix.earlyeducation.bean.MemberBack;
import com.lorvenix.earlyeducation.units.DateUtils;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.MyDateTimePickerDialog;
import com.lorvenix.earlyeducation.units.MyStringPickerDialog;
import com.lorvenix.earlyeducation.view.MyTextView;
import com.lorvenix.earlyeducation.view.MyTipsDialog;
import com.lorvenix.earlyeducation.view.RelativeImageListView;
import com.lorvenix.earlyeducation.view.RelativeItemView;
import com.lorvenix.earlyeducation.view.TitleBar;
import com.lorvenix.earlyeducation.view.pickerview.StringWheel.StringPickerDialog;
import com.lorvenix.earlyeducation.view.pickerview.TimePickerDialog;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnDateSetListener;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnStringSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared state is infoBack, selectLesson, the member lists and the per-manager selection flags
 * stored inside infoBack's K_Manager list. The pickers, the child activities and the submit step
 * all read and write these fields, so they have to stay consistent with one another.
 */
public class AddCourseActivity extends BaseFragmentActivity {
    RelativeItemView courseItem;
    RelativeItemView courseName;
    RelativeItemView courseDate;
    RelativeItemView courseTime;
    RelativeItemView courseRoom;
    RelativeItemView courseMajorTeacher;
    RelativeItemView courseAssTeacher;
    RelativeImageListView courseApplyMember;
    RelativeImageListView courseLineMember;
    TitleBar titleBar;
    MyTextView sendMsg;
    MyTextView sendWx;
    EditText msg;
    TextView wx;
    TextView msgNum;
    TextView msgParams;

    /**
     * Request codes for the teacher picker. setTeacher also receives them as the code that decides
     * whether the main or the assistant flags and label are updated.
     */
    private int TYPE_TEACHER_MIAN = 1;
    private int TYPE_TEACHER_ASSIS = 2;

    /**
     * Request codes for the member picker. onActivityResult handles both of them in exactly the
     * same way.
     */
    private int TYPE_MEMBER_APPLY = 3;
    private int TYPE_MEMBER_ORDER = 4;

    /**
     * Whether an SMS or Wx notice goes out with the course. changeMsg and changeWx flip them,
     * setMsgAndWx overwrites them from the configuration, and addCourse reads them to build the
     * send-info strings.
     */
    boolean currentMsg = false;
    boolean currentWx = false;

    /**
     * Stays null until the configuration request answers. Every picker on the layout rows refuses
     * to open until it is non-null and IsSuccess is true.
     */
    InitCourseInfoBack infoBack;

    /**
     * Capacity figures copied from the selected lesson and forwarded to the member picker. They
     * stay -1 until a lesson is chosen and become 0 when a series with no lessons is picked.
     */
    int memberCount = -1;
    int freeCount = -1;

    /**
     * Non-null only in edit mode. This decides whether the form is prefilled and whether
     * editCourse or addCourse is called.
     */
    Course course;

    MyTipsDialog tipsDialog;

    List<String> teacherList;
    List<String> assTeacherList;

    /**
     * Both lists are null when the intent carried no data. Every reader (getMemberInfos,
     * getWaitInfos, getImageList, getNameList) treats null as empty.
     */
    List<MemberBack.Member> applyMemberList;
    List<MemberBack.Member> orderMemberList;

    /**
     * The lesson the submission refers to. It is set only by setSelectLesson or by a match in
     * setCourseInfo, and addCourse will not submit while it is null.
     */
    private InitCourseInfoBack.Lesson selectLesson = null;

    /**
     * One listener serves all picker rows, dispatching by view id. The class-name row is an
     * editable field and is not registered with this listener.
     */
    RelativeItemView.OnLayoutClickListener onLayoutClickListener = new RelativeItemView.OnLayoutClickListener() {
        @Override
        public void onClick(View v) {
            if (infoBack != null && infoBack.IsSuccess()) {
                switch (v.getId()) {
                    case R.id.course_date:
                        showDateSelect();
                        break;
                    case R.id.course_major_teacher:
                        teacher(0);
                        break;
                    case R.id.course_ass_teacher:
                        teacher(1);
                        break;
                    case R.id.course_time:
                        // The picker shows the class-section names. The selected index is then
                        // used in both the name list and the GUID list, which line up because both
                        // are built by skipping the same null entries.
                        MyStringPickerDialog.showStringLeftDialog(AddCourseActivity.this, getSupportFragmentManager(), "选择时间",
                                getTimeNodeList(), new OnStringSelectListener() {
                                    @Override
                                    public void onDateSet(StringPickerDialog timePickerView, int position1, int position2) {
                                        courseTime.setRightTips(getTimeNodeList().get(position1));
                                        // The tag stores "guid|name". addCourse sends it unchanged
                                        // as ClassSectionInfo and treats an empty tag as "no time
                                        // chosen".
                                        courseTime.setTag(getTimeNodeListGuid().get(position1) + "|" + getTimeNodeList().get(position1));
                                    }

                                    @Override
                                    public void onCancle(StringPickerDialog timePickerView) {

                                    }
                                });
                        break;
                    case R.id.course_room:
                        // Same pattern as the time picker, but for classrooms. The tag ends up as
                        // ClassRoomInfo.
                        MyStringPickerDialog.showStringLeftDialog(AddCourseActivity.this, getSupportFragmentManager(), "选择教室",
                                getCourseRoom(), new OnStringSelectListener() {
                                    @Override
                                    public void onDateSet(StringPickerDialog timePickerView, int position1, int position2) {
                                        courseRoom.setRightTips(getCourseRoom().get(position1));
                                        courseRoom.setTag(getCourseRoomGuid().get(position1) + "|" + getCourseRoom().get(position1));
                                    }

                                    @Override
                                    public void onCancle(StringPickerDialog timePickerView) {

                                    }
                                });
                        break;
                    // A two-column picker. The first column lists series names, and the second
                    // lists the lesson names of the series at the same index, taken from
                    // getCourseNameList.
                    case R.id.course:
                        MyStringPickerDialog.showStringDialog(AddCourseActivity.this, getSupportFragmentManager(), "选择课程",
                                getLessonSeries(), getCourseNameList(), new OnStringSelectListener() {
                                    @Override
                                    public void onDateSet(StringPickerDialog timePickerView, int position1, int position2) {
                                        // Guards against a series with no lessons. In that case
                                        // only the series name is shown, both counts become 0
                                        // and no lesson stays selected; courseName is not
                                        // touched.
                                        if (getCourseNameList() == null ||
                                                getCourseNameList().size() <= position1 ||
                                                getCourseNameList().get(position1) == null ||
                                                getCourseNameList().get(position1).size() <= position2) {
                                            courseItem.setRightTips(getLessonSeries().get(position1));
                                            memberCount = 0;
                                            freeCount = 0;
                                            selectLesson = null;
                                        } else {
                                            courseItem.setRightTips(getLessonSeries().get(position1) + "-"
                                                    + getCourseNameList().get(position1).get(position2));
                                            // The chosen lesson name is written into the editable
                                            // class-name field as its starting value. The user can
                                            // still change it before confirming.
                                            courseName.setRightEtText(getCourseNameList().get(position1).get(position2));
                                            // Looks the lesson object up again by the same two
                                            // positions so that selectLesson and the capacity
                                            // counts match the label just shown.
                                            setSelectLesson(position1, position2);
                                        }
                                    }

                                    @Override
                                    public void onCancle(StringPickerDialog timePickerView) {

                                    }
                                });
                        break;
                    default:
                        break;
                }
            } else {
                // Reached while the configuration request is still pending or has failed.
                SchoolTeacher.getInstance().showToast("请先获取课程配置");
            }
        }
    };

    /**
     * The SMS and Wx toggles share this listener, dispatched by view id.
     */
    View.OnClickListener sendListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (R.id.send_msg == view.getId()) {
                changeMsg();
            } else if (R.id.send_wx == view.getId()) {
                changeWx();
            }
        }
    };

    /**
     * Flips the SMS flag and shows or hides the editor, its character counter and the parameter
     * bar as one group. The toggle text and colour are updated to match.
     */
    private void changeMsg() {
        currentMsg = !currentMsg;
        if (currentMsg) {
            msg.setVisibility(View.VISIBLE);
            msgNum.setVisibility(View.VISIBLE);
            msgParams.setVisibility(View.VISIBLE);
            sendMsg.setText(R.string.select);
            sendMsg.setTextColor(getResources().getColor(R.color.theme_bg));
        } else {
            msg.setVisibility(View.GONE);
            msgNum.setVisibility(View.GONE);
            msgParams.setVisibility(View.GONE);
            sendMsg.setText(R.string.unselect);
            sendMsg.setTextColor(getResources().getColor(R.color.text_grey));
        }
    }

    /**
     * Flips the Wx flag. Only the read-only template text is shown or hidden, because the Wx
     * content itself cannot be edited here.
     */
    private void changeWx() {
        currentWx = !currentWx;
        if (currentWx) {
            wx.setVisibility(View.VISIBLE);
            sendWx.setText(R.string.select);
            sendWx.setTextColor(getResources().getColor(R.color.theme_bg));
        } else {
            wx.setVisibility(View.GONE);
            sendWx.setText(R.string.unselect);
            sendWx.setTextColor(getResources().getColor(R.color.text_grey));
        }
    }

    /**
     * Opens the teacher picker with type 0 for main or 1 for assistant, passing the whole
     * K_Manager list as JSON. The result returns in onActivityResult under the matching request
     * code, carrying a comma-separated "teacherguid" string.
     */
    private void teacher(int type) {
        Intent intent = new Intent(this, AddCourseTeacherActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("teacherList", JSONArray.toJSONString(infoBack.getData().getK_Manager()));
        startActivityForResult(intent, type == 0 ? TYPE_TEACHER_MIAN : TYPE_TEACHER_ASSIS);
    }

    /**
     * The date text produced by DateUtils.getCurrentDate is exactly what addCourse later submits
     * as CourseDate.
     */
    private void showDateSelect() {
        MyDateTimePickerDialog.mDialogAfterDataShow(this, getSupportFragmentManager(), new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                courseDate.setRightTips(DateUtils.getCurrentDate(millseconds));
            }

            @Override
            public void onCancle(TimePickerDialog timePickerView) {

            }
        });
    }

    /**
     * Order matters here. initView must bind the member rows before setEditInfo writes to them,
     * and setEditInfo must parse course before the asynchronous configuration response reaches
     * setCourseInfo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course);
        initBar();
        initView();
        setEditInfo();
        getInitCourseInfo();
    }

    /**
     * Reads up to three intent extras: "course", "memberList" and "waitMemberList". Both member
     * lists are converted into MemberBack.Member, the type the member picker and submit step work
     * with.
     */
    private void setEditInfo() {
        String cString = getIntent().getStringExtra("course");
        if (cString != null && cString.length() > 0) {
            course = JSONObject.parseObject(cString, Course.class);
        }

        String applyString = getIntent().getStringExtra("memberList");
        // The member lists are parsed only when a course extra was given. That is the condition
        // tested here and again for the wait list.
        if (cString != null && cString.length() > 0) {
            List<CourseMember> applyList = JSONObject.parseArray(applyString, CourseMember.class);
            // The apply list is kept only if it is non-empty, so an empty list leaves
            // applyMemberList null.
            if (applyList != null && applyList.size() > 0) {
                applyMemberList = new ArrayList<MemberBack.Member>();
                for (int i = 0; i < applyList.size(); i++) {
                    MemberBack.Member member = new MemberBack.Member();
                    member.setDoStatus(applyList.get(i).getDoStatus());
                    member.setFacePhoto(applyList.get(i).getMemberPic());
                    member.setMemberGuid(applyList.get(i).getMemberGuid());
                    member.setRealName(applyList.get(i).getRealName());
                    member.setSex(applyList.get(i).getSex());
                    // CourseType is inverted into ParamType: a CourseType of 0 gives ParamType 1,
                    // and any other value gives 0. The same mapping is used for wait-list members.
                    member.setParamType(applyList.get(i).getCourseType() == 0 ? 1 : 0);
                    applyMemberList.add(member);
                }
            }
        }

        String orderString = getIntent().getStringExtra("waitMemberList");
        if (cString != null && cString.length() > 0) {
            List<CourseWaitMemberBack.CourseWaitMember> orderList = JSONObject.parseArray(orderString, CourseWaitMemberBack.CourseWaitMember.class);
            // Unlike the apply list, the wait list is created even when it is empty; only a null
            // parse result is skipped.
            if (orderList != null) {
                orderMemberList = new ArrayList<MemberBack.Member>();
                for (int i = 0; i < orderList.size(); i++) {
                    MemberBack.Member member = new MemberBack.Member();
                    member.setMemberGuid(orderList.get(i).getMemberGuid());
                    member.setParamType(orderList.get(i).getCourseType() == 0 ? 1 : 0);
                    member.setRealName(orderList.get(i).getMembername());
                    orderMemberList.add(member);
                }
            }
        }
        // An empty photo prefix means each FacePhoto is used exactly as stored. setMember later
        // refreshes these rows with the prefix returned by the picker.
        courseApplyMember.setImageViewList(getImageList(applyMemberList, ""));
        courseLineMember.setImageViewList(getImageList(orderMemberList, ""));
        courseApplyMember.setNameList(getNameList(applyMemberList));
        courseLineMember.setNameList(getNameList(orderMemberList));
    }

    /**
     * A loading dialog stays up until the callback runs and is dismissed before any result is
     * inspected. The request counts as successful only if the response is non-null, IsSuccess is
     * true and getData is non-null.
     */
    private void getInitCourseInfo() {
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().GetInitCourseInfo(this, new ObjectCallBack(InitCourseInfoBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                infoBack = (InitCourseInfoBack) response;
                if (infoBack != null && infoBack.IsSuccess() && infoBack.getData() != null) {
                    // The templates and send flags are applied first, then the edit-mode prefill.
                    // Both steps need infoBack's data, which has just been checked.
                    setMsgAndWx();
                    setCourseInfo();
                    if (!infoBack.getData().hasPermission()) {
                        SchoolTeacher.getInstance().showToast("没有排课权限");
                        // Without scheduling permission, the confirm button text and its listener
                        // are removed, so addCourse cannot be triggered from the title bar.
                        titleBar.setRightRightTextBt("");
                        titleBar.setOnRightRightTextClickListener(null);
                    }
                } else {
                    SchoolTeacher.getInstance().showToast("获取课程配置失败");
                }
            }
        });
    }

    /**
     * Runs only in edit mode. It maps the stored course back onto configuration entries so that
     * the pickers hold real GUIDs. Lesson and series GUIDs are compared case-insensitively, while
     * time and room are matched by exact name.
     */
    private void setCourseInfo() {
        if (course != null) {
            String lessonGuid = course.getLessonGuid();
            if (lessonGuid != null && infoBack.getData().getLesson() != null) {
                for (int i = 0; i < infoBack.getData().getLesson().size(); i++) {
                    // The lesson found by GUID is then matched to its series by series GUID. This
                    // produces the "Series-Lesson" label, the same form the lesson picker writes.
                    if (lessonGuid.toLowerCase().equals(infoBack.getData().getLesson().get(i).getLessonGuid().toLowerCase())) {
                        String lessonName = infoBack.getData().getLesson().get(i).getLessonName();
                        if (infoBack.getData().getLessonSeries() != null) {
                            for (int j = 0; j < infoBack.getData().getLessonSeries().size(); j++) {
                                if (infoBack.getData().getLesson().get(i).getLessonSeriesGuid().toLowerCase()
                                        .equals(infoBack.getData().getLessonSeries().get(j).getLessonSeriesGuid().toLowerCase())) {
                                    courseItem.setRightTips(infoBack.getData().getLessonSeries().get(j).getLessonSeriesName() + "-" + lessonName);
                                    // selectLesson is assigned only when the lesson's series is
                                    // also found. If the series is missing, selectLesson stays
                                    // null and submitting asks for a course.
                                    selectLesson = infoBack.getData().getLesson().get(i);
                                    if (selectLesson != null) {
                                        // Both branches copy the same two counts from the lesson,
                                        // so memberCount and freeCount always mirror it.
                                        if (selectLesson.getFreeCount() == -1) {
                                            memberCount = selectLesson.getMemberCount();
                                            freeCount = selectLesson.getFreeCount();
                                        } else {
                                            memberCount = selectLesson.getMemberCount();
                                            freeCount = selectLesson.getFreeCount();
                                        }
                                    }
                                }
                            }//课程系列数组
                        }
                    }
                }
            }

            courseName.setRightEtText(course.getCourseName());
            // Only the first 10 characters of the stored date are shown, so any time part after
            // them is dropped. A value shorter than 10 characters leaves the date row blank.
            if (course.getCourseDate() != null && course.getCourseDate().length() >= 10) {
                courseDate.setRightTips(course.getCourseDate().substring(0, 10));
            }


            // The time tag is set only when the course's section name exists in the configuration.
            // Otherwise the row stays empty and addCourse asks for a time.
            if (course.getClassSectionName() != null && course.getClassSectionName().length() > 0) {
                //时间点数组
                for (int i = 0; i < infoBack.getData().getClassSection().size(); i++) {
                    if (course.getClassSectionName().equals(infoBack.getData().getClassSection().get(i).getClassSectionName())) {
                        courseTime.setRightTips(course.getClassSectionName());
                        courseTime.setTag(infoBack.getData().getClassSection().get(i).getClassSectionGuid()
                                + "|" + infoBack.getData().getClassSection().get(i).getClassSectionName());
                    }
                }
            }

            // The room is matched by RoomName here and again by ClassroomName below. When both
            // match, the later block writes last and its tag wins.
            if (course.getRoomName() != null && course.getRoomName().length() > 0) {
                for (int i = 0; i < infoBack.getData().getClassroom().size(); i++) {
                    if (course.getRoomName().equals(infoBack.getData().getClassroom().get(i).getClassroomName())) {
                        courseRoom.setRightTips(course.getRoomName());
                        courseRoom.setTag(infoBack.getData().getClassroom().get(i).getClassroomGuid()
                                + "|" + infoBack.getData().getClassroom().get(i).getClassroomName());
                    }
                }
            }
            if (course.getClassroomName() != null && course.getClassroomName().length() > 0) {
                //教室数组
                for (int i = 0; i < infoBack.getData().getClassroom().size(); i++) {
                    if (course.getClassroomName().equals(infoBack.getData().getClassroom().get(i).getClassroomName())) {
                        courseRoom.setRightTips(infoBack.getData().getClassroom().get(i).getClassroomName());
                        courseRoom.setTag(infoBack.getData().getClassroom().get(i).getClassroomGuid()
                                + "|" + infoBack.getData().getClassroom().get(i).getClassroomName());
                    }
                }
            }
            // Managers are matched by substring: a manager counts as chosen if the course's
            // teacher text contains their user name or real name. For example, with teachers
            // "AB,CD", a manager named "B" also matches. The collected string starts with a comma,
            // so the split in setTeacher yields a leading empty token before the GUIDs.
            if (course.getTeachers() != null && course.getTeachers().length() > 0) {
                String temp = "";
                for (int i = 0; i < infoBack.getData().getK_Manager().size(); i++) {
                    if (course.getTeachers().contains(infoBack.getData().getK_Manager().get(i).getUserName()) ||
                            course.getTeachers().contains(infoBack.getData().getK_Manager().get(i).getRealName())) {
                        temp += "," + infoBack.getData().getK_Manager().get(i).getManagerGUID();
                    }
                }
                if (temp.length() > 0) {
                    setTeacher(temp, TYPE_TEACHER_MIAN);
                }
            }
            // Same substring match for assistants. The resulting GUIDs set the assistant flags
            // through setTeacher.
            if (course.getAssistants() != null && course.getAssistants().length() > 0) {
                String temp = "";
                for (int i = 0; i < infoBack.getData().getK_Manager().size(); i++) {
                    if (course.getAssistants().contains(infoBack.getData().getK_Manager().get(i).getRealName()) ||
                            course.getAssistants().contains(infoBack.getData().getK_Manager().get(i).getUserName())) {
                        temp += "," + infoBack.getData().getK_Manager().get(i).getManagerGUID();
                    }
                }
                if (temp.length() > 0) {
                    setTeacher(temp, TYPE_TEACHER_ASSIS);
                }
            }
        }
    }

    private void initView() {
        courseItem = (RelativeItemView) findViewById(R.id.course);
        courseName = (RelativeItemView) findViewById(R.id.course_name);
        courseDate = (RelativeItemView) findViewById(R.id.course_date);
        courseTime = (RelativeItemView) findViewById(R.id.course_time);
        courseRoom = (RelativeItemView) findViewById(R.id.course_room);
        courseMajorTeacher = (RelativeItemView) findViewById(R.id.course_major_teacher);
        courseAssTeacher = (RelativeItemView) findViewById(R.id.course_ass_teacher);
        courseApplyMember = (RelativeImageListView) findViewById(R.id.course_apply_member);
        courseLineMember = (RelativeImageListView) findViewById(R.id.course_line_member);
        // Rows using setRightInIcon are opened through a click. courseName is switched to an
        // inline edit field instead.
        courseItem.setRightInIcon(R.string.right_in);
        courseName.setRightEt(true);
        courseDate.setRightInIcon(R.string.right_in);
        courseTime.setRightInIcon(R.string.right_in);
        courseRoom.setRightInIcon(R.string.right_in);
        courseMajorTeacher.setRightInIcon(R.string.right_in);
        courseAssTeacher.setRightInIcon(R.string.right_in);
        courseApplyMember.setRightInIcon(R.string.right_in);
        courseLineMember.setRightInIcon(R.string.right_in);
        courseItem.setOnLayoutClickListener(onLayoutClickListener);
        courseDate.setOnLayoutClickListener(onLayoutClickListener);
        courseTime.setOnLayoutClickListener(onLayoutClickListener);
        courseRoom.setOnLayoutClickListener(onLayoutClickListener);
        courseMajorTeacher.setOnLayoutClickListener(onLayoutClickListener);
        courseAssTeacher.setOnLayoutClickListener(onLayoutClickListener);
        // The two member rows use a separate listener, which does not need the configuration to be
        // loaded.
        courseApplyMember.setOnLayoutClickListener(listener);
        courseLineMember.setOnLayoutClickListener(listener);
        sendMsg = (MyTextView) findViewById(R.id.send_msg);
        sendWx = (MyTextView) findViewById(R.id.send_wx);
        msg = (EditText) findViewById(R.id.msg);
        wx = (TextView) findViewById(R.id.wx);
        msgParams = (TextView) findViewById(R.id.msg_params);
        msgNum = (TextView) findViewById(R.id.msg_num);
        sendMsg.setOnClickListener(sendListener);
        sendWx.setOnClickListener(sendListener);
        // Only the counter display is updated here, as the current length over 67. For example, 10
        // characters typed shows "10/67".
        msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null) {
                    msgNum.setText(charSequence.toString().length() + "/67");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The span offsets index into this exact text. The 5-character prefix puts the first token
        // at 5 to 9, and each later token begins one past the previous end (skipping the space),
        // ending at 47, the full length. Changing any token or the prefix means recomputing every
        // range.
        SpannableString spannableString = new SpannableString("可用参数：[家长] [学员姓名] [学员昵称] [上课日期] [时间] [教室] [班级名称]");
        spannableString.setSpan(
                new Clickable("[家长]"), 5, 9,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new Clickable("[学员姓名]"), 10, 16,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new Clickable("[学员昵称]"), 17, 23,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new Clickable("[上课日期]"), 24, 30,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new Clickable("[时间]"), 31, 35,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new Clickable("[教室]"), 36, 40,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(
                new Clickable("[班级名称]"), 41, 47,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        msgParams.setText(spannableString);
        // LinkMovementMethod is what lets taps on the spans reach Clickable.onClick. Without it,
        // the tokens would be coloured but inert.
        msgParams.setMovementMethod(LinkMovementMethod.getInstance());

        tipsDialog = new MyTipsDialog(this);
        // The conflict dialog is shown with a single confirm button.
        tipsDialog.setCancelVisible(false);
    }

    /**
     * Nothing is changed unless Table1 has a non-null first row. In that case the SMS and Wx text
     * come from the first entry of each template list, and both send flags come from Table1's
     * first row.
     */
    private void setMsgAndWx() {
        if (infoBack != null && infoBack.getData() != null && infoBack.getData().getTable1() != null
                && infoBack.getData().getTable1().size() > 0 && infoBack.getData().getTable1().get(0) != null) {
            //短信模板
            if (infoBack.getData().getK_MsgTemplate() != null && infoBack.getData().getK_MsgTemplate().size() > 0
                    && infoBack.getData().getK_MsgTemplate().get(0) != null) {
                msg.setText(infoBack.getData().getK_MsgTemplate().get(0).getContents());
            }
            //微信模板
            if (infoBack.getData().getWx_Template() != null && infoBack.getData().getWx_Template().size() > 0
                    && infoBack.getData().getWx_Template().get(0) != null) {
                // The Wx row shows the template's Example text. That displayed text is what
                // addCourse submits after "1|".
                wx.setText(infoBack.getData().getWx_Template().get(0).getExample());
            }

            //是否发送短信
            currentMsg = infoBack.getData().getTable1().get(0).isSendMsg();
            //是否发送微信
            currentWx = infoBack.getData().getTable1().get(0).isSendWx();

            // The editor, its counter and the parameter bar follow the flag together.
            if (currentMsg) {
                sendMsg.setText(R.string.select);
                sendMsg.setTextColor(getResources().getColor(R.color.theme_bg));
                msg.setVisibility(View.VISIBLE);
                msgNum.setVisibility(View.VISIBLE);
                msgParams.setVisibility(View.VISIBLE);
            } else {
                sendMsg.setText(R.string.unselect);
                sendMsg.setTextColor(getResources().getColor(R.color.text_grey));
                msg.setVisibility(View.GONE);
                msgNum.setVisibility(View.GONE);
                msgParams.setVisibility(View.GONE);
            }

            // Mirrors changeWx, but sets the state from the flag directly instead of toggling it.
            if (currentWx) {
                sendWx.setText(R.string.select);
                sendWx.setTextColor(getResources().getColor(R.color.theme_bg));
                wx.setVisibility(View.VISIBLE);
            } else {
                sendWx.setText(R.string.unselect);
                sendWx.setTextColor(getResources().getColor(R.color.text_grey));
                wx.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The left button simply closes the screen. The right "confirm" button submits with
     * ConfirmValue 0.
     */
    private void initBar() {
        titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle(R.string.course);
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightRightTextBt("确定");
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                addCourse(0);
            }
        });
    }

    /**
     * Both member rows open the same picker, with type 0 for applied members and 1 for the waiting
     * list. Both current lists are passed as JSON along with the lesson's capacity counts, and the
     * child returns both lists, which setMember applies.
     */
    RelativeImageListView.OnLayoutClickListener listener = new RelativeImageListView.OnLayoutClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.course_apply_member) {
                Intent intent = new Intent(AddCourseActivity.this, AddCourseApplyMemberActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("applyMemberList", JSONArray.toJSONString(applyMemberList));
                intent.putExtra("orderMemberList", JSONArray.toJSONString(orderMemberList));
                intent.putExtra("memberCount", memberCount);
                intent.putExtra("freeCount", freeCount);
                startActivityForResult(intent, TYPE_MEMBER_APPLY);
            } else if (v.getId() == R.id.course_line_member) {
                Intent intent = new Intent(AddCourseActivity.this, AddCourseApplyMemberActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("applyMemberList", JSONArray.toJSONString(applyMemberList));
                intent.putExtra("orderMemberList", JSONArray.toJSONString(orderMemberList));
                intent.putExtra("memberCount", memberCount);
                intent.putExtra("freeCount", freeCount);
                startActivityForResult(intent, TYPE_MEMBER_ORDER);
            }
        }
    };

    /**
     * Checks run in a fixed order: lesson, class name, date, time, room, then SMS text. The first
     * one that fails shows a toast and nothing is sent. Time and room also need a tag, which only
     * a picker selection or a configuration match sets.
     */
    private void addCourse(int ConfirmValue) {
        if (selectLesson == null) {
            SchoolTeacher.getInstance().showToast("请选择课程");
        } else if (courseName.getRightEtText() == null || courseName.getRightEtText().length() == 0) {
            SchoolTeacher.getInstance().showToast("请填写班级名称");
        } else if (courseDate.getRightTips() == null || courseDate.getRightTips().length() == 0) {
            SchoolTeacher.getInstance().showToast("请选择课程日期");
        } else if (courseTime.getRightTips() == null || courseTime.getRightTips().length() == 0 ||
                courseTime.getTag() == null) {
            SchoolTeacher.getInstance().showToast("请选择课程时间");
        } else if (courseRoom.getRightTips() == null || courseRoom.getRightTips().length() == 0 ||
                courseRoom.getTag() == null) {
            SchoolTeacher.getInstance().showToast("请选择教室");
        } else {
            if (currentMsg) {
                // The SMS text is trimmed, so text made only of whitespace counts as empty when
                // sending is switched on.
                String ms = msg.getEditableText().toString().trim();
                if (ms == null || ms.length() == 0) {
                    SchoolTeacher.getInstance().showToast("请填写短信内容");
                    return;
                }
            }
            AddCourse addCourse = new AddCourse();
            if (course != null) {
                // The course GUID is set only when editing. New courses leave it unset.
                addCourse.setCourseGuid(course.getCourseGuid());
            }
            addCourse.setLessonGuid(selectLesson.getLessonGuid());
            addCourse.setLessonSeriesGuid(selectLesson.getLessonSeriesGuid());
            addCourse.setClassName(courseName.getRightEtText());
            addCourse.setCourseDate(courseDate.getRightTips());
            // Room and time are sent as their "guid|name" tags. Teachers come from the K_Manager
            // selection flags, not from the displayed labels.
            addCourse.setClassRoomInfo((String) courseRoom.getTag());
            addCourse.setClassSectionInfo((String) courseTime.getTag());
            addCourse.setTeacherInfos(getTeacherList());
            addCourse.setAssistantInfos(getAssTeacherList());
            addCourse.setMemberInfos(getMemberInfos());
            addCourse.setWaitInfos(getWaitInfos());
            addCourse.setOperatorGuid(SchoolTeacher.getInstance().getLoginInfo().getManagerGuid());
            // The send-info fields are "0" when switched off, or "1|" followed by the trimmed
            // text. For example, an SMS text of " Hi " is sent as "1|Hi".
            addCourse.setSendMsgInfo(currentMsg ? "1|" + msg.getEditableText().toString().trim() : "0");
            addCourse.setSendWxInfo(currentWx ? "1|" + wx.getText().toString().trim() : "0");
            addCourse.setConfirmValue(ConfirmValue);
            // course being non-null routes the same payload to the edit endpoint instead of the
            // add endpoint.
            if (course != null) {
                editCourse(addCourse);
            } else {
                addCourse(addCourse);
            }
        }
    }

    /**
     * Posts the payload as JSON. On success, it sends a local broadcast with action
     * "com.lorvenix.earlyeducation.EditCourse" before closing. Code 2 shows the conflict tips in a
     * dialog and keeps the form open, any other failure toasts the server's tips, and a null
     * response toasts a fixed error.
     */
    public void editCourse(AddCourse addCourse) {
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().EditCourse(this, JSONObject.toJSONString(addCourse),
                new ObjectCallBack(BaseResult.class) {
                    @Override
                    public void onResponse(Object response, int id) {
                        DialogUtils.dialogDismiss();
                        BaseResult result = (BaseResult) response;
                        if (result != null) {
                            if (result.IsSuccess()) {
                                Intent intent = new Intent("com.lorvenix.earlyeducation.EditCourse");
                                LocalBroadcastManager.getInstance(AddCourseActivity.this).sendBroadcast(intent);

                                SchoolTeacher.getInstance().showToast("编辑成功！");
                                finish();
                            } else if (result.getCode() == 2) {
                                tipsDialog.setContent(result.getTips());
                                tipsDialog.setSure("确定");
                                tipsDialog.setTitle("排课冲突提示");
                                tipsDialog.setDialogListener(new MyTipsDialog.DialogListener() {
                                    @Override
                                    public void dialogSure(String string) {
                                        tipsDialog.dismiss();
                                    }

                                    @Override
                                    public void dialogCancle(String string) {
                                        tipsDialog.dismiss();
                                    }
                                });
                                tipsDialog.show(titleBar);
                            } else {
                                SchoolTeacher.getInstance().showToast(result.getTips());
                            }
                        } else {
                            SchoolTeacher.getInstance().showToast("编辑失败");
                        }
                    }
                });
    }

    /**
     * Same flow as editCourse, except that success toasts the server's tips and no broadcast is
     * sent.
     */
    public void addCourse(AddCourse addCourse) {
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().AddCourse(this, JSONObject.toJSONString(addCourse),
                new ObjectCallBack(BaseResult.class) {
                    @Override
                    public void onResponse(Object response, int id) {
                        DialogUtils.dialogDismiss();
                        BaseResult result = (BaseResult) response;
                        if (result != null) {
                            if (result.IsSuccess()) {
                                SchoolTeacher.getInstance().showToast(result.getTips());
                                finish();
                            } else if (result.getCode() == 2) {
                                tipsDialog.setContent(result.getTips());
                                tipsDialog.setSure("确定");
                                tipsDialog.setTitle("排课冲突提示");
                                tipsDialog.setDialogListener(new MyTipsDialog.DialogListener() {
                                    @Override
                                    public void dialogSure(String string) {
                                        tipsDialog.dismiss();
                                    }

                                    @Override
                                    public void dialogCancle(String string) {
                                        tipsDialog.dismiss();
                                    }
                                });
                                tipsDialog.show(titleBar);
                            } else {
                                SchoolTeacher.getInstance().showToast(result.getTips());
                            }
                        } else {
                            SchoolTeacher.getInstance().showToast("添加失败");
                        }
                    }
                });
    }

    /**
     * Collects "guid|realName" for every manager whose main flag is set. setTeacher is the only
     * place in this code that sets that flag.
     */
    private List<String> getTeacherList() {
        List<String> teacherList = new ArrayList<>();
        if (infoBack != null && infoBack.getData() != null && infoBack.getData().getK_Manager() != null) {
            for (int i = 0; i < infoBack.getData().getK_Manager().size(); i++) {
                if (infoBack.getData().getK_Manager().get(i) != null && infoBack.getData().getK_Manager().get(i).isMainSelect()) {
                    teacherList.add(
                            infoBack.getData().getK_Manager().get(i).getManagerGUID()
                                    + "|" + infoBack.getData().getK_Manager().get(i).getRealName());
                }
            }
        }
        return teacherList;
    }

    /**
     * Same as getTeacherList, but driven by the assistant flag.
     */
    private List<String> getAssTeacherList() {
        List<String> assTeacherList = new ArrayList<>();
        if (infoBack != null && infoBack.getData() != null && infoBack.getData().getK_Manager() != null) {
            for (int i = 0; i < infoBack.getData().getK_Manager().size(); i++) {
                if (infoBack.getData().getK_Manager().get(i) != null && infoBack.getData().getK_Manager().get(i).isAssSelect()) {
                    assTeacherList.add(
                            infoBack.getData().getK_Manager().get(i).getManagerGUID()
                                    + "|" + infoBack.getData().getK_Manager().get(i).getRealName());
                }
            }
        }
        return assTeacherList;
    }

    /**
     * Each waiting member becomes "guid|X|1", where X is "0" when isMember is true and "1"
     * otherwise. For example, a non-member with GUID g becomes "g|1|1".
     */
    private List<String> getWaitInfos() {
        List<String> waitInfos = new ArrayList<>();
        if (orderMemberList != null) {
            for (int i = 0; i < orderMemberList.size(); i++) {
                waitInfos.add(orderMemberList.get(i).getMemberGuid()
                        + "|" + (orderMemberList.get(i).isMember() ? "0" : 1) + "|1");
            }
        }
        return waitInfos;
    }

    /**
     * Applied members are encoded in the same "guid|X|1" format as the waiting list.
     */
    private List<String> getMemberInfos() {
        List<String> memberInfo = new ArrayList<>();
        if (applyMemberList != null) {
            for (int i = 0; i < applyMemberList.size(); i++) {
                memberInfo.add(applyMemberList.get(i).getMemberGuid()
                        + "|" + (applyMemberList.get(i).isMember() ? "0" : 1) + "|1");
            }
        }
        return memberInfo;
    }

    /**
     * A fresh list is built on every call. Null sections are skipped here and in
     * getTimeNodeListGuid alike, so the two lists stay index-aligned.
     */
    private List<String> getTimeNodeList() {
        List<String> timeNode = new ArrayList<>();
        if (infoBack != null && infoBack.getData() != null && infoBack.getData().getClassSection() != null) {
            for (int i = 0; i < infoBack.getData().getClassSection().size(); i++) {
                if (infoBack.getData().getClassSection().get(i) != null) {
                    timeNode.add(infoBack.getData().getClassSection().get(i).getClassSectionName());
                }
            }
        }
        return timeNode;
    }

    private List<String> getTimeNodeListGuid() {
        List<String> timeNode = new ArrayList<>();
        if (infoBack != null && infoBack.getData() != null && infoBack.getData().getClassSection() != null) {
            for (int i = 0; i < infoBack.getData().getClassSection().size(); i++) {
                if (infoBack.getData().getClassSection().get(i) != null) {
                    timeNode.add(infoBack.getData().getClassSection().get(i).getClassSectionGuid());
                }
            }
        }
        return timeNode;
    }

    /**
     * Builds classroom names, skipping nulls exactly as getCourseRoomGuid does, so the same index
     * selects both a name and its GUID.
     */
    public List<String> getCourseRoom() {
        List<String> timeNode = new ArrayList<>();
        if (infoBack != null && infoBack.getData() != null && infoBack.getData().getClassroom() != null) {
            for (int i = 0; i < infoBack.getData().getClassroom().size(); i++) {
                if (infoBack.getData().getClassroom().get(i) != null) {
                    timeNode.add(infoBack.getData().getClassroom().get(i).getClassroomName());
                }
            }
        }
        return timeNode;
    }

    public List<String> getCourseRoomGuid() {
        List<String> roomGuid = new ArrayList<>();
        if (infoBack != null && infoBack.getData() != null && infoBack.getData().getClassroom() != null) {
            for (int i = 0; i < infoBack.getData().getClassroom().size(); i++) {
                if (infoBack.getData().getClassroom().get(i) != null) {
                    roomGuid.add(infoBack.getData().getClassroom().get(i).getClassroomGuid());
                }
            }
        }
        return roomGuid;
    }

    /**
     * Series names in configuration order, with nulls skipped. This order defines position1 in the
     * lesson picker and in setSelectLesson.
     */
    public List<String> getLessonSeries() {
        List<String> lessonSeries = new ArrayList<>();
        if (infoBack != null && infoBack.getData() != null && infoBack.getData().getLessonSeries() != null) {
            for (int i = 0; i < infoBack.getData().getLessonSeries().size(); i++) {
                if (infoBack.getData().getLessonSeries().get(i) != null) {
                    lessonSeries.add(infoBack.getData().getLessonSeries().get(i).getLessonSeriesName());
                }
            }
        }
        return lessonSeries;
    }


    /**
     * Produces one inner list per series, grouping lessons by series name rather than GUID, so a
     * series with no lessons gets an empty inner list. If the lesson list is null, the outer list
     * is empty, which the picker callback guards against.
     */
    private List<List<String>> getCourseNameList() {
        List<List<String>> lists = new ArrayList<>();
        List<String> cList = getLessonSeries();
        if (infoBack != null && infoBack.getData() != null && infoBack.getData().getLesson() != null) {
            for (int i = 0; i < cList.size(); i++) {
                List<String> list = new ArrayList<>();
                for (int j = 0; j < infoBack.getData().getLesson().size(); j++) {
                    if (infoBack.getData().getLesson().get(j) != null &&
                            infoBack.getData().getLesson().get(j).getLessonSeriesName() != null &&
                            infoBack.getData().getLesson().get(j).getLessonSeriesName().equals(cList.get(i))) {
                        list.add(infoBack.getData().getLesson().get(j).getLessonName());
                    }
                }
                lists.add(list);
            }
        }
        return lists;
    }

    /**
     * Re-applies the exact filter used in getCourseNameList, so position2 points at the same
     * lesson the user saw. If either filter changes, both must change together. Out-of-range
     * positions leave selectLesson and the counts untouched.
     */
    private void setSelectLesson(int position1, int position2) {
        List<String> cList = getLessonSeries();
        if (cList != null && cList.size() > position1) {
            List<InitCourseInfoBack.Lesson> lessons = new ArrayList<InitCourseInfoBack.Lesson>();
            if (infoBack != null && infoBack.getData() != null && infoBack.getData().getLesson() != null) {
                for (int i = 0; i < infoBack.getData().getLesson().size(); i++) {
                    if (infoBack.getData().getLesson().get(i) != null &&
                            infoBack.getData().getLesson().get(i).getLessonSeriesName() != null &&
                            infoBack.getData().getLesson().get(i).getLessonSeriesName().equals(cList.get(position1))) {
                        lessons.add(infoBack.getData().getLesson().get(i));
                    }
                }
            }
            if (lessons.size() > position2) {
                selectLesson = lessons.get(position2);
                if (selectLesson != null) {
                    if (selectLesson.getFreeCount() == -1) {
                        memberCount = selectLesson.getMemberCount();
                        freeCount = selectLesson.getFreeCount();
                    } else {
                        memberCount = selectLesson.getMemberCount();
                        freeCount = selectLesson.getFreeCount();
                    }
                }
            }
        }
    }

    /**
     * Cancelled results or results without data are ignored, so the previous selection is kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TYPE_TEACHER_MIAN || requestCode == TYPE_TEACHER_ASSIS) {
            if (resultCode == RESULT_OK && data != null) {
                String teacher = data.getStringExtra("teacherguid");
                setTeacher(teacher, requestCode);
            }
        } else if (requestCode == TYPE_MEMBER_APPLY || requestCode == TYPE_MEMBER_ORDER) {
            if (resultCode == RESULT_OK && data != null) {
                String applyMemberString = data.getStringExtra("applyMemberList");
                String orderMemberString = data.getStringExtra("orderMemberList");
                // "photoUrl" is a prefix returned by the picker and prepended to every member
                // photo when the rows are redrawn.
                String photoUrl = data.getStringExtra("photoUrl");
                setMember(applyMemberString, orderMemberString, photoUrl);
            }
        }
    }

    /**
     * A null JSON string leaves its list as it was. A non-null string replaces the list's contents
     * in place, creating the list first if needed. Both rows are redrawn afterwards either way.
     */
    private void setMember(String applyMemberString, String orderMemberString, String photoUrl) {
        if (applyMemberString != null) {
            if (applyMemberList == null) {
                applyMemberList = new ArrayList<>();
            }
            applyMemberList.clear();
            applyMemberList.addAll(JSONArray.parseArray(applyMemberString, MemberBack.Member.class));
        }
        if (orderMemberString != null) {
            if (orderMemberList == null) {
                orderMemberList = new ArrayList<>();
            }
            orderMemberList.clear();
            orderMemberList.addAll(JSONArray.parseArray(orderMemberString, MemberBack.Member.class));
        }
        courseApplyMember.setImageViewList(getImageList(applyMemberList, photoUrl));
        courseLineMember.setImageViewList(getImageList(orderMemberList, photoUrl));
        courseApplyMember.setNameList(getNameList(applyMemberList));
        courseLineMember.setNameList(getNameList(orderMemberList));
    }

    /**
     * Each entry is the prefix concatenated with the member's FacePhoto. For example, prefix "p/"
     * and photo "a.jpg" give "p/a.jpg".
     */
    public List<String> getImageList(List<MemberBack.Member> list, String photoUrl) {
        List<String> imageList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                imageList.add(photoUrl + list.get(i).getFacePhoto());
            }
        }
        return imageList;
    }

    /**
     * Real names in list order, matching getImageList index for index.
     */
    public List<String> getNameList(List<MemberBack.Member> list) {
        List<String> imageList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                imageList.add(list.get(i).getRealName());
            }
        }
        return imageList;
    }


    /**
     * Requires infoBack to be loaded, because it is dereferenced without a check; both callers
     * reach it only after the configuration succeeded. For each manager, only the flag for the
     * given role is set true or false according to whether its GUID is in the list, while the
     * other role's flags are kept. Example: "g1,g3" against managers g1 "N1", g2 "N2" and g3 "N3"
     * sets the flags true, false, true and shows "N1,N3".
     */
    public void setTeacher(String teacherguid, int code) {
        if (teacherguid != null) {
            String[] teacherguids = teacherguid.split(",");
            String teachername = "";
            if (teacherList == null) {
                teacherList = new ArrayList<>();
            }
            // Both lists are emptied on every call and not refilled here. The submitted teacher
            // data comes from the K_Manager flags instead.
            teacherList.clear();
            if (assTeacherList == null) {
                assTeacherList = new ArrayList<>();
            }
            assTeacherList.clear();
            if (teacherguids != null) {
                if (infoBack.getData() != null && infoBack.getData().getK_Manager() != null) {
                    for (int j = 0; j < infoBack.getData().getK_Manager().size(); j++) {
                        // Marks whether this manager's GUID appears anywhere in the incoming list.
                        // A GUID listed twice appends the name twice.
                        boolean exit = false;
                        for (int i = 0; i < teacherguids.length; i++) {
                            if (teacherguids[i] != null &&
                                    teacherguids[i].equals(infoBack.getData().getK_Manager().get(j).getManagerGUID())) {
                                teachername += infoBack.getData().getK_Manager().get(j).getRealName() + ",";
                                exit = true;
                            }
                        }
                        if (code == TYPE_TEACHER_MIAN) {
                            if (exit) {
                                infoBack.getData().getK_Manager().get(j).setMainSelect(true);
                            } else {
                                infoBack.getData().getK_Manager().get(j).setMainSelect(false);
                            }
                        } else {
                            if (exit) {
                                infoBack.getData().getK_Manager().get(j).setAssSelect(true);
                            } else {
                                infoBack.getData().getK_Manager().get(j).setAssSelect(false);
                            }
                        }
                    }
                }
            }

            // Drops the trailing comma left by the join loop. When nothing matched, the label is
            // set to an empty string.
            if (teachername.length() > 0) {
                teachername = teachername.substring(0, teachername.length() - 1);
            }
            if (code == TYPE_TEACHER_MIAN) {
                courseMajorTeacher.setRightTips(teachername);
            } else {
                courseAssTeacher.setRightTips(teachername);
            }
        }
    }

    /**
     * A clickable token in the parameter bar. Tapping it inserts its bracketed text into the SMS
     * editor.
     */
    class Clickable extends ClickableSpan {

        String text;

        public Clickable(String text) {
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the token in a fixed orange with no underline, so it looks like a tag rather
            // than a link.
            ds.setColor(Color.parseColor("#ff9900"));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            // Inserts at the selection start and keeps any selected text, then puts the caret
            // right after the token. For example, "ab" with the caret at 1 and token "[时间]"
            // becomes "a[时间]b" with the caret at 5.
            int index = msg.getSelectionStart();
            String sub1 = msg.getEditableText().toString().substring(0, index);
            String sub2 = msg.getEditableText().toString().substring(index, msg.getEditableText().toString().length());
            msg.setText(sub1 + text + sub2);
            msg.setSelection(sub1.length() + text.length());
        }
    }
}
