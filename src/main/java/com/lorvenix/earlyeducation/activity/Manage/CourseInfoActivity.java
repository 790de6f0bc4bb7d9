/*
 * Shows one course's details with its booked members and its waiting list, and, when the caller
 * passes canEditCourse, lets the teacher delete either kind of entry, move a waiting entry onto
 * the course, or open the course editor. onCreate decodes the course from a JSON extra, then
 * builds the title bar and header fields. It then starts two independent requests, one for members
 * and one for the waiting list. Each list is held in a field and redrawn from scratch by its own
 * fill method; deletions edit the field and redraw, while a move from the waiting list re-requests
 * both lists.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.Students.AddCourseActivity;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.bean.CourseMember;
import com.lorvenix.earlyeducation.bean.CourseMemberBack;
import com.lorvenix.earlyeducation.bean.CourseWaitMemberBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.StringUtil;
import com.lorvenix.earlyeducation.view.MyTextView;
import com.lorvenix.earlyeducation.view.TitleBar;

import java.util.List;

/**
 * 课程详情
 */
public class CourseInfoActivity extends Activity {


    /**
     * Decoded once from the "course" JSON extra; every request and header field uses it.
     */
    Course course;
    /**
     * Filled by the member request; DeleteMember removes from it and the editor receives it as
     * JSON.
     */
    List<CourseMember> memberList;
    /**
     * Filled by the waiting-list request; deleteWaitMember removes from it and the editor receives
     * it as JSON.
     */
    List<CourseWaitMemberBack.CourseWaitMember> waitMemberList;
    TitleBar titleBar;
    TextView courseDate;
    TextView courseRoom;
    TextView courseTeacher;
    TextView courseAss;
    TextView courseAge;
    TextView memberText;
    TextView orderText;
    LinearLayout memberLayout;
    LinearLayout orderLayout;

    /**
     * Read from the intent before initBar and the fill methods run, since it decides whether they
     * show the edit, delete and move controls.
     */
    private boolean canEditCourse = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_info);

        String coursetext = getIntent().getStringExtra("course");
        canEditCourse = getIntent().getBooleanExtra("canEditCourse",canEditCourse);
        if(coursetext==null){
            SchoolTeacher.getInstance().showToast("获取课程信息失败");
            finish();
            return;
        }else {
            // The course is parsed before initBar and initView because both read its fields.
            course = JSONObject.parseObject(coursetext,Course.class);
        }
        initBar();
        initView();
        getMember();
    }

    /**
     * 获取成员与排位列表
     */
    private void getMember(){
        // Both requests share the one dialog, and each response dismisses it, so the dialog closes
        // on whichever answer arrives first.
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().GetMemberListByCourseGuid(this, course.getCourseGuid(), new ObjectCallBack(CourseMemberBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                CourseMemberBack memberBack = (CourseMemberBack)response;
                if(memberBack!=null&&memberBack.IsSuccess()){
                    memberList = memberBack.getResult();
                    setMemberList();
                }
            }
        });
        SchoolTeacher.getInstance().getTeacherAction().GetWaitListByCourseGuid(this, course.getCourseGuid(), new ObjectCallBack(CourseWaitMemberBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                CourseWaitMemberBack memberBack = (CourseWaitMemberBack)response;
                if(memberBack!=null&&memberBack.IsSuccess()){
                    waitMemberList = memberBack.getResult();
                    setWaitMemberList();
                }
            }
        });
    }

    /**
     * 填充排位列表
     */
    private void setWaitMemberList(){
        // Clears the layout and inflates one row per waiting entry, so a redraw after a deletion
        // or a move shows no stale rows.
        orderLayout.removeAllViews();
        if(waitMemberList!=null&&waitMemberList.size()>0){
            for(int i = 0;i<waitMemberList.size();i++){
                View view = LayoutInflater.from(this).inflate(R.layout.item_member_list,null);
                TextView nameTv = (TextView)view.findViewById(R.id.name);
                TextView typeTv = (TextView)view.findViewById(R.id.type);
                View line = view.findViewById(R.id.line);
                line.setVisibility(View.VISIBLE);
                MyTextView selectBt = (MyTextView)view.findViewById(R.id.select);
                nameTv.setText(waitMemberList.get(i).getMembername());
                typeTv.setText(waitMemberList.get(i).getCourseTypeString());
                // The loop index is copied into a local so each row's listeners refer to their own
                // entry.
                int index = i;
                TextView applyTv = (TextView)view.findViewById(R.id.apply);
                if(canEditCourse) {
                    selectBt.setText(R.string.deleteimg);
                    selectBt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteWaitMember(waitMemberList.get(index).getCourseListGuid());
                        }
                    });
                    applyTv.setVisibility(View.VISIBLE);
                    applyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyCourseMember(waitMemberList.get(index).getCourseListGuid());
                        }
                    });
                }else{
                    selectBt.setVisibility(View.GONE);
                    applyTv.setVisibility(View.GONE);
                }
                orderLayout.addView(view);
            }
            // The count label uses the list size, e.g. three waiting entries give "排队学员：3"; an
            // empty or missing list gives 0.
            orderText.setText("排队学员："+waitMemberList.size());
        }else{
            orderText.setText("排队学员：0");
        }
    }

    /**
     * 排队预约课程
     */
    private void applyCourseMember(String courseListGuid){
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().TransferWait(this, courseListGuid, new ObjectCallBack(BaseResult.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                BaseResult baseResult = (BaseResult)response;
                if(baseResult!=null&&baseResult.IsSuccess()){
                    SchoolTeacher.getInstance().showToast("预约成功");
                    // A successful move changes both the member and waiting lists on the server,
                    // so both are requested again instead of being edited locally.
                    getMember();
                }else if(baseResult!=null) {
                    // On failure the server's tips text is shown when a result object exists; with
                    // no result a fixed failure message is shown.
                    SchoolTeacher.getInstance().showToast(baseResult.getTips());
                }else{
                    SchoolTeacher.getInstance().showToast("预约失败");
                }
            }
        });
    }

    /**
     * 删除排位学员
     */
    private void deleteWaitMember(String courseListGuid){
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().DeleteWait(this, courseListGuid, new ObjectCallBack(BaseResult.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                BaseResult baseResult = (BaseResult)response;
                if(baseResult!=null&&baseResult.IsSuccess()){
                    SchoolTeacher.getInstance().showToast("删除成功");
                    // Only a successful delete removes entries with the deleted courseListGuid
                    // from the local list and redraws it, without requesting the waiting list
                    // again.
                    for(int i = 0;i<waitMemberList.size();i++){
                        if(courseListGuid.equals(waitMemberList.get(i).getCourseListGuid())){
                            waitMemberList.remove(i);
                        }
                    }
                    setWaitMemberList();
                }else{
                    SchoolTeacher.getInstance().showToast("删除失败");
                }
            }
        });
    }

    /**
     * 填充成员列表
     */
    private void setMemberList(){
        // Rebuilds the member rows and counts them by type. The counts then replace the header
        // totals that initView took from the course fields.
        memberLayout.removeAllViews();
        if(memberList!=null&&memberList.size()>0){
            int baseNum = 0;
            int freeNum = 0;
            for(int i = 0;i<memberList.size();i++){
                View view = LayoutInflater.from(this).inflate(R.layout.item_member_list,null);
                TextView nameTv = (TextView)view.findViewById(R.id.name);
                TextView typeTv = (TextView)view.findViewById(R.id.type);
                View line = view.findViewById(R.id.line);
                line.setVisibility(View.VISIBLE);
                MyTextView deleteTv = (MyTextView)view.findViewById(R.id.select);
                nameTv.setText(memberList.get(i).getRealName());
                typeTv.setText(memberList.get(i).getCourseTypeString());
                if(canEditCourse) {
                    deleteTv.setText(R.string.deleteimg);
                    int index = i;
                    deleteTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DeleteMember(memberList.get(index).getMemberCourseGuid());
                        }
                    });
                }else{
                    deleteTv.setVisibility(View.GONE);
                }
                // A course type of 1 is counted as a trial booking and every other type as a full
                // member.
                if(memberList.get(i).getCourseType()==1){
                    freeNum ++;
                }else{
                    baseNum ++;
                }
                memberLayout.addView(view);
            }
            // A free limit of -1 switches to one combined total. For example, three members and
            // two trial bookings with a member limit of 10 show "预约学员：5/10". With a free limit of
            // 5 the same counts show "会员3/10，体验：2/5".
            if(course.getFreeLimitCount()==-1){
                memberText.setText("预约学员："+(baseNum+freeNum)+"/"+course.getMemberLimitCount());
            }else {
                memberText.setText("预约学员：会员" + baseNum + "/" + course.getMemberLimitCount() + "，体验：" + freeNum + "/" + course.getFreeLimitCount());
            }
        }else{
            memberText.setText("预约学员：0");
        }
    }

    /**
     * Deletes one booked member on the server. Only on success does it remove every local entry
     * with that memberCourseGuid and redraw the member list.
     */
    private void DeleteMember(String memberCourseGuid){
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().DeleteMemberCourse(this, memberCourseGuid, new ObjectCallBack(BaseResult.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                BaseResult baseResult = (BaseResult)response;
                if(baseResult!=null&&baseResult.IsSuccess()){
                    SchoolTeacher.getInstance().showToast("删除成功");
                    for(int i = 0;i<memberList.size();i++){
                        if(memberCourseGuid.equals(memberList.get(i).getMemberCourseGuid())){
                            memberList.remove(i);
                        }
                    }
                    setMemberList();
                }else{
                    SchoolTeacher.getInstance().showToast("删除失败");
                }
            }
        });
    }

    /**
     * 初始化TitleBar
     */
    private void initBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        if(course!=null){
            titleBar.setBarTitle(course.getLessonName());
        }
        // The editor button is shown only in edit mode. The editor receives the course plus
        // whichever lists have loaded and are non-empty, as JSON extras.
        if(canEditCourse) {
            titleBar.setRightRightTextBt("编辑");
            titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(CourseInfoActivity.this,AddCourseActivity.class);
                    intent.putExtra("course", JSONObject.toJSONString(course));
                    if(memberList!=null&&memberList.size()>0){
                        intent.putExtra("memberList", JSONArray.toJSONString(memberList));
                    }
                    if(waitMemberList!=null&&waitMemberList.size()>0){
                        intent.putExtra("waitMemberList",JSONArray.toJSONString(waitMemberList));
                    }
                    startActivity(intent);
                    // This screen closes after opening the editor, so returning from the editor
                    // does not show these older details.
                    finish();
                }
            });
        }
    }

    private void initView(){
        courseDate = (TextView)findViewById(R.id.course_date);
        courseRoom = (TextView)findViewById(R.id.course_room);
        courseTeacher = (TextView)findViewById(R.id.course_teacher);
        courseAss = (TextView)findViewById(R.id.course_ass);
        courseAge = (TextView)findViewById(R.id.course_age);
        memberLayout = (LinearLayout) findViewById(R.id.member_layout);
        orderLayout = (LinearLayout) findViewById(R.id.order_layout);
        memberText = (TextView)findViewById(R.id.member_text);
        orderText = (TextView)findViewById(R.id.order_text);

        // The header is filled from the course's own counters first, and setMemberList overwrites
        // the member total once the member request succeeds.
        if(course!=null){
            courseDate.setText(StringUtil.CheckTime(course.getCourseDate(),"yyyy-MM-dd")+"  "+course.getClassSectionName());
            if(course.getRoomName()!=null){
                courseRoom.setText(course.getRoomName());
            }
            // When both names are set, the classroom name is written last and so is the one shown.
            if(course.getClassroomName()!=null){
                courseRoom.setText(course.getClassroomName());
            }
            courseAge.setText(course.getLessonAgeInfo());
            courseAss.setText(course.getAssistants());
            courseTeacher.setText(course.getTeachers());
            // Uses the same -1 rule as setMemberList, but reads the selected counts stored on the
            // course instead of counting list rows.
            if(course.getFreeLimitCount()==-1){
                memberText.setText("预约学员："+(course.getSelFreeCount()+course.getSelMemberCount())+"/"+course.getMemberLimitCount());
            }else {
                memberText.setText("预约学员：会员" + course.getSelMemberCount() + "/" + course.getMemberLimitCount() + "，体验：" + course.getSelFreeCount() + "/" + course.getFreeLimitCount());
            }
        }
    }
}
