/*
 * Shows a set of pictures full screen in a swipeable pager, starting at a chosen page. Callers go
 * through startImagePage, which packs the addresses, title, start position and notes into the
 * intent, and onCreate reads them back. The pager builds one ImageView per page on demand and
 * loads it through the shared ImageLoader. The title bar shows either the fixed title or a running
 * "n/total" counter, refreshed on each page change.
 */
package com.lorvenix.earlyeducation.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.units.MyImagePagerLoadingListener;
import com.lorvenix.earlyeducation.view.TitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows pictures full size, one a page, from the given position on.
 */
public class ImagePagerActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startImagePage and onCreate, so both sides must use these same
     * names.
     */
    public static final String PHOTOS = "photos";
    public static final String POSITION = "position";
    public static final String TITLE = "title";
    public static final String NOTES = "notes";

    /** Opens the pictures, or the one photo when photos is null. */
    public static void startImagePage(Context context, String[] photos, String photo, String title, int position, String notes) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // A null array is replaced by a one-element array of the single photo, so the pager always
        // has an array; for example, photos null and photo "a.jpg" give one page.
        intent.putExtra(PHOTOS, photos != null ? photos : new String[]{photo});
        intent.putExtra(TITLE, title);
        intent.putExtra(POSITION, position);
        intent.putExtra(NOTES, notes);
        context.startActivity(intent);
    }

    /**
     * Read from the intent in onCreate before the adapter is set; getCount, instantiateItem and
     * showTitle all index into it.
     */
    private String[] photos;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        photos = getIntent().getStringArrayExtra(PHOTOS);
        titleBar = (TitleBar) findViewById(R.id.my_title_bar);
        titleBar.setLeftBt(R.string.backimg);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        String notes = getIntent().getStringExtra(NOTES);
        ((TextView) findViewById(R.id.notes)).setText(notes == null ? "" : notes);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, as returned by instantiateItem,
                // so the two are compared directly.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                // The view is tagged with its own address before loading starts, and the loading
                // listener is given the same view.
                image.setTag(photos[position]);
                ImageLoader.getInstance().displayImage(photos[position], image, new MyImagePagerLoadingListener(image));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // A dropped page's view is discarded, and a fresh ImageView is built if the page
                // comes back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // Defaults to page 0 and is applied after the adapter is set, so there are pages to
        // select.
        int position = getIntent().getIntExtra(POSITION, 0);
        pager.setCurrentItem(position);
        // Called directly so the title is set even when no page change is reported for the start
        // page.
        showTitle(position);
    }

    private void showTitle(int position) {
        String title = getIntent().getStringExtra(TITLE);
        // With no title, position 2 of 5 photos shows "3/5"; a non-null title replaces the counter
        // on every page.
        titleBar.setBarTitle(title != null ? title : (position + 1) + "/" + photos.length);
    }
}
