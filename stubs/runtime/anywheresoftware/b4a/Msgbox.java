// Stand-in for the Basic4Android runtime: keeps the dialogs that the app opened, so that they
// close when its activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	static ArrayList<Dialog> open = new ArrayList<Dialog>();

	public static void dismiss(boolean includeProgress) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
		open.clear();
	}

	public static void show(Dialog d) {
		open.add(d);
		d.setOnDismissListener(x -> open.remove(d));
		d.show();
	}
}
