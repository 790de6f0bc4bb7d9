/*
 * Lets the user pick students from the school's roster and put them on a course's appointment list
 * (type 0) or queue list (type 1), within member and trial capacities, then returns both lists to
 * the caller. onCreate parses the incoming lists and capacities, builds the views, and then loads
 * the roster and the member-type options over the network. Tapping a roster row toggles it in the
 * list that matches type. The type picker reloads the roster by a member-type ID, and the search
 * box filters the loaded roster locally by name. Only the confirm button sets RESULT_OK, with the
 * lists and the photoUrl from the last roster response.
 */
package com.lorvenix.earlyeducation.activity.Students;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseFragmentActivity;
import com.lorvenix.earlyeducation.adapter.MemberListAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.MemberBack;
import com.lorvenix.earlyeducation.bean.ParamListBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.MyStringPickerDialog;
import com.lorvenix.earlyeducation.view.RelativeItemView;
import com.lorvenix.earlyeducation.view.TitleBar;
import com.lorvenix.earlyeducation.view.pickerview.StringWheel.StringPickerDialog;
import com.lorvenix.earlyeducation.view.pickerview.listener.OnStringSelectListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddCourseMemberListActivity extends BaseFragmentActivity {

    PullToRefreshListView listview;
    ImageView imageView;

    TitleBar titleBar;
    EditText searchEdit;
    /**
     * The full roster from the latest response. setMemberList refills it in place, and search
     * filters it.
     */
    private List<MemberBack.Member> memberList;

    /**
     * Indexes match the names from getType, so a picker position maps straight back to a param's
     * ID.
     */
    List<ParamListBack.Param> paramList;

    RelativeItemView typeLayout;

    MemberListAdapter adapter;

    TextView num;

    List<MemberBack.Member> applyMemberList;

    List<MemberBack.Member> orderMemberList;

    /**
     * 0 edits the appointment list and any other value the queue list. onItemSelect removes
     * existing queue entries only when the value is 1.
     */
    int type = 0;
    /**
     * -1 means no capacity was passed; a memberCount of -1 also hides the counter.
     */
    int memberCount;
    int freeCount;

    /**
     * The path of the first Table1 row in the roster response, returned to the caller on confirm.
     */
    private String photoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_course_member_list);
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
        if (applyMemberList == null) {
            applyMemberList = new ArrayList<>();
        }
        if (orderMemberList == null) {
            orderMemberList = new ArrayList<>();
        }
        // The views are created before the two requests start, because the roster callback uses
        // listview, imageView and searchEdit.
        initBar();
        initView();
        intiSearchEdit();
        // Empty strings for type and param request the roster with no member type chosen;
        // pull-to-refresh makes the same call.
        getMemberList("", "");
        getMemberTypeList();
    }

    /**
     * Fills paramList, the member types the type picker offers.
     */
    private void getMemberTypeList() {
        SchoolTeacher.getInstance().getTeacherAction().getMemberTypeList(this, new ObjectCallBack(ParamListBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                ParamListBack back = (ParamListBack) response;
                // On failure paramList stays null, and the type picker then opens with no choices.
                if (back != null && back.IsSuccess()) {
                    paramList = back.getData();
                }
            }
        });
    }

    public void initBar() {
        titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        if (type == 0) {
            titleBar.setBarTitle("添加预约学员");
        } else {
            titleBar.setBarTitle("添加排队学员");
        }
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightRightTextBt("确定");
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                // Confirm is the only path that sets a result. The back button finishes without
                // one, so the caller sees a cancelled result and keeps its own lists.
                Intent intent = new Intent();
                intent.putExtra("applyMemberList", JSONArray.toJSONString(applyMemberList));
                intent.putExtra("orderMemberList", JSONArray.toJSONString(orderMemberList));
                intent.putExtra("photoUrl", photoUrl);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        num = (TextView) findViewById(R.id.num);
        typeLayout = (RelativeItemView) findViewById(R.id.type_layout);
        typeLayout.setRightInIcon(R.string.right_in);
        typeLayout.setOnLayoutClickListener(new RelativeItemView.OnLayoutClickListener() {
            @Override
            public void onClick(View v) {
                MyStringPickerDialog.showStringLeftDialog(AddCourseMemberListActivity.this, getSupportFragmentManager(), "学员类型", getType(), new OnStringSelectListener() {
                    @Override
                    public void onDateSet(StringPickerDialog stringPickerDialog, int left, int right) {
                        // The label comes from getType at click time. The reload runs only if
                        // paramList still has that index, and the param's ID is sent as the type
                        // argument.
                        typeLayout.setRightTips(getType().get(left));
                        if (paramList != null && paramList.size() > left) {
                            getMemberList(paramList.get(left).getID() + "", "");
                        }
                    }

                    @Override
                    public void onCancle(StringPickerDialog stringPickerDialog) {

                    }
                });
            }
        });
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        // BOTH lets a pull in either direction fire onRefresh, which reloads the roster with empty
        // type and param.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        imageView = (ImageView) findViewById(R.id.image);
        memberList = new ArrayList<>();
        adapter = new MemberListAdapter(this, type);
        adapter.setList(memberList);
        // Gives the adapter both selection lists; onItemSelect passes them again after each
        // change.
        adapter.setSelectMemberList(applyMemberList, orderMemberList);
        adapter.setListener(new MemberListAdapter.onItemSelectListener() {
            @Override
            public void onItemSelect(MemberBack.Member member) {
                if (applyMemberList == null) {
                    applyMemberList = new ArrayList<>();
                }
                if (orderMemberList == null) {
                    orderMemberList = new ArrayList<>();
                }
                // Rows are matched by guid, and a member without one is rejected with a toast.
                if (member != null && member.getMemberGuid() != null) {
                    boolean applyExit = false;
                    boolean orderExit = false;
                    // Tapping a student already in the list being edited removes them, so the row
                    // acts as a toggle. If the student sits in the other list, only a toast is
                    // shown. In both cases the exists flag blocks the add below.
                    for (int i = 0; i < applyMemberList.size(); i++) {//记录已添加信息
                        if (member.getMemberGuid().equals(applyMemberList.get(i).getMemberGuid())) {
                            if (type == 0) {
                                applyMemberList.remove(i);
                            } else {
                                SchoolTeacher.getInstance().showToast("已存在预约列表");
                            }
                            applyExit = true;
                        }
                    }
                    for (int i = 0; i < orderMemberList.size(); i++) {//记录已添加信息
                        if (member.getMemberGuid().equals(orderMemberList.get(i).getMemberGuid())) {
                            if (type == 1) {
                                orderMemberList.remove(i);
                            } else {
                                SchoolTeacher.getInstance().showToast("已存在排队列表");
                            }
                            orderExit = true;
                        }
                    }
                    // Only students in neither list are added. Additions for type 0 go through the
                    // capacity checks, while queue additions have no limit.
                    if (!applyExit && !orderExit) {
                        if (type == 0) {//添加预约的时候判断数量
                            // Members and trials are counted against their own limits. Example:
                            // memberCount 10, freeCount 3, and 2 trials already reserved. One more
                            // trial is accepted (2 < 3); a fourth trial is refused. A memberCount
                            // of -1 leaves members unlimited.
                            if (freeCount != -1) {
                                if (member.isMember()) {
                                    if (memberCount == -1 || getMemberNum() < memberCount) {
                                        applyMemberList.add(member);
                                    } else {
                                        SchoolTeacher.getInstance().showToast("预约会员人数超出班级会员容量");
                                    }
                                } else {
                                    if (getFreeNum() < freeCount) {
                                        applyMemberList.add(member);
                                    } else {
                                        SchoolTeacher.getInstance().showToast("预约体验人数超出班级体验容量");
                                    }
                                }
                            } else {
                                // With no trial capacity, members and trials share memberCount.
                                // For example, memberCount 5 with 5 applied refuses the next
                                // student, and a memberCount of -1 accepts everyone.
                                if (memberCount == -1) {
                                    applyMemberList.add(member);
                                } else {
                                    if (applyMemberList.size() < memberCount) {
                                        applyMemberList.add(member);
                                    } else {
                                        SchoolTeacher.getInstance().showToast("预约人数超出班级总容量");
                                    }
                                }
                            }
                        } else {
                            orderMemberList.add(member);
                        }
                    }
                } else {
                    SchoolTeacher.getInstance().showToast("请选择有效的学员");
                }
                // The counter and the adapter's selections are refreshed after every tap, even
                // when nothing changed.
                setNumText();
                adapter.setSelectMemberList(applyMemberList, orderMemberList);
            }
        });
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getMemberList("", "");
            }
        });
        setNumText();
    }

    public void intiSearchEdit() {
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-blank text filters the roster on each edit; clearing the box gives the
                // full roster list back to the adapter.
                String text = searchEdit.getEditableText().toString().trim();
                if (text != null && text.length() != 0) {
                    search();
                } else {
                    adapter.setList(memberList);
                }
            }
        });
    }

    /**
     * Builds a new list of roster entries whose real name contains the key and hands it to the
     * adapter. The match is case-sensitive, so the key "An" matches "Anna" but not "anna", and
     * entries without a name never match.
     */
    private void search() {
        String key = searchEdit.getEditableText().toString().trim();
        if (key != null && key.length() != 0) {
            List<MemberBack.Member> searchList = new ArrayList<>();
            if (memberList != null && memberList.size() > 0) {
                for (int i = 0; i < memberList.size(); i++) {
                    if (memberList.get(i).getRealName() != null) {
                        if (memberList.get(i).getRealName().contains(key)) {
                            searchList.add(memberList.get(i));
                        }
                    }
                }
            }
            adapter.setList(searchList);
        } else {
            SchoolTeacher.getInstance().showToast("请输入学员名字");
        }
    }

    /**
     * Same counter as the calling screen: hidden when memberCount is -1. When freeCount is -1 it
     * shows the total with the current size; otherwise it shows the member and trial capacities,
     * each followed by the count in use.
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
     * Entries not flagged as members are counted as trials.
     */
    public int getFreeNum() {
        return applyMemberList.size() - getMemberNum();
    }

    /**
     * The type parameter here is the member-type ID string sent with the request, and it shadows
     * the int type field.
     */
    private void getMemberList(String type, String param) {
        DialogUtils.dialogShow(AddCourseMemberListActivity.this);
        SchoolTeacher.getInstance().getTeacherAction().getMemberByType(this, type, param, new ObjectCallBack(MemberBack.class) {

            @Override
            public void onResponse(Object response, int id) {
                // Every response dismisses the loading dialog and ends the pull-to-refresh
                // animation. Only a successful response with data replaces the roster and
                // photoUrl.
                DialogUtils.dialogDismiss();
                listview.onRefreshComplete();
                MemberBack memberBack = (MemberBack) response;
                if (memberBack != null && memberBack.IsSuccess() && memberBack.getData() != null) {
                    // photoUrl is taken from the first Table1 row only and keeps its old value
                    // when Table1 is empty.
                    if (memberBack.getData().getTable1() != null && memberBack.getData().getTable1().size() > 0 && memberBack.getData().getTable1().get(0) != null) {
                        photoUrl = memberBack.getData().getTable1().get(0).getPath();
                    }
                    setMemberList(memberBack.getData().getDs());
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // An error ends the refresh animation, and the roster keeps its previous contents.
                listview.onRefreshComplete();
            }
        });
    }

    /**
     * Clears and refills memberList in place, so the field stays the list given to the adapter in
     * initView; a null or empty response empties the roster. The search hint then shows the new
     * count.
     */
    private void setMemberList(List<MemberBack.Member> list) {
        if (list != null && list.size() > 0) {
            imageView.setVisibility(View.GONE);
        }
        memberList.clear();
        if (list != null) {
            memberList.addAll(list);
        }
        searchEdit.setHint("(" + memberList.size() + "名学员)请输入学员名字搜索");
        adapter.notifyDataSetChanged();
    }


    /**
     * Picker labels in paramList order; the list is empty until getMemberTypeList succeeds.
     */
    private List<String> getType() {
        List<String> typeStringList = new ArrayList<>();
        if (paramList != null) {
            for (int i = 0; i < paramList.size(); i++) {
                typeStringList.add(paramList.get(i).getParamName());
            }
        }
        return typeStringList;
    }

}
