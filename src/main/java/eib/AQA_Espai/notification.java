/*
 * Shows the text of a tapped push in a label: an Android activity tied to the B4A runtime, whose
 * lifecycle callbacks raise this class's static subs by their lowercase names through processBA.
 * onCreate builds the per-activity BA and the root layout and then raises activity_create, which
 * adds the one label. onResume raises activity_resume, which reads the JSON extra of the current
 * intent into that label. The static subs reach the live instance only through mostCurrent, so
 * they work only after onCreate or onResume has set it and before onPause clears it.
 */
package eib.AQA_Espai;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class notification extends Activity implements B4AActivity{
	public static notification mostCurrent;
	public static BA processBA;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;

public anywheresoftware.b4a.objects.LabelWrapper _lblmensaje = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// processBA is static, so it outlives a recreated activity; it is built, and its subs
		// loaded, only on the first create in the process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "eib.AQA_Espai", "eib.AQA_Espai.notification");
			processBA.loadHtSubs(this.getClass());
		}
		mostCurrent = this;
		layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "eib.AQA_Espai", "eib.AQA_Espai.notification");
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		BA.LogInfo("** Activity (notification) Create **");
		processBA.raiseEvent2(null, true, "activity_create", false, true);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent lets the onResume that follows read the extra of the newest push
		// rather than that of the push that first opened the activity.
		this.setIntent(intent);
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
		processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
		mostCurrent = null;
	}
	public static Class<?> getObject() {
		return notification.class;
	}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._lblmensaje = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmensaje.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblmensaje.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (-1),(int) (-1));
return "";
}
public static String  _activity_resume() throws Exception{
// The tapped push's message is the "alert" of its com.parse.Data extra
String _data = mostCurrent.getIntent().getStringExtra("com.parse.Data");
if (_data != null) {
mostCurrent._lblmensaje.setText((Object)(new org.json.JSONObject(_data).optString("alert")));
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
