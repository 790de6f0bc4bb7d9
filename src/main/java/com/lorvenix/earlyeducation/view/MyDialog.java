/*
 * Loading dialog that shows an animated image on a progressbg window background and closes on the
 * back key.
 */
package com.lorvenix.earlyeducation.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.lorvenix.earlyeducation.R;

public class MyDialog extends Dialog {

	public MyDialog(Context context) {
		super(context);
		// Kept for onCreate, which runs only when the dialog is first shown.
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(
				context.getApplicationContext().getResources().getDrawable(R.drawable.progressbg));
		// Must come before setContentView, after which window features can no longer be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.progressdialog);
		this.setOnKeyListener(onkeyListener);
		ImageView imageview=(ImageView) findViewById(R.id.imageview);
		// The cast needs the imageview in progressdialog to hold an AnimationDrawable; start()
		// begins its frames.
		AnimationDrawable ad=(AnimationDrawable) imageview.getDrawable();
		ad.start();
	}

	Context context;
	
	
	OnKeyListener onkeyListener=new OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keycode, KeyEvent event) {
			// Back closes the dialog and consumes the key; other keys return false and get the
			// default handling.
			if(keycode==KeyEvent.KEYCODE_BACK){
				dialog.dismiss();
				return true;
			}
			return false;
		}
	};
}
