/*
 * Full-screen popup anchored to the bottom that shows a phone number with two actions. show()
 * stores the number and puts it in the title. It opens the popup only when CommonUtils.IsMobile
 * accepts the number, and otherwise shows a toast. The click listener reads the stored number
 * later, so show() must run before the call_network button can dial. Tapping call_native or the
 * backdrop layout only closes the popup.
 */
package com.lorvenix.earlyeducation.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.units.CommonUtils;
import com.lorvenix.earlyeducation.units.ScreenUtils;

//本地手机拨打电话
public class CallDialog extends PopupWindow {
	private RelativeLayout layout;
	private View callView;
	private Context mContext;
    private TextView title;
    private TextView callNative;
    private TextView callNetwork;
    private String userName;
	
	public CallDialog(Context context) {
		super(context);
		this.mContext = context;
        init(null,0);
	}
	
	public CallDialog(Context context,AttributeSet attrs){
		super(context,attrs);
		this.mContext = context;
		init(attrs, 0);
	}

	public CallDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		init(attrs, defStyle);
	}
	
	private void init(AttributeSet attrs, int defStyle) {
		// Inflated with no parent, so the root's own layout params are dropped and the popup size
		// set below governs.
		callView = LayoutInflater.from(mContext).inflate(R.layout.sample_call_dialog, null);
		title = (TextView)callView.findViewById(R.id.dialog_title);
		callNative = (TextView)callView.findViewById(R.id.call_native);
		callNetwork = (TextView)callView.findViewById(R.id.call_network);
		layout = (RelativeLayout)callView.findViewById(R.id.layout);
		callNative.setOnClickListener(listener);
		callNetwork.setOnClickListener(listener);
		layout.setOnClickListener(listener);
		this.setContentView(callView);
		// Height is the screen minus the status bar and width is the full screen, so the
		// translucent layout covers the visible area and catches taps outside the buttons.
		this.setHeight(ScreenUtils.getScreenHeight(mContext)
				- ScreenUtils.getStatusHeight(mContext));
		this.setWidth(ScreenUtils.getScreenWidth(mContext));
		this.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.translucency_bg));
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(android.R.style.Animation_InputMethod);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.call_native) {
				dismiss();
			} else if (v.getId() == R.id.call_network) {
				// With phoneNum "12345" the URI is tel:12345, and ACTION_CALL starts the call
				// directly rather than opening a dialer.
				Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phoneNum));
				// The call starts and the popup closes only when CALL_PHONE is already granted;
				// otherwise nothing happens and the popup stays open.
				if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
					mContext.startActivity(intent);
					dismiss();
				}
			} else if(v.getId() == R.id.layout){
				dismiss();
			}
		}
	};
	private String phoneNum;
	public void show(View view,String phone){
		// Stored before the check, so a rejected number still replaces the previous number and
		// title.
		phoneNum = phone;
		title.setText(phone);
		if(CommonUtils.IsMobile(phone)){
			this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}else{
			SchoolTeacher.getInstance().showToast("未录入家长联系方式");
		}
	}
}
