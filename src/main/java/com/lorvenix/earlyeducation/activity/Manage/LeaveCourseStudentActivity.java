/*
 * Leave variant of the course member screen. Rows cannot be ticked, and a tap opens LeaveActivity
 * with the member and the course. A TeacherAction.LEAVESURE broadcast calls getMembers() so the
 * list reloads. The receiver is registered after super.onCreate and removed in onDestroy.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.lorvenix.earlyeducation.action.impl.TeacherAction;

/**
 * 请假：the course's members; tapping one records a leave, after which the list reloads.
 */
public class LeaveCourseStudentActivity extends CourseStudentActivity {

    private final BroadcastReceiver leaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getMembers();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(TeacherAction.LEAVESURE);
        // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(leaveReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(leaveReceiver, filter);
        }
    }

    @Override
    protected boolean checkable() {
        return false;
    }

    @Override
    protected void onMemberClick(int position) {
        Intent intent = new Intent(this, LeaveActivity.class);
        // The member comes from the adapter at the tapped position, and the course comes from the
        // base class.
        intent.putExtra("member", adapter.getItem(position));
        intent.putExtra("course", course);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // This releases the receiver registered in onCreate, before the base teardown runs.
        unregisterReceiver(leaveReceiver);
        super.onDestroy();
    }
}
