package com.evraren.android.util.quickactions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A popup row of action items shown at a view, usually a long-pressed list row. A click on an
 * item closes the popup and tells the listener that row, the item's position and its action id.
 */
public class QuickAction {
	private Context context;
	private PopupWindow window;
	private LinearLayout track;
	private ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener = null;
	private View anchor = null;

	public interface OnActionItemClickListener {
		public void onItemClick(QuickAction source, View anchor, int pos, int actionId);
	}

	public QuickAction(Context context) {
		this.context = context;
		track = new LinearLayout(context);
		track.setOrientation(LinearLayout.HORIZONTAL);
		track.setBackgroundColor(Color.DKGRAY);
		window = new PopupWindow(track, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
		window.setOutsideTouchable(true);
	}

	public void addActionItem(ActionItem action) {
		final int pos = actionItems.size();
		actionItems.add(action);

		TextView itemView = new TextView(context);
		itemView.setText(action.getTitle());
		itemView.setTextColor(Color.WHITE);
		itemView.setGravity(Gravity.CENTER);
		itemView.setPadding(16, 8, 16, 8);
		itemView.setCompoundDrawablesWithIntrinsicBounds(null, action.getIcon(), null, null);
		itemView.setClickable(true);
		itemView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActionItem item = actionItems.get(pos);
				// Closed first, so a listener that opens a dialog is not covered by the popup.
				dismiss();
				if (listener != null)
					listener.onItemClick(QuickAction.this, anchor, pos, item.getActionId());
			}
		});
		track.addView(itemView);
	}

	public ActionItem getActionItem(int pos) {
		return actionItems.get(pos);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the popup just below the anchor, which the listener receives with the click.
	 */
	public void show(View anchor) {
		this.anchor = anchor;
		window.showAsDropDown(anchor);
	}

	public void dismiss() {
		window.dismiss();
	}
}
