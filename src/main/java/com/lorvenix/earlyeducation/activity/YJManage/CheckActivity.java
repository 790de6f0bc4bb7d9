/*
 * Opens a screen for one member and one class, both taken from the launching intent: the member
 * arrives as JSON under "member" and the class name as plain text under "class". The title bar
 * shows the member's name and its left button closes the screen.
 */
package com.lorvenix.earlyeducation.activity.YJManage;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.bean.MemberData;
import com.lorvenix.earlyeducation.view.TitleBar;

/**
 * 晨检：the member and the class it is opened for.
 */
public class CheckActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        MemberData member = JSON.parseObject(getIntent().getStringExtra("member"), MemberData.class);
        TitleBar titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        // With no member the title stays empty instead of failing on a null member.
        titleBar.setBarTitle(member == null ? "" : member.getMemberName());
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.class_name)).setText(getIntent().getStringExtra("class"));
    }
}
