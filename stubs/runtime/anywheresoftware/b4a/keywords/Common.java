// Stand-in for the Basic4Android runtime's keywords (not served by any registry), written from the
// app's callers and doing their work on Android's own classes.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class Common {
	public static final boolean True = true, False = false;
	public static final String CRLF = "\n";
	public static float Density = 1;
	private static ProgressDialog progressDialog;
	private static final java.util.Map<Bitmap, String> pictures = new java.util.WeakHashMap<Bitmap, String>();
	/** Set once the app has called ExitApplication: the phone's stand-in ends then. */
	public static boolean exited;

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Yellow = 0xFFFFFF00,
				Red = 0xFFFF0000, Green = 0xFF00FF00, Blue = 0xFF0000FF;

		public static int RGB(int r, int g, int b) {
			return 0xFF000000 | (r << 16) | (g << 8) | b;
		}
	}

	public static class Gravity {
		public static final int BOTTOM = android.view.Gravity.BOTTOM,
				CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL,
				CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
				NO_GRAVITY = android.view.Gravity.NO_GRAVITY;
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT,
				DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
	}

	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().getPath();
		}

		public static String getDirRootExternal() {
			return Environment.getExternalStorageDirectory().getPath();
		}

		public static InputStream open(String dir, String name) throws IOException {
			if (dir.equals(ASSETS))
				return BA.applicationContext.getAssets().open(name, AssetManager.ACCESS_STREAMING);
			return new FileInputStream(new java.io.File(dir, name));
		}

		public static boolean Exists(String dir, String name) {
			if (!dir.equals(ASSETS))
				return new java.io.File(dir, name).exists();
			try {
				open(dir, name).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		public static void MakeDir(String parent, String dir) {
			new java.io.File(parent, dir).mkdirs();
		}

		public static OutputStream OpenOutput(String dir, String name, boolean append) throws FileNotFoundException {
			return new FileOutputStream(new java.io.File(dir, name), append);
		}

		public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
			try (InputStream in = open(dir1, name1); OutputStream out = OpenOutput(dir2, name2, false)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			}
		}
	}

	public static class DateTime {
		private static SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", BA.cul);

		public static long getNow() {
			return System.currentTimeMillis();
		}

		public static void setDateFormat(String pattern) {
			format = new SimpleDateFormat(pattern, BA.cul);
		}

		public static long DateParse(String date) throws ParseException {
			return format.parse(date).getTime();
		}

		public static String Date(long ticks) {
			return format.format(new java.util.Date(ticks));
		}

		private static int get(long ticks, int field) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(ticks);
			return c.get(field);
		}

		public static int GetYear(long ticks) {
			return get(ticks, Calendar.YEAR);
		}

		public static int GetMonth(long ticks) {
			return get(ticks, Calendar.MONTH) + 1;
		}

		public static int GetDayOfMonth(long ticks) {
			return get(ticks, Calendar.DAY_OF_MONTH);
		}

		public static int GetDayOfWeek(long ticks) {
			return get(ticks, Calendar.DAY_OF_WEEK);
		}
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * BALayout.getDeviceScale());
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return Math.round(ba.vg.getLayoutParams().width * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return Math.round(ba.vg.getLayoutParams().height * percent / 100);
	}

	public static void Log(String message) {
		Log.i("B4A", message);
	}

	public static Exception LastException(BA ba) {
		return ba.sharedProcessBA.lastException;
	}

	public static Object Sender(BA ba) {
		return ba.sharedProcessBA.sender;
	}

	private static BA moduleBA(Object component) throws ReflectiveOperationException {
		if (component instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) component).ba;
		return (BA) ((Class<?>) component).getField("processBA").get(null);
	}

	public static boolean SubExists(BA ba, Object component, String sub) throws ReflectiveOperationException {
		BA target = moduleBA(component);
		return target != null && target.subExists(sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) throws ReflectiveOperationException {
		return moduleBA(component).raiseEvent(ba.sharedProcessBA.sender, sub, argument);
	}

	/** Lets the events that wait for the main thread run inside a long loop: here those of the runtime's background work. */
	public static void DoEvents() {
		BA.runWaitingEvents();
	}

	/**
	 * Unlike B4A's Msgbox, which is modal and returns only after the dialog closes, this stub
	 * shows the dialog and returns at once, so code after the call runs while the message is still
	 * open.
	 */
	public static void Msgbox(String message, String title, BA ba) {
		anywheresoftware.b4a.Msgbox.show(new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).create());
	}

	public static void ProgressDialogShow2(BA ba, String text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(ba.context);
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		anywheresoftware.b4a.Msgbox.show(progressDialog);
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * B4A ends the process here; this stub only sets the flag and drops every pending callback of
	 * the shared main-thread handler, so the process and its activities go on.
	 */
	public static void ExitApplication() {
		exited = true;
		BA.handler.removeCallbacksAndMessages(null);
	}

	public static long Round(double value) {
		return Math.round(value);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) {
		return new String(data, start, length, Charset.forName(charset));
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Scale = dm.density;
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		return lv;
	}

	/** Returns the picture as a wrapper; throws when the file is missing or is no image. */
	public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String name) throws IOException {
		Bitmap bitmap;
		try (InputStream in = File.open(dir, name)) {
			bitmap = BitmapFactory.decodeStream(in);
		}
		if (bitmap == null)
			throw new IOException("Error loading bitmap: " + name);
		pictures.put(bitmap, (dir.equals(File.ASSETS) ? "assets" : new java.io.File(dir).getName()) + "/" + name);
		AbsObjectWrapper<Bitmap> w = new AbsObjectWrapper<Bitmap>();
		w.setObject(bitmap);
		return w;
	}

	/** Where a picture that LoadBitmap gave was loaded from, for the phone's stand-in to show. */
	public static String pictureName(Bitmap bitmap) {
		return pictures.get(bitmap);
	}
}
