/*
 * Lists the faces on file for students or teachers in a four-column grid, with search by name,
 * editing and deletion of face photos. The two tabs set currentType, which every fetch, filter,
 * delete and photo update reads to pick either memberFaceList or teacherFaceList. Each list is
 * fetched from the server once and then kept in memory. reloadData copies the chosen list into
 * tempList, which the grid shows, while search hands the adapter a separate filtered list. Face
 * edits made in FaceEditorActivity come back through onActivityResult and are patched into the
 * in-memory list without fetching it again.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.MyBaseAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.MemberFaceBack;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.view.EditDialog;
import com.lorvenix.earlyeducation.view.MyTextView;
import com.lorvenix.earlyeducation.view.SquareImageView;
import com.lorvenix.earlyeducation.view.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class FacesManagerActivity extends BaseActivity {

    TextView memberBtn;
    TextView teacherBtn;

    GridView gridView;
    MemberGridAdapter adapter;

    EditText searchEdit;
    /**
     * memberFaceList and teacherFaceList hold the full fetched lists and are only ever cleared and
     * refilled, never replaced. tempList is the unfiltered list the adapter shows, and search
     * results go into a separate new list. All of these lists hold references to the same
     * MemberFace objects, so a photo change made in one list shows up in all of them.
     */
    List<MemberFaceBack.MemberFace> memberFaceList;
    List<MemberFaceBack.MemberFace> teacherFaceList;
    List<MemberFaceBack.MemberFace> tempList;

    public static final int TYPE_MEMBER=0;
    public static final int TYPE_TEACHER =1;

    /**
     * Request code shared by the edit action in the dialog and the add button in the grid;
     * onActivityResult only acts on results with this code.
     */
    private int AddFaceCode = 1;

    /**
     * Chooses which list, which server endpoint and which hint text the other methods use; it
     * starts on students.
     */
    private int currentType = TYPE_MEMBER;

    EditDialog editDialog;
    TitleBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faces_manager);
        initBar();
        initView();
        // Only the student list is loaded at start; the teacher list is fetched on the first
        // switch to that tab.
        getMemberList();
    }

    private void initView(){
        memberBtn = (TextView)findViewById(R.id.member);
        teacherBtn = (TextView)findViewById(R.id.teacher);
        teacherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active does nothing.
                if(currentType==TYPE_MEMBER){
                    currentType = TYPE_TEACHER;
                    teacherBtn.setTextColor(Color.parseColor("#ff9900"));
                    memberBtn.setTextColor(Color.parseColor("#666666"));
                    // Clearing the search box fires afterTextChanged, which already calls
                    // reloadData for the new type, because currentType was set just before.
                    searchEdit.setText("");
                    // A list is fetched again only when it is empty, so a tab whose server list
                    // has no entries is re-requested on every switch to it.
                    if(teacherFaceList==null||teacherFaceList.size()==0){
                        getTeacherList();
                    }else {
                        reloadData();
                    }
                }
            }
        });
        memberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentType==TYPE_TEACHER){
                    currentType = TYPE_MEMBER;
                    teacherBtn.setTextColor(Color.parseColor("#666666"));
                    memberBtn.setTextColor(Color.parseColor("#ff9900"));
                    searchEdit.setText("");
                    if(memberFaceList==null||memberFaceList.size()==0){
                        getMemberList();
                    }else {
                        reloadData();
                    }

                }
            }
        });

        gridView = (GridView)findViewById(R.id.gridview);
        gridView.setNumColumns(4);
        tempList = new ArrayList<MemberFaceBack.MemberFace>();
        memberFaceList = new ArrayList<MemberFaceBack.MemberFace>();
        teacherFaceList = new ArrayList<MemberFaceBack.MemberFace>();
        adapter = new MemberGridAdapter(this);
        // The adapter starts bound to tempList, and reloadData later refills that same list
        // instance.
        adapter.setList(tempList);
        gridView.setAdapter(adapter);
        editDialog = new EditDialog(this);

        searchEdit = (EditText)findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty trimmed keyword filters the list; an empty one, or one made only of
                // spaces, restores the full list for the current tab.
                String keyword = searchEdit.getEditableText().toString().trim();
                if(keyword!=null&&keyword.length()!=0){
                    search();
                }else {
                    reloadData();
                }
            }
        });

    }
    private void initBar() {
        titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle("人脸管理");
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
               finish();
            }
        });
    }

    public void getMemberList(){
        // The loading dialog is dismissed in onResponse. reloadData runs on success, on failure
        // and on error, so the grid and hint always refresh, showing whatever the list held before
        // if the fetch failed.
        DialogUtils.dialogShow(this);
        SchoolTeacher.getInstance().getFaceAction().getFaceRecognizeMemberList(this, new ObjectCallBack(MemberFaceBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                if(response!=null){
                    MemberFaceBack memberBack = (MemberFaceBack)response;
                    if(memberBack!=null&&memberBack.IsSuccess()){
                        // The list is cleared and refilled in place rather than replaced, so any
                        // reference to it stays valid.
                        memberFaceList.clear();
                        memberFaceList.addAll(memberBack.getData());
                    }else if(memberBack!=null&&memberBack.getTips()!=null){
                        SchoolTeacher.getInstance().showToast(memberBack.getTips());
                    }else {
                        SchoolTeacher.getInstance().showToast("获取失败");
                    }
                }
                reloadData();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                reloadData();
            }
        });
    }
    public void getTeacherList(){
        DialogUtils.dialogShow(this);
        // Same flow as getMemberList, but it calls the manager endpoint and fills teacherFaceList.
        SchoolTeacher.getInstance().getFaceAction().getFaceRecognizeManagerList(this, new ObjectCallBack(MemberFaceBack.class) {
            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                if(response!=null){
                    MemberFaceBack memberBack = (MemberFaceBack)response;
                    if(memberBack!=null&&memberBack.IsSuccess()){
                        teacherFaceList.clear();
                        teacherFaceList.addAll(memberBack.getData());
                        searchEdit.setHint("("+memberFaceList.size()+"学员)输入学员名字搜索");
                    }else if(memberBack!=null&&memberBack.getTips()!=null){
                        SchoolTeacher.getInstance().showToast(memberBack.getTips());
                    }else {
                        SchoolTeacher.getInstance().showToast("获取失败");
                    }
                }
                reloadData();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                reloadData();
            }
        });
    }

    /**
     * The match is a case-sensitive substring test on the real name, so the key "Li" matches
     * "Lily" but not "lily". Entries with no name are skipped. The results go into a new list, so
     * tempList stays whole for reloadData when the box is cleared.
     */
    public void search(){
        String key = searchEdit.getEditableText().toString().trim();
        if(key!=null&&key.length()!=0) {
            List<MemberFaceBack.MemberFace> searchList = new ArrayList<MemberFaceBack.MemberFace>();
            if(currentType==TYPE_MEMBER){
                if(memberFaceList!=null&&memberFaceList.size()>0){
                    for(int i=0;i<memberFaceList.size();i++){
                        if(memberFaceList.get(i).getRealName()!=null&&memberFaceList.get(i).getRealName().contains(key)){
                            searchList.add(memberFaceList.get(i));
                        }
                    }
                }
            }else {
                if(teacherFaceList!=null&&teacherFaceList.size()>0){
                    for(int i=0;i<teacherFaceList.size();i++){
                        if(teacherFaceList.get(i).getRealName()!=null&&teacherFaceList.get(i).getRealName().contains(key)){
                            searchList.add(teacherFaceList.get(i));
                        }
                    }
                }
            }
            adapter.setList(searchList);
            adapter.notifyDataSetChanged();
        }else {
            SchoolTeacher.getInstance().showToast("请输入关键字");
        }
    }

    public void reloadData(){
        // The hint shows the size of the full list; for example, 12 fetched students gives
        // "(12学员)输入学员名字搜索".
        if(currentType==TYPE_MEMBER){
            tempList.clear();
            tempList.addAll(memberFaceList);
            adapter.setList(tempList);
            adapter.notifyDataSetChanged();
            searchEdit.setHint("("+memberFaceList.size()+"学员)输入学员名字搜索");
        }else {
            tempList.clear();
            tempList.addAll(teacherFaceList);
            adapter.setList(tempList);
            adapter.notifyDataSetChanged();
            searchEdit.setHint("("+teacherFaceList.size()+"老师)输入老师名字搜索");
        }

    }


    /**
     * One EditDialog instance is reused for every item. Its listener is replaced on each call, so
     * delete and edit act on the face that was just tapped. The dialog drops down under the title
     * bar.
     */
    private void  showDialog(final MemberFaceBack.MemberFace memberFace){

        editDialog.setName(memberFace.getRealName());
        editDialog.setListener(new EditDialog.OnSelectListener() {
            @Override
            public void onDelete() {
                delete(memberFace);
            }

            @Override
            public void onEdit() {
                // Passes the name, the guid and the current tab type, so the editor knows whose
                // face it handles and for which side.
                Intent intent = new Intent(FacesManagerActivity.this,FaceEditorActivity.class);
                intent.putExtra("name",memberFace.getRealName());
                intent.putExtra("guid",memberFace.getMemberGuid());
                intent.putExtra("type",currentType);
                startActivityForResult(intent,AddFaceCode);
            }
        });
        editDialog.showAsDropDown(titleBar);
    }

    private void delete(final MemberFaceBack.MemberFace memberFace){

            // Students and teachers use different delete endpoints, chosen by currentType. On
            // success only the local photo is set to null, which makes the grid show the add
            // button again; nothing is fetched again.
            if(currentType==TYPE_MEMBER){
                DialogUtils.dialogShow(this);
                SchoolTeacher.getInstance().getFaceAction().deleteFaceContent(this, memberFace.getMemberGuid(), new ObjectCallBack(BaseResult.class) {
                    @Override
                    public void onResponse(Object response, int id) {
                        DialogUtils.dialogDismiss();
                        BaseResult result = (BaseResult)response;
                        if(result.IsSuccess()){
                            SchoolTeacher.getInstance().showToast("删除成功");
                            changeMemberFacePhoto(memberFace.getMemberGuid(),null);
                        }else {
                            SchoolTeacher.getInstance().showToast("删除失败");
                        }
                    }
                });
            }else {
                DialogUtils.dialogShow(this);
                SchoolTeacher.getInstance().getFaceAction().deleteFaceManagerContent(this, memberFace.getMemberGuid(), new ObjectCallBack(BaseResult.class) {
                    @Override
                    public void onResponse(Object response, int id) {
                        DialogUtils.dialogDismiss();
                        BaseResult result = (BaseResult)response;
                        if(result.IsSuccess()){
                            SchoolTeacher.getInstance().showToast("删除成功");
                            changeMemberFacePhoto(memberFace.getMemberGuid(),null);
                        }else {
                            SchoolTeacher.getInstance().showToast("删除失败");
                        }
                    }
                });
            }


    }

    /**
     * Sets the photo on every entry in the current tab's list whose guid matches, and refreshes
     * the grid only if at least one entry matched. Passing null as the address marks the face as
     * removed. The filtered search list holds the same objects, so it updates as well.
     */
    private void changeMemberFacePhoto(String guid,String address){
        boolean change = false;
        if(currentType==TYPE_MEMBER){
            for(int i=0;i<memberFaceList.size();i++){
                if(guid.equals(memberFaceList.get(i).getMemberGuid())){
                    memberFaceList.get(i).setFacePhoto(address);
                    change = true;
                }
            }
        }else {
            for(int i=0;i<teacherFaceList.size();i++){
                if(guid.equals(teacherFaceList.get(i).getMemberGuid())){
                    teacherFaceList.get(i).setFacePhoto(address);
                    change = true;
                }
            }
        }
        if(change){
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor must return the extras memberGuid and address. A missing or empty guid, or a
        // missing address, is ignored. The update goes to the list of the tab that is active when
        // the result arrives.
        if(requestCode==AddFaceCode&&resultCode==RESULT_OK&&data!=null){
            String memberGuid = data.getStringExtra("memberGuid");
            String address = data.getStringExtra("address");
            if(memberGuid!=null&&memberGuid.length()>0&&address!=null){
                changeMemberFacePhoto(memberGuid,address);
            }

        }
    }

    /**
     * Caches inflated item views by position in viewMap. A cached view is reused only when the
     * grid also passes a non-null tagged convertView; otherwise a fresh view is inflated and
     * stored under that position.
     */
    class MemberGridAdapter extends MyBaseAdapter<MemberFaceBack.MemberFace>{

        private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
        public MemberGridAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder vh;
            if (viewMap.containsKey(position) && viewMap.get(position) != null && convertView != null && convertView.getTag() != null) {
                convertView = viewMap.get(position);
                vh = (ViewHolder) convertView.getTag();
            } else {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(FacesManagerActivity.this).inflate(R.layout.item_member_grid, null);
                vh.imageView = (SquareImageView)convertView. findViewById(R.id.image);
                vh.addImg = (MyTextView)convertView.findViewById(R.id.add_btn);
                vh.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(vh);
                viewMap.put(position, convertView);
            }
            // Drop cached views that lie well outside the visible range
            if (viewMap.size() > 40) {
                synchronized (convertView) {
                    for (int j = 1; j < gridView.getFirstVisiblePosition() - 3; j++) {
                        viewMap.remove(j);
                    }
                    for (int j = gridView.getLastVisiblePosition() + 3; j < getCount(); j++) {
                        viewMap.remove(j);
                    }
                }
            }
            final MemberFaceBack.MemberFace memberFace = mList.get(position);
            if(memberFace!=null){
                vh.name.setText(memberFace.getRealName());

                // With no photo, the image is cleared and made untappable, and the add button
                // opens the editor. With a photo, Universal Image Loader shows it, the add button
                // is hidden, and tapping the image opens the edit and delete dialog.
                if(memberFace.getFacePhoto()==null||memberFace.getFacePhoto().length()<=0){
                    vh.imageView.setImageDrawable(null);
                    vh.imageView.setOnClickListener(null);
                    vh.addImg.setVisibility(View.VISIBLE);

                    // Listeners are rebound (or, for the image, cleared) on every bind so the
                    // captured memberFace always belongs to this position.
                    vh.addImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(FacesManagerActivity.this,FaceEditorActivity.class);
                            intent.putExtra("name",memberFace.getRealName());
                            intent.putExtra("guid",memberFace.getMemberGuid());
                            intent.putExtra("type",currentType);
                            startActivityForResult(intent,AddFaceCode);
                        }
                    });
                }else {
                    ImageLoader.getInstance().displayImage(memberFace.getFacePhoto(), vh.imageView);
                    vh.addImg.setVisibility(View.GONE);

                    vh.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDialog(memberFace);
                        }
                    });
                }

            }
            return convertView;
        }

        class ViewHolder{
            MyTextView addImg;
            SquareImageView imageView;
            TextView name;
        }
    }

    /**
     * Cancels OkHttp requests tagged with this activity, so callbacks pending when the screen
     * closes are dropped.
     */
    @Override
    public void finish() {
        super.finish();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
