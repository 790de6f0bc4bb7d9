/*
 * Supplies the shared top bar and fluent settings for the picker dialogs that extend it. A
 * subclass calls createDialog from onCreateDialog with its layout and config. Both bar buttons
 * reach the subclass's onClick, which tells them apart by view id. Each builder subclass passes in
 * its own config, and the generic self type lets chained setters keep returning that concrete
 * builder.
 */
package com.lorvenix.earlyeducation.view.pickerview;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.view.pickerview.config.PickerConfig;
import com.lorvenix.earlyeducation.view.pickerview.data.Type;

/**
 * The frame the pickers share: cancel, the title and sure above the wheels.
 */
public abstract class PickerDialog extends DialogFragment implements View.OnClickListener {

    /** The dialog of the layout, its bar filled from the config; the bar's buttons come to onClick. */
    protected Dialog createDialog(int layout, PickerConfig config) {
        // The layout must contain tv_title, tv_cancel and tv_sure, because each lookup below is
        // used without a null check.
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(layout);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(config.mTitleString);
        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        cancel.setText(config.mCancelString);
        cancel.setOnClickListener(this);
        TextView sure = (TextView) dialog.findViewById(R.id.tv_sure);
        sure.setText(config.mSureString);
        // Only sure takes the theme color; cancel keeps the color from the layout.
        sure.setTextColor(config.mThemeColor);
        sure.setOnClickListener(this);
        return dialog;
    }

    /** The settings both pickers' builders take. */
    public abstract static class Builder<B extends Builder<B, C>, C extends PickerConfig> {
        /**
         * Both builds hand this same object to the dialog, so each setter writes straight into
         * what the dialog reads.
         */
        protected final C config;

        protected Builder(C config) {
            this.config = config;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            // The unchecked cast holds because each subclass names itself as B, as both picker
            // builders do.
            return (B) this;
        }

        public B setType(Type type) {
            config.mType = type;
            return self();
        }

        public B setThemeColor(int color) {
            config.mThemeColor = color;
            return self();
        }

        public B setCancelStringId(String text) {
            config.mCancelString = text;
            return self();
        }

        public B setSureStringId(String text) {
            config.mSureString = text;
            return self();
        }

        public B setTitleStringId(String text) {
            config.mTitleString = text;
            return self();
        }

        public B setCyclic(boolean cyclic) {
            config.cyclic = cyclic;
            return self();
        }

        public B setWheelItemTextNormalColor(int color) {
            config.mWheelTVNormalColor = color;
            return self();
        }

        public B setWheelItemTextSelectorColor(int color) {
            config.mWheelTVSelectorColor = color;
            return self();
        }

        public B setWheelItemTextSize(int size) {
            config.mWheelTVSize = size;
            return self();
        }
    }
}
