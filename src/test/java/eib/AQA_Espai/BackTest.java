/*
 * Uses the shared launch with the catalogue served to check where the Back key leads from each
 * screen, and what the main activity saves and restores across a restart. The first test walks
 * from the menu into categories, lists, sheets, plants, the calendar, offers and coupons, and
 * backs out until the app exits. The second test reads the VentanaActiva entry from the state file
 * that statemanager writes.
 */
package eib.AQA_Espai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import anywheresoftware.b4a.keywords.Common;

/** The Back key on every screen, and the saved window after the app is opened again. */
@RunWith(RobolectricTestRunner.class)
public class BackTest extends CatalogueServed {
	/**
	 * The menu's first item is the fish button's picture, which tells the menu apart from every
	 * other list.
	 */
	private void assertMenu() {
		assertEquals("[picture assets/btnpez.jpg]", phone.listItems().get(0));
	}

	@Test
	public void backGoesAsMainSays() throws Exception {
		phone.tap(0);
		phone.back();
		assertMenu();
		phone.tap(0);
		phone.tap(3);
		phone.back();
		assertEquals(10, phone.listItems().size());
		phone.tap(3);
		phone.tap(1);
		phone.back();
		assertFalse(phone.texts().contains("Tamaño:"));
		assertEquals(3, phone.listItems().size());
		phone.back();
		assertMenu();
		phone.tap(1);
		phone.back();
		assertMenu();
		phone.tap(1);
		phone.tap(0);
		phone.tap(0);
		phone.back();
		assertFalse(phone.texts().contains("Origen: África"));
		assertEquals(2, phone.listItems().size());
		phone.back();
		assertMenu();
		phone.tap(2);
		phone.tap("20");
		phone.back();
		assertTrue(phone.texts().contains("Evento Taller"));
		phone.back();
		assertMenu();
		for (int item : new int[] {3, 4}) {
			phone.tap(item);
			phone.back();
			assertMenu();
		}
		// Back on the menu itself finishes the last activity, so the phone ends and the app's exit
		// flag is set.
		phone.back();
		assertTrue(phone.ended);
		assertTrue(Common.exited);
	}

	private static String savedWindow() throws Exception {
		Properties settings = new Properties();
		try (FileInputStream in = new FileInputStream(new File(Common.File.getDirInternal(), "state.properties"))) {
			settings.load(in);
		}
		return settings.getProperty("VentanaActiva");
	}

	@Test
	public void reopenedAppShowsTheShopPageOverTheSavedWindow() throws Exception {
		phone.tap(0);
		phone.restart();
		assertEquals("ClasificacionPeces", savedWindow());
		assertEquals(List.of("[web page http://www.tienda.example]", "Acuario"), phone.texts());
		assertEquals(main.mostCurrent._activity.getWidth(), main.mostCurrent._webview1.getWidth());
		phone.back();
		assertMenu();
		phone.restart();
		assertEquals("", savedWindow());
		assertMenu();
	}
}
