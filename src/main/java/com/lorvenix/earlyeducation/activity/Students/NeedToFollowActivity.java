/*
 * Shows the paged list of members due for follow-up in a pull-to-refresh list. Every load goes
 * through getFollowData with a page number and a mode. NORMAL and PULL_FROM_START replace the
 * rows, PULL_FROM_END appends to them, and only NORMAL shows the blocking dialog. A delete through
 * the adapter's listener, or a local "com.lorvenix.teacher.AddFollowUpDetail" broadcast, reloads
 * page 1. list is given to the adapter once and changed in place.
 */
package com.lorvenix.earlyeducation.activity.Students;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.NeedToFollowAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.FollowDate;
import com.lorvenix.earlyeducation.bean.FollowListBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.ListViewUnits;
import com.lorvenix.earlyeducation.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 跟进：the members due for follow-up. A row adds a follow-up, opens the member or deletes the entry.
 */
public class NeedToFollowActivity extends BaseActivity {

    /**
     * This listener is set on the adapter in onCreate, and its ondelete passes the entry's guid to
     * deleteFollow.
     */
    public interface deleteListener {
        void ondelete(String memberFollowGuid);
    }

    private NeedToFollowAdapter adapter;
    /**
     * Shared with the adapter through setList, so changes to it show after notifyDataSetChanged.
     */
    private final List<FollowDate> list = new ArrayList<>();
    private PullToRefreshListView listView;
    private View noneView;

    /**
     * The broadcast reloads page 1 in NORMAL mode, which replaces every loaded page and shows the
     * dialog.
     */
    private final BroadcastReceiver followReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getFollowData(1, ListViewUnits.Mode.NORMAL);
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
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        adapter = new NeedToFollowAdapter(this);
        adapter.setList(list);
        adapter.setListener(new deleteListener() {
            @Override
            public void ondelete(String memberFollowGuid) {
                deleteFollow(memberFollowGuid);
            }
        });
        listView.setAdapter(adapter);
        // Pull down reloads page 1, pull up loads the page after the members shown.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getFollowData(1, ListViewUnits.Mode.PULL_FROM_START);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page number comes from the count of rows already shown, mapped to a
                // page by ListViewUnits.getPage.
                getFollowData(ListViewUnits.getPage(adapter.getCount()), ListViewUnits.Mode.PULL_FROM_END);
            }
        });
        // Registered with LocalBroadcastManager, so only broadcasts sent through it in this
        // process reach the receiver. It is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(followReceiver,
                new IntentFilter("com.lorvenix.teacher.AddFollowUpDetail"));
        getFollowData(1, ListViewUnits.Mode.NORMAL);
    }

    private void getFollowData(int pageIndex, final ListViewUnits.Mode mode) {
        // Only a plain load shows the dialog; pulls rely on the list's own refresh indicator.
        if (mode == ListViewUnits.Mode.NORMAL) {
            DialogUtils.dialogShow(this);
        }
        SchoolTeacher.getInstance().getMenuAction().getFollowData(this, pageIndex, "", new ObjectCallBack(FollowListBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                // onRefreshComplete runs in both onResponse and onError, so the pull indicator
                // stops on any answer.
                listView.onRefreshComplete();
                DialogUtils.dialogDismiss();
                FollowListBack back = (FollowListBack) response;
                if (back != null && back.IsSuccess()) {
                    // Only pull-up keeps the old rows. For example, after page 1 is shown, a
                    // pull-up adds the next page below it, while a pull-down or a plain reload
                    // replaces everything with page 1.
                    if (mode != ListViewUnits.Mode.PULL_FROM_END) {
                        list.clear();
                    }
                    if (back.getData() != null) {
                        list.addAll(back.getData());
                    }
                    adapter.notifyDataSetChanged();
                }
                // This is set from the adapter count even when the answer failed. A failed first
                // load shows noneView, and a failed pull keeps the rows already shown.
                noneView.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // super.onError keeps ObjectCallBack's own error handling before the pull
                // indicator is stopped.
                super.onError(call, e, id);
                listView.onRefreshComplete();
            }
        });
    }

    private void deleteFollow(String memberFollowGuid) {
        DialogUtils.dialogShow(this);
        // On success, page 1 reloads in NORMAL mode, which drops any pages that pull-up had added.
        SchoolTeacher.getInstance().getMenuAction().deleteFollowData(this, memberFollowGuid, "", new ObjectCallBack(BaseResult.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                BaseResult result = (BaseResult) response;
                SchoolTeacher.getInstance().showToast(result.getTips());
                if (result.IsSuccess()) {
                    getFollowData(1, ListViewUnits.Mode.NORMAL);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This releases the receiver registered with the same LocalBroadcastManager in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(followReceiver);
        super.onDestroy();
    }
}
