/*
 * Shows the follow-up records of the member named by the "memberGuid" extra, with "memberName" as
 * the title. goToStudentInfoActivity builds the Intent with those keys. Page 1 is loaded once in
 * onCreate. The ListView's height is recomputed from its children after the data arrives and again
 * whenever the adapter reports a row height change through OnChangeHeight.
 */
package com.lorvenix.earlyeducation.activity.Students;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.MemberFollowAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.MemberFollowRecordBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.ListViewUnits;
import com.lorvenix.earlyeducation.view.TitleBar;

/**
 * 学员跟进记录：one member's follow-up records, newest first.
 */
public class StudentInfoActivity extends BaseActivity {

    /** Told when a row changes its height, so the list can be sized again. */
    public interface OnChangeHeight {
        void onChange();
    }

    /**
     * Puts the extras under the keys onCreate reads. memberGuid picks whose records load,
     * memberName becomes the title, and type is added as an int extra.
     */
    public static void goToStudentInfoActivity(String memberGuid, String memberName, int type, Context context) {
        Intent intent = new Intent(context, StudentInfoActivity.class);
        intent.putExtra("memberGuid", memberGuid);
        intent.putExtra("memberName", memberName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private ListView listView;
    private MemberFollowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        TitleBar titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle(getIntent().getStringExtra("memberName"));
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.listview);
        // The adapter calls this when a row changes height, so the list's height, first computed
        // after loading, is computed again to fit the rows.
        adapter = new MemberFollowAdapter(this, new OnChangeHeight() {
            @Override
            public void onChange() {
                ListViewUnits.setListViewHeightBasedOnChildren(listView);
            }
        });
        listView.setAdapter(adapter);
        DialogUtils.dialogShow(this);
        // Only page 1 is requested; this screen has no paging or reload.
        SchoolTeacher.getInstance().getMenuAction().GetFollowByMemberData(this, getIntent().getStringExtra("memberGuid"), 1,
                new ObjectCallBack(MemberFollowRecordBack.class) {
                    @Override
                    public void onResponse(Object response, int id) {
                        DialogUtils.dialogDismiss();
                        MemberFollowRecordBack back = (MemberFollowRecordBack) response;
                        if (back != null && back.IsSuccess()) {
                            adapter.setList(back.getData());
                            // The height is recomputed after setList so that it measures the new
                            // rows. On a null or failed answer, neither the adapter nor the height
                            // is changed.
                            ListViewUnits.setListViewHeightBasedOnChildren(listView);
                        }
                    }
                });
    }
}
