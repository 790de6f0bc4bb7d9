/*
 * Lays out one tappable row: a circular left image, an optional left icon text, a title,
 * right-hand text and icon, and up to three circular thumbnails with names under them. initView
 * inflates the row into this layout, applies any XML attributes and forwards row taps to an
 * OnLayoutClickListener that can be set at any time. setImageViewList loads up to three URLs
 * through the shared ImageLoader and shows "..." when more exist. setNameList fills the three name
 * labels the same way.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.units.MyHeadLoadingListener;

import java.util.List;

public class RelativeImageListView extends LinearLayout {

    private CircleImageView imageView;

    /**
     * MyTextView instances, so their text uses the shared typeface that class applies.
     */
    private MyTextView leftIcon, rightInIcon;

    private TextView title, rightText, name1, name2, name3;

    private CircleImageView image1, image2, image3;

    private FrameLayout image1Layout, image2Layout, image3Layout;

    private OnLayoutClickListener onLayoutClickListener;

    public RelativeImageListView(Context context) {
        super(context);
        initView(context, null);
    }

    public RelativeImageListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void initView(final Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search them.
        layoutInflater.inflate(R.layout.relative_image_item_view, this);
        imageView = (CircleImageView) findViewById(R.id.left_image);
        title = (TextView) findViewById(R.id.center_text_up);
        leftIcon = (MyTextView) findViewById(R.id.left_icon);
        rightInIcon = (MyTextView) findViewById(R.id.right_icon);
        rightText = (TextView) findViewById(R.id.right_tips);

        image1 = (CircleImageView) findViewById(R.id.image_1);
        image2 = (CircleImageView) findViewById(R.id.image_2);
        image3 = (CircleImageView) findViewById(R.id.image_3);
        name1 = (TextView) findViewById(R.id.name_1);
        name2 = (TextView) findViewById(R.id.name_2);
        name3 = (TextView) findViewById(R.id.name_3);
        image1Layout = (FrameLayout) findViewById(R.id.image_1_layout);
        image2Layout = (FrameLayout) findViewById(R.id.image_2_layout);
        image3Layout = (FrameLayout) findViewById(R.id.image_3_layout);

        // attrs is null when the view is built in code, and then the layout's own defaults stay.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RelativeImageListView);
            // getIndexCount counts only attributes actually given, so unset ones are never visited
            // and keep the layout defaults.
            int N = typedArray.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);

                // Styleable indices within R.styleable.RelativeImageListView
                switch (attr) {
                    case 0:
                        // Index 0 holds a color resource id applied to the left icon's text; 0
                        // means absent and is skipped.
                        int bgResid = typedArray.getResourceId(attr, 0);
                        if (bgResid != 0) {
                            leftIcon.setVisibility(VISIBLE);
                            leftIcon.setTextColor(getResources().getColor(bgResid));
                        }
                        break;
                    case 1:
                        CharSequence text = typedArray.getText(attr);
                        if (text != null) {
                            leftIcon.setVisibility(VISIBLE);
                            leftIcon.setText(text);
                        }
                        break;
                    case 2:
                        // Setting a drawable also forces the left image visible.
                        Drawable d = typedArray.getDrawable(attr);
                        if (d != null) {
                            imageView.setVisibility(VISIBLE);
                            imageView.setImageDrawable(d);
                        }
                        break;
                    case 3:
                        // This local shadows the field, hence this.title on the next line.
                        CharSequence title = typedArray.getText(attr);
                        if (title != null) {
                            this.title.setText(title);
                        }
                        break;
                }
            }
            // Returns the TypedArray for reuse; all reads must come before this.
            typedArray.recycle();
        }
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting or replacing it later needs no
                // re-registration.
                if (onLayoutClickListener != null) {
                    onLayoutClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Like the drawable attribute, this forces the left image visible.
     */
    public void setImageView(int resid) {
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(resid);
    }

    public void setTitle(int resid) {
        title.setText(getResources().getString(resid));
    }

    public void setTitle(String string) {
        title.setText(string);
    }

    public void setRightText(String text) {
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    public void setRightInIcon(int resid) {
        rightInIcon.setVisibility(VISIBLE);
        rightInIcon.setText(getResources().getString(resid));
    }

    public interface OnLayoutClickListener {
        void onClick(View v);
    }

    public void setOnLayoutClickListener(OnLayoutClickListener onLayoutClickListener) {
        this.onLayoutClickListener = onLayoutClickListener;
    }

    public void setImageViewList(List<String> imgsList) {
        // A null list leaves the thumbnails and right text unchanged.
        if (imgsList != null) {
            image1Layout.setVisibility(GONE);
            image2Layout.setVisibility(GONE);
            image3Layout.setVisibility(GONE);
            // setRightText also makes the right text visible, so it shows empty unless more than
            // three URLs arrive.
            setRightText("");
            if (imgsList.size() > 0) {
                image1Layout.setVisibility(VISIBLE);
                // Each slot gets its own MyHeadLoadingListener bound to that slot's image view.
                ImageLoader.getInstance().displayImage(imgsList.get(0), image1, new MyHeadLoadingListener(image1));
            }
            if (imgsList.size() > 1) {
                image2Layout.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(imgsList.get(1), image2, new MyHeadLoadingListener(image2));
            }
            if (imgsList.size() > 2) {
                image3Layout.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(imgsList.get(2), image3, new MyHeadLoadingListener(image3));
            }
            // Only three slots exist: five URLs show the first three and "..." on the right, while
            // two URLs show slots one and two and an empty right text.
            if (imgsList.size() > 3) {
                setRightText("...");
            }
        }
    }

    public void setNameList(List<String> nameList) {
        // Unlike setImageViewList, the labels are hidden even for a null list, so null clears all
        // three names.
        name1.setVisibility(GONE);
        name2.setVisibility(GONE);
        name3.setVisibility(GONE);
        if (nameList != null) {
            if (nameList.size() > 0) {
                name1.setVisibility(VISIBLE);
                name1.setText(nameList.get(0));
            }
            if (nameList.size() > 1) {
                name2.setVisibility(VISIBLE);
                name2.setText(nameList.get(1));
            }
            if (nameList.size() > 2) {
                name3.setVisibility(VISIBLE);
                name3.setText(nameList.get(2));
            }
        }
    }
}
