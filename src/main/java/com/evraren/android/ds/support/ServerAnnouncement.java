package com.evraren.android.ds.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Result holder for a server announcement: its title, message, bullet points and link, as the
 * server response gave them.
 */
public final class ServerAnnouncement {
	private String title = null;
	private String message = null;
	private List<String> bulletPoints = new ArrayList<String>();
	private String url = null;
	
	public ServerAnnouncement() {}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Never null; callers add the bullet points to this list.
	 */
	public List<String> getBulletPoints() {
		return bulletPoints;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}
