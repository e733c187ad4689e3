/*
 * Swallows touches for 500 ms after each page switch. showNext and showPrevious record the time,
 * and onInterceptTouchEvent returns true within that window so children get no events. The initial
 * -1 keeps interception off until the first switch.
 */
package com.evraren.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ViewAnimator;

public class MyViewFlipper extends ViewAnimator {

	private long mStartTime = -1 ;
	
	public MyViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyViewFlipper(Context context) {
		super(context);
	}

	@Override
	public void showNext() {
		this.mStartTime = System.currentTimeMillis() ;
		super.showNext();
	}

	@Override
	public void showPrevious() {
		this.mStartTime = System.currentTimeMillis() ;
		super.showPrevious();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(System.currentTimeMillis() - mStartTime < 500){
			// we assume during this timeout, we do not accept any touch
			return true ;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	  
}
