/*
 * A URLSpan that opens its link in the app's WebViewActivity, passing the URL as the "url" extra,
 * and draws the link text orange without an underline.
 */
package com.lorvenix.earlyeducation.units;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.lorvenix.earlyeducation.activity.other.WebViewActivity;

public class AutolinkSpan extends URLSpan {
    String url;
    public AutolinkSpan(String url) {
        super(url);
        this.url=url;
    }
    /**
     * super.onClick is not called, so the default URLSpan behaviour is replaced by starting
     * WebViewActivity from the clicked view's context.
     */
    @Override
    public void onClick(View widget) {
        Intent intent=new Intent(widget.getContext(), WebViewActivity.class);
        intent.putExtra("url",url);
        widget.getContext().startActivity(intent);
    }

    /**
     * super.updateDrawState is not called, so the paint's default link colour and underline are
     * replaced outright.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#ff9900"));
        ds.setUnderlineText(false); //设置下划线
    }
}
