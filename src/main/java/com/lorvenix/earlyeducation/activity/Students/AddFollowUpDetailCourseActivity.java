/*
 * Lists the courses taught on one chosen date and returns the tapped course to the caller. It
 * starts on today, loads that day's courses, and reloads whenever a new date is picked. courseList
 * is created once and handed to the adapter, and every load refills that same list in place before
 * notifying the adapter. A row tap puts the course under the "course" key, which
 * AddFollowUpDetailActivity reads for its CourseCode request.
 */
package com.lorvenix.earlyeducation.activity.Students;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseFragmentActivity;
import com.lorvenix.earlyeducation.adapter.FollowCourseAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.TeachCourse;
import com.lorvenix.earlyeducation.bean.TeachCourseBack;
import com.lorvenix.earlyeducation.units.DateUtils;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.MyDateTimePickerDialog;
import com.lorvenix.earlyeducation.view.TitleBar;
import com.lorvenix.earlyeducation.view.pickerview.TimePickerDialog;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnDateSetListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddFollowUpDetailCourseActivity extends BaseFragmentActivity{

    private TitleBar titleBar;
    private LinearLayout timeLayout;
    private TextView time;
    private ListView listview;
    private ImageView noneView;
    private FollowCourseAdapter adapter;

    private List<TeachCourse> courseList;
    /**
     * The date the list is loaded for, in milliseconds; it is also the picker's starting value, so
     * the picker reopens on the last chosen day.
     */
    private long currentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_follow_up_detail_do);
        currentData = DateUtils.getCurrentTime();
        initBar();
        initView();
        getTodayData();
    }

    private void initView() {
        timeLayout = (LinearLayout) findViewById(R.id.time_layout);
        listview = (ListView) findViewById(R.id.listview);
        noneView = (ImageView) findViewById(R.id.noneview);
        adapter = new FollowCourseAdapter(this);
        courseList = new ArrayList<>();
        adapter.setList(courseList);
        listview.setAdapter(adapter);
        time = (TextView) findViewById(R.id.time);
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a date only; cancelling keeps the current date and the list already shown.
                MyDateTimePickerDialog.mDialogDataShow(AddFollowUpDetailCourseActivity.this, getSupportFragmentManager(), currentData, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Updating currentData before the label and reload ensures getDoData
                        // queries the newly picked day.
                        currentData = millseconds;
                        time.setText(DateUtils.getCurrentDate(currentData));
                        getDoData();
                    }

                    @Override
                    public void onCancle(TimePickerDialog timePickerView) {

                    }
                });
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against a tap whose position is not inside the list currently held.
                if (courseList != null && courseList.size() > position) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Passed as Serializable in a Bundle; the caller reads it back with
                    // getSerializable under the same key.
                    bundle.putSerializable("course", (Serializable) courseList.get(position));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    private void getTodayData() {
        // Shows today's date, then loads with currentData, which onCreate set to now.
        time.setText(DateUtils.getCurrentDate());
        getDoData();
    }

    private void getDoData() {
        DialogUtils.dialogShow(this);
        // The server is queried with the date string formatted from currentData. A failed or
        // unsuccessful response only closes the dialog, leaving the previous list and empty-state
        // image on screen.
        SchoolTeacher.getInstance().getMenuAction().GetTeachCourse(this, DateUtils.getCurrentDate(currentData), new ObjectCallBack(TeachCourseBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                TeachCourseBack result = (TeachCourseBack) response;
                if (result != null && result.IsSuccess()) {
                    setList(result.getData());
                }
            }
        });
    }

    /**
     * Clears and refills the adapter's own list instead of replacing it, so the adapter keeps
     * pointing at the data shown. Null or empty data leaves the list empty and shows noneView.
     */
    private void setList(List<TeachCourse> data) {
        courseList.clear();
        if(data != null && data.size() > 0){
            courseList.addAll(data);
        }
        adapter.notifyDataSetChanged();
        if(courseList.size() < 1)
            noneView.setVisibility(View.VISIBLE);
        else
            noneView.setVisibility(View.GONE);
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
        titleBar.setBarTitle("体验试听");
    }
}
