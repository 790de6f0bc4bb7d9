/*
 * Lets the user choose an activity for a follow-up. The screen shows the date held in currentData,
 * loads that date's DoData list through the menu action, and reloads when a new date is picked.
 * doList is handed to the adapter once and read by the click handler, so each load clears and
 * refills it in place, then notifies the adapter.
 */
package com.lorvenix.earlyeducation.activity.Students;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseFragmentActivity;
import com.lorvenix.earlyeducation.adapter.FollowDoAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.DoData;
import com.lorvenix.earlyeducation.bean.DoDataBack;
import com.lorvenix.earlyeducation.units.DateUtils;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.MyDateTimePickerDialog;
import com.lorvenix.earlyeducation.view.TitleBar;
import com.lorvenix.earlyeducation.view.pickerview.TimePickerDialog;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the activities of one date. Tapping a row returns that DoData as Serializable under "do"
 * with RESULT_OK.
 */
public class AddFollowUpDetailDoActivity extends BaseFragmentActivity {

    private TextView time;
    private View noneView;
    private FollowDoAdapter adapter;
    private final List<DoData> doList = new ArrayList<>();
    /**
     * Time value of the date being shown. It starts at the current time, and the picker's
     * onDateSet replaces it with the chosen milliseconds.
     */
    private long currentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_follow_up_detail_do);
        currentData = DateUtils.getCurrentTime();
        TitleBar titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setBarTitle("活动");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        time = (TextView) findViewById(R.id.time);
        noneView = findViewById(R.id.noneview);
        ListView listview = (ListView) findViewById(R.id.listview);
        adapter = new FollowDoAdapter(this);
        // The adapter is given doList once. Later loads change doList and then call
        // notifyDataSetChanged.
        adapter.setList(doList);
        listview.setAdapter(adapter);
        findViewById(R.id.time_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDateTimePickerDialog.mDialogDataShow(AddFollowUpDetailDoActivity.this, getSupportFragmentManager(), currentData, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        currentData = millseconds;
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
                Intent intent = new Intent();
                // The row is read from doList, the same list the adapter was given, so the
                // position picks the tapped entry.
                intent.putExtra("do", doList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getDoData();
    }

    private void getDoData() {
        // The label is set before the request, so it shows the new date while loading and even if
        // loading fails. The same formatted text is sent as the date parameter.
        time.setText(DateUtils.getCurrentDate(currentData));
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getMenuAction().GetDoData(this, DateUtils.getCurrentDate(currentData), new ObjectCallBack(DoDataBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                DoDataBack result = (DoDataBack) response;
                // The list is cleared before the result is checked, so a failed or empty answer
                // leaves no rows from the previous date and shows noneView.
                doList.clear();
                if (result != null && result.IsSuccess() && result.getData() != null) {
                    doList.addAll(result.getData());
                }
                adapter.notifyDataSetChanged();
                noneView.setVisibility(doList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
