/*
 * Checks the offer and coupon screens that menu items 3 and 4 open: the server pictures of current
 * offers and coupons, and the notice over the offers. The notice's don't-show-again box is
 * remembered in configuracion.txt. The tests also check that no progress dialog is left showing
 * when a fetch fails or there is nothing to fetch.
 */
package eib.AQA_Espai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import anywheresoftware.b4a.keywords.Common;
import standin.Phone;

/** Offers and coupons from the menu, the offers under the CuadroTexto notice. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest extends CatalogueServed {
	/**
	 * Only dialogs still showing count, so a progress dialog that was dismissed passes.
	 */
	private static void assertNoProgressDialog() {
		assertFalse(Phone.dialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
	}

	@Test
	public void offersShowUnderTheNoticeUntilItIsTicked() throws Exception {
		assertEquals("[picture assets/btnofertas.jpg]", phone.listItems().get(3));
		phone.tap(3);
		assertEquals(List.of("[picture external-cache/oferta1.jpg]", "[picture external-cache/oferta2.jpg]"), phone.listItems());
		assertNoProgressDialog();
		assertTrue(phone.texts().containsAll(List.of("No volver a mostrar", "Cerrar")));
		phone.tap("Cerrar");
		assertFalse(phone.texts().contains("Cerrar"));
		File config = new File(Common.File.getDirInternal(), "configuracion.txt");
		// Closing without ticking the box writes nothing, so the notice comes back the next time.
		assertFalse(config.exists());
		phone.back();
		phone.tap(3);
		phone.tap("No volver a mostrar");
		phone.tap("Cerrar");
		assertTrue(config.exists());
		phone.back();
		phone.tap(3);
		assertFalse(phone.texts().contains("Cerrar"));
		assertEquals(2, phone.listItems().size());
		// a main activity that the system created again hides the dialog too
		phone.restart();
		phone.back();
		phone.tap(3);
		assertEquals(2, phone.listItems().size());
		assertNoProgressDialog();
	}

	@Test
	public void aFailedPictureOrNoneToFetchLeavesNoDialogOpen() throws Exception {
		// Removing offer 1 from the server makes its fetch fail. Dating every coupon to 2000
		// leaves the coupon screen nothing to fetch.
		new File(ftp.root, "oferta1.jpg").delete();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(Environment.getExternalStorageDirectory(), "aqa.db3").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE cupones SET fechafin = '01/01/2000'");
		db.close();
		// were the wait for the missing picture endless, a minute on the picture comes and ends it
		Timer watchdog = new Timer(true);
		// The timer is a daemon, so it cannot keep the JVM running. It is cancelled as soon as the
		// tap returns and fires only if the tap blocks for a minute.
		watchdog.schedule(new TimerTask() {
			public void run() {
				try {
					Files.copy(Paths.get("stubs/ftp/files/oferta1.jpg"), new File(Environment.getExternalStorageDirectory(), "oferta1.jpg").toPath());
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}, 60000);
		phone.tap(3);
		watchdog.cancel();
		assertEquals(List.of("[picture external-cache/oferta2.jpg]"), phone.listItems());
		assertTrue(phone.screen().contains("message box \"Error de conexión\""));
		assertNoProgressDialog();
		phone.back();
		phone.tap(4);
		assertEquals(List.of(), phone.listItems());
		assertNoProgressDialog();
	}

	@Test
	public void couponsShowTheirPositionWhenTapped() throws Exception {
		assertEquals("[picture assets/btncupones.jpg]", phone.listItems().get(4));
		phone.tap(4);
		assertEquals(List.of("[picture external-cache/cupon1.jpg]"), phone.listItems());
		phone.tap(0);
		// The toast shows the tapped coupon's position, 0 for the first.
		assertEquals("0", ShadowToast.getTextOfLatestToast());
	}
}
