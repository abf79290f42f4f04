// Stand-in for the phone: runs the app under Robolectric as Android starts its launcher activity,
// and after each step shows what the screen holds: the visible texts, the items of the list on
// screen by number, open dialogs, toasts, notifications and the app's log. Commands on standard
// input: tap N, tap TEXT, back, restart, push TEXT, open, quit. It starts the FTP server's
// stand-in first, unless -Dftp=off.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.keywords.Common;

public class Phone {
	private final ArrayDeque<ActivityController<? extends Activity>> tasks = new ArrayDeque<>();
	private int toastsSeen, logsSeen;
	public boolean ended;

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the app's process afresh, as an install and a tap on its icon do. */
	public Phone launch() throws Exception {
		newProcess();
		grantNormalPermissions();
		openLauncher();
		return this;
	}

	private void openLauncher() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
		ResolveInfo found = context().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		open(launcher.setClassName(context(), found.activityInfo.name));
	}

	/** A new process: the generated activity modules' statics are as before their first start. */
	private static void newProcess() throws Exception {
		// Unlike a real new process, nothing is reloaded. Only the statics handled below, in the
		// activity classes the manifest lists, are reset, along with the fields named after the
		// loop; any other static keeps its old value.
		for (android.content.pm.ActivityInfo a : packageInfo(PackageManager.GET_ACTIVITIES).activities) {
			Class<?> module = Class.forName(a.name);
			for (Field f : module.getDeclaredFields()) {
				if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers()))
					continue;
				f.setAccessible(true);
				switch (f.getName()) {
				case "isFirst": f.set(null, true); break;
				case "processGlobalsRun": case "afterFirstLayout": f.set(null, false); break;
				case "processBA":
					// the old process's late callbacks (a Parse save, a download) must not reach the new one
					if (f.get(null) != null)
						((anywheresoftware.b4a.BA) f.get(null)).setActivityPaused(true);
					f.set(null, null);
					break;
				case "mostCurrent": case "previousOne": f.set(null, null); break;
				default: break;
				}
			}
		}
		Common.exited = false;
		java.lang.reflect.Method destroy = com.parse.Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
		reset(anywheresoftware.b4a.objects.ParseObjectWrapper.class, "initialized", null);
		reset(anywheresoftware.b4a.Msgbox.class, "open", new ArrayList<Dialog>());
		reset(Common.class, "progressDialog", null);
	}

	private static void reset(Class<?> c, String field, Object value) throws Exception {
		Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	private static PackageInfo packageInfo(int flags) throws PackageManager.NameNotFoundException {
		return context().getPackageManager().getPackageInfo(context().getPackageName(), flags);
	}

	/** The platform's normal permissions among those the app may ask for: an install grants them. */
	private static final List<String> NORMAL = List.of("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
			"android.permission.ACCESS_WIFI_STATE", "android.permission.WAKE_LOCK", "android.permission.VIBRATE",
			"android.permission.RECEIVE_BOOT_COMPLETED");

	/** Grants the manifest's normal permissions, as an install does. */
	public static void grantNormalPermissions() throws Exception {
		List<String> granted = new ArrayList<>();
		for (String p : packageInfo(PackageManager.GET_PERMISSIONS).requestedPermissions)
			if (NORMAL.contains(p))
				granted.add(p);
		shadowOf((android.app.Application) context()).grantPermissions(granted.toArray(new String[0]));
	}

	private void open(Intent intent) throws Exception {
		ActivityController<? extends Activity> below = tasks.peek();
		if (below != null)
			below.pause().stop();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		tasks.push(Robolectric.buildActivity(cls, intent).setup());
		run(3);
	}

	public Activity activity() {
		return tasks.isEmpty() ? null : tasks.peek().get();
	}

	/** Lets the app run for some seconds of its time: timers, background work, started activities. */
	public void run(double seconds) throws Exception {
		// App time is the main looper's clock, moved 50 ms per step at 20 steps a second. Work on
		// other threads gets only 5 ms of real sleep per step, so the app's timers run far faster
		// than its background work.
		for (int i = 0; i < seconds * 20 && !ended; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(5);
			Intent started = shadowOf((android.app.Application) context()).getNextStartedActivity();
			if (started != null && started.getComponent() != null)
				open(started);
			ActivityController<? extends Activity> top = tasks.peek();
			if (top != null && top.get().isFinishing()) {
				tasks.pop().pause().stop().destroy();
				if (tasks.isEmpty() || Common.exited)
					ended = true;
				else
					tasks.peek().restart().resume();
			}
		}
	}

	public void back() throws Exception {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(2);
	}

	/** The system closes the app's activity and the user opens the app again. */
	public void restart() throws Exception {
		// Every activity is destroyed, but no newProcess runs, so statics keep their values and
		// the app sees a recreated activity in the same process.
		while (!tasks.isEmpty())
			tasks.pop().pause().stop().destroy();
		openLauncher();
	}

	public ListView list() {
		List<View> found = new ArrayList<>();
		views(activity().getWindow().getDecorView(), found);
		for (View v : found)
			if (v instanceof ListView)
				return (ListView) v;
		return null;
	}

	public void tap(int item) throws Exception {
		ListView list = list();
		// The clicked view is a fresh one from the adapter rather than the row drawn on screen, so
		// only the item listener runs.
		list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
		run(3);
	}

	/** Taps the view showing the text: a dialog's button first, else a view on screen (bold first). */
	public void tap(String text) throws Exception {
		View target = null;
		for (Dialog d : dialogs())
			for (int b : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL})
				if (d instanceof AlertDialog && ((AlertDialog) d).getButton(b) != null && ((AlertDialog) d).getButton(b).getText().toString().equals(text))
					target = ((AlertDialog) d).getButton(b);
		if (target == null) {
			List<View> found = new ArrayList<>();
			views(activity().getWindow().getDecorView(), found);
			for (View v : found)
				if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)
						&& (target == null || ((TextView) v).getTypeface() == Typeface.DEFAULT_BOLD && ((TextView) target).getTypeface() != Typeface.DEFAULT_BOLD))
					target = v;
		}
		if (target == null)
			throw new IllegalArgumentException("Nothing on screen shows " + text);
		target.performClick();
		run(3);
	}

	/** Hands the app a push on Channel1, as Google's push transport would. */
	public void push(String text) throws Exception {
		// The broadcast carries only the data and channel extras and passes through no push
		// service.
		context().sendBroadcast(new Intent("com.parse.push.intent.RECEIVE").setPackage(context().getPackageName())
				.putExtra("com.parse.Data", new JSONObject().put("alert", text).toString()).putExtra("com.parse.Channel", "Channel1"));
		run(2);
	}

	/** Taps the newest notification. */
	public void openNotification() throws Exception {
		NotificationManager nm = context().getSystemService(NotificationManager.class);
		StatusBarNotification newest = null;
		for (StatusBarNotification n : nm.getActiveNotifications())
			if (newest == null || n.getPostTime() >= newest.getPostTime())
				newest = n;
		if (newest == null)
			throw new IllegalArgumentException("No notification to open");
		newest.getNotification().contentIntent.send();
		if ((newest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0)
			nm.cancel(newest.getTag(), newest.getId());
		run(3);
	}

	/** The views on screen, in drawing order; those under an opaque view that fills their parent are hidden. */
	private static void views(View v, List<View> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		out.add(v);
		if (!(v instanceof ViewGroup) || v instanceof AbsListView)
			return;
		ViewGroup g = (ViewGroup) v;
		int first = 0;
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			if (c.getVisibility() == View.VISIBLE && opaque(c) && c.getLeft() <= 0 && c.getTop() <= 0 && c.getRight() >= g.getWidth() && c.getBottom() >= g.getHeight())
				first = i;
		}
		for (int i = first; i < g.getChildCount(); i++)
			views(g.getChildAt(i), out);
	}

	private static boolean opaque(View v) {
		if (v instanceof WebView)
			return true;
		if (v instanceof android.widget.ScrollView && ((ViewGroup) v).getChildCount() > 0)
			return opaque(((ViewGroup) v).getChildAt(0));
		return v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getAlpha() == 255;
	}

	public static List<Dialog> dialogs() {
		List<Dialog> open = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing())
				open.add(d);
		return open;
	}

	/** What a view shows: its text, its picture or its web page; null for nothing. */
	static String shows(View v) {
		if (v instanceof TextView) {
			String text = ((TextView) v).getText().toString();
			if (text.isEmpty())
				return null;
			if (v instanceof Button && v.getBackground() instanceof ColorDrawable) {
				int bg = ((ColorDrawable) v.getBackground()).getColor();
				String mark = bg == Color.BLUE ? " blue" : bg == Color.GREEN ? " green" : bg == Color.RED ? " red" : "";
				if (((TextView) v).getCurrentTextColor() != Color.BLACK)
					text = "(" + text + ")";
				return text + mark;
			}
			return text;
		}
		if (v instanceof WebView)
			return "[web page " + ((WebView) v).getUrl() + "]";
		Drawable d = v instanceof ImageView && ((ImageView) v).getDrawable() != null ? ((ImageView) v).getDrawable() : v.getBackground();
		if (d instanceof BitmapDrawable)
			return "[picture " + Common.pictureName(((BitmapDrawable) d).getBitmap()) + "]";
		return null;
	}

	public List<String> texts() {
		List<View> found = new ArrayList<>();
		views(activity().getWindow().getDecorView(), found);
		List<String> texts = new ArrayList<>();
		for (View v : found)
			if (shows(v) != null)
				texts.add(shows(v));
		return texts;
	}

	public List<String> listItems() {
		List<String> items = new ArrayList<>();
		ListView list = list();
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			List<View> row = new ArrayList<>();
			views(list.getAdapter().getView(i, null, list), row);
			List<String> parts = new ArrayList<>();
			for (View v : row)
				if (shows(v) != null && !shows(v).isBlank())
					parts.add(shows(v));
			items.add(String.join(" / ", parts));
		}
		return items;
	}

	public String screen() {
		StringBuilder s = new StringBuilder();
		if (ended)
			return "The app has ended.\n";
		s.append("== ").append(activity().getLocalClassName()).append(" ==\n");
		s.append("texts: ").append(String.join(" | ", texts())).append('\n');
		List<String> items = listItems();
		for (int i = 0; i < items.size(); i++)
			s.append("  ").append(i).append(": ").append(items.get(i)).append('\n');
		for (Dialog d : dialogs()) {
			if (d instanceof ProgressDialog)
				s.append("progress: ").append(shadowOf((ProgressDialog) d).getMessage()).append('\n');
			else if (d instanceof AlertDialog)
				s.append("message box \"").append(shadowOf((AlertDialog) d).getTitle()).append("\": ")
						.append(shadowOf((AlertDialog) d).getMessage()).append(" [OK]\n");
		}
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			s.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		NotificationManager nm = context().getSystemService(NotificationManager.class);
		for (StatusBarNotification n : nm.getActiveNotifications())
			s.append("notification: ").append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)).append(": ")
					.append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("B4A");
		for (; logsSeen < logs.size(); logsSeen++)
			s.append("log: ").append(logs.get(logsSeen).msg).append('\n');
		return s.toString();
	}

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Session.class).wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Session {
		@Test
		public void session() throws Exception {
			FtpServerStandIn ftp = "off".equals(System.getProperty("ftp")) ? null : new FtpServerStandIn();
			Phone phone = new Phone();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
			try {
				phone.launch();
				System.out.print(phone.screen());
				for (String line; !phone.ended && (line = in.readLine()) != null;) {
					String[] cmd = line.trim().split(" ", 2);
					try {
						if (cmd[0].equals("quit"))
							break;
						else if (cmd[0].equals("tap") && cmd.length > 1 && cmd[1].matches("\\d+") && phone.list() != null)
							phone.tap(Integer.parseInt(cmd[1]));
						else if (cmd[0].equals("tap") && cmd.length > 1)
							phone.tap(cmd[1]);
						else if (cmd[0].equals("back"))
							phone.back();
						else if (cmd[0].equals("restart"))
							phone.restart();
						else if (cmd[0].equals("push") && cmd.length > 1)
							phone.push(cmd[1]);
						else if (cmd[0].equals("open"))
							phone.openNotification();
						else if (!cmd[0].isEmpty())
							System.out.println("commands: tap N, tap TEXT, back, restart, push TEXT, open, quit");
					} catch (Exception e) {
						System.out.println("! " + e);
					}
					System.out.print(phone.screen());
				}
			} finally {
				if (ftp != null)
					ftp.stop();
			}
		}
	}
}
