/*
 * Checks the month calendar that menu item 2 opens. The month's events colour their day buttons
 * and open their sheets when tapped, and the month buttons and year spinner move the shown month.
 * On calendars built by hand with a fixed start date, it also checks the grid layout, the click
 * callbacks and the setters. The server runs only while the app launches and opens the calendar.
 * Without the server the month has no events and a message box appears.
 */
package eib.AQA_Espai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ViewWrapper;
import standin.FtpServerStandIn;
import standin.Phone;

/** The calendar of the month with its events, and the rules of its grid. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
	/**
	 * Reads a view's background colour; a background that is not a ColorDrawable throws
	 * ClassCastException.
	 */
	static int colour(ViewWrapper<?> view) {
		return ((ColorDrawable) view.getObject().getBackground()).getColor();
	}

	static Phone calendarWithEvents() throws Exception {
		FtpServerStandIn ftp = new FtpServerStandIn();
		// The launch and the tap on the calendar item both run while the server is up. Stopping it
		// in finally frees port 21 for the next test even if either step throws.
		try {
			Phone phone = new Phone().launch();
			phone.tap(2);
			return phone;
		} finally {
			ftp.stop();
		}
	}

	@Test
	public void eventsColourTheButtonsOfTheirDays() throws Exception {
		Phone phone = calendarWithEvents();
		customcalendar cal = main.mostCurrent._cscal;
		assertTrue(phone.texts().containsAll(List.of("Importación de Peces", "Llegada de Plantas", "Evento Taller")));
		// the catalogue's event on day 8 is of the same month a year before: it stays unmarked
		int[][] marked = {{5, Common.Colors.Blue}, {12, Common.Colors.Red}, {20, Common.Colors.Red}, {25, Common.Colors.Green}};
		// Every grid button is checked. A day listed in marked must have that colour, and every
		// other day, neighbouring months included, the calendar's active colour.
		for (ViewWrapper<?> day : cal._btdays) {
			int expected = cal._colactive;
			for (int[] m : marked)
				if (day.getTag().equals(m[0]))
					expected = m[1];
			assertEquals("day tagged " + day.getTag(), expected, colour(day));
		}
	}

	@Test
	public void tappedDayOpensItsEvent() throws Exception {
		Phone phone = calendarWithEvents();
		phone.tap("20");
		assertEquals(List.of("Taller de iniciación", "Impartido por: Marta Soler", "Horario: 18:00 - 20:00",
				"Descripción del taller:Montaje de un primer acuario."), phone.texts().subList(0, 4));
		phone.back();
		phone.tap("5");
		assertEquals(List.of("Importación de peces de Asia", "Llegada prevista: ", "Llegan ciprínidos y anabántidos."),
				phone.texts().subList(0, 3));
		phone.back();
		// Day 12 is marked, yet tapping it leaves the window at calendario.
		phone.tap("12");
		assertEquals("calendario", main._ventana);
	}

	@Test
	public void monthButtonsAndYearsMoveTheCalendar() throws Exception {
		Phone phone = calendarWithEvents();
		customcalendar cal = main.mostCurrent._cscal;
		Calendar shown = Calendar.getInstance();
		assertTrue(phone.texts().contains(String.valueOf(shown.get(Calendar.YEAR))));
		phone.tap(">");
		shown.add(Calendar.MONTH, 1);
		assertTrue(phone.texts().contains(cal._nmfullmonth[shown.get(Calendar.MONTH)] + " " + shown.get(Calendar.YEAR)));
		phone.tap("<");
		phone.tap("<");
		shown.add(Calendar.MONTH, -2);
		assertTrue(phone.texts().contains(cal._nmfullmonth[shown.get(Calendar.MONTH)] + " " + shown.get(Calendar.YEAR)));
		((Spinner) cal._spyearschoice.getObject()).setSelection(100);
		// Position 100 is expected to show 2000 in the same month, since the list starts at 1900,
		// as position 0 does in the last test. run lets the selection callback fire before the
		// check.
		phone.run(1);
		assertTrue(phone.texts().contains(cal._nmfullmonth[shown.get(Calendar.MONTH)] + " 2000"));
	}

	@Test
	public void failedQueryShowsAMessage() throws Exception {
		Phone phone = new Phone().launch();
		phone.tap(2);
		AlertDialog box = (AlertDialog) Phone.dialogs().get(Phone.dialogs().size() - 1);
		assertEquals("Sin eventos detacables en este mes", shadowOf(box).getMessage().toString());
	}

	/**
	 * Receives the calendar's day clicks. The calendar is built with the event name Cb and given a
	 * BA that has this class's subs loaded, so each click reaches _cb_itemclick, which records the
	 * date as MM/dd/yyyy.
	 */
	public static class Recorder extends B4AClass.ImplB4AClass {
		final List<String> dates = new ArrayList<>();

		public String _cb_itemclick(long date) {
			Common.DateTime.setDateFormat("MM/dd/yyyy");
			dates.add(Common.DateTime.Date(date));
			return "";
		}
	}

	static String day(customcalendar cal, int index) {
		return ((TextView) cal._btdays[index].getObject()).getText() + "#" + cal._btdays[index].getTag();
	}

	@Test
	public void gridRules() throws Exception {
		new Phone().launch();
		Common.DateTime.setDateFormat("MM/dd/yyyy");
		Recorder recorder = new Recorder();
		recorder.ba = new BA(main.mostCurrent.activityBA, recorder, null, "recorder");
		recorder.ba.loadHtSubs(Recorder.class);
		customcalendar cal = new customcalendar();
		// The grid starts at December 2026. The assertions below expect button 0 to hold 30
		// November tagged 130, this month's days tagged with their number, and 1 January at button
		// 32 tagged 201. Earlier days thus carry 100 plus the day, and later ones 200 plus it.
		cal._initialize(main.mostCurrent.activityBA, recorder, "Cb", "320", 470, Common.DateTime.DateParse("12/01/2026"));
		assertEquals(29, cal._lengthmonth("2024", 2));
		assertEquals(28, cal._lengthmonth("2023", 2));
		assertEquals(30, cal._lengthmonth("2026", 4));
		assertEquals(0, cal._lengthmonth("2026", 13));
		assertEquals("30#130", day(cal, 0));
		assertEquals("1#1", day(cal, 1));
		assertEquals("31#31", day(cal, 31));
		assertEquals("1#201", day(cal, 32));
		cal._marcardia(5, 12, Common.Colors.Blue);
		assertEquals(Common.Colors.Blue, colour(cal._btdays[5]));
		assertEquals(cal._colactive, colour(cal._btdays[7]));
		// The click on 1 January is recorded as 01/01/2027. The next-month click then draws
		// January 2027, whose day 1 sits at button 4, after 28 to 31 December.
		cal._btdays[32].getObject().performClick();
		cal._btnextmonth_click();
		assertEquals("28#128", day(cal, 0));
		assertEquals("1#1", day(cal, 4));
		cal._btdays[0].getObject().performClick();
		// Drawing 1 June 2026 puts 31 May at button 6 and June's first day at button 7.
		cal._printdate(Common.DateTime.DateParse("06/01/2026"));
		assertEquals("31#131", day(cal, 6));
		assertEquals("1#1", day(cal, 7));
		assertEquals(List.of("01/01/2027", "12/28/2026"), recorder.dates);
	}

	@Test
	public void callsThatMainDoesNotMakeWork() throws Exception {
		new Phone().launch();
		Common.DateTime.setDateFormat("MM/dd/yyyy");
		customcalendar cal = new customcalendar();
		cal._initialize(main.mostCurrent.activityBA, main.getObject(), "CsCal", "320", 470, Common.DateTime.DateParse("12/15/2026"));
		cal._btnextmonth_click();
		// From December 2026, one step forward wraps to 1/2027 and two steps back give 11/2026.
		assertEquals("1/2027", cal._calmonth + "/" + cal._calyear);
		cal._btprevmonth_click();
		cal._btprevmonth_click();
		assertEquals("11/2026", cal._calmonth + "/" + cal._calyear);
		cal._spyearschoice_itemclick(0, null);
		assertEquals("11/1900", cal._calmonth + "/" + cal._calyear);
		cal._settextsize(20);
		assertEquals(15f, ((TextView) cal._bttitre[0].getObject()).getTextSize(), 0.01);
		cal._setactivebuttoncolor(Common.Colors.Yellow);
		cal._setinactivebuttoncolor(Common.Colors.Red);
		cal._settablecolor(Common.Colors.Green);
		cal._setbackgroundcolor(Common.Colors.White);
		cal._setfunctionbuttoncolor(Common.Colors.Blue);
		assertEquals(Common.Colors.Blue, colour(cal._btprevmonth));
		assertEquals(Common.Colors.Blue, colour(cal._btnextmonth));
		assertEquals(Common.Colors.Blue, colour(cal._spyearschoice));
		assertEquals(Common.Colors.Yellow, colour(cal._btdays[41]));
		assertEquals(Common.Colors.Red, colour(cal._bttitre[6]));
		assertEquals(Common.Colors.Green, colour(cal._pnlbackground));
		assertEquals(Common.Colors.White, colour(cal._pnl));
		assertEquals(View.GONE, cal._pnl.getObject().getVisibility());
	}
}
