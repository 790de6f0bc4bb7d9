/*
 * Sign-in variant of the course member screen. Rows can be ticked, and a tap toggles the tapped
 * row. The title bar's button sends every ticked member in one BatchSignIn call with the state
 * CourseMemberAdapter.SIGNED. On success the member list reloads from the server.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.adapter.CourseMemberAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.view.TitleBar;

/**
 * 签到：the course's members; the ticked ones are signed in together.
 */
public class SignCourseStudentActivity extends CourseStudentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come after super.onCreate, because titleBar is assigned there.
        titleBar.setRightRightTextBt("签到");
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                signIn();
            }
        });
    }

    @Override
    protected boolean checkable() {
        return true;
    }

    @Override
    protected void onMemberClick(int position) {
        adapter.toggle(position);
    }

    private void signIn() {
        // Nothing is sent when no member is ticked.
        if (adapter.getChecked().isEmpty()) {
            SchoolTeacher.getInstance().showToast("请选择学员");
            return;
        }
        DialogUtils.dialogShow(this);
        // The checked entries are joined with commas, so a, b and c go as "a,b,c". The SIGNED
        // state is turned into text by concatenation.
        SchoolTeacher.getInstance().getTeacherAction().BatchSignIn(this, course.getCourseGuid(),
                TextUtils.join(",", adapter.getChecked()), "" + CourseMemberAdapter.SIGNED, new ObjectCallBack(BaseResult.class) {
                    @Override
                    public void onResponse(Object response, int id) {
                        DialogUtils.dialogDismiss();
                        BaseResult result = (BaseResult) response;
                        SchoolTeacher.getInstance().showToast(result.getTips());
                        if (result.IsSuccess()) {
                            // The list reloads only on success; after a failure the current rows
                            // stay as they are.
                            getMembers();
                        }
                    }
                });
    }
}
