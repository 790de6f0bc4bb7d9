/*
 * Compound view made of an icon text view and a caption, inflated from layout_image_text. Every
 * constructor routes to initView, which applies the ImageTextView XML attributes when present. It
 * then wires both children to a single OnLayoutClickListener. The setters replace the icon text or
 * caption later, from a string or a string resource.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;

/**
 * 控制图片和标题的控件
 */
public class ImageTextView extends LinearLayout {

    private MyTextView imageView;
    private TextView textview;
    /**
     * May stay null; clicks then do nothing.
     */
    private OnLayoutClickListener onLayoutClickListener;

    public ImageTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        //加载布局 addChild = true
        inflater.inflate(R.layout.layout_image_text, this);
        imageView = (MyTextView) findViewById(R.id.image);
        textview = (TextView) findViewById(R.id.text);
        // The one-argument constructor passes null attrs, so XML styling is skipped and the
        // layout's own values remain.
        if (attrs != null) {
            TypedArray typeArray =
                    context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
            // Only attributes present in XML are visited; absent ones leave the layout's values in
            // place.
            int count = typeArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = typeArray.getIndex(i);
                switch (attr) {
                    case R.styleable.ImageTextView_imageColor:
                        imageView.setTextColor(
                                typeArray.getColor(attr, 0x6ABC50));
                        break;
                    case R.styleable.ImageTextView_imageSize:
                        // The dimension is truncated to whole pixels and applied as a square:
                        // 24.6px gives 24 by 24 params. Zero, the fallback, keeps the layout's
                        // size.
                        int size = (int) typeArray.getDimension(attr, 0);
                        if (size != 0) {
                            // New LinearLayout params replace any margins or weight the icon had
                            // in the layout.
                            LayoutParams p = new LayoutParams(size, size);
                            imageView.setLayoutParams(p);
                        }
                        break;
                    case R.styleable.ImageTextView_img:
                        // getText keeps styled text; a null result leaves the icon's text
                        // unchanged.
                        CharSequence img = typeArray.getText(attr);
                        if (img != null) {
                            imageView.setText(img);
                        }
                        break;
                    case R.styleable.ImageTextView_text:
                        CharSequence text = typeArray.getText(attr);
                        if (text != null) {
                            textview.setText(text);
                        }
                        break;
                    case R.styleable.ImageTextView_textColor:
                        textview.setTextColor(
                                typeArray.getColor(attr, 0x222222));
                        break;
                    case R.styleable.ImageTextView_textSize:
                        // getDimension already converts to pixels, so COMPLEX_UNIT_PX applies the
                        // value without a second scaling; the fallback 16 would mean 16px.
                        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                typeArray.getDimension(attr, 16));
                        break;
                    default:
                        break;
                }
            }
            typeArray.recycle();
        }
        // Icon and caption fire the same callback, so a listener cannot tell which one was tapped.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLayoutClickListener != null) {
                    onLayoutClickListener.onClick();
                }
            }
        });
        textview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if (onLayoutClickListener != null) {
                    onLayoutClickListener.onClick();
                }
            }
        });
    }

    public interface OnLayoutClickListener {

        void onClick();
    }

    public void setOnLayoutClickListener(OnLayoutClickListener onLayoutClickListener) {
        this.onLayoutClickListener = onLayoutClickListener;
    }

    public void setImageView(String img) {
        this.imageView.setText(img);
    }

    public void setImageView(int imgId) {
        // getString resolves the resource to a plain string, so any styling in it is dropped.
        this.imageView.setText(getResources().getString(imgId));
    }

    public void setTextview(String img) {
        this.textview.setText(img);
    }

    public void setTextview(int imgId) {
        this.textview.setText(getResources().getString(imgId));
    }
}
