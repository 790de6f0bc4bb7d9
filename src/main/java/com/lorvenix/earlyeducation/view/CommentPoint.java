/*
 * Row of five text-based points, built from XML, that shows a score from 0 to 5. It switches the
 * first N points to the selected string and colour and the rest to the unselected ones. The
 * constructor reads styled attributes, attaches click handlers only when canselect is set, then
 * paints the initial score and sizes and spaces the points. A click on point K repaints K points
 * and then passes K to the registered ICoallBack. All painting goes through setColor, which does
 * nothing while canselect is false, so a read-only row keeps whatever the layout shows.
 */
package com.lorvenix.earlyeducation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvenix.earlyeducation.R;

public class CommentPoint extends LinearLayout implements View.OnClickListener,View.OnTouchListener{

	private MyTextView point1;
	private MyTextView point2;
	private MyTextView point3;
	private MyTextView point4;
	private MyTextView point5;
	/**
	 * Holds the last score painted by setColor. When canselect is false it holds the XML value
	 * instead, because setColor then never overwrites it.
	 */
	private int currentPoint=0;//当前点亮几颗星
	/**
	 * child and group are only stored and returned; nothing in this class reads them.
	 */
	private int child;
	private int group;
	private float padding=0;
	private String imageSize="1";
	private int size=25;
	private boolean canselect=false;
	private int selectColor=Color.argb(255, 255, 0, 0);
	private int unselectColor=Color.argb(255,152, 152, 152);
	ICoallBack icallBack=null;
	public CommentPoint(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//加载布局 addChild = true
		inflater.inflate(R.layout.commentpoint_layout, this);
		this.setFocusable(true);
		point1=(MyTextView) findViewById(R.id.point1);
		point2=(MyTextView) findViewById(R.id.point2);
		point3=(MyTextView) findViewById(R.id.point3);
		point4=(MyTextView) findViewById(R.id.point4);
		point5=(MyTextView) findViewById(R.id.point5);
		// getIndexCount and getIndex walk only the attributes actually set in XML, so unset ones
		// keep the field defaults above rather than the fallbacks passed to the getters.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.commentpoint);
		//返回已设置属性的个数
		int count = typedArray.getIndexCount();
		for (int i = 0; i < count; i++) {
			//获取属性在styleable中的索引
		    int attr = typedArray.getIndex(i);
		    switch (attr) {
		       case R.styleable.commentpoint_canselect:
		             canselect= typedArray.getBoolean(attr, false);
		             break;
		       case R.styleable.commentpoint_currentPoint:
		             currentPoint= typedArray.getInt(attr, 1);
		             break;
		       case R.styleable.commentpoint_pointpadding:
		             padding= typedArray.getDimension(attr, 0);
		             break;
		       case R.styleable.commentpoint_imagesize:
		             imageSize= typedArray.getString(attr);
		             break;
		       case R.styleable.commentpoint_selectColor:
		    	     selectColor= typedArray.getColor(attr,Color.argb(0, 256, 152, 0));
		    	     break;
		       case R.styleable.commentpoint_unselectColor:
		    	     unselectColor= typedArray.getColor(attr,Color.argb(0, 152, 152, 152));
		    	     break;
		                    
		       default:
		             break;
		     }
		}  
		typedArray.recycle();
		// Listeners are attached only here, so calling setCanSelect(true) later lets setPoint
		// repaint but leaves the points unclickable.
		if(canselect){
			point1.setOnClickListener(this);
			point2.setOnClickListener(this);
			point3.setOnClickListener(this);
			point4.setOnClickListener(this);
			point5.setOnClickListener(this);
			
		}
		
		
		// Runs after the attribute loop so that the XML score and colours are used; with canselect
		// false it leaves the points untouched.
		setColor(currentPoint);
		// Any imagesize other than "1" gives the smaller size of 20.
		if(imageSize.equals("1"))
			size=25;
		else
			size=20;
		// applyDimension with COMPLEX_UNIT_PX returns size unchanged, and setTextSize(float) reads
		// it as sp, so the points end up 25 or 20 sp.
		point1.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, size, context.getResources().getDisplayMetrics()));
		point2.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, size, context.getResources().getDisplayMetrics()));
		point3.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, size, context.getResources().getDisplayMetrics()));
		point4.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, size, context.getResources().getDisplayMetrics()));
		point5.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, size, context.getResources().getDisplayMetrics()));
		// Only right padding is set, truncated to whole pixels: a pointpadding of 6.7px becomes 6.
		point1.setPadding(0, 0, (int)padding, 0);
		point2.setPadding(0, 0, (int)padding, 0);
		point3.setPadding(0, 0, (int)padding, 0);
		point4.setPadding(0, 0, (int)padding, 0);
		point5.setPadding(0, 0, (int)padding, 0);
	}
	
	public void setonClick(ICoallBack iBack){
		this.icallBack=iBack;
	}
	
	private void setColor(int point) {
		// Out-of-range scores are clamped: setPoint(7) paints all five points, setPoint(-2) paints
		// none, and currentPoint stores the clamped value.
		if(canselect){
			if(point>5)
				point=5;
			if(point<0)
				point=0;
			currentPoint = point;
			// Each case paints the points up to the score with selectColor and flowerimg_s, and
			// the rest with unselectColor and flowerimg; case 3 lights point1 to point3.
			switch (point) {
			case 0:
				point1.setTextColor(unselectColor);
				point2.setTextColor(unselectColor);
				point3.setTextColor(unselectColor);
				point4.setTextColor(unselectColor);
				point5.setTextColor(unselectColor);
				point1.setText(R.string.flowerimg);
				point2.setText(R.string.flowerimg);
				point3.setText(R.string.flowerimg);
				point4.setText(R.string.flowerimg);
				point5.setText(R.string.flowerimg);
				break;
			case 1:
				point1.setTextColor(selectColor);
				point2.setTextColor(unselectColor);
				point3.setTextColor(unselectColor);
				point4.setTextColor(unselectColor);
				point5.setTextColor(unselectColor);
				point1.setText(R.string.flowerimg_s);
				point2.setText(R.string.flowerimg);
				point3.setText(R.string.flowerimg);
				point4.setText(R.string.flowerimg);
				point5.setText(R.string.flowerimg);
				break;
			case 2:
				point1.setTextColor(selectColor);
				point2.setTextColor(selectColor);
				point3.setTextColor(unselectColor);
				point4.setTextColor(unselectColor);
				point5.setTextColor(unselectColor);
				point1.setText(R.string.flowerimg_s);
				point2.setText(R.string.flowerimg_s);
				point3.setText(R.string.flowerimg);
				point4.setText(R.string.flowerimg);
				point5.setText(R.string.flowerimg);
				break;
			case 3:
				point1.setTextColor(selectColor);
				point2.setTextColor(selectColor);
				point3.setTextColor(selectColor);
				point4.setTextColor(unselectColor);
				point5.setTextColor(unselectColor);
				point1.setText(R.string.flowerimg_s);
				point2.setText(R.string.flowerimg_s);
				point3.setText(R.string.flowerimg_s);
				point4.setText(R.string.flowerimg);
				point5.setText(R.string.flowerimg);
				break;
			case 4:
				point1.setTextColor(selectColor);
				point2.setTextColor(selectColor);
				point3.setTextColor(selectColor);
				point4.setTextColor(selectColor);
				point5.setTextColor(unselectColor);
				point1.setText(R.string.flowerimg_s);
				point2.setText(R.string.flowerimg_s);
				point3.setText(R.string.flowerimg_s);
				point4.setText(R.string.flowerimg_s);
				point5.setText(R.string.flowerimg);
				break;
			case 5:
				point1.setTextColor(selectColor);
				point2.setTextColor(selectColor);
				point3.setTextColor(selectColor);
				point4.setTextColor(selectColor);
				point5.setTextColor(selectColor);
				point1.setText(R.string.flowerimg_s);
				point2.setText(R.string.flowerimg_s);
				point3.setText(R.string.flowerimg_s);
				point4.setText(R.string.flowerimg_s);
				point5.setText(R.string.flowerimg_s);
				break;
			default:
				break;
			}
			// Requests a redraw of this container after the children's text and colours change.
			invalidate();
		}
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
	@Override
	public void onClick(View v) {
		// Repaints before notifying, so a callback that reads getPoint already sees the new score.
		switch (v.getId()) {
		case R.id.point1:
			setColor(1);
			if(icallBack!=null)
				icallBack.onClickButton(1);// 设置评论的值
			break;
		case R.id.point2:
			setColor(2);
			if(icallBack!=null)
				icallBack.onClickButton(2);// 设置评论的值
			break;
		case R.id.point3:
			setColor(3);
			if(icallBack!=null)
				icallBack.onClickButton(3);// 设置评论的值
			break;

		case R.id.point4:
			setColor(4);
			if(icallBack!=null)
				icallBack.onClickButton(4);// 设置评论的值
			break;
		case R.id.point5:
			setColor(5);
			if(icallBack!=null)
				icallBack.onClickButton(5);// 设置评论的值
			break;

		default:
			break;
		}
	}
	
	public int getPoint(){
		return currentPoint;
	}
	
	/**
	 * Has no effect while canselect is false.
	 */
	public void setPoint(int p){
		setColor(p);
	}
	
	public int getChild() {
		return child;
	}

	public void setChild(int child) {
		this.child = child;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}
	
	public void setCanSelect(boolean canselect){
		this.canselect = canselect;
	}
	
	/**
	 * The colour is only stored; the points keep their old colour until the next setColor call.
	 */
	public void setSelectColor(int color){
		selectColor = color;
	}

	public interface ICoallBack 
	{
		 public void onClickButton(int score);
	}
}
