/*
 * Renders member follow-up records as rows with a formatted creation time, the follow content and
 * a colored type label chosen from the record's phone and message flags. Long content is
 * collapsible. The expanded state is kept on the record itself rather than on the recycled row, so
 * it survives scrolling. A tap redraws the whole list before the OnChangeHeight callback fires.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.activity.Students.StudentInfoActivity;
import com.lorvenix.earlyeducation.bean.MemberFollowRecord;
import com.lorvenix.earlyeducation.units.StringUtil;
import com.lorvenix.earlyeducation.view.MyTextView;

public class MemberFollowAdapter extends MyBaseAdapter<MemberFollowRecord> {

    /**
     * Optional callback run after each expand or collapse; when null, a tap only redraws the list.
     */
    private StudentInfoActivity.OnChangeHeight onChangeHeight;

    public MemberFollowAdapter(Context context,StudentInfoActivity.OnChangeHeight onChangeHeight) {
        super(context);
        this.onChangeHeight=onChangeHeight;
    }

    /**
     * HTML suffixes appended after the content; Html.fromHtml renders them in the given color.
     */
    private String seeAll = "<font color=\"#5f678f\">查看";
    private String hide = "<font color=\"#5f678f\">收起";

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.member_follow_item, null);
            vh = new ViewHolder();
            vh.typeimg = (MyTextView) convertView.findViewById(R.id.typeimg);
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.notes = (TextView) convertView.findViewById(R.id.note);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MemberFollowRecord memberFollow = mList.get(position);

        if (memberFollow != null) {
            vh.time.setText(StringUtil.TimeToTime(memberFollow.getCreateTime(), null, "MM月dd日 HH:mm"));
            if (memberFollow.getFollowContent() != null) {
                // Only content of 37 or more characters is collapsible. For example, a
                // 50-character note shows its first 35 characters plus the see-all suffix while
                // collapsed, and all 50 plus the hide suffix when expanded. Content of 36
                // characters or fewer is shown whole through StringUtil.getText with the fallback
                // text.
                if (memberFollow.getFollowContent().length() > 36) {
                    if (memberFollow.isShow()) {
                        vh.notes.setText(Html.fromHtml(memberFollow.getFollowContent() + hide));
                    } else {
                        vh.notes.setText(Html.fromHtml(memberFollow.getFollowContent().substring(0, 35) + seeAll));
                    }
                } else {
                    vh.notes.setText(StringUtil.getText(memberFollow.getFollowContent(), "无"));
                }
            } else {
                vh.notes.setText("无");
            }
            // The phone flag is tested first, so a record with both flags set gets the phone label
            // and color.
            if (memberFollow.isPhone()) {
                vh.typeimg.setText(R.string.type_phone);
                vh.typeimg.setTextColor(Color.parseColor("#97c711"));
            } else if (memberFollow.isMessage()) {
                vh.typeimg.setText(R.string.type_message);
                vh.typeimg.setTextColor(Color.parseColor("#ff9900"));
            } else {
                vh.typeimg.setText(R.string.type_other);
                vh.typeimg.setTextColor(Color.parseColor("#51b0ea"));
            }
            // The listener is attached on every row, so tapping a short note also flips its show
            // flag, though its text stays the same.
            vh.notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    memberFollow.setShow(!memberFollow.isShow());
                    notifyDataSetChanged();
                    if (onChangeHeight != null) {
                        onChangeHeight.onChange();
                    }
                }
            });

        }


        return convertView;
    }


    static class ViewHolder {
        TextView notes;
        TextView time;
        MyTextView typeimg;
    }
}
