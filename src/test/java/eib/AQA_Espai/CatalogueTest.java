/*
 * Checks, with the catalogue served, the fish categories and sheets, the plant lists by difficulty
 * and their sheets, where list pictures come from, and the messages shown once the downloaded
 * database is gone. A list row reads as its parts joined by slashes, so a fish row is picture /
 * common name / scientific name.
 */
package eib.AQA_Espai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Phone;

/** Fish and plant catalogues, from the catalogue that the FTP server's stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends CatalogueServed {
	@Test
	public void fishListAndSheet() throws Exception {
		phone.tap(0);
		phone.tap(3);
		assertEquals("[picture assets/guppy.jpg] / Guppy / Poecilia reticulata", phone.listItems().get(1));
		phone.tap(1);
		assertEquals(List.of("Guppy", "[picture assets/guppy.jpg]", "Parámteros:", "pH 7-8, 22-28 ºC", "Tamaño:", "5 cm", "Descripción:",
				"Vivíparo resistente, ideal para empezar."), phone.texts().subList(0, 8));
	}

	@Test
	public void eachCategoryListsItsAvailableFishByName() throws Exception {
		// Each row is one category: its key as main records it after the tap, then the fish names
		// expected in it, in list order. A row that holds only a key expects an empty list. Rows
		// are tapped by index, so their order must match the category list.
		String[][] categories = {{"ultimos", "Neón", "Ramirezi"}, {"nano", "Betta"}, {"ciclidop", "Ramirezi"},
				{"comunitario", "Corydora", "Guppy", "Neón"}, {"malawi"}, {"grandes"}, {"discos", "Disco azul"}, {"fria"},
				{"invertebrados"}, {"killis"}};
		phone.tap(0);
		for (int i = 0; i < categories.length; i++) {
			phone.tap(i);
			assertEquals(categories[i][0], main._clasificacionactiva);
			List<String> items = phone.listItems();
			assertEquals(categories[i].length - 1, items.size());
			for (int j = 1; j < categories[i].length; j++)
				assertTrue(items.get(j - 1), items.get(j - 1).contains(" / " + categories[i][j] + " / "));
			phone.back();
		}
	}

	@Test
	public void picturesComeFromAssetsElseTheServerElseTheDefault() throws Exception {
		phone.tap(0);
		phone.tap(3);
		List<String> items = phone.listItems();
		// On the first showing, Neón has no downloaded picture and gets the default aqa.jpg from
		// assets, while Guppy gets its own asset. On the second showing of the same category,
		// Neón's picture is the one fetched from the server into FilesAQA, and its sheet shows
		// that picture too.
		assertTrue(items.get(0), items.get(0).startsWith("[picture assets/aqa.jpg] / Corydora"));
		assertTrue(items.get(1), items.get(1).startsWith("[picture assets/guppy.jpg] / Guppy"));
		assertTrue(items.get(2), items.get(2).startsWith("[picture assets/aqa.jpg] / Neón"));
		phone.back();
		phone.tap(3);
		assertTrue(phone.listItems().get(2), phone.listItems().get(2).startsWith("[picture FilesAQA/neon.jpg] / Neón"));
		phone.tap(2);
		assertTrue(phone.texts().contains("[picture FilesAQA/neon.jpg]"));
	}

	@Test
	public void plantListsAndSheet() throws Exception {
		phone.tap(1);
		phone.tap(0);
		// Anubias has its own asset picture, and Musgo de Java falls back to aqa.jpg.
		assertEquals(List.of("[picture assets/anubias.jpg] / Anubias nana", "[picture assets/aqa.jpg] / Musgo de Java"), phone.listItems());
		phone.back();
		phone.tap(1);
		phone.tap(1);
		assertEquals(1, phone.listItems().size());
		phone.tap(0);
		assertEquals(List.of("Cabomba", "[picture FilesAQA/cabomba.jpg]", "Origen: América", "Dificultad: medium", "Crecimiento: Rápido",
				"Altura: 50 cm", "Demanda de Luz: Alta", "Demanda de CO2: Media"), phone.texts().subList(0, 8));
	}

	@Test
	public void withoutCatalogueACategoryShowsAMessage() throws Exception {
		// Deleting the database after launch leaves the category queries empty. Each screen then
		// shows its message and stays on the list it was tapped from.
		new java.io.File(android.os.Environment.getExternalStorageDirectory(), "aqa.db3").delete();
		phone.tap(0);
		phone.tap(3);
		AlertDialog box = (AlertDialog) Phone.dialogs().get(Phone.dialogs().size() - 1);
		assertEquals("Sin peces en la categoría escogida", shadowOf(box).getMessage().toString());
		assertEquals(10, phone.listItems().size());
		phone.back();
		phone.tap(1);
		phone.tap(0);
		box = (AlertDialog) Phone.dialogs().get(Phone.dialogs().size() - 1);
		assertEquals("Sin plantas en la categoría escogida", shadowOf(box).getMessage().toString());
		assertEquals(List.of("Easy", "Medium", "Advanced"), phone.listItems());
	}
}
