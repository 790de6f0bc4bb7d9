/*
 * Builds the home screen. The title bar shows the signed-in manager's name, and each addEntry call
 * appends a button to main_entries that starts a fixed Intent. Four entries open
 * SignCourseActivity with a different TYPE extra; the others open their own screen with no extras.
 * onCreate needs a stored login, which LoginActivity sets before it starts this screen.
 */
package com.lorvenix.earlyeducation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.activity.Manage.FacesManagerActivity;
import com.lorvenix.earlyeducation.activity.Manage.PhotoActivity;
import com.lorvenix.earlyeducation.activity.Manage.SignCourseActivity;
import com.lorvenix.earlyeducation.activity.Students.AddCourseActivity;
import com.lorvenix.earlyeducation.activity.Students.NeedToFollowActivity;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.view.TitleBar;

/**
 * 首页：one entry for each screen that opens without a course or a member.
 */
public class MainActivity extends BaseActivity {

    private LinearLayout entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TitleBar titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        // getLoginInfo() is dereferenced here, so a stored login is a precondition for opening
        // this screen.
        titleBar.setBarTitle(SchoolTeacher.getInstance().getLoginInfo().getManagerName());
        entries = (LinearLayout) findViewById(R.id.main_entries);
        // These four entries differ only in the TYPE value they put on the Intent.
        addEntry("签到", new Intent(this, SignCourseActivity.class).putExtra(SignCourseActivity.TYPE, SignCourseActivity.SIGN));
        addEntry("请假", new Intent(this, SignCourseActivity.class).putExtra(SignCourseActivity.TYPE, SignCourseActivity.LEAVE));
        addEntry("课程", new Intent(this, SignCourseActivity.class).putExtra(SignCourseActivity.TYPE, SignCourseActivity.INFO));
        addEntry("点评", new Intent(this, SignCourseActivity.class).putExtra(SignCourseActivity.TYPE, SignCourseActivity.COMMENT));
        addEntry("排课", new Intent(this, AddCourseActivity.class));
        addEntry("跟进", new Intent(this, NeedToFollowActivity.class));
        addEntry("班级相册", new Intent(this, PhotoActivity.class));
        addEntry("人脸管理", new Intent(this, FacesManagerActivity.class));
    }

    /**
     * Each Intent is built once in onCreate and captured by the listener, so every tap on a button
     * starts the same Intent with the same extras. Buttons are appended, so the order of the
     * addEntry calls is the order on screen.
     */
    private void addEntry(String name, final Intent intent) {
        Button button = new Button(this);
        button.setText(name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        entries.addView(button);
    }
}
