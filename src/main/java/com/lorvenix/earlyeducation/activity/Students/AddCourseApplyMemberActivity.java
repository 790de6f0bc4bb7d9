/*
 * Shows a course's appointment list (type 0) or queue list (type 1), received as JSON extras, and
 * lets the user delete, apply or move students while a counter shows usage against memberCount and
 * freeCount. The add button hands both lists and the capacities to AddCourseMemberListActivity,
 * and a RESULT_OK reply refills the lists in place. Both lists are fields shared by every
 * callback, and finish always sends them back to the caller as JSON with RESULT_OK.
 */
package com.lorvenix.earlyeducation.activity.Students;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.ApplyMemberAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.MemberBack;
import com.lorvenix.earlyeducation.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class AddCourseApplyMemberActivity extends BaseActivity {

    PullToRefreshListView listView;
    ImageView imageView;

    TitleBar titleBar;

    ApplyMemberAdapter adapter;

    TextView num;

    List<MemberBack.Member> applyMemberList;
    List<MemberBack.Member> orderMemberList;

    /**
     * 0 selects the appointment list and its titles; any other value selects the queue list. The
     * value goes to the adapter and is forwarded to the picker screen.
     */
    int type = 0;
    /**
     * Capacities come from the caller, and -1 (the extra's default) means none was given. With
     * memberCount at -1 the counter is hidden and onApply skips its capacity check.
     */
    int memberCount;
    int freeCount;

    /**
     * Set only from the picker's result and handed back to the caller in finish; it stays null
     * until the picker returns one.
     */
    String photoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course_apply_member);
        type = getIntent().getIntExtra("type", 0);
        String applyMemberListString = getIntent().getStringExtra("applyMemberList");
        String orderMemberListString = getIntent().getStringExtra("orderMemberList");
        memberCount = getIntent().getIntExtra("memberCount", -1);
        freeCount = getIntent().getIntExtra("freeCount", -1);
        if (applyMemberListString != null) {
            applyMemberList = JSONArray.parseArray(applyMemberListString, MemberBack.Member.class);
        }
        if (orderMemberListString != null) {
            orderMemberList = JSONArray.parseArray(orderMemberListString, MemberBack.Member.class);
        }
        // Extras that are absent, or that parse to null, fall back to empty lists, so the size()
        // calls in the counter and the callbacks do not meet null.
        if (applyMemberList == null) {
            applyMemberList = new ArrayList<>();
        }
        if (orderMemberList == null) {
            orderMemberList = new ArrayList<>();
        }
        // initView needs the parsed lists, so both init calls come after parsing.
        initBar();
        initView();
    }

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.member_listview);
        imageView = (ImageView) findViewById(R.id.image);
        num = (TextView) findViewById(R.id.num);
        adapter = new ApplyMemberAdapter(this,type);
        if (type == 0) {
            adapter.setList(applyMemberList);
        } else {
            adapter.setList(orderMemberList);
        }
        // The image is the empty-state placeholder, hidden once the chosen list has rows.
        if (adapter.getCount() > 0) {
            imageView.setVisibility(View.GONE);
        }
        adapter.setListener(new ApplyMemberAdapter.onClickListener() {
            @Override
            public void onDelete(MemberBack.Member member) {
                // Members are matched by guid, not by object identity, so the entry removed is the
                // apply-list entry with the tapped member's guid.
                if (member != null && member.getMemberGuid() != null) {
                    for (int i = 0; i < applyMemberList.size(); i++) {
                        if (member.getMemberGuid().equals(applyMemberList.get(i).getMemberGuid())) {
                            applyMemberList.remove(i);
                        }
                    }
                }
                setNumText();
            }

            @Override
            public void onApply(MemberBack.Member member) {
                // Capacity is checked only when memberCount was supplied. The toast names the
                // member limit or the trial limit, depending on the tapped student's kind.
                if (memberCount != -1 && !canApplyMember(member)) {
                    if (member.isMember()) {
                        SchoolTeacher.getInstance().showToast("预约会员人数超出班级会员容量");
                    } else {
                        SchoolTeacher.getInstance().showToast("预约体验人数超出班级体验容量");
                    }
                } else {
                    // Applying moves a student from the queue to the appointment list. The queued
                    // entry with the same guid is removed first, then the student is added unless
                    // the appointment list already holds that guid.
                    if (member != null && member.getMemberGuid() != null) {
                        for (int i = 0; i < orderMemberList.size(); i++) {
                            if (member.getMemberGuid().equals(orderMemberList.get(i).getMemberGuid())) {
                                orderMemberList.remove(i);
                            }
                        }
                    }
                    boolean applyExit = false;
                    for (int i = 0; i < applyMemberList.size(); i++) {//记录已添加信息
                        if (member.getMemberGuid().equals(applyMemberList.get(i).getMemberGuid())) {
                            applyExit = true;
                        }
                    }
                    if (!applyExit) {
                        applyMemberList.add(member);
                    }
                    setNumText();
                }
            }

            @Override
            public void onUp(int i, MemberBack.Member member) {
                // 将该学员在排队列表中上移一位
                if (orderMemberList!=null&&orderMemberList.size()>i&&i>0){
                    orderMemberList.add(i-1,member);
                    if (orderMemberList.size()>i+1){
                        orderMemberList.remove(i+1);
                    }
                }
                setNumText();
            }

        });
        listView.setAdapter(adapter);
        setNumText();
    }

    /**
     * Counts the apply-list entries flagged as members; getFreeNum treats every other entry as a
     * trial.
     */
    public int getMemberNum() {
        int num = 0;
        for (int i = 0; i < applyMemberList.size(); i++) {
            if (applyMemberList.get(i).isMember()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Without a trial capacity, everyone counts toward memberCount: with memberCount 5 and 5
     * applied, a sixth is refused. With a trial capacity, members and trials are checked against
     * their own limits. For example, freeCount 2 with 2 trials applied refuses a third trial while
     * members may still fit.
     */
    public boolean canApplyMember(MemberBack.Member member) {
        boolean can = true;
        if (freeCount==-1){//无体验容量
            if (memberCount<=applyMemberList.size()) {//总容量小于选择会员
                can = false;
            }
        } else {//有体验容量
            if (member.isMember()){//如果是会员
                if (memberCount<=getMemberNum()){//会员容量小于选择会员数
                    can = false;
                }
            } else {//如果是体验
                if (freeCount<=getFreeNum()){//体验容量小于选择体验数
                    can = false;
                }
            }
        }
        return can;
    }

    public int getFreeNum() {
        return applyMemberList.size()-getMemberNum();
    }

    /**
     * With no freeCount the counter shows the total capacity and the current size. Otherwise a
     * member capacity of 10 with 4 members and a trial capacity of 3 with 1 trial shows as 10(4)
     * and 3(1).
     */
    private void setNumText() {
        if (memberCount == -1) {
            num.setVisibility(View.GONE);
        } else {
            num.setVisibility(View.VISIBLE);
            if (freeCount == -1) {
                num.setText("总容量：" + memberCount + "(" + applyMemberList.size() + ")");
            } else {
                num.setText("容量[会员：" + memberCount + "(" + getMemberNum() + ")，体验：" + freeCount + "(" + getFreeNum() + ")]");
            }
        }
    }

    private void initBar() {
        titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        if (type == 0) {
            titleBar.setBarTitle("预约学员");
        } else {
            titleBar.setBarTitle("排队学员");
        }
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The add button passes the current lists and capacities to the picker; request code 1 is
        // the code onActivityResult matches.
        titleBar.setRightRightTextBt("添加");
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(AddCourseApplyMemberActivity.this, AddCourseMemberListActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("applyMemberList", JSONArray.toJSONString(applyMemberList));
                intent.putExtra("orderMemberList", JSONArray.toJSONString(orderMemberList));
                intent.putExtra("memberCount", memberCount);
                intent.putExtra("freeCount", freeCount);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sets RESULT_OK only from its confirm button. Its back button finishes without
        // a result, which arrives as cancelled, so changes made there are dropped here.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String applyMemberString = data.getStringExtra("applyMemberList");
            String orderMemberString = data.getStringExtra("orderMemberList");
            photoUrl = data.getStringExtra("photoUrl");
            if (applyMemberString!=null) {
                // The lists are refilled in place rather than reassigned, so the fields keep the
                // same instances that were handed to the adapter in initView.
                applyMemberList.clear();
                applyMemberList.addAll(JSONArray.parseArray(applyMemberString, MemberBack.Member.class));
            }
            if (orderMemberString!=null) {
                orderMemberList.clear();
                orderMemberList.addAll(JSONArray.parseArray(orderMemberString, MemberBack.Member.class));
            }
            adapter.notifyDataSetChanged();
            if (adapter.getCount() > 0) {
                imageView.setVisibility(View.GONE);
            }
            setNumText();
        }
    }

    /**
     * Every exit, including the title-bar back button, goes through here. The caller therefore
     * always receives RESULT_OK with both lists as JSON and the last photoUrl from the picker.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("applyMemberList", JSONArray.toJSONString(applyMemberList));
        intent.putExtra("orderMemberList", JSONArray.toJSONString(orderMemberList));
        intent.putExtra("photoUrl", photoUrl);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
