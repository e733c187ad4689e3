package com.evraren.android.util.quickactions;

import android.graphics.drawable.Drawable;

/**
 * One action of a QuickAction: an id handed to the listener, a title and an icon. It holds no
 * view, so the same item can be added to several QuickActions.
 */
public class ActionItem {
	private int actionId = -1;
	private String title = null;
	private Drawable icon = null;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}
}
