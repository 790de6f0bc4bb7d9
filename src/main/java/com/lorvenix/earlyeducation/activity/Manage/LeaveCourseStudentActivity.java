package com.lorvenix.earlyeducation.activity.Manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.action.impl.TeacherAction;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.CourseMemberAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.bean.CourseMemberBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.view.TitleBar;

/**
 * 请假：the course's members; tapping one records a leave, after which the list reloads.
 */
public class LeaveCourseStudentActivity extends BaseActivity {

    private Course course;
    private CourseMemberAdapter adapter;

    private final BroadcastReceiver leaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getMembers();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_student);
        course = (Course) getIntent().getSerializableExtra("course");
        TitleBar titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle(course.getCourseName());
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new CourseMemberAdapter(this, false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LeaveCourseStudentActivity.this, LeaveActivity.class);
                intent.putExtra("member", adapter.getItem(position));
                intent.putExtra("course", course);
                startActivity(intent);
            }
        });
        IntentFilter filter = new IntentFilter(TeacherAction.LEAVESURE);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(leaveReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(leaveReceiver, filter);
        }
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

    @Override
    protected void onDestroy() {
        unregisterReceiver(leaveReceiver);
        super.onDestroy();
    }
}
