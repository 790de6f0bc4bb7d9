/*
 * Shows members with a member or trial tag. The type given at construction decides the row's
 * buttons: 0 gives a delete button, and any other value gives an apply button plus a move-up
 * button. Each tap goes through a private helper that hands the item to the onClickListener and
 * then calls notifyDataSetChanged, so list changes the listener makes are redrawn. Without a
 * listener, taps do nothing and nothing is redrawn.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.MemberBack;
import com.lorvenix.earlyeducation.view.MyTextView;

public class ApplyMemberAdapter extends MyBaseAdapter<MemberBack.Member> {
    public ApplyMemberAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * The constructor's value wins: field initialisers run after super(context) but before the
     * rest of the constructor body.
     */
    int type = 0;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_member_list, null);
            vh = new ViewHolder();
            vh.name = (TextView) convertView.findViewById(R.id.name);
            vh.type = (TextView) convertView.findViewById(R.id.type);
            vh.select = (MyTextView) convertView.findViewById(R.id.select);
            vh.apply = (TextView) convertView.findViewById(R.id.apply);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        MemberBack.Member temp = mList.get(position);
        vh.name.setText(temp.getRealName());

        // Both branches set both the text and the colour, so a recycled row never keeps the other
        // tag's look.
        if (temp.isMember()) {
            vh.type.setTextColor(Color.parseColor("#666666"));
            vh.type.setText("会员");
        } else {
            vh.type.setText("体验");
            vh.type.setTextColor(Color.parseColor("#ff9900"));
        }

        // The type is fixed for the adapter's lifetime, so every row uses the same button set.
        if (type == 0) {
            vh.apply.setVisibility(View.GONE);
            vh.select.setText(R.string.deleteimg);
            vh.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete(position);
                }
            });
        } else {
            vh.apply.setVisibility(View.VISIBLE);
            vh.apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    apply(position);
                }
            });
            vh.select.setText(R.string.upimg);
            // The first row has no row above it, so its up button is hidden with INVISIBLE, which
            // keeps its space so the rows stay aligned.
            if (position == 0) {
                vh.select.setVisibility(View.INVISIBLE);
            } else {
                vh.select.setVisibility(View.VISIBLE);
            }
            vh.select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, tapping the up button on row 3 calls onUp(3, member at 3).
                    up(position);
                }
            });
        }


        return convertView;
    }

    /**
     * Reports the row's member rather than its index; the list is redrawn only after the listener
     * returns.
     */
    private void delete(int position) {
        if (listener != null) {
            listener.onDelete(mList.get(position));
            notifyDataSetChanged();
        }
    }

    private void apply(int position) {
        if (listener != null) {
            listener.onApply(mList.get(position));
            notifyDataSetChanged();
        }
    }

    /**
     * Passes both the position and the member, so the listener knows where the row sits in the
     * list.
     */
    private void up(int position) {
        if (listener != null) {
            listener.onUp(position, mList.get(position));
            notifyDataSetChanged();
        }
    }

    onClickListener listener;

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener {
        void onDelete(MemberBack.Member member);

        void onApply(MemberBack.Member member);

        void onUp(int position, MemberBack.Member member);
    }

    class ViewHolder {
        TextView name;
        TextView type;
        MyTextView select;
        TextView apply;
    }
}
