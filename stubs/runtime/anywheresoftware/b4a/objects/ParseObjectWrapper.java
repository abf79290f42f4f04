// Stand-in for the Basic4Android runtime's Parse library, over the Parse Android SDK. The SDK is
// initialized once, before its first use, from the manifest's meta-data com.parse.APPLICATION_ID,
// com.parse.CLIENT_KEY and com.parse.SERVER_URL.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.parse.Parse;
import com.parse.ParseAnalytics;
import com.parse.ParseFile;
import com.parse.ParseInstallation;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ParseObjectWrapper {
	private static Context initialized;
	/** The activity that a tapped push notification opens. */
	static Class<? extends Activity> pushActivity;

	/**
	 * Runs lazily on the first call that needs Parse, while with Basic4Android's Parse library the
	 * app sets Parse up itself by calling Initialize with its application id and client key.
	 */
	static void initialize() {
		Context context = BA.applicationContext;
		if (initialized == context)
			return;
		try {
			String server = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
					.metaData.getString("com.parse.SERVER_URL");
			Parse.initialize(new Parse.Configuration.Builder(context).server(server).build());
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		initialized = context;
	}

	public static class ParseWrapper {
		public void TrackOpening() {
			initialize();
			ParseAnalytics.trackAppOpenedInBackground(null);
		}

		@SuppressWarnings("unchecked")
		public void EnableNotifications(BA ba, Object activity) {
			initialize();
			pushActivity = (Class<? extends Activity>) activity;
		}

		public void Subscribe(BA ba, String channel, Object activity) {
			EnableNotifications(ba, activity);
			ParseInstallation installation = ParseInstallation.getCurrentInstallation();
			installation.addUnique("channels", channel);
			installation.saveInBackground();
		}

		public String[] Subscriptions(BA ba) {
			initialize();
			List<String> channels = ParseInstallation.getCurrentInstallation().getList("channels");
			return channels == null ? new String[0] : channels.toArray(new String[0]);
		}
	}

	public static class ParseFileWrapper extends AbsObjectWrapper<ParseFile> {
		public void Initialize2(String dir, String fileName, String name) throws IOException {
			initialize();
			try (InputStream in = Common.File.open(dir, fileName)) {
				setObject(new ParseFile(name, in.readAllBytes()));
			}
		}

		public void Save(BA ba, String eventName, int taskId) {
			ParseFile file = getObject();
			file.saveInBackground((com.parse.ParseException e) -> {
				if (e != null)
					ba.setLastException(e);
				ba.raiseEvent(file, eventName.toLowerCase(BA.cul) + "_donesave", e == null, taskId);
			});
		}

		public String getName() {
			return getObject().getName();
		}
	}
}
