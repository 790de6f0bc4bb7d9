package com.lorvenix.earlyeducation.activity.Manage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.CourseMemberAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.bean.CourseMemberBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.view.TitleBar;

/**
 * 签到：the course's members; the ticked ones are signed in together.
 */
public class SignCourseStudentActivity extends BaseActivity {

    private Course course;
    private CourseMemberAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_student);
        course = (Course) getIntent().getSerializableExtra("course");
        TitleBar titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle(course.getCourseName());
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setRightRightTextBt("签到");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                signIn();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new CourseMemberAdapter(this, true);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.toggle(position);
            }
        });
        getMembers();
    }

    private void getMembers() {
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().GetMemberListByCourseGuid(this, course.getCourseGuid(), new ObjectCallBack(CourseMemberBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                CourseMemberBack back = (CourseMemberBack) response;
                if (back != null && back.IsSuccess()) {
                    adapter.setList(back.getResult());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void signIn() {
        if (adapter.getChecked().isEmpty()) {
            SchoolTeacher.getInstance().showToast("请选择学员");
            return;
        }
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().BatchSignIn(this, course.getCourseGuid(),
                TextUtils.join(",", adapter.getChecked()), "" + CourseMemberAdapter.SIGNED, new ObjectCallBack(BaseResult.class) {
                    @Override
                    public void onResponse(Object response, int id) {
                        DialogUtils.dialogDismiss();
                        BaseResult result = (BaseResult) response;
                        SchoolTeacher.getInstance().showToast(result.getTips());
                        if (result.IsSuccess()) {
                            getMembers();
                        }
                    }
                });
    }
}
