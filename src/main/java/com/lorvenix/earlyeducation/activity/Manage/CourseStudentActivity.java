/*
 * Base screen for a course's member list. onCreate reads the Serializable "course" extra, titles
 * the bar with the course name, attaches a CourseMemberAdapter and loads the members. Subclasses
 * decide through checkable() whether rows can be ticked and through onMemberClick what a tap does.
 * They can call getMembers() again to reload. course, titleBar and adapter are set inside this
 * onCreate, so subclasses may use them only after calling super.onCreate.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.CourseMemberAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.Course;
import com.lorvenix.earlyeducation.bean.CourseMemberBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.view.TitleBar;

/**
 * The members of the "course" it is given, with their sign-in state and leave count.
 */
public abstract class CourseStudentActivity extends BaseActivity {

    protected Course course;
    protected TitleBar titleBar;
    protected CourseMemberAdapter adapter;

    /** Whether members not signed in yet can be ticked. */
    protected abstract boolean checkable();

    /** A tap on the member at this position. */
    protected abstract void onMemberClick(int position);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_student);
        // The extra is required: without "course", course is null and the next line throws.
        course = (Course) getIntent().getSerializableExtra("course");
        titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle(course.getCourseName());
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listview);
        // checkable() is called while super.onCreate is still running, so an override cannot rely
        // on fields the subclass sets after that call.
        adapter = new CourseMemberAdapter(this, checkable());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so the list position is the adapter index.
                onMemberClick(position);
            }
        });
        getMembers();
    }

    /**
     * Shows the dialog on each call. On success it replaces the adapter's list with the server's
     * members; on a null or failed answer the rows already shown stay.
     */
    protected void getMembers() {
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getTeacherAction().GetMemberListByCourseGuid(this, course.getCourseGuid(), new ObjectCallBack(CourseMemberBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                CourseMemberBack back = (CourseMemberBack) response;
                if (back != null && back.IsSuccess()) {
                    adapter.setList(back.getResult());
                }
            }
        });
    }
}
