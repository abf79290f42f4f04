/*
 * Checks the catalogue download at first launch. With the server up, the database arrives whole
 * and the log reports the transfer. Without the server, an error box appears over the progress
 * dialog, which stays open, and no file is written.
 */
package eib.AQA_Espai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import standin.FtpServerStandIn;
import standin.Phone;

/** The first start downloads the catalogue from the shop's FTP server. */
@RunWith(RobolectricTestRunner.class)
public class FtpTest {
	/**
	 * Joins every message logged under the B4A tag, one per line, so tests can assert on the app's
	 * log.
	 */
	static String log() {
		StringBuilder s = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			s.append(item.msg).append('\n');
		return s.toString();
	}

	@Test
	public void firstStartDownloadsTheCatalogue() throws Exception {
		FtpServerStandIn ftp = new FtpServerStandIn();
		try {
			new Phone().launch();
		} finally {
			ftp.stop();
		}
		File db = new File(Environment.getExternalStorageDirectory(), "aqa.db3");
		assertEquals(new File(ftp.root, "aqa.db3").length(), db.length());
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Actualizando datos...", shadowOf(progress).getMessage().toString());
		assertFalse("the Tim timer hides the dialog", progress.isShowing());
		// Expects a progress line in which the bytes done and the total, joined by "de", both
		// equal the file's full size.
		assertTrue(log(), log().contains(db.length() + " de " + db.length() + " out of "));
		assertTrue(log(), log().contains("aqa.db3, Success=true"));
	}

	@Test
	public void failedDownloadShowsTheError() throws Exception {
		new Phone().launch();
		// Dialog 0 is the progress dialog, and dialog 1 is the error box shown on top of it.
		AlertDialog box = (AlertDialog) Phone.dialogs().get(1);
		assertEquals("Error de conexión", shadowOf(box).getTitle().toString());
		assertEquals("Connection refused", shadowOf(box).getMessage().toString());
		assertTrue(Phone.dialogs().get(0).isShowing());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "aqa.db3").exists());
	}
}
