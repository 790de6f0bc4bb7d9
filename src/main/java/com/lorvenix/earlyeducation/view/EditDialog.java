/*
 * Full-screen popup offering edit and delete for a named item. Each action button first closes the
 * popup, then calls the OnSelectListener set with setListener, if there is one. A tap on the
 * surrounding relativelayout only closes the popup. setName fills the name text and can be used
 * once the constructor has run.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.units.ScreenUtils;

public class EditDialog extends PopupWindow {

	private Context mContext;
	OnSelectListener listener;
	private View view;
	private TextView name;
	private RelativeLayout relativelayout;

	public EditDialog(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		view = LayoutInflater.from(mContext).inflate(R.layout.edit_dialog, null);
		view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup closes even when no listener is set.
				EditDialog.this.dismiss();
				if(listener!=null)
				listener.onDelete();
			}
		});
		view.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EditDialog.this.dismiss();
				if(listener!=null)
				listener.onEdit();
			}
		});
		name= (TextView) view.findViewById(R.id.name);
		RelativeLayout relativelayout=(RelativeLayout)view.findViewById(R.id.relativelayout);
		relativelayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EditDialog.this.dismiss();
			}
		});
		setContentView(view);
		// Sized to the screen below the status bar with a translucent background, so the
		// relativelayout backdrop fills the visible area.
		setHeight(ScreenUtils.getScreenHeight(mContext)
				- ScreenUtils.getStatusHeight(mContext));
		setWidth(ScreenUtils.getScreenWidth(mContext));
		setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.translucency_bg));
		setOutsideTouchable(true);
		setFocusable(true);
	}
	
	
	public void setName(String nametx){
		name.setText(nametx);
	}


	/**
	 * onEdit and onDelete each fire after the popup has already been dismissed.
	 */
	public interface OnSelectListener {
		public void onEdit();
		public void onDelete();
	}

	public void setListener(OnSelectListener listener) {
		this.listener = listener;
	}
}
