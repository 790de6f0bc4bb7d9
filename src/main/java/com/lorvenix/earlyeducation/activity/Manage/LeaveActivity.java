/*
 * Records a leave for one student in one class session. The student and the session arrive as
 * intent extras and are shown as text. The remaining class hours are fetched on open and again on
 * pull-to-refresh. The teacher picks from 0 to 10 hours to deduct and enters a reason. On success
 * a broadcast carrying the member-course guid is sent and the screen closes.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.bean.CourseMember;
import com.lorvenix.earlyeducation.bean.StringResult;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.StringUtil;
import com.lorvenix.earlyeducation.view.TitleBar;

public class LeaveActivity extends BaseActivity{

    TitleBar myTitleBar;
    PullToRefreshScrollView scrollView;
    TextView name,lesson,account,reduce;
    EditText reason;
    private CourseMember member;
    private Course course;
    /**
     * Hours to deduct; it starts at 0 whatever getReduceHours shows, and the stepper buttons keep
     * it within 0 to 10.
     */
    private int reduceAccount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        Bundle bundle = getIntent().getExtras();
        member = (CourseMember)bundle.get("member");
        course = (Course)bundle.get("course");
        // The screen closes before any view is set up when member, its member-course guid or
        // course is missing. The return stops initBar, which reads member, from running.
        if(member==null||member.getMemberCourseGuid()==null||course==null){
            finish();
            return;
        }
        initBar();
        initView();
        setText();
        // Type 0 shows the loading dialog; type 1 comes from pull-to-refresh, which shows its own
        // indicator.
        GetClassHourByMemberGuid(0);
    }

    private void setText(){
        name.setText("学员："+member.getRealName()+"(已累计请假"+ StringUtil.getText(member.getLeaveNum(),"0")+"次)");
        lesson.setText("班级："+course.getCourseName()+"("+StringUtil.TimeToTime(course.getCourseDate(),"yyyy年MM月dd日")+" "+
        course.getClassSectionName()+" "+StringUtil.getText(course.getRoomName(),"")+")应扣"+member.getReduceHours()+"课时");
    }
    private void initBar(){
        myTitleBar = (TitleBar)findViewById(R.id.my_title_bar);
        myTitleBar.setLeftBt(R.string.backimg);
        myTitleBar.setBarTitle(member.getRealName());
        myTitleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                LeaveActivity.this.finish();
            }
        });
    }
    private void initView(){

        scrollView = (PullToRefreshScrollView)findViewById(R.id.scrollview);
        name = (TextView)findViewById(R.id.name);
        lesson = (TextView)findViewById(R.id.leason);
        account = (TextView)findViewById(R.id.account);
        reduce = (TextView)findViewById(R.id.reduce);
        reason = (EditText)findViewById(R.id.reason);

        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Checkleave();

            }
        });
        findViewById(R.id.cout).setOnClickListener(listener);
        findViewById(R.id.add).setOnClickListener(listener);

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                GetClassHourByMemberGuid(1);
            }
        });
    }

    /**
     * A reason made only of whitespace trims to empty and is rejected with a prompt.
     */
    private void Checkleave(){
        String reasons = reason.getEditableText().toString().trim();
        if(reasons==null||reasons.length()<=0){
            SchoolTeacher.getInstance().showToast("请输入请假理由");
        }else {
            LeaveOperate(reasons);
        }
    }

    /**
     * One listener serves both stepper buttons, told apart by view id. At 0 the minus button does
     * nothing, and at 10 the plus button does nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(R.id.cout==v.getId()){
                if(reduceAccount>0){
                    reduceAccount--;
                    reduce.setText(""+reduceAccount);
                }
            }else if(R.id.add==v.getId()){
                if(reduceAccount<10){
                    reduceAccount++;
                    reduce.setText(""+reduceAccount);
                }
            }
        }
    };


    private void GetClassHourByMemberGuid(int type){
        if(type==0){
            DialogUtils.dialogShow(this);
        }
        // Hours are looked up by the member guid, not by the member-course guid. Both the dialog
        // and the refresh indicator are ended, whichever mode started the call.
        SchoolTeacher.getInstance().getTeacherAction().GetClassHourByMemberGuid(this, member.getMemberGuid(), new ObjectCallBack(StringResult.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                scrollView.onRefreshComplete();
                StringResult result = (StringResult)response;
                if(result!=null){
                    account.setText("剩余课时："+result.getResult());
                }
            }
        });
    }

    private void LeaveOperate(String reason){
        DialogUtils.dialogShow(this);
        // The deduction is sent as text, for example "2" for two hours, together with the trimmed
        // reason.
        SchoolTeacher.getInstance().getTeacherAction().LeaveOperate(this, member.getMemberCourseGuid(), reason, ""+reduceAccount, new ObjectCallBack(BaseResult.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                BaseResult baseResult = (BaseResult)response;
                // A null result gives a generic failure toast, and a non-success result shows the
                // server's tips.
                if(baseResult!=null){
                    if(baseResult.IsSuccess()){
                        SchoolTeacher.getInstance().showToast("请假成功");
                        sendBroadcast();
                        finish();
                    }else {
                        SchoolTeacher.getInstance().showToast(baseResult.getTips());
                    }
                }else {
                    SchoolTeacher.getInstance().showToast("请假失败");
                }
            }
        });
    }
    private void sendBroadcast(){
        // Other screens listening for this action can use the member-course guid to find the entry
        // that was just put on leave.
        Intent intent = new Intent("com.lorvenix.teacher.LeaveSure");
        intent.putExtra("membercourseguid",member.getMemberCourseGuid());
        sendBroadcast(intent);
    }
}
