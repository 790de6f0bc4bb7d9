/*
 * Shows one student's lesson feedback: course details, the teacher's remarks, scored rating items,
 * up to three photos and a reply thread, all filled from a single feedback request keyed by
 * memberCourseGuid. onCreate resolves that key, registers a local broadcast receiver, binds the
 * views and then issues the first request. GetFeedBackInfo's success callback stores the first
 * member row in feedBackInfo and hands the parts of the response to initCourse, initImage,
 * initReplay and one of the two rating builders. Pull-to-refresh, a matching broadcast and a
 * successful reply all run the same request again. The title bar's edit button opens
 * CommentInfoActivity with the same key.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.activity.other.ImagePagerActivity;
import com.lorvenix.earlyeducation.adapter.CommentReplayAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.CommentReply;
import com.lorvenix.earlyeducation.bean.CommetInfoScore;
import com.lorvenix.earlyeducation.bean.FeedBackInfo;
import com.lorvenix.earlyeducation.bean.FeedBackInfoBack;
import com.lorvenix.earlyeducation.bean.MemberCourse;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.ListViewUnits;
import com.lorvenix.earlyeducation.units.StringUtil;
import com.lorvenix.earlyeducation.view.CommentPoint;
import com.lorvenix.earlyeducation.view.TitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 点评详情
 */
public class CommentDetailActivity extends BaseActivity {

    private TitleBar titleBar;
    private PullToRefreshScrollView scrollView;

    /**
     * Extra keys shared by callers and by this screen: MEMBERCOURSEGUID carries a bare key string,
     * MEMBERLIST a serialized list of MemberCourse objects, and both the receiver and the edit
     * button use MEMBERLIST as well.
     */
    public final static String MEMBERCOURSEGUID="memberCourseGuid";
    public final static String MEMBERLIST="membercourselist";


    /**
     * Key for every request and for the broadcast match; it is set once in onCreate and never
     * changes afterwards.
     */
    private String memberCourseGuid;

    //课程信息
    private TextView       courseName;
    private TextView       teacher;
    private TextView       address;
    private TextView       time;
    private TextView       student;

    //评语
    private TextView      teacherComment;

    //评价点
    private LinearLayout  leftLayout;
    private LinearLayout  rightLayout;

    //评论
    private ListView      listView;
    private List<CommentReply> commentReplyList;
    private CommentReplayAdapter adapter;

    //点评
    private EditText replayEditText;
    private TextView replayBtn;

    //图片
    private View imageLine;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private LinearLayout imageLayout;


    /**
     * First row of the latest successful response; initCourse reads it and does nothing while it
     * is still null.
     */
    private FeedBackInfo feedBackInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);

        //初始化日志列表id
        List<MemberCourse> memberCourseList=(List<MemberCourse>)getIntent().getExtras().getSerializable(MEMBERLIST);
        if(memberCourseList!=null&&memberCourseList.size()>0){
            memberCourseGuid=memberCourseList.get(0).getMemberCourseGuid();
        }else{
            memberCourseGuid=getIntent().getStringExtra(MEMBERCOURSEGUID);
        }
        // Returning right after finish skips the receiver registration and the view setup, so no
        // request runs without a key.
        if(memberCourseGuid==null){
            SchoolTeacher.getInstance().showToast("找不到学员信息");
            finish();
            return;
        }

        IntentFilter filter=new IntentFilter("com.lorvenix.earlyeducation.AddComemntList");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // Views must be bound before GetFeedBackInfo, because its callbacks write straight into
        // them.
        initBar();
        initView();
        // NORMAL mode shows the blocking progress dialog, unlike the refresh triggered by a pull.
        GetFeedBackInfo(memberCourseGuid, ListViewUnits.Mode.NORMAL);
    }

    private  void  initView(){

        scrollView=(PullToRefreshScrollView)findViewById(R.id.scrollview);


        courseName=(TextView)findViewById(R.id.course_name);
        teacher=(TextView)findViewById(R.id.teacher);
        address=(TextView)findViewById(R.id.room);
        time=(TextView)findViewById(R.id.time);
        student=(TextView)findViewById(R.id.student);

        leftLayout=(LinearLayout)findViewById(R.id.left_layout);
        rightLayout=(LinearLayout)findViewById(R.id.right_layout);

        teacherComment=(TextView)findViewById(R.id.teacher_comment);

        listView=(ListView)findViewById(R.id.listview);
        // The adapter keeps this same list object, and initReplay changes its contents in place
        // instead of replacing it.
        commentReplyList=new ArrayList<>();
        adapter=new CommentReplayAdapter(this);
        adapter.setList(commentReplyList);
        listView.setAdapter(adapter);
        // The ListView sits inside the pull-to-refresh scroll view, and this height helper is
        // called again after every data change so the list grows with its rows.
        ListViewUnits.setListViewHeightBasedOnChildren(listView);

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull reload passes PULL_FROM_START, so no dialog appears; the pull header's
                // progress is stopped by onRefreshComplete in both callbacks.
                GetFeedBackInfo(memberCourseGuid, ListViewUnits.Mode.PULL_FROM_START);
            }
        });

        replayEditText=(EditText)findViewById(R.id.replay_edittext);
        replayBtn=(TextView) findViewById(R.id.replay);
        replayBtn.setOnClickListener(onClickListener);


        imageLine=findViewById(R.id.image_line);
        image1=(ImageView)findViewById(R.id.image1);
        image2=(ImageView)findViewById(R.id.image2);
        image3=(ImageView)findViewById(R.id.image3);
        imageLayout=(LinearLayout)findViewById(R.id.image_layout);
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReplyComment();
        }
    };

    /**
     * Fills the course header from feedBackInfo; the lesson time is reformatted to HH:mm, and the
     * teacher comment falls back to "无" through StringUtil.getText.
     */
    public void initCourse(){
        if(feedBackInfo!=null){
            courseName.setText(feedBackInfo.getLessonName());
            teacher.setText("上课老师："+feedBackInfo.getTeachers());
            address.setText("上课地点："+feedBackInfo.getRoomName());
            time.setText("上课时间："+StringUtil.TimeToTime(feedBackInfo.getCourseTime(),"HH:mm"));
            student.setText("上课学生："+feedBackInfo.getMemberName());
            teacherComment.setText(StringUtil.getText(feedBackInfo.getFeedBackInfo(),"无"));
        }
    }

    /**
     * Three bar colours, picked by index modulo 3 within each column, so the fourth item in a
     * column reuses the first colour.
     */
    private int[] colorList = new int[] { Color.argb(255, 255, 102, 0),Color.argb(255, 5, 184, 224),
            Color.argb(255, 102, 153, 0)};

    /**
     * 初始化点评 培训--评价点
     */
    public void initPointPeixun(List<CommetInfoScore> commetInfoScoreList){
        if(commetInfoScoreList!=null&&commetInfoScoreList.size()>0){

            if(commetInfoScoreList==null||commetInfoScoreList.size()<=0) return;

            // Items are split into two columns with the smaller half on the left: 5 items give
            // leftLength 2, so indexes 0 and 1 go left and 2, 3 and 4 go right, while a single
            // item goes entirely to the right column.
            int leftLength=commetInfoScoreList.size()/2;

            // Both columns are cleared first, so each reload rebuilds the rows instead of adding
            // to them.
            leftLayout.removeAllViews();
            rightLayout.removeAllViews();

            for(int i=0;i<leftLength;i++){
                View barview = LayoutInflater.from(this).inflate(R.layout.com_detail_preschool_item_item, null);

                TextView title=(TextView)barview.findViewById(R.id.typename);
                CommentPoint point=(CommentPoint) barview.findViewById(R.id.point);

                title.setText(commetInfoScoreList.get(i).getFeedBackName());
                point.setCanSelect(true);
                point.setSelectColor(colorList[i%3]);
                if(commetInfoScoreList.get(i).getMaxPoint()!=0){
                    // The float cast comes before the division so the ratio is not truncated to
                    // zero: grade 7 out of max 10 gives 7/10*5 = 3.5, and the int cast turns that
                    // into 3 points.
                    point.setPoint((int)((float) (commetInfoScoreList.get(i).getGrade())/commetInfoScoreList.get(i).getMaxPoint()*5));
                }else{
                    // A max of zero would divide by zero, so such an item is shown with the full 5
                    // points.
                    point.setPoint(5);
                }

                leftLayout.addView(barview);
            }
            // i counts from 0 again here, so the right column's colours restart at colorList[0],
            // and i+leftLength picks out the remaining items.
            for(int i=0;i<commetInfoScoreList.size()-leftLength;i++){
                View barview = LayoutInflater.from(this).inflate(R.layout.com_detail_preschool_item_item, null);

                TextView title=(TextView)barview.findViewById(R.id.typename);
                CommentPoint point=(CommentPoint) barview.findViewById(R.id.point);
                point.setCanSelect(true);

                title.setText(commetInfoScoreList.get(i+leftLength).getFeedBackName());
                point.setSelectColor(colorList[i%3]);
                if(commetInfoScoreList.get(i+leftLength).getMaxPoint()!=0) {
                    point.setPoint((int) ((float) (commetInfoScoreList.get(i + leftLength).getGrade()) / commetInfoScoreList.get(i + leftLength).getMaxPoint() * 5));
                }else{
                    point.setPoint(5);
                }
                rightLayout.addView(barview);
            }
        }
    }

    /***
     * 初始化 评论信息 内容
     * @param list
     */
    public void  initReplay(List<CommentReply> list){
        if(list!=null&&list.size()>0){
            commentReplyList.clear();
            commentReplyList.addAll(list);
            adapter.notifyDataSetChanged();
            ListViewUnits.setListViewHeightBasedOnChildren(listView);
        }
    }

    //获取学员日志内容
    public void GetFeedBackInfo(String membercourseGuid, final ListViewUnits.Mode mode){
        if(mode== ListViewUnits.Mode.NORMAL){
            DialogUtils.dialogShow(this);
        }
        // The callback is built with FeedBackInfoBack.class, and onResponse casts the response to
        // that type.
        SchoolTeacher.getInstance().getTeacherAction().GetFeedBackInfo(this, membercourseGuid, new ObjectCallBack(FeedBackInfoBack.class){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                scrollView.onRefreshComplete();
            }

            @Override
            public void onResponse(Object response, int id) {
                DialogUtils.dialogDismiss();
                scrollView.onRefreshComplete();

                FeedBackInfoBack result=(FeedBackInfoBack)response;
                // Nothing on screen changes unless the result reports success and carries at least
                // one member row.
                if(result!=null&&result.IsSuccess()&&result.getDtmember()!=null&&result.getDtmember().size()>0){
                    feedBackInfo=result.getDtmember().get(0);
                    initCourse();

                    initImage(result.getPictures());

                    initReplay(result.getDtrc());

                    // In the PeiXun case the rating items come from a JSON string inside the first
                    // member row; in the ZaoJiao case the member rows themselves are the rating
                    // items.
                    if(SchoolTeacher.getInstance().isPeiXun()) {
                        List<CommetInfoScore> commetInfoScoreList = new ArrayList<>();

                        // If parsing fails the list stays empty, so initPointPeixun returns
                        // without touching the columns and the earlier rating rows stay visible.
                        try {
                            commetInfoScoreList = JSON.parseArray(result.getDtmember().get(0).getFeedbackGrade(), CommetInfoScore.class);
                        } catch (JSONException e) {
                        }

                        initPointPeixun(commetInfoScoreList);
                    }else if(SchoolTeacher.getInstance().isZaoJiao()){
                        initPointZaoJiao(result.getDtmember());
                    }
                }
            }});
    }


    /**
     * Uses only the first pictures entry, whose comma-separated names are joined with its host
     * into full image URLs, and fills at most three image slots.
     */
    private void initImage(List<FeedBackInfoBack.pictures> list){
        // Every slot is hidden first, so a reload with fewer pictures does not leave stale images
        // showing.
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);

        if(list!=null&&list.size()>0){
            if(list!=null&&list.size()>0&&list.get(0)!=null&&list.get(0).getPictures()!=null
                    &&list.get(0).getPictures().length()>0){
                final String[] pics=list.get(0).getPictures().split(",");
                if(pics!=null&&pics.length>0){
                    imageLayout.setVisibility(View.VISIBLE);
                    imageLine.setVisibility(View.VISIBLE);
                    // Each name is prefixed in place before the click listeners are set up: host
                    // "h/" and names "a.jpg,b.jpg" give "h/a.jpg" and "h/b.jpg", and image3 stays
                    // hidden.
                    for(int i=0;i<pics.length;i++)
                        pics[i]=list.get(0).getHost()+pics[i];

                    if(pics.length>0&&pics[0]!=null){
                        image1.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(pics[0],image1);
                        image1.setTag(pics[0]);
                        // The pics array is final so each anonymous listener can read it; a tap
                        // opens the image pager with that one URL.
                        image1.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ImagePagerActivity.startImagePage(CommentDetailActivity.this,null, pics[0], null, 0,null);
                            }
                        });
                    }

                    if(pics.length>1&&pics[1]!=null){
                        image2.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(pics[1],image2);
                        image2.setTag(pics[1]);
                        image2.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ImagePagerActivity.startImagePage(CommentDetailActivity.this,null, pics[1], null, 0,null);
                            }
                        });
                    }
                    if(pics.length>2&&pics[2]!=null){
                        image3.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(pics[2],image3);
                        image3.setTag(pics[2]);
                        image3.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ImagePagerActivity.startImagePage(CommentDetailActivity.this,null, pics[2], null, 0,null);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 初始化点评 早教--评价点
     * @param list
     */
    private void initPointZaoJiao(List<FeedBackInfo> list){
        if(list!=null&&list.size()>0) {
            int leftLength = list.size() / 2;

            leftLayout.removeAllViews();
            rightLayout.removeAllViews();

            for (int i = 0; i < leftLength; i++) {
                View barview = LayoutInflater.from(this).inflate(R.layout.com_detail_preschool_item_item, null);

                TextView title = (TextView) barview.findViewById(R.id.typename);
                CommentPoint point = (CommentPoint) barview.findViewById(R.id.point);

                title.setText(list.get(i).getItemName());
                point.setCanSelect(true);
                point.setSelectColor(colorList[i % 3]);
                if(list.get(i).getMaxPoint()!=0){
                    // For example, score 4 out of max 5 gives 4/5*5 = 4.0, so 4 points are shown.
                    point.setPoint((int) ((float) (list.get(i).getScore()) / list.get(i).getMaxPoint() * 5));
                }else{
                    point.setPoint(5);
                }
                leftLayout.addView(barview);
            }
            for (int i = 0; i < list.size() - leftLength; i++) {
                View barview = LayoutInflater.from(this).inflate(R.layout.com_detail_preschool_item_item, null);

                TextView title = (TextView) barview.findViewById(R.id.typename);
                CommentPoint point = (CommentPoint) barview.findViewById(R.id.point);
                point.setCanSelect(true);

                title.setText(list.get(i + leftLength).getItemName());
                point.setSelectColor(colorList[i % 3]);
                if (list.get(i + leftLength).getMaxPoint() != 0) {
                    point.setPoint((int) ((float) (list.get(i + leftLength).getScore()) / list.get(i + leftLength).getMaxPoint() * 5));
                }else{
                    point.setPoint(5);
                }
                rightLayout.addView(barview);
            }
        }
    }

    /**
     * 接收日志列表改变广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Reloads only when the broadcast's first MemberCourse has this screen's key, so
        // broadcasts meant for other students' feedback are ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.lorvenix.earlyeducation.AddComemntList".equals(intent.getAction())) {
                List<MemberCourse> list=(List<MemberCourse>)intent.getExtras().getSerializable(MEMBERLIST);
                if(list!=null&&list.size()>0){
                    if(memberCourseGuid!=null&&memberCourseGuid.equals(list.get(0).getMemberCourseGuid()))
                        GetFeedBackInfo(memberCourseGuid,ListViewUnits.Mode.PULL_FROM_START);
                }

            }
        }
    };


    /**
     * Sends the typed reply for this memberCourseGuid; an empty field does nothing.
     */
    private void ReplyComment(){
        String comment=replayEditText.getEditableText().toString();
        if(comment!=null&&comment.length()>0){
            // The field is cleared before the request is sent, so the same text cannot be
            // submitted twice by tapping again.
            replayEditText.setText("");
            DialogUtils.dialogShow(this);
            SchoolTeacher.getInstance().getTeacherAction().AddCommentReply(this, memberCourseGuid, comment, new ObjectCallBack(BaseResult.class){
                @Override
                public void onResponse(Object response, int id) {
                    DialogUtils.dialogDismiss();
                    BaseResult result=(BaseResult)response;
                    if(result!=null){
                        // Success reloads the whole feedback so the new reply appears in the list;
                        // the server's tips are shown as a toast whether or not the reply
                        // succeeded.
                        if(result.IsSuccess()) GetFeedBackInfo(memberCourseGuid, ListViewUnits.Mode.NORMAL);
                        SchoolTeacher.getInstance().showToast(result.getTips());
                    }
                }
            });
        }
    }

    private void initBar(){
        titleBar=(TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle(R.string.comment);
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // The edit button passes the key in the MEMBERLIST shape that onCreate also reads: a
        // one-element list holding a MemberCourse with only its key set.
        titleBar.setRightRightTextBt("修改");
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                if(memberCourseGuid!=null){
                    List<MemberCourse> list=new ArrayList<>();
                    MemberCourse memberCourse=new MemberCourse();
                    memberCourse.setMemberCourseGuid(memberCourseGuid);
                    list.add(memberCourse);

                    Intent intent = new Intent(CommentDetailActivity.this, CommentInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast holds because ArrayList implements Serializable.
                    bundle.putSerializable(MEMBERLIST, (Serializable) list);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * The receiver registered in onCreate goes with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate, so no broadcast reaches a
        // destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
