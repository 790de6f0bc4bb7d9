/*
 * Two-option toggle built from the inflated check_view layout, whose yes and no text views act as
 * buttons; the chosen side gets the darker #666666 text and the other side the lighter #cccccc.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvenix.earlyeducation.R;

/**
 * Yes/no toggle. checkInt 1 pairs with checkBoolean true and 0 with false. The clicks,
 * setCheckInt and setCheckBoolean keep that pair and the text colours in step.
 */
public class CheckView extends LinearLayout{
	private MyTextView Yes;
	private MyTextView No;
	/**
	 * Starts as yes, but the text colours stay as the layout defines them until a click or a
	 * setter runs.
	 */
	private int checkInt = 1;
	private boolean checkBoolean = true;
	public CheckView(Context context) {
		super(context);
		initView(context);
	}
	
	public CheckView(Context context,AttributeSet attrs){
		super(context,attrs);
		initView(context);
	}
	
	public CheckView(Context context,AttributeSet attrs,int defStyleAttr){
		super(context,attrs,defStyleAttr);
		initView(context);
	}
	
	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.check_view, this);
		Yes = (MyTextView)findViewById(R.id.yes);
		No = (MyTextView)findViewById(R.id.no);
		Yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				checkBoolean = true;
				checkInt = 1;
				Yes.setTextColor(Color.parseColor("#666666"));
	            No.setTextColor(Color.parseColor("#cccccc"));
			}
		});
		No.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				checkBoolean = false;
				checkInt = 0;
				Yes.setTextColor(Color.parseColor("#cccccc"));
	            No.setTextColor(Color.parseColor("#666666"));
			}
		});
	}

	public int getCheckInt() {
		return checkInt;
	}
	
	public boolean isCheckBoolean() {
		return checkBoolean;
	}

	/**
	 * Any value other than 1 is treated as no: setCheckInt(2) ends with checkInt 0 and
	 * checkBoolean false, because setColor rewrites both fields.
	 */
	public void setCheckInt(int checkInt) {
		this.checkInt = checkInt;
		if(checkInt == 1){
			setColor(true);
		}else{
			setColor(false);
		}
	}

	/**
	 * Sets both fields and both colours together, so the two public setters leave the same state
	 * whichever one is called.
	 */
	private void setColor(boolean check) {
		if(check){
			checkBoolean = true;
			checkInt = 1;
			Yes.setTextColor(Color.parseColor("#666666"));
            No.setTextColor(Color.parseColor("#cccccc"));
		}else{
			checkBoolean = false;
			checkInt = 0;
			Yes.setTextColor(Color.parseColor("#cccccc"));
            No.setTextColor(Color.parseColor("#666666"));
		}
	}

	/**
	 * setColor repeats this assignment and also brings checkInt into line.
	 */
	public void setCheckBoolean(boolean checkBoolean) {
		this.checkBoolean = checkBoolean;
		setColor(checkBoolean);
	}
	
}
