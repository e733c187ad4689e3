package com.evraren.grocerypal.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.grocerypal.android.db.DB_ChangeLogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays Android's part for the app under Robolectric: starts the launcher activity and each
 * activity the app starts, runs the AsyncTasks and the main looper, and acts as the user on the
 * current screen (the top activity, its current tab and any dialog or popup above it). AsyncTasks
 * run on background threads while {@link #settle()} runs the main looper, so a screen can be seen
 * before its background work ends.
 */
public class AppHost {
	public static final String APP_PACKAGE = "com.evraren.grocerypal.android";
	public static final String LAUNCHER = APP_PACKAGE + ".ui.entry.GroceryPalEntryActivity";

	/** Let TabActivity, TabHost and LocalActivityManager run for real (see BUILD.md). */
	@Implements(TabActivity.class)
	public static class RealTabActivityShadow extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpecShadow {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandboxShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) {
			return false;
		}
	}

	/** AsyncTasks run in parallel on these threads, as for the manifest's targetSdkVersion (10). */
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "AsyncTask");
		t.setDaemon(true);
		return t;
	});
	private final AtomicInteger running = new AtomicInteger();
	private volatile Throwable crash;
	/** While the launcher starts, its AsyncTasks wait here, so that its first screen shows first. */
	private List<Runnable> held;
	private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<ActivityController<? extends Activity>>();
	/** Intents for activities outside the app (share, market, mail), in the order started. */
	public final List<Intent> otherIntents = new ArrayList<Intent>();
	private Consumer<String> screenListener;
	private String lastScreen = "";
	private long clock = System.nanoTime();

	public AppHost(String serverBaseUrl) {
		System.setProperty("grocerypal.server", serverBaseUrl);
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			if (held != null) {
				held.add(r);
			} else {
				runInBackground(r);
			}
		});
	}

	private void runInBackground(Runnable r) {
		running.incrementAndGet();
		pool.execute(() -> {
			try {
				r.run();
			} catch (Throwable t) {
				crash = t;
			} finally {
				running.decrementAndGet();
			}
		});
	}

	/** Called with the screen's dump each time it changes while the host runs the app. */
	public AppHost onScreen(Consumer<String> listener) {
		this.screenListener = listener;
		return this;
	}

	/** Starts the app from its launcher. The first screen shows before its background work runs. */
	@SuppressWarnings("unchecked")
	public AppHost launch() {
		held = new ArrayList<Runnable>();
		try {
			start(new Intent().setClassName(RuntimeEnvironment.getApplication(), LAUNCHER));
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		report();
		List<Runnable> tasks = held;
		held = null;
		tasks.forEach(this::runInBackground);
		return this;
	}

	/**
	 * Waits, running the main looper and following activity starts and finishes, until no
	 * AsyncTask is running and nothing is due on the main looper, or until timeoutMillis pass (a
	 * task that polls forever). The looper's clock follows the real one.
	 */
	public AppHost settle(long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		boolean quiet = false;
		while (System.currentTimeMillis() < end) {
			idle();
			if (running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
				if (quiet) {
					return this;
				}
				// let the delayed posts of this moment (frames, animations) run, then look again
				quiet = true;
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
				continue;
			}
			quiet = false;
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		System.err.println("AppHost: " + running.get() + " AsyncTask(s) still running after " + timeoutMillis + " ms");
		return this;
	}

	public AppHost settle() {
		return settle(Long.getLong("settleMillis", 30000));
	}

	/** Settles until the change-log sender has sent all that is queued, or 30 s pass. */
	public AppHost settleChangeLogs() throws InterruptedException {
		for (long end = System.currentTimeMillis() + 30000; !DB_ChangeLogManager.getInstance().getChangeLogs(10).isEmpty()
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(200);
			settle();
		}
		return this;
	}

	/** Runs what is due on the main looper and follows activity starts and finishes. */
	private void idle() {
		long now = System.nanoTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clock));
		clock = now;
		if (crash != null) {
			Throwable t = crash;
			crash = null;
			throw new IllegalStateException("an AsyncTask crashed", t);
		}
		boolean changed = true;
		while (changed) {
			changed = false;
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				try {
					start(next);
				} catch (ClassNotFoundException e) {
					otherIntents.add(next);
				}
				changed = true;
			}
			ActivityController<? extends Activity> top = activities.peek();
			if (top != null && top.get().isFinishing()) {
				activities.pop();
				top.pause().stop().destroy();
				ActivityController<? extends Activity> under = activities.peek();
				if (under != null) {
					under.restart().resume();
				}
				changed = true;
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Robolectric's ShadowActivity answers getParent() with null for a tab's activity
		Activity tab = activity();
		if (tab != null && tab != topActivity() && tab.getParent() == null) {
			shadowOf(tab).setParent(topActivity());
		}
		report();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void start(Intent intent) throws ClassNotFoundException {
		if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(APP_PACKAGE)) {
			throw new ClassNotFoundException(String.valueOf(intent));
		}
		Class cls = Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> below = activities.peek();
		if (below != null) {
			below.pause();
		}
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
		activities.push(c);
		if (below != null) {
			below.stop();
			if (below.get().isFinishing()) {
				below.destroy();
				activities.remove(below);
			}
		}
	}

	/** Finishes and destroys every activity, as when the process ends. */
	public void close() {
		while (!activities.isEmpty()) {
			ActivityController<? extends Activity> c = activities.pop();
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		pool.shutdown();
	}

	private void report() {
		if (screenListener != null) {
			String s = dump();
			if (!s.equals(lastScreen)) {
				lastScreen = s;
				screenListener.accept(s);
			}
		}
	}

	// ---- what is on the screen

	/** The top activity, or null when the app has no activity left. */
	public Activity topActivity() {
		ActivityController<? extends Activity> c = activities.peek();
		return c == null ? null : c.get();
	}

	/** The activity the user works in: the top activity, or its current tab's activity. */
	public Activity activity() {
		Activity a = topActivity();
		if (a instanceof ActivityGroup) {
			Activity tab = ((ActivityGroup) a).getLocalActivityManager().getCurrentActivity();
			if (tab != null) {
				return tab;
			}
		}
		return a;
	}

	/** The page showing in the current activity, or null when it shows no page. */
	public AbstractNavigatePage page() {
		Activity a = activity();
		return a instanceof NavigateActivity ? (AbstractNavigatePage) ReflectionHelpers.getField(a, "currentPage") : null;
	}

	/** The pages of the current activity from its first to the one showing, e.g. "StoresPage > AddNewStoresPage". */
	public String pagePath() {
		String path = "";
		for (AbstractNavigatePage p = page(); p != null; p = ReflectionHelpers.getField(p, "prevPage")) {
			path = p.getClass().getSimpleName() + (path.isEmpty() ? "" : " > " + path);
		}
		return path;
	}

	/** The window roots of the screen, bottom first: the top activity, then dialogs and popups over it. */
	public List<View> roots() {
		List<View> roots = new ArrayList<View>();
		Activity top = topActivity();
		if (top == null) {
			return roots;
		}
		View decor = top.getWindow().getDecorView();
		List<View> views = new ArrayList<View>((List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"));
		int from = views.indexOf(decor);
		roots.add(decor);
		for (int i = from + 1; i < views.size(); i++) {
			if (from >= 0 && views.get(i).getVisibility() == View.VISIBLE) {
				roots.add(views.get(i));
			}
		}
		return roots;
	}

	/** Dialogs (AlertDialog, DialogFragment) showing now. */
	public List<Dialog> dialogs() {
		List<Dialog> shown = new ArrayList<Dialog>();
		for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				shown.add(d);
			}
		}
		return shown;
	}

	/** The text of the latest toast, or null. */
	public String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The shown view with this id name (app or android id), topmost window first; null if none. */
	public View find(String idName) {
		Context c = RuntimeEnvironment.getApplication();
		int id = c.getResources().getIdentifier(idName, "id", APP_PACKAGE);
		if (id == 0) {
			id = c.getResources().getIdentifier(idName, "id", "android");
		}
		List<View> found = new ArrayList<View>();
		List<View> roots = roots();
		for (int i = roots.size() - 1; i >= 0 && found.isEmpty() && id != 0; i--) {
			collect(roots.get(i), id, null, found);
		}
		return found.isEmpty() ? null : found.get(0);
	}

	/** The shown TextView (or Button) whose text is this text, topmost window first; null if none. */
	public TextView findText(String text) {
		List<View> found = new ArrayList<View>();
		List<View> roots = roots();
		for (int i = roots.size() - 1; i >= 0 && found.isEmpty(); i--) {
			collect(roots.get(i), 0, text, found);
		}
		return found.isEmpty() ? null : (TextView) found.get(0);
	}

	/** Whether a view with this text shows now. */
	public boolean shows(String text) {
		return findText(text) != null;
	}

	private static void collect(View v, int id, String text, List<View> found) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (id != 0 ? v.getId() == id
				: v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
			found.add(v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), id, text, found);
			}
		}
	}

	private View need(String idNameOrText) {
		View v = find(idNameOrText);
		if (v == null) {
			v = findText(idNameOrText);
		}
		if (v == null) {
			throw new AssertionError("no view '" + idNameOrText + "' on the screen:\n" + dump());
		}
		return v;
	}

	// ---- the user's actions

	/** Clicks the view with this id name or text. */
	public boolean click(String idNameOrText) {
		return click(need(idNameOrText));
	}

	/**
	 * Clicks a view as a finger would: the nearest clickable view around it, or the list row it
	 * sits in. A disabled view takes no click (returns false).
	 */
	public boolean click(View v) {
		for (View cur = v; cur != null; cur = cur.getParent() instanceof View ? (View) cur.getParent() : null) {
			if (!cur.isEnabled()) {
				return false;
			}
			if (cur.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) cur.getParent();
				int pos = list.getPositionForView(cur);
				if (cur.hasOnClickListeners() || cur instanceof CompoundButton) {
					cur.performClick();
				} else {
					list.performItemClick(cur, pos, list.getItemIdAtPosition(pos));
				}
				settle();
				return true;
			}
			if (cur.hasOnClickListeners() || cur instanceof CompoundButton) {
				cur.performClick();
				settle();
				return true;
			}
		}
		throw new AssertionError("nothing clickable at " + describe(v));
	}

	/** Long-presses a list row (the row holding this view) or a view with a long-click listener. */
	public boolean longClick(View v) {
		for (View cur = v; cur != null; cur = cur.getParent() instanceof View ? (View) cur.getParent() : null) {
			if (cur.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) cur.getParent();
				int pos = list.getPositionForView(cur);
				AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
				boolean handled = l != null && l.onItemLongClick(list, cur, pos, list.getItemIdAtPosition(pos));
				settle();
				return handled;
			}
			if (cur.isLongClickable()) {
				boolean handled = cur.performLongClick();
				settle();
				return handled;
			}
		}
		return false;
	}

	public boolean longClick(String idNameOrText) {
		return longClick(need(idNameOrText));
	}

	/** Replaces the text of the EditText with this id name, as typing it would. */
	public AppHost type(String idName, String text) {
		View v = need(idName);
		if (!(v instanceof EditText)) {
			throw new AssertionError(describe(v) + " is not an EditText");
		}
		v.requestFocus();
		((EditText) v).setText(text);
		((EditText) v).setSelection(((EditText) v).length());
		settle();
		return this;
	}

	/** Gives the top activity's window the focus, as Android does; a text field's drop-down shows only then. */
	public AppHost focusWindow() {
		activities.peek().windowFocusChanged(true);
		settle();
		return this;
	}

	/** Presses Back: to the top dialog, else the current tab's activity, then its host if unhandled. */
	public AppHost back() {
		List<Dialog> shown = dialogs();
		if (!shown.isEmpty()) {
			press(shown.get(shown.size() - 1));
		} else {
			Activity a = activity();
			if (a != null && !press(a) && a != topActivity()) {
				press(topActivity());
			}
		}
		settle();
		return this;
	}

	private static boolean press(Object target) {
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		if (target instanceof Dialog) {
			return ((Dialog) target).dispatchKeyEvent(down) | ((Dialog) target).dispatchKeyEvent(up);
		}
		return ((Activity) target).dispatchKeyEvent(down) | ((Activity) target).dispatchKeyEvent(up);
	}

	/** Taps the tab whose indicator shows this title. */
	public AppHost selectTab(String title) {
		Activity top = topActivity();
		if (!(top instanceof TabActivity)) {
			throw new AssertionError("no tabs on the screen:\n" + dump());
		}
		TabWidget tabs = ((TabActivity) top).getTabHost().getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			TextView t = (TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
			if (t != null && title.equals(String.valueOf(t.getText()))) {
				tabs.getChildTabViewAt(i).performClick();
				settle();
				return this;
			}
		}
		throw new AssertionError("no tab " + title + ":\n" + dump());
	}

	// ---- printing and pictures

	/** The screen as indented lines: each shown view with its id name, text and state. */
	public String dump() {
		StringBuilder sb = new StringBuilder();
		Activity top = topActivity();
		if (top == null) {
			return "(no activity)\n";
		}
		sb.append("== ").append(top.getClass().getSimpleName());
		if (activity() != top) {
			sb.append(" > ").append(activity().getClass().getSimpleName());
		}
		if (page() != null) {
			sb.append(": ").append(pagePath());
		}
		sb.append(" ==\n");
		List<View> roots = roots();
		for (int i = 0; i < roots.size(); i++) {
			if (i > 0) {
				Object lp = roots.get(i).getLayoutParams();
				sb.append(lp instanceof WindowManager.LayoutParams && ((WindowManager.LayoutParams) lp).type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL ? "-- popup:\n" : "-- dialog:\n");
			}
			dump(roots.get(i), 0, sb);
		}
		return sb.toString();
	}

	private static void dump(View v, int depth, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String line = describe(v);
		boolean container = v instanceof ViewGroup;
		// plain unnamed containers only add depth
		boolean show = !container || v.getId() != View.NO_ID || v instanceof AdapterView;
		if (show) {
			for (int i = 0; i < depth; i++) {
				sb.append("  ");
			}
			sb.append(line).append('\n');
		}
		if (container) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), show ? depth + 1 : depth, sb);
			}
		}
	}

	/** One view: class, id name, text, and what the user can tell of its state. */
	public static String describe(View v) {
		StringBuilder sb = new StringBuilder(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) {
			try {
				sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (RuntimeException e) {
				// an id made at run time has no name
			}
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			sb.append(" \"").append(t.getText()).append('"');
			if (v instanceof EditText && t.getHint() != null) {
				sb.append(" hint=\"").append(t.getHint()).append('"');
			}
		}
		if (v instanceof CompoundButton) {
			sb.append(((CompoundButton) v).isChecked() ? " [x]" : " [ ]");
		}
		if (v instanceof AdapterView) {
			sb.append(" (").append(((AdapterView<?>) v).getCount()).append(" rows)");
		}
		if (!v.isEnabled()) {
			sb.append(" (disabled)");
		}
		if (v.isSelected()) {
			sb.append(" (selected)");
		}
		return sb.toString();
	}

	/** Writes a PNG of the screen: the top activity's window with its dialogs and popups drawn over it. */
	public File screenshot(File file) throws IOException {
		List<View> roots = roots();
		if (roots.isEmpty()) {
			throw new IllegalStateException("no activity on the screen");
		}
		View base = roots.get(0);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		base.draw(canvas);
		for (View root : roots.subList(1, roots.size())) {
			int x = 0;
			int y = 0;
			if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
				WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
				x = lp.x;
				y = lp.y;
				if ((lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
					x += (base.getWidth() - root.getWidth()) / 2;
				}
				if ((lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
					y += (base.getHeight() - root.getHeight()) / 2;
				}
				if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
					canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
				}
			}
			canvas.save();
			canvas.translate(x, y);
			root.draw(canvas);
			canvas.restore();
		}
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
