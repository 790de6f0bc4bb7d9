/*
 * Runs a face-capture screen that shows the camera preview, waits for one well-placed,
 * forward-facing face and uploads a cropped picture of it with its face feature. The layout
 * listener checks permissions and then starts the face engine and the texture listener, which
 * opens the camera once its surface exists. The preview callback filters frames and hands the
 * first accepted one to the detector thread through the volatile mImageNV21 field. That thread
 * extracts the feature, crops and rotates the picture, and posts it to onUpload on the UI thread.
 * onUpload saves a JPEG and sends it through one of two upload calls chosen by the "type" extra,
 * then closes the page with or without a result.
 */
package com.lorvenix.earlyeducation.activity.Manage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.Face3DAngle;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.VersionInfo;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.BaseResult;
import com.lorvenix.earlyeducation.units.CommonUtils;
import com.lorvenix.earlyeducation.units.DialogUtils;
import com.lorvenix.earlyeducation.units.FileUtils;
import com.lorvenix.earlyeducation.view.camera.CameraScreenView;
import com.lorvenix.earlyeducation.view.camera.DrawHelper;
import com.lorvenix.earlyeducation.view.camera.FaceRectView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 人脸识别
 */
public class FaceEditorActivity extends BaseActivity {

    /**
     * Both must be granted before the engine and camera start; the layout listener checks them
     * first, and onRequestPermissionsResult handles the user's answer.
     */
    private static final String[] NEEDED_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * 权限请求码
     */
    private static final int ACTION_REQUEST_PERMISSIONS = 0x001;

    /**
     * 视频帧检查的参数
     */
    private int processMask = 184;

    /**
     * Created in initEngine and used from two threads: the preview callback and dectorThread.
     * finish() calls unInit on it, and so does the end of the detector thread's loop.
     */
    private FaceEngine faceEngine;
    /**
     * Stays -1 until initEngine stores the result of init; a value other than MOK only produces a
     * toast.
     */
    private int afCode = -1;
    /**
     * Never assigned in this class, so it stays 0 and both Camera.open and getCameraInfo use
     * camera 0.
     */
    int mCameraId;
    CameraScreenView cameraScreenView;

    /**
     * 相机与屏幕的方向角度
     */
    int displayOrientation = 0;
    /**
     * 用于显示人脸信息
     */
    FaceRectView faceRectView;
    Camera mCamera;
    /**
     * Set by resetTextureView and again in initCamera. The preview callback and the detector
     * thread both read it as the NV21 frame size.
     */
    Camera.Size previewSize;
    DrawHelper drawHelper;
    TextureView textureView;
    TextView title;
    TextView text;
    DisplayMetrics metrics;
    FaceFeature faceFeature;
    ExtractListener extractListener;
    String memberGuid=null;
    String name;
    /**
     * A value of 0 selects updateFaceContent in onUpload; any other value selects
     * updateFaceManagerContent. It is also echoed back in the result intent.
     */
    private int currentType=0;

    /**
     * Carries the extracted feature and cropped bitmap from the detector thread to onUpload,
     * always on the UI thread through runOnUiThread.
     */
    interface ExtractListener {
        void onExtract(FaceFeature faceFeature, Bitmap bmp);
    }


    /**
     * Hand-off slot between the preview callback and dectorThread. Null means no accepted frame
     * yet; once it is set, the callback stops analysing frames. onDestroy clears it.
     */
    volatile byte[] mImageNV21 = null;

    /**
     * The extras are read before initView because initView shows name in the title. The listener
     * is created before the thread starts, because the thread calls it. The thread starts at once
     * and spins until a frame has been accepted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_editor);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (getIntent() != null) {
            name=getIntent().getStringExtra("name");
            memberGuid=getIntent().getStringExtra("guid");
            currentType=getIntent().getIntExtra("type",0);
        }
        initView();
        extractListener = new ExtractListener() {
            @Override
            public void onExtract(FaceFeature faceFeature, Bitmap bmp) {
                onUpload(faceFeature, bmp);
            }
        };
        dectorThread.start();
    }

    /**
     * The global-layout listener delays the permission check and camera start until textureView
     * has been laid out. Its size is needed to build DrawHelper.
     */
    private void initView() {
        title = (TextView) findViewById(R.id.title);
        title.setText(name);
        textureView = (TextureView) findViewById(R.id.texture_view);
        textureView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        text = (TextView) findViewById(R.id.text);
        cameraScreenView = (CameraScreenView) findViewById(R.id.camera_screen_view);
        faceRectView = (FaceRectView) findViewById(R.id.face_rect_view);
    }

    /**
     * The View argument is ignored; the call goes through the overridden finish(), which also
     * releases the engine and cancels tagged HTTP calls.
     */
    public void Finish(View view) {
        finish();
    }


    /**
     * The camera is opened only in onSurfaceTextureAvailable, because initCamera passes the
     * texture's SurfaceTexture to setPreviewTexture. DrawHelper is built afterwards because it
     * reads previewSize and displayOrientation, which initCamera sets.
     */
    private void initTextureView() {
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                initCamera(textureView, callback);
                drawHelper = new DrawHelper(previewSize.width, previewSize.height, textureView.getWidth(), textureView.getHeight(), displayOrientation, mCameraId, false);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning false means TextureView does not release the SurfaceTexture on its own
                // when the surface goes away.
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });

    }

    /**
     * The display orientation is set before the parameters so the preview matches the screen
     * rotation. resetTextureView sizes the view from a chosen preview size, and that choice is
     * then made again here and applied. Any exception from the parameter or preview steps is only
     * printed.
     */
    public void initCamera(TextureView textureView, Camera.PreviewCallback preview) {
        mCamera = Camera.open(mCameraId);
        displayOrientation = getCameraOri(getWindowManager().getDefaultDisplay().getRotation(), mCameraId);
        mCamera.setDisplayOrientation(displayOrientation);
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // NV21 matches the CP_PAF_NV21 format passed in every engine call and the
            // ImageFormat.NV21 used by YuvImage in the detector thread.
            parameters.setPreviewFormat(ImageFormat.NV21);//yuv格式
            resetTextureView(parameters);
            previewSize = parameters.getPreviewSize();
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            // The guard matters because getBestSupportedSize reads element 0 without checking.
            if (supportedPreviewSizes != null && supportedPreviewSizes.size() > 0) {
                previewSize = getBestSupportedSize(supportedPreviewSizes);
            }
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous-picture focus is preferred, then continuous-video, then auto. If none is
            // listed, the camera's current focus mode is left as it is.
            if (focusModes != null && focusModes.size() > 0) {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
            }

            mCamera.setParameters(parameters);
            mCamera.setPreviewTexture(textureView.getSurfaceTexture());
            mCamera.setPreviewCallback(preview);
            mCamera.startPreview();
            // One auto-focus pass runs at start; only when it succeeds does doAutoFocus run a
            // second pass and switch the focus mode.
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        camera.cancelAutoFocus();
                        doAutoFocus();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the square that bounds the on-screen circle. For example, centre (540, 800) with
     * radius 300 gives Rect(240, 500, 840, 1100).
     */
    public Rect getPictureArea() {
        Rect picRect = new Rect();
        picRect.set(cameraScreenView.getRadiusX()
                        - cameraScreenView.getRadius(),
                cameraScreenView.getRadiusY()
                        - cameraScreenView.getRadius(),
                cameraScreenView.getRadiusX()
                        + cameraScreenView.getRadius(),
                cameraScreenView.getRadiusY()
                        + cameraScreenView.getRadius());
        return picRect;
    }

    /**
     * Forces auto mode for one more focus pass. On success it switches to continuous-picture
     * focus, except on the single device model named in the check, which stays in auto mode.
     */
    private void doAutoFocus() {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        mCamera.setParameters(parameters);
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera mCamera) {
                if (success) {
                    mCamera.cancelAutoFocus();
                    Camera.Parameters parameters = mCamera.getParameters();
                    if (!Build.MODEL.equals("KORIDY H30")) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        mCamera.setParameters(parameters);
                    } else {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        mCamera.setParameters(parameters);
                    }
                }
            }
        });
    }

    /**
     * Status bar height in pixels, or 0 if the dimension resource is not found. It is used both
     * for sizing the view and as an offset when cropping.
     */
    int stbarHeight = 0;

    /**
     * The view's height is matched to previewSize.width, so the camera's long side runs vertically
     * on screen. On a 1080x1920 screen with a 60px status bar, currentWidth is 1860. With a
     * 1920x1080 preview the width becomes 1080*1860/1920 = 1046 and the height 1860. With a
     * 1280x720 preview the width would be 1569, so it is capped at 1080 and the height becomes
     * 1080*1280/720 = 1920.
     */
    private void resetTextureView(Camera.Parameters parameters) {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            stbarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        /**原始预览大小*/
        int currentWidth = metrics.heightPixels - stbarHeight;
        previewSize = parameters.getPreviewSize();
        List<Camera.Size> supportSize = parameters.getSupportedPreviewSizes();
        previewSize = getBestSupportedSize(supportSize);
        /**修正*/
        int screenWidth = (int) (metrics.widthPixels * ((float) currentWidth / previewSize.width));
        int currentHeight = currentWidth;
        if (screenWidth > metrics.widthPixels) {
            /**宽度限制为屏幕宽度，高度按预览比例计算*/
            screenWidth = metrics.widthPixels;
            currentHeight = (int) (screenWidth * ((float) previewSize.width / previewSize.height));
        }
        ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
        layoutParams.height = currentHeight;
        layoutParams.width = screenWidth;
        textureView.setLayoutParams(layoutParams);
    }

    /**
     * 计算与屏幕比例最接近的预览大小
     */
    private Camera.Size getBestSupportedSize(List<Camera.Size> sizes) {
        Camera.Size bestSize = sizes.get(0);
        float screenRatio = (float) metrics.widthPixels / (float) metrics.heightPixels;
        if (screenRatio > 1) {
            screenRatio = 1 / screenRatio;
        }
        for (Camera.Size s : sizes) {
            if (Math.abs((s.height / (float) s.width) - screenRatio) < Math.abs(bestSize.height / (float) bestSize.width - screenRatio)) {
                bestSize = s;
            }
        }
        return bestSize;
    }

    /**
     * 获取人脸引擎返回的值
     */
    private Camera.PreviewCallback callback = new Camera.PreviewCallback() {
        @SuppressLint("NewApi")
        @Override
        public void onPreviewFrame(final byte[] nv21, final Camera camera) {
            if (faceRectView != null) {
                faceRectView.clearFaceInfo();
            }
            if (mImageNV21 == null) {
                List<FaceInfo> faceInfoList = new ArrayList<>();
                int code = faceEngine.detectFaces(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList);
                if (code == ErrorInfo.MOK && faceInfoList.size() > 0) {
                    code = faceEngine.process(nv21, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, faceInfoList, processMask);
                    if (code == ErrorInfo.MOK) {
                        if (faceInfoList.size() != 0 && faceInfoList.size() <= 1) {
                            FaceInfo faceInfo = faceInfoList.get(0);
                            Rect rect = faceInfo.getRect();
                            // The checks map preview x to the view's vertical axis (radiusY,
                            // height) and flipped preview y to its horizontal axis (radiusX,
                            // width). Take a 1280x720 preview, a 1080x1920 view and a circle at
                            // (540, 800) with radius 400; both scales are 0.667. Then left must be
                            // at least 267, right at most 800, 720-bottom at least 93, and 720-top
                            // at most 627.
                            if (rect.left < (cameraScreenView.getRadiusY() - cameraScreenView.getRadius()) * ((float) previewSize.width / cameraScreenView.getHeight())) {
                                return;
                            } else if (rect.right > (cameraScreenView.getRadiusY() + cameraScreenView.getRadius()) * ((float) previewSize.width / cameraScreenView.getHeight())) {
                                return;
                            } else if ((previewSize.height - rect.bottom) < (cameraScreenView.getRadiusX() - cameraScreenView.getRadius()) * ((float) previewSize.height / cameraScreenView.getWidth())) {
                                return;
                            } else if ((previewSize.height - rect.top) > (cameraScreenView.getRadiusX() + cameraScreenView.getRadius()) * ((float) previewSize.height / cameraScreenView.getWidth())) {
                                return;
                            }
                            // The face width must reach 80% of the radius in preview pixels; in
                            // the example above that is 400*0.667*0.8 = 213.
                            if (rect.right - rect.left < cameraScreenView.getRadius() * ((float) previewSize.height / cameraScreenView.getWidth()) * 0.80) {
                                return;
                            }
                            List<Face3DAngle> angalList = new ArrayList<>();
                            faceEngine.getFace3DAngle(angalList);
                            // Pitch and yaw must each lie within -30..30, and roll within 60..120
                            // because 90 is subtracted first. If the angle list does not hold
                            // exactly one entry, the frame is ignored.
                            if (angalList.size() == 1) {
                                if (angalList.get(0).getPitch() > 30) {
                                    return;
                                } else if (angalList.get(0).getPitch() < -30) {
                                    return;
                                }
                                if (angalList.get(0).getYaw() > 30) {
                                    return;
                                } else if (angalList.get(0).getYaw() < -30) {
                                    return;
                                }
                                if ((angalList.get(0).getRoll() - 90) > 30) {
                                    return;
                                } else if ((angalList.get(0).getRoll() - 90) < -30) {
                                    return;
                                }
                                // The frame is cloned so the stored data is a separate array from
                                // the one the camera passed in.
                                mImageNV21 = nv21.clone();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * The listener removes itself so it runs only once. Without permission it asks for it, and
     * onRequestPermissionsResult continues from there; with permission it starts the engine and
     * waits for the surface.
     */
    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            textureView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            if (!checkPermissions(NEEDED_PERMISSIONS)) {
                ActivityCompat.requestPermissions(FaceEditorActivity.this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
            } else {
                initEngine();
                initTextureView();
            }
        }
    };


    /**
     * The detector loop runs while this is true. The thread clears it after taking one frame, so
     * at most one frame is processed; onDestroy also clears it.
     */
    volatile boolean isRuning = true;

    /**
     * Polls mImageNV21 until a frame is stored, then detects faces on it again. If there is not
     * exactly one face, the thread returns at once, skipping the unInit at the bottom. Otherwise
     * it extracts the feature and converts the frame to a JPEG at quality 100, then decodes it
     * into a bitmap in preview orientation.
     */
    Thread dectorThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (isRuning) {
                if (mImageNV21 == null) {
                    continue;
                }
                byte[] aframe = mImageNV21;
                isRuning = false;
                List<FaceInfo> ftFaceList = new ArrayList<>();
                faceEngine.detectFaces(aframe, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, ftFaceList);
                if (ftFaceList == null || ftFaceList.size() != 1) {
                    return;
                }
                faceFeature = new FaceFeature();
                faceEngine.extractFaceFeature(aframe, previewSize.width, previewSize.height, FaceEngine.CP_PAF_NV21, ftFaceList.get(0), faceFeature);
                synchronized (picturelock) {
                    if (mImageNV21 == null) {
                        continue;
                    }
                    byte[] dd = mImageNV21;
                    YuvImage yuvimage = new YuvImage(dd, ImageFormat.NV21, previewSize.width, previewSize.height, null);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    yuvimage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 100, baos);
                    byte[] jdata = baos.toByteArray();
                    Bitmap bmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);
                    // The crop square is taken around the circle with a 50px margin, using screen
                    // x as the bitmap's y offset. With radiusX 540 and radius 400, left is 90 and
                    // current is 900. A 720-high bitmap then limits current to 720-90 = 630.
                    int left = cameraScreenView.getRadiusX() - cameraScreenView.getRadius() - 50;
                    int current = 0;
                    int bottom = 0;
                    // When the margin goes past the edge, the crop starts at 0 and uses the
                    // preview's shorter side.
                    if (left < 0) {
                        if (previewSize.height < previewSize.width) {
                            current = previewSize.height;
                        } else {
                            current = previewSize.width;
                        }
                        left = 0;
                    } else {
                        current = (cameraScreenView.getRadius() + 50) * 2;
                        if (left + current > bmp.getHeight()) {
                            current = bmp.getHeight() - left;
                        }
                    }
                    // With radiusY 800, radius 400 and a 60px status bar, top is 290. The crop is
                    // then (x=290, y=90, 630x630), which fits a 1280-wide bitmap.
                    int top = cameraScreenView.getRadiusY() - cameraScreenView.getRadius() - 50 - stbarHeight;
                    //未修正框的大小
                    bottom = current;
                    // If the square would pass the right edge, it is shifted back, keeping the
                    // same 50px and status-bar allowance.
                    if (top + bottom > bmp.getWidth()) {
                        top = bmp.getWidth() - bottom - 50 - stbarHeight;
                    }
                    Matrix matrix = new Matrix();
                    // The 90-degree rotation turns the landscape-oriented crop upright. Because
                    // bottom always equals current, the crop is square, so the swapped width and
                    // height in the second createBitmap still match.
                    matrix.postRotate(90);
                    Bitmap bittemp = Bitmap.createBitmap(bmp, top, left, bottom, current);
                    final Bitmap temp = Bitmap.createBitmap(bittemp, 0, 0, current, bottom, matrix,
                            true);
                    // onUpload changes views and shows a dialog, so it is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            extractListener.onExtract(faceFeature, temp);
                        }
                    });
                }
            }
            if (faceEngine != null) {
                faceEngine.unInit();
            }
        }
    });
    Bitmap bitmap = null;
    /**
     * The detector thread holds this monitor while it converts and crops the stored frame.
     */
    Object picturelock = new Object();

    /**
     * 根据屏幕方向和相机id，设置正确的相机角度
     */
    private int getCameraOri(int rotation, int cameraId) {
        int degrees = rotation * 90;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * 初始化引擎
     */
    private void initEngine() {
        faceEngine = new FaceEngine();
        faceEngine.active(this, CommonUtils.Face_APP_ID, CommonUtils.Face_APP_KEY);

        afCode = faceEngine.init(getApplicationContext(), 0L, 2, 16, 20, 189);
        VersionInfo versionInfo = new VersionInfo();
        faceEngine.getVersion(versionInfo);
        if (afCode != ErrorInfo.MOK) {
            Toast.makeText(this, "初始化失败" + afCode, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查能否得到需要的权限
     *
     * @param neededPermissions 必要的权限
     * @return 有任一所需权限未被授予就返回false；反之，返回true
     */
    private boolean checkPermissions(String[] neededPermissions) {
        if (neededPermissions == null || neededPermissions.length == 0) {
            return true;
        }
        boolean allGranted = true;
        for (String neededPermission : neededPermissions) {
            allGranted &= PermissionChecker.checkSelfPermission(this, neededPermission) == PermissionChecker.PERMISSION_GRANTED;
        }
        return allGranted;
    }

    /**
     * 上传人脸
     */
    public void onUpload(FaceFeature faceFeature, Bitmap bmp) {
        if (faceFeature != null && bmp != null) {
            //上传结束之后关闭页面
            String faceid = "face_" + System.currentTimeMillis() + ".jpeg";
            File picturefile = FileUtils.createFile(this, faceid, bmp);
            if (picturefile != null && picturefile.exists()) {
                text.setText("执行上传\n" + text.getText());
                DialogUtils.dialogShow(this, "上传中");
                if (currentType==0) {
                    SchoolTeacher.getInstance().getFaceAction().updateFaceContent(this, memberGuid, faceFeature, picturefile,
                            faceid,
                            new ObjectCallBack(BaseResult.class) {
                                @Override
                                public void onResponse(Object response, int id) {
                                    // The dialog is dismissed before the response is read, so it
                                    // closes whether the response is a success or a failure.
                                    DialogUtils.dialogDismiss();
                                    BaseResult rep = (BaseResult) response;
                                    if (rep != null && rep.IsSuccess()) {
                                        SchoolTeacher.getInstance().showToast("上传成功！");
                                        String address = rep.getTips();
                                        Intent i = new Intent();
                                        i.putExtra("address", address);
                                        i.putExtra("memberGuid", memberGuid);
                                        i.putExtra("type",currentType);
                                        setResult(RESULT_OK, i);
                                        finish();
                                    } else {
                                        text.setText("上传失败\n" + text.getText());
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    super.onError(call, e, id);
                                    text.setText("上传失败\n" + text.getText());
                                    finish();
                                }
                            });
                }else{
                    SchoolTeacher.getInstance().getFaceAction().updateFaceManagerContent(this, memberGuid, faceFeature, picturefile,
                            faceid,
                            new ObjectCallBack(BaseResult.class) {
                                @Override
                                public void onResponse(Object response, int id) {
                                    DialogUtils.dialogDismiss();
                                    BaseResult rep = (BaseResult) response;
                                    if (rep != null && rep.IsSuccess()) {
                                        SchoolTeacher.getInstance().showToast("上传成功！");
                                        String address = rep.getTips();
                                        Intent i = new Intent();
                                        i.putExtra("address", address);
                                        i.putExtra("memberGuid", memberGuid);
                                        i.putExtra("type",currentType);
                                        setResult(RESULT_OK, i);
                                        finish();
                                    } else {
                                        // Unlike the type-0 branch, a failed response here is
                                        // reported by a toast that includes the current status
                                        // text.
                                        SchoolTeacher.getInstance().showToast("上传失败\n" + text.getText());
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    super.onError(call, e, id);
                                    text.setText("上传失败\n" + text.getText());
                                    finish();
                                }
                            });
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ACTION_REQUEST_PERMISSIONS) {
            boolean isAllGranted = true;
            for (int grantResult : grantResults) {
                isAllGranted &= (grantResult == PackageManager.PERMISSION_GRANTED);
            }
            if (isAllGranted) {
                initEngine();
                initCamera(textureView, callback);
                drawHelper = new DrawHelper(previewSize.width, previewSize.height, textureView.getWidth(), textureView.getHeight(), displayOrientation, mCameraId, false);
            } else {
                Toast.makeText(getApplicationContext(), "请允许人脸检测所需权限", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mImageNV21 = null;
        isRuning = false;
        dectorThread = null;
        bitmap = null;
        // The camera opened for the preview is stopped and handed back when the page goes.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (faceEngine != null) {
            faceEngine.unInit();
        }
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
