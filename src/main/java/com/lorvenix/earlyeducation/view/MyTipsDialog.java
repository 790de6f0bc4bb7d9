/*
 * Builds a full-width popup confirmation prompt from the calldialog layout, with a title, a
 * message, a confirm button and a cancel button that can be hidden. Both buttons dismiss the popup
 * first and then report to the DialogListener, passing the guid last set so callers can tell which
 * request was answered. Tapping the backdrop layout calls the LayoutListener or, when none is set,
 * dismisses. Callers set the texts, listener and guid, then call show.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.units.ScreenUtils;

public class MyTipsDialog extends PopupWindow {

    private TextView dialogtitle, dialogcontent;

    private Button sure, cancel;

    private View digview;

    private DialogListener dialogListener;

    private LayoutListener layoutListener;

    private Context mContext;

    private RelativeLayout relativelayout;

    /**
     * Id handed back unchanged in both listener callbacks; null if setGuid was never called.
     */
    private String guid;

    public MyTipsDialog(Context context) {
        super(context);
        mContext = context;
        init(null, 0);
    }

    public MyTipsDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs, 0);
    }

    public MyTipsDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        digview = LayoutInflater.from(mContext).inflate(R.layout.calldialog, null);
        dialogtitle = (TextView) digview.findViewById(R.id.title);
        dialogcontent = (TextView) digview.findViewById(R.id.content);
        relativelayout = (RelativeLayout) digview.findViewById(R.id.relativelayout);
        cancel = (Button) digview.findViewById(R.id.cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Dismissal happens before the callback, so the listener runs with the popup
                // already closed.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.dialogCancle(guid);
                }
            }
        });
        sure = (Button) digview.findViewById(R.id.sure);
        // Default label; setSure replaces it.
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dismiss();
                if (dialogListener != null) {
                    dialogListener.dialogSure(guid);
                }
            }
        });
        relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A set LayoutListener replaces the default dismissal on backdrop taps.
                if (layoutListener != null) {
                    layoutListener.onClick();
                } else {
                    dismiss();
                }
            }
        });
        setContentView(digview);
        // Height is screen height minus status bar height, e.g. 1920 - 60 = 1860 pixels, so the
        // popup covers everything below the status bar.
        setHeight(ScreenUtils.getScreenHeight(mContext) - ScreenUtils.getStatusHeight(mContext));
        setWidth(ScreenUtils.getScreenWidth(mContext));
        // On older platform versions, PopupWindow closes on outside touches or the back key only
        // when it has a background drawable.
        setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.translucency_bg));
        setOutsideTouchable(true);
        // Focusable, so the popup takes key input such as back while shown.
        setFocusable(true);
    }

    public void setTitle(String title) {
        dialogtitle.setText(title);
    }

    public void setContent(String content) {
        dialogcontent.setText(content);
    }

    public void setSure(String sureBttext) {
        sure.setText(sureBttext);
    }

    public void setDialogListener(DialogListener listener) {

        this.dialogListener = listener;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setCancelVisible(boolean isShow) {
        if (isShow) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            // GONE, not INVISIBLE, so the hidden button frees its space in the layout.
            cancel.setVisibility(View.GONE);
        }
    }

    public interface DialogListener {
        void dialogSure(String guid);

        void dialogCancle(String guid);
    }

    public interface LayoutListener {
        void onClick();
    }

    public void setLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public void show(View v) {
        // v only supplies the window; bottom gravity with zero offsets places the popup at the
        // bottom of that window.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

}
