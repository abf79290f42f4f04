/*
 * Launches without a server to check the menu, the screen setup and the text size chosen from the
 * screen qualifiers. Only menuItemsOpenTheirScreens runs the server, during launch, so that it can
 * check the categories, the difficulty levels and the current month.
 */
package eib.AQA_Espai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import standin.FtpServerStandIn;
import standin.Phone;

/** The app starts to its menu, and the menu opens its screens (no FTP server here). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsToItsMenu() throws Exception {
		Phone phone = new Phone().launch();
		List<String> items = phone.listItems();
		assertEquals("[picture assets/btnpez.jpg]", items.get(0));
		assertEquals("[picture assets/btnplantas.jpg]", items.get(1));
		assertEquals("[picture assets/btncalendario.jpg]", items.get(2));
		assertEquals(0xFF99B4D1, ((ColorDrawable) main.mostCurrent.layout.getBackground()).getColor());
		assertEquals(1, phone.activity().getRequestedOrientation());
		assertEquals(14, main._txtsize);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "TestFile.txt").exists());
		// The first dialog shown is the download's progress dialog, even though the download then
		// fails.
		assertEquals("Actualizando datos...", shadowOf((ProgressDialog) ShadowDialog.getShownDialogs().get(0)));
	}

	/**
	 * A local helper named like the library's shadowOf; it returns a progress dialog's message as
	 * text.
	 */
	private static CharSequence shadowOf(ProgressDialog d) {
		return org.robolectric.Shadows.shadowOf(d).getMessage().toString();
	}

	@Test
	public void textSizeFollowsTheScreen() throws Exception {
		// Each pair is a screen qualifier and the text size that main is expected to pick for it.
		String[][] screens = {{"hdpi", "16"}, {"xhdpi", "17"}, {"w800dp-h1280dp-mdpi", "24"}};
		for (String[] screen : screens) {
			// The qualifiers are set before each launch, so each loop step starts the app afresh
			// on a new screen.
			RuntimeEnvironment.setQualifiers(screen[0]);
			new Phone().launch();
			assertEquals(screen[0], Integer.parseInt(screen[1]), main._txtsize);
		}
	}

	@Test
	public void menuItemsOpenTheirScreens() throws Exception {
		FtpServerStandIn ftp = new FtpServerStandIn();
		Phone phone;
		try {
			phone = new Phone().launch();
		} finally {
			ftp.stop();
		}
		phone.tap(0);
		assertEquals(10, phone.listItems().size());
		assertEquals("Últimos en llegar!!!", phone.listItems().get(0));
		phone.back();
		phone.tap(1);
		assertEquals(List.of("Easy", "Medium", "Advanced"), phone.listItems());
		phone.back();
		phone.tap(2);
		Calendar now = Calendar.getInstance();
		// The expected title is the calendar's full name of today's month followed by the year.
		String month = main.mostCurrent._cscal._nmfullmonth[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR);
		assertTrue(phone.texts().toString(), phone.texts().contains(month));
	}
}
