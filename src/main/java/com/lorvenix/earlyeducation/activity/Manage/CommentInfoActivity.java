/*
 * Collects grades for a list of scoring items, one comment text and up to three pictures for the
 * member courses passed in the intent, then submits them in one request. Score items come from the
 * intent or from GetScoreInfo; with exactly one member course, that member's saved feedback then
 * prefills grades, text and pictures. The image slots show server picture names (pictureList)
 * before new gallery or camera bitmaps (bitmapList). On submit the grades are copied back from the
 * adapter, encoded as JSON in the isPeiXun or isZaoJiao shape, and sent with the bitmaps written
 * to files; success broadcasts the member list and closes the screen.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.adapter.CommentInfoScoreAdapter;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.bean.CommentSubmit;
import com.lorvenix.earlyeducation.bean.CommetInfoScore;
import com.lorvenix.earlyeducation.bean.CommetInfoScoreBack;
import com.lorvenix.earlyeducation.bean.FeedBackInfo;
import com.lorvenix.earlyeducation.bean.FeedBackInfoBack;
import com.lorvenix.earlyeducation.bean.MemberCourse;
import com.lorvenix.earlyeducation.units.CommonUtils;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.FileUtils;
import com.lorvenix.earlyeducation.units.ListViewUnits;
import com.lorvenix.earlyeducation.units.PicturesUtils;
import com.lorvenix.earlyeducation.view.MyPopuWindows.PhotoSelectWindows;
import com.lorvenix.earlyeducation.view.MyTextView;
import com.lorvenix.earlyeducation.view.TitleBar;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 老师评语
 */

public class CommentInfoActivity extends BaseActivity {

    /**
     * Extra keys: MEMBERLIST carries the required List<MemberCourse> and SCORE an optional
     * List<CommetInfoScore>. The same MEMBERLIST key is reused for the broadcast sent after a
     * successful submit.
     */
    public static final String MEMBERLIST = "membercourselist";
    public static final String SCORE = "SCORE";

    private PullToRefreshScrollView scrollView;
    private ListView listView;
    private EditText editText;
    //照片
    private List<ImageView> imageList;
    /**
     * Frames wrapping the three image slots, index-aligned with imageList and with the
     * DeleteListener positions 0 to 2. Hiding a frame is how resetImage empties a slot.
     */
    private List<FrameLayout> imageLayoutList;
    private MyTextView addImg;
    private PhotoSelectWindows photoSelectWindows;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, to tell a
     * gallery pick from a camera shot.
     */
    private final static int IMAGE_REQUEST_CODE = 0;// 图库
    private final static int CAMERA_REQUEST_CODE = 1;// 相机

    private List<MemberCourse> memberCourseList;
    private List<CommetInfoScore> commetInfoScoreList;
    /**
     * Names of pictures already stored on the server, displayed as Host plus name; they take the
     * slots before the new bitmaps.
     */
    private List<String> pictureList;
    /**
     * Newly picked or captured images not yet uploaded; getFileList writes them to files on
     * submit.
     */
    private List<Bitmap> bitmapList;
    /**
     * File name of the pending camera shot, kept so onActivityResult can rebuild the path the
     * camera wrote to.
     */
    private String tempName;
    private CommentInfoScoreAdapter adapter;

    /**
     * Prefix put before each server picture name when loading it; set from the feedback response
     * and empty until then.
     */
    private String Host = "";
    private TitleBar titleBar;

    /**
     * The extras are read first because initView hands commetInfoScoreList to the adapter. With no
     * member courses the screen toasts and finishes before building any view. Score items are
     * fetched from the server only when the intent brought none, e.g. an empty SCORE list leads to
     * getCommentInfoScore.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_info);
        Bundle bundle = getIntent().getExtras();
        memberCourseList = (List<MemberCourse>) bundle.getSerializable(MEMBERLIST);
        commetInfoScoreList = (List<CommetInfoScore>) bundle.getSerializable(SCORE);
        if (memberCourseList == null || memberCourseList.size() < 1) {
            SchoolTeacher.getInstance().showToast("获取学员信息失败");
            finish();
            return;
        }
        initBar();
        initView();
        initPopup();
        // Created before the score request below, whose callback chain can fill them through
        // setImageView.
        pictureList = new ArrayList<>();
        bitmapList = new ArrayList<>();
        if (commetInfoScoreList == null || commetInfoScoreList.size() < 1) {
            getCommentInfoScore();
        }

    }

    /**
     * The left button closes without saving; the right text button starts updateFeedBackInfo.
     */
    private void initBar() {
        titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setBarTitle(R.string.comment);
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setRightRightTextBt("提交");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightRightTextClickListener(new TitleBar.OnRightRightTextClickListener() {
            @Override
            public void onClick() {
                updateFeedBackInfo();
            }
        });
    }

    /**
     * Binds the three image slots by position and gives each delete button a DeleteListener with
     * that index; the add button opens the photo source popup. Pull-to-refresh reloads the score
     * items from the server.
     */
    private void initView() {
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollview);
        listView = (ListView) findViewById(R.id.comment_exlistview);
        editText = (EditText) findViewById(R.id.content);
        imageList = new ArrayList<>();
        imageList.add((ImageView) findViewById(R.id.image1));
        imageList.add((ImageView) findViewById(R.id.image2));
        imageList.add((ImageView) findViewById(R.id.image3));
        imageLayoutList = new ArrayList<>();
        imageLayoutList.add((FrameLayout) findViewById(R.id.image1_layout));
        imageLayoutList.add((FrameLayout) findViewById(R.id.image2_layout));
        imageLayoutList.add((FrameLayout) findViewById(R.id.image3_layout));
        findViewById(R.id.image1_delete).setOnClickListener(new DeleteListener(0));
        findViewById(R.id.image2_delete).setOnClickListener(new DeleteListener(1));
        findViewById(R.id.image3_delete).setOnClickListener(new DeleteListener(2));
        addImg = (MyTextView) findViewById(R.id.add_img);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoSelectWindows.show(addImg, true);
            }
        });

        adapter = new CommentInfoScoreAdapter(this);
        // Scores handed in with the intent are kept; only a missing list starts empty.
        if (commetInfoScoreList == null) {
            commetInfoScoreList = new ArrayList<>();
        }
        adapter.setList(commetInfoScoreList);
        listView.setAdapter(adapter);
        // The ListView sits inside a scroll view, so its height is set to fit all rows here and
        // again after each data change in setComItem and setComItemZaoJiao.
        ListViewUnits.setListViewHeightBasedOnChildren(listView);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getCommentInfoScore();
            }
        });
    }

    /**
     * Hides the soft keyboard each time the screen comes back, e.g. after returning from the
     * gallery or the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.HideKeyBoard(this, editText);
    }

    /**
     * The popup offers two sources: the gallery result comes back under IMAGE_REQUEST_CODE, while
     * the camera path goes through the storage and permission checks in getImageFromCamera.
     */
    private void initPopup() {
        photoSelectWindows = new PhotoSelectWindows(this);
        photoSelectWindows.setOnPhotoSelect(new PhotoSelectWindows.OnPhotoSelect() {
            @Override
            public void onSelectFile() {
                Intent intentFromGallery = getPickPhotoIntent();
                startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
            }

            @Override
            public void onSelectCamera() {
                getImageFromCamera();
            }
        });
    }

    /**
     * 只选择图片的Intent
     *
     * @return
     */
    public static Intent getPickPhotoIntent() {
        // ACTION_OPEN_DOCUMENT exists only from API 19, so older systems fall back to
        // ACTION_GET_CONTENT; both are limited to openable image content.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT < 19) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return intent;
    }

    /**
     * Needs mounted external storage because the camera is told to write its picture to a file
     * there, passed as EXTRA_OUTPUT, rather than return it in the result.
     */
    protected void getImageFromCamera() {
        Intent getImageByCamera;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // Until every permission is granted, only the request goes out: the capture starts
            // again from onRequestPermissionsResult once the user allows it.
            if (!getPermission()) {
                return;
            }
            String mImagePath = FileUtils.createFile(this);
            // A millisecond timestamp gives each shot its own file name; it is stored so the
            // result handler can find the file.
            tempName = System.currentTimeMillis() + ".jpeg";
            getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(mImagePath + tempName)));
            startActivityForResult(getImageByCamera, CAMERA_REQUEST_CODE);
        } else {
            SchoolTeacher.getInstance().showToast("请插入内存卡");
        }
    }

    /**
     * Loads the scoring items; the refresh spinner is stopped on both response and error. With
     * exactly one member course, that member's saved feedback is fetched next, after the items are
     * in place, so saved grades can be matched onto them; with several members nothing is
     * prefilled.
     */
    private void getCommentInfoScore() {
        SchoolTeacher.getInstance().getTeacherAction().GetScoreInfo(
                this,
                new ObjectCallBack(CommetInfoScoreBack.class) {
                    @Override
                    public void onResponse(Object obj, int id) {
                        scrollView.onRefreshComplete();
                        CommetInfoScoreBack back = (CommetInfoScoreBack) obj;
                        if (back != null) {
                            if (back.IsSuccess()) {
                                setComItem(back.getData());
                                if (memberCourseList.size() == 1) {
                                    GetFeedBackInfo(memberCourseList.get(0).getMemberCourseGuid());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        scrollView.onRefreshComplete();
                    }
                });
    }

    /**
     * Replaces the items in place, keeping the same list object that was handed to the adapter. A
     * null or empty list keeps the current items, e.g. a server answer with no items leaves an
     * intent-supplied list intact.
     */
    private void setComItem(List<CommetInfoScore> mList) {
        if (mList != null && mList.size() > 0) {
            commetInfoScoreList.clear();
            commetInfoScoreList.addAll(mList);
            adapter.notifyDataSetChanged();
            ListViewUnits.setListViewHeightBasedOnChildren(listView);
        }
    }

    /**
     * Prefills from the member's saved feedback, reading only the first entry of getDtmember for
     * the text and, in the isPeiXun case, for the grades.
     */
    public void GetFeedBackInfo(String memberCourseGuid) {
        //获取老师评语
        SchoolTeacher.getInstance().getTeacherAction().GetFeedBackInfo(this, memberCourseGuid,
                new ObjectCallBack(FeedBackInfoBack.class) {
                    @Override
                    public void onResponse(Object obj, int id) {
                        FeedBackInfoBack back = (FeedBackInfoBack) obj;
                        if (back != null) {
                            if (back.IsSuccess()) {
                                if (back.getDtmember() != null && back.getDtmember().size() > 0) {
                                    if (SchoolTeacher.getInstance().isPeiXun()) {
                                        try {
                                            // The stored grades are a JSON array of score items
                                            // that replace the list; a malformed string is ignored
                                            // and the current items stay.
                                            setComItem(JSON.parseArray(back.getDtmember().get(0).getFeedbackGrade
                                                            (),
                                                    CommetInfoScore.class));
                                        } catch (JSONException e) {

                                        }
                                    } else if (SchoolTeacher.getInstance().isZaoJiao()) {
                                        // In the isZaoJiao case each entry carries one item's
                                        // score, merged by name in setComItemZaoJiao.
                                        setComItemZaoJiao(back.getDtmember());
                                    }
                                    if (back.getDtmember().get(0) != null) {
                                        editText.setText(back.getDtmember().get(0).getFeedBackInfo());
                                    }
                                    // Server pictures are applied last; setImageView drops any
                                    // unsent bitmaps when the response has picture names.
                                    setImageView(back.getPictures());
                                }
                            }
                        }
                    }
                }

        );
    }

    /**
     * Saved scores are merged only when the counts match, e.g. 4 saved entries against 5 items
     * change nothing. Each item takes the score of every entry whose getItemName equals its
     * getFeedBackName, so with duplicate names the last match wins; items with no match keep their
     * grade.
     */
    private void setComItemZaoJiao(List<FeedBackInfo> mlist) {
        if (mlist != null && mlist.size() > 0) {
            if (mlist.size() != commetInfoScoreList.size()) {
                return;
            }
            for (int i = 0; i < commetInfoScoreList.size(); i++) {
                for (int j = 0; j < mlist.size(); j++) {
                    if (mlist.get(j).getItemName() != null && mlist.get(j).getItemName().equals(commetInfoScoreList.get(i).getFeedBackName())) {
                        commetInfoScoreList.get(i).setGrade(mlist.get(j).getScore());
                    }
                }
            }
            adapter.notifyDataSetChanged();
            ListViewUnits.setListViewHeightBasedOnChildren(listView);
        }
    }


    /**
     * Requires non-empty text, then builds the grade JSON for the current mode. A null result
     * means there are no score items yet, so the user is told to pull down to load them.
     */
    public void updateFeedBackInfo() {
        String feedbackinfo = editText.getEditableText().toString();
        if (feedbackinfo == null || feedbackinfo.length() <= 0) {
            SchoolTeacher.getInstance().showToast("请输入老师评语");
            return;
        }
        String feedbackGradeJson = "";
        if (SchoolTeacher.getInstance().isPeiXun()) {
            feedbackGradeJson = getStringFromListPeiXun(feedbackinfo);
        } else if (SchoolTeacher.getInstance().isZaoJiao()) {
            feedbackGradeJson = getStringFromListZaoJiao(feedbackinfo);
        }

        if (feedbackGradeJson == null) {
            SchoolTeacher.getInstance().showToast("请下拉加载打分项");
            return;
        }

        DialogUtils.dialogShow(this);

        // Arguments are evaluated left to right, so getFileList runs before nameList is read and
        // fills it with the names of the files it just wrote.
        SchoolTeacher.getInstance().getTeacherAction().UpdateFeedBackInfo(
                this,
                feedbackGradeJson,
                getFileList(),
                nameList,
                new ObjectCallBack(BaseResult.class) {
                    @Override
                    public void onResponse(Object obj, int id) {
                        DialogUtils.dialogDismiss();
                        BaseResult back = (BaseResult) obj;
                        if (back != null) {
                            SchoolTeacher.getInstance().showToast(back.getTips());
                            // On success the local broadcast carries the member courses for any
                            // listener of that action, then the screen closes; otherwise the
                            // server's tips are shown and the input stays.
                            if (back.IsSuccess()) {
                                Intent intent = new Intent();
                                intent.setAction("com.lorvenix.earlyeducation.AddComemntList");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(MEMBERLIST, (Serializable) memberCourseList);
                                intent.putExtras(bundle);
                                LocalBroadcastManager.getInstance(CommentInfoActivity.this).sendBroadcast(intent);
                                finish();
                            }
                        } else {
                            SchoolTeacher.getInstance().showToast("提交失败");
                        }
                    }
                }
        );
    }

    /**
     * Upload file names, index-aligned with the list getFileList returns; assigned only when there
     * are bitmaps to write.
     */
    List<String> nameList;

    /**
     * Writes each new bitmap to a JPEG file and returns the files, or null when there are none. A
     * bitmap whose file comes back null is skipped in both lists so file i and name i still match;
     * e.g. bitmaps a, b, c with b failing give files and names for a and c only.
     */
    private List<File> getFileList() {
        List<File> list = null;
        if (bitmapList != null && bitmapList.size() > 0) {
            list = new ArrayList<>();
            nameList = new ArrayList<>();
            nameList.clear();
            for (int i = 0; i < bitmapList.size(); i++) {
                // The index keeps apart the names of pictures written in the same millisecond.
                String nameString = System.currentTimeMillis() + "_" + i;
                File file = PicturesUtils.createFile(
                        this,
                        nameString + ".jpeg",
                        bitmapList.get(i),
                        100);
                if (file != null) {
                    list.add(file);
                    nameList.add(nameString + ".jpeg");
                }

            }
        }
        return list;
    }

    /**
     * Builds one FeedBackInfo per member course, each with the same grades, comment text and
     * picture names. The entries share one grade list, so DisableCircularReferenceDetect makes
     * fastjson write it in full for every entry instead of a reference to the first one. Returns
     * null when there are no score items.
     */
    private String getStringFromListZaoJiao(String feedbackinfo) {
        String json = null;
        if (commetInfoScoreList != null && commetInfoScoreList.size() > 0) {
            //重新填充打分
            List<FeedBackInfo> feedBackInfoList = new ArrayList<>();
            reSetPoint();
            for (int i = 0; i < memberCourseList.size(); i++) {
                FeedBackInfo feedBackInfo = new FeedBackInfo();
                feedBackInfo.setFeedbackGradeJson(commetInfoScoreList);
                feedBackInfo.setMemberCourseGuid(memberCourseList.get(i).getMemberCourseGuid());
                feedBackInfo.setFeedBackInfo(feedbackinfo);
                // Only names already on the server go here; new bitmaps travel as files.
                feedBackInfo.setPictures(getPictureString());
                feedBackInfoList.add(feedBackInfo);
            }
            json = JSONArray.toJSONString(feedBackInfoList, SerializerFeature.DisableCircularReferenceDetect);
        }

        return json;
    }

    /**
     * Puts a comma after each server picture name, e.g. "a.jpg" and "b.jpg" give "a.jpg,b.jpg,";
     * an empty list gives "".
     */
    private String getPictureString() {
        String pictures = "";
        for (int i = 0; i < pictureList.size(); i++) {
            pictures = pictures + pictureList.get(i) + ",";
        }
        return pictures;
    }

    /**
     * Removes every '[' and ']' from the serialized grade list, turning [{...},{...}] into
     * {...},{...}, and sets that same string for each member course. Returns null when there are
     * no score items.
     */
    private String getStringFromListPeiXun(String feedbackinfo) {
        String json = null;
        if (commetInfoScoreList != null && commetInfoScoreList.size() > 0) {
            List<CommentSubmit> submits = new ArrayList<>();
            reSetPoint();
            String FeedbackGradeJson = JSONArray.toJSONString(commetInfoScoreList).replace("[", "").replace("]", "");
            for (int i = 0; i < memberCourseList.size(); i++) {
                CommentSubmit submit = new CommentSubmit();
                submit.setFeedbackGradeJson(FeedbackGradeJson);
                submit.setMembercourseGuid(memberCourseList.get(i).getMemberCourseGuid());
                submit.setFeedBackInfo(feedbackinfo);

                submits.add(submit);
            }
            json = JSONArray.toJSONString(submits);
        }

        return json;
    }

    /**
     * Copies each grade from the adapter's list onto commetInfoScoreList by position, stopping at
     * the first index the adapter has no row for, or at once when the adapter or its list is null.
     */
    private void reSetPoint() {
        for (int i = 0; i < commetInfoScoreList.size(); i++) {
            if (adapter == null) {
                return;
            }
            if (adapter.getList() == null) {
                return;
            }
            if (adapter.getList().size() <= i) {
                return;
            }
            commetInfoScoreList.get(i).setGrade(adapter.getList().get(i).getGrade());
        }
    }

    /**
     * Only the first entry is read: its comma-separated names replace pictureList and its host
     * becomes Host, e.g. "a.jpg,b.jpg" fills two slots. Unsent bitmaps are cleared too, so the
     * slots then show server pictures only; a null or empty pictures string leaves both lists as
     * they were.
     */
    public void setImageView(List<FeedBackInfoBack.pictures> list) {
        if (list != null && list.size() > 0) {
            if (list.get(0) != null && list.get(0).getPictures() != null && list.get(0).getPictures().length() > 0) {
                String[] pictures = (list.get(0).getPictures()).split(",");
                Host = list.get(0).getHost();
                if (pictures != null && pictures.length > 0) {
                    bitmapList.clear();
                    pictureList.clear();
                    for (int i = 0; i < pictures.length; i++) {
                        pictureList.add(pictures[i]);
                    }
                    resetImage();

                }
            }
        }
    }

    /**
     * Results other than RESULT_OK, such as a cancelled pick, change nothing. Each accepted image
     * is appended to bitmapList and drawn by resetImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case IMAGE_REQUEST_CODE: {
                    if (data == null) {
                        SchoolTeacher.getInstance().showToast("选择图片路径出错");
                        return;
                    }
                    Uri photoUri = data.getData();
                    if (photoUri == null) {
                        SchoolTeacher.getInstance().showToast("选择图片文件出错");
                        return;
                    }
                    try {
                        Bitmap bitmap = FileUtils.getBitmapFormUri(
                                this, photoUri);
                        bitmapList.add(bitmap);
                        resetImage();

                    } catch (IOException e) {
                        e.printStackTrace();
                        SchoolTeacher.getInstance().showToast("选择图片文件出错");
                    }
                    break;
                }
                // 如果是调用相机拍照时
                case CAMERA_REQUEST_CODE: {
                    try {
                        // Any failure while decoding or resizing leaves the image lists unchanged
                        // and is shown to the user.
                        Bitmap bm = BitmapFactory.decodeFile(FileUtils.createFile(this) + tempName);
                        Bitmap take = PicturesUtils.ResizeBitmap(bm, 640);
                        // The decoded original is recycled after resizing; only the result of
                        // ResizeBitmap is kept.
                        bm.recycle();
                        if (take != null) {
                            bitmapList.add(take);
                            resetImage();
                        } else {
                            SchoolTeacher.getInstance().showToast("文件出错");
                        }
                    } catch (Exception e) {
                        SchoolTeacher.getInstance().showToast("文件出错");
                    }

                    break;
                }
            }
        }

    }

    /**
     * 1-3重设图片
     */
    public void resetImage() {
        // Fills the three slots with server pictures first, then bitmaps offset by
        // pictureList.size(); e.g. 1 picture and 1 bitmap: slot 0 loads Host plus name, slot 1
        // shows bitmap 0, slot 2 is hidden. Each tag holds the name or the Bitmap so
        // DeleteListener knows which list to remove from.
        for (int i = 0; i < 3; i++) {
            if (pictureList.size() > i) {
                imageLayoutList.get(i).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(Host + pictureList.get(i), imageList.get(i));
                imageList.get(i).setTag(pictureList.get(i));
            } else {
                if (bitmapList.size() > i - pictureList.size()) {
                    imageLayoutList.get(i).setVisibility(View.VISIBLE);
                    imageList.get(i).setImageBitmap(bitmapList.get(i - pictureList.size()));
                    imageList.get(i).setTag(bitmapList.get(i - pictureList.size()));
                } else {
                    imageLayoutList.get(i).setVisibility(View.GONE);
                    addImg.setVisibility(View.VISIBLE);
                }
            }
        }
        // The add button shows only while fewer than three images exist, matching the three slots
        // available.
        if (pictureList.size() + bitmapList.size() >= 3) {
            addImg.setVisibility(View.GONE);
        } else {
            addImg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Asks for each of the capture's permissions that is missing, and tells whether all of them
     * are already granted.
     */
    private boolean getPermission() {
        // Each missing permission gets its own request with code 15, the code
        // onRequestPermissionsResult checks. Below API 23 permissions are granted at install, so
        // no request is made there and a missing one only makes the result false.
        boolean granted = true;
        boolean permission = (PermissionChecker.PERMISSION_GRANTED ==
                PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA));
        if (!permission) {
            granted = false;
            // 没有权限，弹出一个对话框呈现给用户
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 15);
            }
        }

        permission = (PermissionChecker.PERMISSION_GRANTED ==
                PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE));
        if (!permission) {
            granted = false;
            // 没有权限，弹出一个对话框呈现给用户
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 15);
            }
        }

        permission = (PermissionChecker.PERMISSION_GRANTED ==
                PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        if (!permission) {
            granted = false;
            // 没有权限，弹出一个对话框呈现给用户
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15);
            }
        }
        return granted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request asks for one permission; once it is allowed, the waiting capture goes on.
        if (requestCode == 15 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getImageFromCamera();
        }
    }

    /**
     * Delete handler bound to one fixed slot index.
     */
    public class DeleteListener implements View.OnClickListener {
        int location;

        public DeleteListener(int i) {
            location = i;
        }

        @Override
        public void onClick(View v) {
            // The slot's tag picks the list: a Bitmap tag is removed from bitmapList, anything
            // else, a server name, from pictureList; the remaining images shift toward slot 0 on
            // redraw.
            if (imageList.get(location).getTag() instanceof Bitmap) {
                bitmapList.remove(imageList.get(location).getTag());
            } else {
                pictureList.remove(imageList.get(location).getTag());
            }
            resetImage();
        }
    }
}
