// Stand-in for the Basic4Android runtime's Phone library: the screen's orientation.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

public class Phone {
	public static void SetScreenOrientation(BA ba, int orientation) {
		BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		if (activityBA != null)
			activityBA.activity.setRequestedOrientation(orientation);
	}
}
