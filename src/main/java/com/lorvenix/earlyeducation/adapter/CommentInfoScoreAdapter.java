/*
 * Lists the score items of a comment, each with a name and a flower rating bar, and writes taps on
 * the bar back into the item's grade. Grades and flowers convert through the item's most points in
 * both directions.
 */
package com.lorvenix.earlyeducation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.bean.CommetInfoScore;
import com.lorvenix.earlyeducation.view.CommentPoint;

/**
 * The score items of a comment, each rated with flowers: n of 5 flowers give n fifths of the
 * item's most points.
 */
public class CommentInfoScoreAdapter extends MyBaseAdapter<CommetInfoScore> {

    public CommentInfoScoreAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so each row gets its own click callback bound to
        // its own item.
        convertView = mInflater.inflate(R.layout.comment_score_item, null);
        TextView name = (TextView) convertView.findViewById(R.id.typename);
        CommentPoint point = (CommentPoint) convertView.findViewById(R.id.point);
        final CommetInfoScore score = mList.get(position);
        name.setText(score.getFeedBackName());
        // Skipped when most points are 0 to avoid dividing by zero; integer division rounds down,
        // so grade 7 of 10 shows 35/10 = 3 flowers.
        if (score.getMaxPoint() > 0) {
            point.setPoint(score.getGrade() * 5 / score.getMaxPoint());
        }
        point.setonClick(new CommentPoint.ICoallBack() {
            @Override
            public void onClickButton(int flowers) {
                // The reverse conversion also rounds down: 3 flowers of 10 most points store 30/5
                // = 6, and 3 flowers of 7 store 21/5 = 4.
                score.setGrade(flowers * score.getMaxPoint() / 5);
            }
        });
        return convertView;
    }
}
