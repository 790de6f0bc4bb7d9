package com.lorvenix.earlyeducation.activity.Students;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.NeedToFollowAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.FollowListBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.view.TitleBar;

/**
 * 跟进：the members due for follow-up. A row adds a follow-up, opens the member or deletes the entry.
 */
public class NeedToFollowActivity extends BaseActivity {

    public interface deleteListener {
        void ondelete(String memberFollowGuid);
    }

    private NeedToFollowAdapter adapter;
    private View noneView;

    private final BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getFollowData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_to_follow);
        TitleBar titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle("跟进");
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        noneView = findViewById(R.id.noneview);
        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new NeedToFollowAdapter(this);
        adapter.setListener(new deleteListener() {
            @Override
            public void ondelete(String memberFollowGuid) {
                deleteFollow(memberFollowGuid);
            }
        });
        listView.setAdapter(adapter);
        LocalBroadcastManager.getInstance(this).registerReceiver(followReceiver,
                new IntentFilter("com.lorvenix.teacher.AddFollowUpDetail"));
        getFollowData();
    }

    private void getFollowData() {
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getMenuAction().getFollowData(this, 1, "", new ObjectCallBack(FollowListBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                FollowListBack back = (FollowListBack) response;
                if (back != null && back.IsSuccess()) {
                    adapter.setList(back.getData());
                }
                noneView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void deleteFollow(String memberFollowGuid) {
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getMenuAction().deleteFollowData(this, memberFollowGuid, "", new ObjectCallBack(BaseResult.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                BaseResult result = (BaseResult) response;
                SchoolTeacher.getInstance().showToast(result.getTips());
                if (result.IsSuccess()) {
                    getFollowData();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(followReceiver);
        super.onDestroy();
    }
}
