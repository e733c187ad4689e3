package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Flurry Analytics agent. It sends nothing; it keeps the sessions opened and not
 * yet closed, the user id and every event it is given, so a test can read them.
 */
public final class FlurryAgent {
	private static int openSessions = 0;
	private static String userId = null;
	private static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

	/**
	 * An event as logged: its name, a copy of its parameters, whether it was timed or ends a timed
	 * event, and whether a session was open then.
	 */
	public static final class Event {
		public final String name;
		public final Map<String, String> params;
		public final boolean timed;
		public final boolean end;
		public final boolean inSession;

		Event(String name, Map<String, String> params, boolean timed, boolean end) {
			this.name = name;
			this.params = (params != null) ? new HashMap<String, String>(params) : new HashMap<String, String>();
			this.timed = timed;
			this.end = end;
			this.inSession = openSessions > 0;
		}
	}

	public static synchronized void onStartSession(Context context, String key) {
		openSessions++;
	}

	public static synchronized void onEndSession(Context context) {
		if (openSessions > 0)
			openSessions--;
	}

	public static synchronized void setUserId(String id) {
		userId = id;
	}

	public static synchronized void logEvent(String eventId, Map<String, String> parameters) {
		events.add(new Event(eventId, parameters, false, false));
	}

	public static synchronized void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
		events.add(new Event(eventId, parameters, timed, false));
	}

	public static synchronized void endTimedEvent(String eventId, Map<String, String> parameters) {
		events.add(new Event(eventId, parameters, true, true));
	}

	// What the stand-in kept, for tests.

	public static synchronized String getUserId() {
		return userId;
	}

	public static List<Event> getEvents() {
		return events;
	}
}
