/*
 * Lets the user pick teachers from a list passed in as JSON, then returns the GUIDs of the picked
 * ones. onCreate reads the type and teacherList extras before building the title bar and list,
 * because both depend on them. A tap on a row flips a selection flag on the shared Manager object.
 * The confirm button walks the same list to collect the flagged GUIDs into the result intent.
 */
package com.lorvenix.earlyeducation.activity.Students;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.AddCourseTeacherAdapter;
import com.lorvenix.earlyeducation.bean.InitCourseInfoBack;
import com.lorvenix.earlyeducation.view.TitleBar;

import java.util.List;

public class AddCourseTeacherActivity extends BaseActivity {
    PullToRefreshListView listView;
    TitleBar titleBar;
    AddCourseTeacherAdapter addCourseTeacherAdapter;
    List<InitCourseInfoBack.Manager> managerList;
    private ImageView image; //列表为空时，显示图片
    /**
     * 0 selects the main-teacher flag and title; any other value selects the assistant flag and
     * title.
     */
    int type = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course_apply_member);
        type = getIntent().getIntExtra("type",0);
        managerList = JSONArray.parseArray(getIntent().getStringExtra("teacherList"), InitCourseInfoBack.Manager.class);
        initBar();
        initView();
    }

    public void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.member_listview);
        addCourseTeacherAdapter = new AddCourseTeacherAdapter(this);
        addCourseTeacherAdapter.setType(type);
        addCourseTeacherAdapter.setList(managerList);
        addCourseTeacherAdapter.setListener(new AddCourseTeacherAdapter.onItemSelectListener() {
            @Override
            public void onItemSelect(int postion) {
                // The flag is toggled rather than set, so a second tap on the same row deselects
                // it. The flag lives on the list element itself, which is where getTeacherGuid
                // later reads it.
                if(type == 0){
                managerList.get(postion).setMainSelect(!managerList.get(postion).isMainSelect());
                }else{
                    managerList.get(postion).setAssSelect(!managerList.get(postion).isAssSelect());
                }
            }
        });
        listView.setAdapter(addCourseTeacherAdapter);
        image = (ImageView) findViewById(R.id.image);
        // The empty-state image stays visible when the parsed list is null or empty.
        if (managerList != null && managerList.size() > 0)
            image.setVisibility(View.GONE);
    }

    private void initBar() {
        titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        if(type == 0)
        titleBar.setBarTitle("主讲老师");
        else
            titleBar.setBarTitle("助教老师");
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setRightRightTextBt("确定");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                // When nothing is selected, this sends an empty string.
                intent.putExtra("teacherguid", getTeacherGuid());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Joins the GUIDs of rows whose flag matches type, each followed by a comma. Picking A and C
     * gives "A,C," with a trailing comma. Returns "" for a null list or when nothing is selected.
     */
    public String getTeacherGuid() {
        String teacherGuid = "";
        if (managerList != null) {
            for (int i = 0; i < managerList.size(); i++) {
                if(type == 0) {
                    if (managerList.get(i).isMainSelect()) {
                        teacherGuid += managerList.get(i).getManagerGUID() + ",";
                    }
                }else{
                    if (managerList.get(i).isAssSelect()) {
                        teacherGuid += managerList.get(i).getManagerGUID() + ",";
                    }
                }
            }
        }
        return teacherGuid;
    }


}
