/*
 * Shows a swipeable row of photos with a dot indicator and an optional timed auto-advance. setList
 * stores the small and large URL lists and calls InitPage, which rebuilds one pager page and one
 * dot per small URL and hands the pages to MyPagerAdapter. Each page selection, by swipe or by the
 * timer, updates currentimg and recolors the dots. Touching the pager pauses the timer, and
 * releasing it restarts the timer. Tapping a page opens ImagePagerActivity on the large URL list,
 * starting at that page's index.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.activity.other.ImagePagerActivity;
import com.lorvenix.earlyeducation.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoPageView extends RelativeLayout {

    private List<View> viewList;

    private List<ImageView> dotList;

    private LinearLayout dotLayout;

    private ViewPager viewPager;

    private Drawable currentDot;

    private Drawable otherDot;

    private List<String> smallPhotoList;

    private List<String> largePhotoList;

    /**
     * Index of the shown page, shared by the page listener, InitPage's dot coloring and the
     * auto-advance runnable.
     */
    private int currentimg = 0;

    /**
     * Delay in milliseconds between auto-advance steps, so pages change every 3 seconds.
     */
    private int loopTime = 3000;

    private Context mContext;

    /**
     * Set only through setList; startLoop and the runnable both check it, so false stops any
     * further advancing.
     */
    private boolean isAutoLoop;

    public MyPhotoPageView(Context context) {
        super(context);
        mContext = context;
        Init(context);
    }

    public MyPhotoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        Init(context);
    }

    public void Init(Context context) {
        // Inflated without a parent and then added with addView at the end, so the pager and dot
        // row become children of this layout.
        View view = LayoutInflater.from(context).inflate(
                R.layout.photo_viewpager_layout, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        dotLayout = (LinearLayout) view.findViewById(R.id.dots_indicator_layout);
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // while paging.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentimg = arg0;
                // Exactly one dot, the one at the selected index, gets currentDot; every other dot
                // gets otherDot.
                for (int i = 0; i < dotList.size(); i++) {
                    if (i == currentimg) {
                        dotList.get(i).setImageDrawable(currentDot);
                    } else {
                        dotList.get(i).setImageDrawable(otherDot);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 按住事件发生后执行代码的区域
                        stopLoop();
                        break;
                    case MotionEvent.ACTION_MOVE:// 移动事件发生后执行代码的区域
                        stopLoop();
                        break;
                    case MotionEvent.ACTION_UP:// 松开事件发生后执行代码的区域
                        startLoop();
                        break;
                    case MotionEvent.ACTION_CANCEL:// 取消事件发生后执行代码的区域
                        startLoop();
                        break;
                }
                // Returning false leaves the event to the pager, so swiping still works while the
                // timer is paused.
                return false;
            }
        });
        viewList = new ArrayList<View>();
        dotList = new ArrayList<ImageView>();
        smallPhotoList = new ArrayList<>();
        largePhotoList = new ArrayList<>();
        currentDot = context.getResources().getDrawable(R.drawable.point_yellow);
        otherDot = context.getResources().getDrawable(R.drawable.point_white);
        addView(view);
    }

    public void InitPage() {
        // A null or empty list returns without touching the existing pages, dots or timer.
        if (smallPhotoList != null && smallPhotoList.size() > 0) {
            dotList.clear();
            viewList.clear();
            dotLayout.removeAllViews();
            for (int i = 0; i < smallPhotoList.size(); i++) {
                ImageView bot = new ImageView(mContext);
                // Dots are 20 by 20 pixels with a 5-pixel left gap; these layout values are raw
                // pixels, not density-scaled.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(20,
                        20);
                p.leftMargin = 5;
                bot.setLayoutParams(p);
                bot.setScaleType(ImageView.ScaleType.CENTER_CROP);
                dotList.add(bot);
                // currentimg is not reset here, so the highlighted dot follows the index left by
                // earlier paging.
                if (i == currentimg) {
                    dotList.get(i).setImageDrawable(currentDot);
                } else {
                    dotList.get(i).setImageDrawable(otherDot);
                }
                dotLayout.addView(bot);

                ImageView iv = new ImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.CENTER);
                iv.setClickable(true);
                iv.setBackgroundColor(Color.parseColor("#ffffff"));
                iv.setOnClickListener(new PhotoListenr(i));
                // The small URL is stored as the page's tag; no bitmap is set on the image view
                // here.
                iv.setTag(smallPhotoList.get(i));
                viewList.add(iv);
            }
            viewPager.setAdapter(new MyPagerAdapter(mContext, viewList));
            // With a single photo the timer is never started, since there is nothing to advance
            // to.
            if (smallPhotoList.size() > 1 && isAutoLoop) {
                startLoop();
            }
        }
    }

    class PhotoListenr implements OnClickListener {
        int i;

        public PhotoListenr(int i) {
            this.i = i;
        }

        @Override
        public void onClick(View view) {
            if (largePhotoList != null && largePhotoList.size() > 0) {
                // Copies the large URL list into an array and passes this page's position i as the
                // start index, so position 2 opens the viewer on the third large URL.
                String[] largelist = new String[largePhotoList.size()];
                for (int j = 0; j < largePhotoList.size(); j++) {
                    largelist[j] = largePhotoList.get(j);
                }
                ImagePagerActivity.startImagePage(mContext, largelist, null,
                        null, i, null);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // startShowPhoto is an empty hook here that a subclass can override; the event
                // still goes through the default interception logic.
                startShowPhoto();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending runnable so the handler stops posting after the view leaves the
        // window.
        stopLoop();
    }

    public void startShowPhoto(){}

    public void startLoop() {
        if (isAutoLoop) {
            // A chain already running is dropped first, so only one advances the pages.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, loopTime);
        }
    }

    public void stopLoop() {
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Created with the constructing thread's looper, so the runnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (isAutoLoop) {
                // Wraps from the last page back to the first: with three pages, index 2 becomes 0;
                // otherwise the index rises by one.
                if (currentimg == viewList.size() - 1) {
                    currentimg = 0;
                } else {
                    currentimg++;
                }
                viewPager.setCurrentItem(currentimg, true);
                // Reposts itself, forming a chain that ends when isAutoLoop is false or stopLoop
                // removes the pending post.
                mHandler.postDelayed(mRunnable, loopTime);
            }
        }
    };

    public void setList(boolean isAutoLoop, List<String> smallList, List<String> largeList) {
        this.smallPhotoList = smallList;
        this.largePhotoList = largeList;
        this.isAutoLoop = isAutoLoop;
        InitPage();
    }

}
