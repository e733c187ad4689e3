/*
 * Builds a frameless, non-cancelable dialog with a title, a message and up to three optional
 * buttons. newInstance sets the title and message, and the setters store the remaining settings in
 * fields. onCreateView reads those fields when it inflates the layout, so the setters must run
 * before the view is created. A text size left null keeps the layout's own size, and a size that
 * is set is applied in scaled pixels. A button appears only when its title is non-empty, and all
 * shown buttons sit in one row or one column depending on mHorizontalButtons.
 */
package com.evraren.android.util;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evraren.android.R;

public class CustomizeDialog extends DialogFragment
{
	private String mMessage;
	private String mTitle;
	private String mButton1Title;
	private String mButton2Title;
	private String mButton3Title;
	private OnClickListener mButton1Listener;
	private OnClickListener mButton2Listener;
	private OnClickListener mButton3Listener;
	/**
	 * Boxed Float so that null means no size was chosen, which skips the setTextSize call in
	 * onCreateView; the same holds for the button sizes below.
	 */
	private Float mTitleTextSize;
	private Float mMessageTextSize;
	private Float mButton1TextSize;
	private Float mButton2TextSize;
	private Float mButton3TextSize;
	/**
	 * Defaults to a single row of buttons unless setHorizontalButtons(false) is called.
	 */
	private boolean mHorizontalButtons = true;


	public static CustomizeDialog newInstance(String title, String message)
	{
		CustomizeDialog f = new CustomizeDialog();

		f.mTitle = title;
		f.mMessage = message;

		// The dialog cannot be dismissed by back press or an outside touch, so one of the button
		// listeners has to close it.
		f.setCancelable(false);

		// The arguments Bundle stays empty; title and message live only in the fields set just
		// above.
		Bundle args = new Bundle();
		f.setArguments(args);

		return f;
	}//newInstance()
	
	public void setHorizontalButtons(boolean horizontalButtons)
	{
		mHorizontalButtons = horizontalButtons;
	}
	
	public void setTitleTextSize(float titleTextSize)
	{
		mTitleTextSize = titleTextSize;
	}
	//setTitleTextSize()
	
	public void setMessageTextSize(float messageTextSize)
	{
		mMessageTextSize = messageTextSize;
	}
	//setMessageTextSize()
	
	public void setButton1(String button1Title, Float button1TextSize, OnClickListener button1Listener)
	{
		mButton1Title = button1Title;
		mButton1TextSize = button1TextSize;
		mButton1Listener = button1Listener;		
	}//setButton1()

	public void setButton2(String button2Title, Float button2TextSize, OnClickListener button2Listener)
	{
		mButton2Title = button2Title;
		mButton2TextSize = button2TextSize;
		mButton2Listener = button2Listener;		
	}//setButton2()

	public void setButton3(String button3Title, Float button3TextSize, OnClickListener button3Listener)
	{
		mButton3Title = button3Title;
		mButton3TextSize = button3TextSize;
		mButton3Listener = button3Listener;
	}//setButton3()

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		int style = DialogFragment.STYLE_NO_FRAME;

		// STYLE_NO_FRAME drops the standard dialog frame, and the HelpInfoDialog theme styles what
		// is left.
		setStyle(style, R.style.HelpInfoDialog);
	}//onCreate()

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Both dimensions start at MATCH_PARENT, and the branch below zeroes the one along the
		// button orientation: horizontal gives each shown button width 0 and height MATCH_PARENT,
		// vertical gives width MATCH_PARENT and height 0.
		int layoutWidth = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;
		int layoutHeight = android.widget.LinearLayout.LayoutParams.MATCH_PARENT;

		View v = inflater.inflate(R.layout.dialog_customize, container, false);

		TextView titleView = (TextView)v.findViewById(R.id.title);
		titleView.setText(mTitle);
		if (mTitleTextSize != null)
		{
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
		}

		TextView messageView = (TextView)v.findViewById(R.id.message);
		messageView.setText(mMessage);
		if (mMessageTextSize != null)
		{
			messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageTextSize);
		}		
		
		LinearLayout buttonsLayout = (LinearLayout)v.findViewById(R.id.buttonsLayout);
		
		if (mHorizontalButtons)
		{
			buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			layoutWidth = 0;
		}
		else
		{
			buttonsLayout.setOrientation(LinearLayout.VERTICAL);
			
			layoutHeight = 0;
		}

		Button button1 = (Button)v.findViewById(R.id.button1);
		// A null or empty title leaves the button with the visibility the layout gives it, and its
		// size, text and listener are not touched.
		if (StringUtils.isNotEmpty(mButton1Title))
		{
			button1.setVisibility(View.VISIBLE);
			
			// The inflated view is not laid out yet, so changing its existing LayoutParams in
			// place takes effect on the first layout pass.
			button1.getLayoutParams().width = layoutWidth;
			button1.getLayoutParams().height = layoutHeight;
			
			button1.setText(mButton1Title);
			if (mButton1TextSize != null)
			{
				button1.setTextSize(TypedValue.COMPLEX_UNIT_SP, mButton1TextSize);
			}
			// A null listener is accepted and leaves the button with no click handler.
			button1.setOnClickListener(mButton1Listener);			
			button1.setVisibility(View.VISIBLE);
		}

		Button button2 = (Button)v.findViewById(R.id.button2);
		if (StringUtils.isNotEmpty(mButton2Title))
		{
			button2.setVisibility(View.VISIBLE);
			
			button2.getLayoutParams().width = layoutWidth;
			button2.getLayoutParams().height = layoutHeight;

			button2.setText(mButton2Title);
			if (mButton2TextSize != null)
			{
				button2.setTextSize(TypedValue.COMPLEX_UNIT_SP, mButton2TextSize);
			}
			button2.setOnClickListener(mButton2Listener);			
			button2.setVisibility(View.VISIBLE);
		}

		Button button3 = (Button)v.findViewById(R.id.button3);
		if (StringUtils.isNotEmpty(mButton3Title))
		{
			button3.setVisibility(View.VISIBLE);
			
			button3.getLayoutParams().width = layoutWidth;
			button3.getLayoutParams().height = layoutHeight;

			button3.setText(mButton3Title);
			if (mButton3TextSize != null)
			{
				button3.setTextSize(TypedValue.COMPLEX_UNIT_SP, mButton3TextSize);
			}
			button3.setOnClickListener(mButton3Listener);			
			button3.setVisibility(View.VISIBLE);
		}

		return v;
	}//onCreateView
}//class CustomizeDialog
