/*
 * Lays out one tappable row: a left image or icon text, a title with an optional second line, a
 * count, right-hand text, an icon and an edit field, and a small point marker. initView inflates
 * the row into this layout, applies any XML attributes and forwards row taps to an
 * OnLayoutClickListener. Most setters both fill a part and make it visible. Only setRightEt(false)
 * hides a part again.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;

public class RelativeItemView extends LinearLayout {

    private CircleImageView imageView;

    /**
     * MyTextView parts, so their text uses the shared typeface.
     */
    private MyTextView leftIcon, rightInIcon, point;

    private TextView title, tips, rightTips, nums;

    private EditText rightEt;

    private OnLayoutClickListener onLayoutClickListener;

    public RelativeItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public RelativeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RelativeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(final Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as root, so the views become children and the findViewById calls
        // below find them.
        layoutInflater.inflate(R.layout.relative_item_view, this);
        imageView = (CircleImageView) findViewById(R.id.left_image);
        title = (TextView) findViewById(R.id.center_text_up);
        tips = (TextView) findViewById(R.id.center_text_bot);
        nums = (TextView) findViewById(R.id.right_text);
        leftIcon = (MyTextView) findViewById(R.id.left_icon);
        rightInIcon = (MyTextView) findViewById(R.id.right_icon);
        rightTips = (TextView) findViewById(R.id.right_tips);
        rightEt = (EditText) findViewById(R.id.right_et);
        point = (MyTextView) findViewById(R.id.point);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RelativeItemView);
            // Only attributes given in XML are counted, so the loop skips the rest and those parts
            // keep the layout's defaults.
            int N = typedArray.getIndexCount();
            for (int i = 0; i < N; i++) {
                int attr = typedArray.getIndex(i);

                // Styleable indices within R.styleable.RelativeItemView
                switch (attr) {
                    case 0:
                        CharSequence title = typedArray.getText(attr);
                        if (title != null) {
                            this.title.setText(title);
                        }
                        break;
                    case 1:
                        // Index 1 is a color resource id applied to the left icon's text; 0 means
                        // absent and is skipped.
                        int bgResid = typedArray.getResourceId(attr, 0);
                        if (bgResid != 0) {
                            leftIcon.setVisibility(VISIBLE);
                            leftIcon.setTextColor(getResources().getColor(bgResid));
                        }
                        break;
                    case 2:
                        CharSequence text = typedArray.getText(attr);
                        if (text != null) {
                            leftIcon.setVisibility(VISIBLE);
                            leftIcon.setText(text);
                        }
                        break;
                    case 3:
                        Drawable d = typedArray.getDrawable(attr);
                        if (d != null) {
                            imageView.setVisibility(VISIBLE);
                            imageView.setImageDrawable(d);
                        }
                        break;
                    case 4:
                        // Defaults to false, and false does nothing, so the attribute can only
                        // show the marker, never hide it.
                        boolean showPoint = typedArray.getBoolean(attr, false);
                        if (showPoint) {
                            showPoint();
                        }
                        break;
                }
            }
            // Returns the TypedArray for reuse once every attribute is read.
            typedArray.recycle();
        }
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so it can be set after inflation.
                if (onLayoutClickListener != null) {
                    onLayoutClickListener.onClick(v);
                }
            }
        });
    }

    public void setImageView(int resid) {
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(resid);
    }

    /**
     * Shows the left icon with a string resource as its text, drawn in MyTextView's typeface.
     */
    public void setLeftIcon(int resid) {
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setText(getResources().getString(resid));
    }

    public void setTitle(int resid) {
        title.setText(getResources().getString(resid));
    }

    public void setTitle(String string) {
        title.setText(string);
    }

    /**
     * Sets a background resource on the left icon, unlike the color attribute, which colors its
     * text.
     */
    public void setLeftIconBg(int resid) {
        leftIcon.setVisibility(VISIBLE);
        leftIcon.setBackgroundResource(resid);
    }

    public void setTips(String stringTips) {
        tips.setVisibility(VISIBLE);
        tips.setText(stringTips);
    }

    public void setTips(int resid) {
        tips.setVisibility(VISIBLE);
        tips.setText(getResources().getString(resid));
    }

    public void setNums(String num) {
        nums.setVisibility(VISIBLE);
        nums.setText(num);
    }

    public void setRightTips(String text) {
        rightTips.setVisibility(VISIBLE);
        rightTips.setText(text);
    }

    public void setRightInIcon(int resid) {
        rightInIcon.setVisibility(VISIBLE);
        rightInIcon.setText(getResources().getString(resid));
    }

    /**
     * 设置右侧编辑框显示
     *
     * @param visible
     */
    public void setRightEt(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden field frees its space.
        if (visible) {
            rightEt.setVisibility(VISIBLE);
        } else {
            rightEt.setVisibility(GONE);
        }
    }

    /**
     * Only shows the marker; no call in this class hides it again.
     */
    public void showPoint() {
        point.setVisibility(VISIBLE);
    }

    public String getRightTips() {
        // Returns the right text as displayed, without trimming.
        return rightTips.getText().toString();
    }

    public void setRightEtText(String str) {
        rightEt.setText(str);
    }

    public String getRightEtText() {
        // Trimmed, so "  42 " comes back as "42" and input made only of whitespace comes back
        // empty.
        return rightEt.getEditableText().toString().trim();
    }


    public interface OnLayoutClickListener {
        void onClick(View v);
    }

    public void setOnLayoutClickListener(OnLayoutClickListener onLayoutClickListener) {
        this.onLayoutClickListener = onLayoutClickListener;
    }
}
