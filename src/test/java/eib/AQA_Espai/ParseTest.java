/*
 * Checks the app against a local Parse server on port 1337. First launch uploads the asset
 * TestFile.txt as a Parse file, subscribes the installation to Channel1 and records an AppOpened
 * event. A bad server URL logs the failed save, and a tapped push opens the notification activity
 * with its text. get sends the application id and master key so the server's installations and
 * events can be read.
 */
package eib.AQA_Espai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.parse.ParseInstallation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import standin.Phone;

/** Parse: opening tracked, Channel1 subscription, test file upload, push notification. */
@RunWith(RobolectricTestRunner.class)
public class ParseTest {
	static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestProperty("X-Parse-Application-Id", "aqa-espai");
		c.setRequestProperty("X-Parse-Master-Key", "aqa-espai-master");
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	static Phone launchUntilSaved() throws Exception {
		Phone phone = new Phone().launch();
		// Runs the app in one-second steps until the log shows the file save. It gives up after a
		// minute of real time, so a save that never happens fails the assertions instead of
		// hanging.
		for (long end = System.currentTimeMillis() + 60000; !FtpTest.log().contains("Saving file") && System.currentTimeMillis() < end;)
			phone.run(1);
		return phone;
	}

	@Test
	public void firstStartTalksToParse() throws Exception {
		// Counting the events before launch lets the loop below wait for a new event rather than
		// accept an old one.
		int opened = new JSONArray(get("http://localhost:1337/events")).length();
		launchUntilSaved();
		assertTrue(FtpTest.log(), FtpTest.log().matches("(?s).*Saving file: \\w+_pfTestFile.txt Success=true.*"));
		assertArrayEquals(new String[] {"Channel1"}, main._parse.Subscriptions(main.processBA));
		byte[] uploaded;
		try (InputStream in = new URL(main._pf.getObject().getUrl()).openStream()) {
			uploaded = in.readAllBytes();
		}
		try (InputStream in = Phone.context().getAssets().open("TestFile.txt")) {
			assertArrayEquals(in.readAllBytes(), uploaded);
		}
		String where = URLEncoder.encode(new JSONObject().put("installationId",
				ParseInstallation.getCurrentInstallation().getInstallationId()).toString(), "UTF-8");
		JSONArray installations = new JSONObject(get("http://localhost:1337/parse/classes/_Installation?where=" + where)).getJSONArray("results");
		assertEquals("[\"Channel1\"]", installations.getJSONObject(0).getJSONArray("channels").toString());
		// The opened event can arrive after the save, so this polls up to 60 times, 250 ms apart,
		// about 15 seconds in all.
		for (int i = 0; i < 60 && new JSONArray(get("http://localhost:1337/events")).length() == opened; i++)
			Thread.sleep(250);
		JSONArray events = new JSONArray(get("http://localhost:1337/events"));
		assertEquals("AppOpened", events.getJSONObject(events.length() - 1).getString("event"));
	}

	@Test
	public void failedUploadLogsTheError() throws Exception {
		// Setting the server URL in the manifest metadata to port 9 before launch makes the upload
		// fail.
		shadowOf(Phone.context().getPackageManager()).getInternalMutablePackageInfo(Phone.context().getPackageName())
				.applicationInfo.metaData.putString("com.parse.SERVER_URL", "http://localhost:9/parse/");
		launchUntilSaved();
		assertTrue(FtpTest.log(), FtpTest.log().matches("(?s).*Saving file: pfTestFile.txt Success=false\ni/o failure\n.*"));
	}

	@Test
	public void tappedPushOpensTheNotificationActivity() throws Exception {
		Phone phone = new Phone().launch();
		phone.push("Llegan discos nuevos");
		assertTrue(phone.screen(), phone.screen().contains("notification: Acuario: Llegan discos nuevos"));
		phone.openNotification();
		assertEquals(notification.class, phone.activity().getClass());
		assertTrue(phone.texts().contains("Llegan discos nuevos"));
	}
}
