/*
 * Drives the app's main activity: a menu of five picture rows leads to fish and plant categories,
 * an event calendar, offers and coupons, all built in code from a local SQLite file that the first
 * start downloads by FTP. The lifecycle methods create one process-wide BA, wait until the root
 * layout has a size, and then raise named events (globals, activity_create, activity_resume,
 * activity_pause, key and click events) that the underscore-prefixed static methods handle.
 * Navigation is a small state machine held in the static string _ventana: each screen method sets
 * it, and the Back key handler reads it to choose which screen to rebuild or which overlay to
 * remove. The static handlers reach views and activityBA through mostCurrent, so they run only
 * while an instance is current. The progress dialog is tied to the asynchronous downloads through
 * _ficherodescargado and _terminado, which the FTP callbacks set and the timer and loading loops
 * poll.
 */
package eib.AQA_Espai;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance that is resumed or being created; set in onCreate and onResume and cleared in
	 * onPause. Every static handler below reads views and activityBA through it, so they rely on
	 * it being non-null while they run.
	 */
	public static main mostCurrent;
	/**
	 * False from each onCreate until WaitForLayout has seen a non-zero width; a later pending
	 * WaitForLayout run returns at once instead of starting creation a second time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to the
	 * handler as firsttime, so the downloads and subscriptions in _activity_create run once per
	 * process, not on each rotation or re-creation.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the three modules' process globals are set up only once,
     * even though afterFirstLayout calls it on every creation.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created only on the first onCreate of the process; later
	 * instances reuse it, and all raiseEvent calls go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance dispatcher bound to this activity and its layout; it stays null until
	 * afterFirstLayout, which onResume uses to tell whether creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * it, so at most one live instance remains, and the weak reference does not keep a finished
     * activity in memory.
     */
    public static WeakReference<Activity> previousOne;

public static String _appid = "";
public static String _clientkey = "";
public static anywheresoftware.b4a.objects.ParseObjectWrapper.ParseWrapper _parse = null;
public static anywheresoftware.b4a.objects.ParseObjectWrapper.ParseFileWrapper _pf = null;
public static anywheresoftware.b4a.net.FTPWrapper _ftp = null;
/**
 * Process-level fields below survive re-creation of the activity; _process_globals sets them once
 * per process.
 */
public static long _downloadidimg = 0L;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static String _dbfilename = "";
public static String _dbfiledir = "";
public static String _dbtablename = "";
public static int _txtsize = 0;
/**
 * Set to true by _ftp_downloadcompleted when a download fails; the image loops in _cupones and
 * _ofertas stop waiting for that row once it is set.
 */
public static boolean _terminado = false;
public static float _densidad = 0f;
/**
 * Set to true when a download succeeds or when a coupon or offer list has finished loading;
 * _tim_tick hides the progress dialog and stops itself once it sees true.
 */
public static boolean _ficherodescargado = false;
/**
 * Name of the screen now shown, compared case-sensitively: "ListaPeces" is the fish list while
 * "listapeces" is a fish detail sheet, so the two spellings lead to different Back actions.
 */
public static String _ventana = "";
/**
 * Fish category last chosen; _todoslospeces_itemclick repeats the same query with it, so a clicked
 * list position maps to the same row.
 */
public static String _clasificacionactiva = "";
/**
 * Plant difficulty last chosen, used by _todaslasplantas_itemclick exactly as _clasificacionactiva
 * is used for fish.
 */
public static String _clasificacionactivaplantas = "";
public static int _imgok = 0;
public static int _fontadjust = 0;
/**
 * Layout scale of the device, read in _activity_create; it chooses the text size and multiplies
 * the fixed pixel offsets of the detail sheets.
 */
public static float _escala = 0f;
/**
 * True when the approximate screen size exceeds 6, which forces a text size of 24.
 */
public static boolean _istablet = false;
/**
 * Fields from here to the end of the list belong to one activity instance; _globals replaces them
 * with fresh wrappers on every creation.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pb1 = null;
public anywheresoftware.b4a.objects.Timer _tim = null;
public anywheresoftware.b4a.objects.PanelWrapper _fondo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pantalla = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelficha = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelevento = null;
/**
 * Calendar view shown by _calendario; its click events arrive in _cscal_itemclick.
 */
public eib.AQA_Espai.customcalendar _cscal = null;
public anywheresoftware.b4a.phone.Phone _p = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _checkbox1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public eib.AQA_Espai.notification _notification = null;
public eib.AQA_Espai.statemanager _statemanager = null;

	/**
	 * On the first creation in the process, builds processBA, registers the event methods of this
	 * class and sets the device scale; on later ones, finishes the paused previous instance. It
	 * then installs an empty BALayout and defers all events until that layout has been measured.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "eib.AQA_Espai", "eib.AQA_Espai.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Skip self so a re-created instance never finishes itself; a null get() means the old
			// instance has already been collected.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        mostCurrent = this;
        // Drop the old instance's weak BA reference so process code cannot reach it while this
        // instance has no BA yet; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The handlers read the activity's width and height to size their lists, so creation waits
		// until the layout has real dimensions; polling starts 5 ms after onCreate.
		BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins its size and starts
	 * creation. It gives up when creation already ran or when no instance is current, for example
	 * after a quick pause.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fix the layout params to the measured pixel size before any child view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's BA and ActivityWrapper, initialises globals, raises activity_create
	 * with isFirst and then activity_resume. The guard drops the call when a newer instance became
	 * current while layout was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "eib.AQA_Espai", "eib.AQA_Espai.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restart the library's view id counter for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only when the runtime reports shell mode are the SHELL and CREATE events raised and the
        // wrapper re-initialised for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "eib.AQA_Espai.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals first, then activity globals: activity_create uses both _ftp and _parse
        // from the first set and _tim from the second.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the create event, so only the first create handler of the process sees
		// firsttime = true.
		isFirst = false;
		// The create handler can run long enough for another instance to become current; in that
		// case this one does not mark itself resumed.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection and only from Honeycomb on, so the options menu is rebuilt from
        // menuItems; any failure is printed and otherwise ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu entries before the menu exists; the list is created on the first add and read
	 * by onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Returns false when nothing was added, so no menu is shown. Otherwise each entry gets its
	 * title, optional icon, action bar flag and a listener, and true is returned.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Only items flagged for the bar are shown there, and only if room allows; the
                    // call goes by reflection for the same API-level reason as
                    // invalidateOptionsMenu.
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lower-cased with the library's culture, so an entry named "Btn"
            // raises "btn_click", matching the lower-case method names that loadHtSubs registered.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
    /**
     * The event is raised only when a handler exists; none is defined in this class.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender and reports the click as consumed
	 * every time.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
	}}
	/**
	 * Returns this class as the module object; _calendario passes it to the calendar so that its
	 * events come back to the handlers here.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached results of subExists; null means not checked yet, so each lookup happens once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * When activity_keypress exists, Back on Jelly Bean MR2 or later is reported consumed at once
	 * and handled on the next handler pass; other keys are handled directly and reach super only
	 * if the handler does not consume them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);	
	}
    /**
     * Raises activity_keypress for one key code, either posted as a Runnable or called directly
     * from onKeyDown.
     */
    private class HandleKeyDelayed implements Runnable {
        int keyCode;
        public void run() {
            runDirectly(keyCode);
        }
        /**
         * A null reply or true counts as consumed. With _activity_keypress below, Back on "main"
         * first exits and then returns false, so this method finishes the activity; Back on any
         * other screen returns true and the activity stays.
         */
        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (handled == null || handled)
                return true;
            // The Back key closes the activity when the event sub did not consume it
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	/**
	 * Same pattern as onKeyDown for activity_keyup, without the Back special case; no handler for
	 * it is defined in this class.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean handled =(Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (handled == null || handled)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Keep the newest intent, so getIntent returns it rather than the one that started the
	 * activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
		this.setIntent(intent);
	}
	/**
	 * Skipped when creation never completed (_activity null). Otherwise dismisses message boxes,
	 * raises activity_pause with whether the activity is finishing, and clears mostCurrent, so
	 * static handlers stop reaching this instance.
	 */
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused but unfinished instance is remembered so that the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	/**
	 * Forget the previous instance once this one is gone, so a later onCreate has nothing to
	 * finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    
	/**
	 * Makes this instance current again and posts the resume event instead of raising it inline;
	 * during first creation activityBA is still null and afterFirstLayout raises resume itself.
	 */
	@Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    /**
     * Posted resume event. It is dropped if the instance it was created for is no longer current
     * by the time it runs, for example after a quick pause.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Results of started activities go to processBA, which dispatches them to whichever wrapper
	 * requested them.
	 */
	@Override
		protected void onActivityResult(int requestCode, int resultCode, 
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the "globals" event, which runs _globals below and replaces the per-activity fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * True while this activity or the notification module has a current instance.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = mostCurrent != null;
        vis = vis | notification.mostCurrent != null;
        return vis;
    }

/**
 * Restores the state saved at pause, chooses text sizes, and on the first run sets up
 * notifications and starts the database download. When a non-empty screen name was saved, a
 * full-screen WebView with a fixed page is added; since pause saves "" for "main", the menu list
 * is built only when nothing was saved.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _subs = "";
int _i = 0;
String[] _subscriptions = null;
// The value stored under "VentanaActiva" by _activity_pause; it is read again to become _ventana,
// overriding the "main" that _globals just set.
if ((mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"VentanaActiva")).equals("") == false) { 
_ventana = mostCurrent._statemanager._getsetting(mostCurrent.activityBA,"VentanaActiva");
mostCurrent._webview1.Initialize(mostCurrent.activityBA,"WebView1");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._webview1.LoadUrl("http://www.tienda.example");
 };
// Screens with an approximate size above 6 count as tablets; the flag overrides the text size
// below.
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()>6) { 
_istablet = anywheresoftware.b4a.keywords.Common.True;
 }else {
_istablet = anywheresoftware.b4a.keywords.Common.False;
 };
_escala = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Scale;
// switchObjectToInt returns the index of the matching value: scale 1 gives case 0 and 14, scale
// 1.5 gives case 1 and 16, and any other scale, say 2.0, gives the default 17.
switch (BA.switchObjectToInt(_escala,(float) (1),(float) (1.5))) {
case 0: {
_txtsize = (int) (14);
 break; }
case 1: {
_txtsize = (int) (16);
 break; }
default: {
_txtsize = (int) (17);
 break; }
}
;
if (_istablet==anywheresoftware.b4a.keywords.Common.True) { 
_txtsize = (int) (24);};
// The timer hides the progress dialog once the download has finished
mostCurrent._tim.Initialize(processBA,"Tim",(long) (2000));
if (_firsttime) { 
// Everything in this block runs once per process, because firsttime comes from isFirst.
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
_parse.TrackOpening();
// Push notifications and the "Channel1" subscription are delivered to the notification module.
_parse.EnableNotifications(processBA,(Object)(mostCurrent._notification.getObject()));
_parse.Subscribe(processBA,"Channel1",(Object)(mostCurrent._notification.getObject()));
// Copies an asset file to external storage and uploads it as a file; the outcome arrives later in
// _pf_donesave.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"TestFile.txt",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"TestFile.txt");
_pf.Initialize2(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"TestFile.txt","pfTestFile.txt");
_pf.Save(processBA,"pf",(int) (0));
// Plain FTP on port 21; the same object serves the database download here and the image downloads
// in the other screens.
_ftp.Initialize(processBA,"FTP","ftp.acuario.example",(int) (21),"acuario.example","FTP_PASSWORD");
// The timer starts before the download, so it is already polling when _ftp_downloadcompleted sets
// _ficherodescargado.
mostCurrent._tim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The file lands at the same directory and name as _dbfiledir and _dbfilename, so every later
// query reads it; the call returns at once and the menu may appear before the file is complete.
_ftp.DownloadFile(processBA,"aqa.db3",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"aqa.db3");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"Actualizando datos...",anywheresoftware.b4a.keywords.Common.False);
// Joins the subscribed channel names one per line; the loop runs from 0 to length-1, so an empty
// array adds nothing.
_subscriptions = _parse.Subscriptions(processBA);
_subs = "";
{
final int step15 = 1;
final int limit15 = (int) (_subscriptions.length-1);
for (_i = (int) (0); (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15))  ) {
_subs = _subs+_subscriptions[_i]+anywheresoftware.b4a.keywords.Common.CRLF;
 }
};
 };
// Only the menu state rebuilds the screen; it first removes every view, including any WebView
// added above.
if ((mostCurrent._ventana).equals("main")) { 
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
_mostarlista();
 };
return "";
}
/**
 * Handles Back by screen: on "main" it calls ExitApplication and returns false; on any other name
 * it goes one level up and returns true. Any other key returns false, so onKeyDown passes it on to
 * super.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if ((mostCurrent._ventana).equals("main")) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();};
if ((mostCurrent._ventana).equals("main") == false) { 
// Indexes follow this list: 0 fish items back to fish categories; 1, 3, 4, 6 and 7 back to the
// menu; 2 and 5 close a detail sheet; 8 hides the calendar; 9 closes the event sheet; 10 steps
// back in the WebView.
switch (BA.switchObjectToInt(mostCurrent._ventana,"ListaPeces","ClasificacionPeces","listapeces","ListaPlantas","ClasificacionPlantas","listaplantas","ofertas","cupones","calendario","fichaevento","web")) {
case 0: {
mostCurrent._activity.RemoveAllViews();
_clasificacionpeces();
 break; }
case 1: {
mostCurrent._activity.RemoveAllViews();
_mostarlista();
 break; }
case 2: {
// A detail sheet was added on top of its list without removing it, so removing _fondo reveals the
// list again; the state becomes the category name so the next Back leaves that list.
_ventana = "ClasificacionPeces";
mostCurrent._fondo.RemoveView();
mostCurrent._fondo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 3: {
mostCurrent._activity.RemoveAllViews();
_mostarlista();
 break; }
case 4: {
mostCurrent._activity.RemoveAllViews();
_mostarlista();
 break; }
case 5: {
_ventana = "ClasificacionPlantas";
mostCurrent._fondo.RemoveView();
mostCurrent._fondo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 6: {
mostCurrent._activity.RemoveAllViews();
_mostarlista();
_ventana = "main";
 break; }
case 7: {
mostCurrent._activity.RemoveAllViews();
_mostarlista();
_ventana = "main";
 break; }
case 8: {
// The calendar was added above the menu list without clearing it, so hiding it shows the menu
// again.
mostCurrent._cscal._showcalendar(anywheresoftware.b4a.keywords.Common.False);
_ventana = "main";
 break; }
case 9: {
// Removes the event sheet's panel and returns the state to the calendar shown beneath it.
mostCurrent._panelevento.RemoveView();
_ventana = "calendario";
 break; }
case 10: {
// Goes back one page; only when that lands on the home page does the app restore portrait and
// rebuild the menu.
mostCurrent._webview1.Back();
if ((mostCurrent._webview1.getUrl()).equals("http://tienda.example/")) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
mostCurrent._activity.RemoveAllViews();
_mostarlista();
 };
 break; }
}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
return false;
}
/**
 * Saves the current screen name under "VentanaActiva", or "" when on the menu; for example pausing
 * on "calendario" stores "calendario", and the next create then shows the WebView instead of the
 * menu.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if ((mostCurrent._ventana).equals("main") == false) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VentanaActiva",mostCurrent._ventana);
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VentanaActiva","");
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Runs from the notice panel loaded in _ofertas: with the box ticked it creates an empty
 * configuracion.txt, whose presence stops the notice from being shown again; the panel is closed
 * either way.
 */
public static String  _button1_click() throws Exception{
if (mostCurrent._checkbox1.getChecked()) { 
// Opening for output with append false creates or truncates the file; closing it at once leaves an
// empty file that only serves as a marker.
anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"configuracion.txt",anywheresoftware.b4a.keywords.Common.False).close();
 };
mostCurrent._panel1.RemoveView();
return "";
}
/**
 * Returns the height the text needs in the given label as a number string; callers parse it with
 * Double.parseDouble and cast it to int before setting the label height.
 */
public static String  _calculartamano(String _texto,Object _label) throws Exception{
anywheresoftware.b4a.objects.StringUtils _stringutils = null;
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
if (true) return BA.NumberToString((float) (_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label),_texto)));
return "";
}
/**
 * Shows a full-screen calendar over the current views and marks each event of the current month
 * and year. A failing query shows a notice and returns before any mark; a query with no rows shows
 * the calendar without marks and without a notice.
 */
public static String  _calendario() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
long _now = 0L;
int _i = 0;
int _dia = 0;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_now = 0L;
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Date format for parsing and formatting from here on; _cupones and _ofertas set their own format.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy");
_ventana = "calendario";
// Events of the calendar come to this module with the prefix "CsCal", so a tapped day arrives in
// _cscal_itemclick.
mostCurrent._cscal._initialize(mostCurrent.activityBA,main.getObject(),"CsCal",BA.NumberToString(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._cscal._asview().getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_sql1.Initialize(_dbfiledir,_dbfilename,anywheresoftware.b4a.keywords.Common.False);
try { 
// The month is written into the SQL and the year is bound as a parameter; both come from the
// current time, so only rows for this month and year are returned.
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM calendario Where mes="+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+" and ano=?",new String[]{BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))})));
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.Msgbox("Sin eventos detacables en este mes","Aviso",mostCurrent.activityBA);
if (true) return "";
 };
// Mark every event of the month with the colour of its type
{
final int step38 = 1;
final int limit38 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0); (step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38); _i = ((int)(0 + _i + step38))  ) {
_cur.setPosition(_i);
_dia = 0;
_dia = _cur.GetInt("dia");
// Types 1, 2 and 3 become blue, green and red; a row with any other tipo leaves its day unmarked.
switch (BA.switchObjectToInt(_cur.GetInt("tipo"),(int) (1),(int) (2),(int) (3))) {
case 0: {
mostCurrent._cscal._marcardia(_dia,anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_now),anywheresoftware.b4a.keywords.Common.Colors.Blue);
 break; }
case 1: {
mostCurrent._cscal._marcardia(_dia,anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_now),anywheresoftware.b4a.keywords.Common.Colors.Green);
 break; }
case 2: {
mostCurrent._cscal._marcardia(_dia,anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_now),anywheresoftware.b4a.keywords.Common.Colors.Red);
 break; }
}
;
 }
};
// The calendar is shown only after every mark is set.
mostCurrent._cscal._showcalendar(anywheresoftware.b4a.keywords.Common.True);
_sql1.Close();
_cur.Close();
return "";
}
/**
 * Shows the fish categories in a fixed order that must match the keys in _listapeces_itemclick:
 * row 0 "Últimos en llegar!!!" maps to "ultimos", row 9 "Killis" to "killis".
 */
public static String  _clasificacionpeces() throws Exception{
anywheresoftware.b4a.objects.ListViewWrapper _lista1 = null;
int _laltura = 0;
int _lancho = 0;
_lista1 = new anywheresoftware.b4a.objects.ListViewWrapper();
_laltura = 0;
_lancho = 0;
_ventana = "ClasificacionPeces";
_lancho = mostCurrent._activity.getWidth();
_laltura = mostCurrent._activity.getHeight();
_lista1.Initialize(mostCurrent.activityBA,"");
_lista1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
// Only the second Initialize carries the event name, so item clicks reach _listapeces_itemclick.
_lista1.Initialize(mostCurrent.activityBA,"listaPeces");
_lista1.AddSingleLine("Últimos en llegar!!!");
_lista1.AddSingleLine("Nano Acuarios");
_lista1.AddSingleLine("Pequeños Cíclidos");
_lista1.AddSingleLine("Comunitarios");
_lista1.AddSingleLine("Malawi y Tanganika");
_lista1.AddSingleLine("Grandes Peces");
_lista1.AddSingleLine("Discos");
_lista1.AddSingleLine("GoldFish y Carpas");
_lista1.AddSingleLine("Invertebrados");
_lista1.AddSingleLine("Killis");
_lista1.getSingleLineLayout().Label.setTextSize((float) (_txtsize));
mostCurrent._activity.RemoveAllViews();
_lista1.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
mostCurrent._activity.AddView((android.view.View)(_lista1.getObject()),(int) (0),(int) (0),_lancho,_laltura);
return "";
}
/**
 * Looks up the events of one day and opens the event sheet only for a single row; two or more
 * events on the same day open nothing.
 */
public static String  _comprobaractividad(int _dia,int _mes,int _ano) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_sql1.Initialize(_dbfiledir,_dbfilename,anywheresoftware.b4a.keywords.Common.False);
try { 
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM calendario Where mes="+BA.NumberToString(_mes)+" and dia="+BA.NumberToString(_dia)+" and ano="+BA.NumberToString(_ano))));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.Msgbox("Sin eventos destacables en este mes","Aviso",mostCurrent.activityBA);
if (true) return "";
 };
// The event sheet is only shown when the day has exactly one event
if (_cur.getRowCount()-1==0) { 
_cur.setPosition((int) (0));
// The tipo column is read as text and parsed as a double before the cast, so "3" and "3.0" both
// select the third layout.
_mostrarfichaevento(_cur.GetString("evento"),_cur.GetString("profesor"),_cur.GetString("horario"),_cur.GetString("descripcion"),(int)(Double.parseDouble(_cur.GetString("tipo"))));
 };
_sql1.Close();
_cur.Close();
return "";
}
/**
 * Splits the tapped date ticks into day, month and year and passes them on to the day lookup.
 */
public static String  _cscal_itemclick(long _date) throws Exception{
int _ano = 0;
int _dia = 0;
int _mes = 0;
_ano = 0;
_dia = 0;
_mes = 0;
_ano = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_date);
_dia = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_date);
_mes = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_date);
_comprobaractividad(_dia,_mes,_ano);
return "";
}
/**
 * Lists the coupons whose image is available: one row is added per image that was downloaded and
 * loaded, while rows that expired or need no download add nothing. The scroll panel gets 30% of
 * the screen height per row above the first, at least a full screen; 5 rows give 4 × 30% = 120%.
 */
public static String  _cupones() throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
int _last = 0;
int _i = 0;
long _heute = 0L;
long _endedate = 0L;
boolean _existeimg = false;
boolean _imagencargada = false;
_ventana = "cupones";
_scroll1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lista = new anywheresoftware.b4a.objects.ListViewWrapper();
_last = 0;
// fechafin must be written in day/month/year form for DateParse below.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_sql1.Initialize(_dbfiledir,_dbfilename,anywheresoftware.b4a.keywords.Common.False);
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM cupones")));
// Index of the last row; with no rows it is -1 and the loop below does not run.
_last = (int) (_cur.getRowCount()-1);
_lista.Initialize(mostCurrent.activityBA,"listacupones");
_lista.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_lista.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_lista.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_lista.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_lista.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
_lista.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
_scroll1.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._pantalla = _scroll1.getPanel();
mostCurrent._pantalla.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
mostCurrent._activity.AddView((android.view.View)(_scroll1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pantalla.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)*_last));
if (mostCurrent._pantalla.getHeight()<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._pantalla.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));};
// Today's date without the time of day
_heute = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_heute = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(_heute));
{
final int step43 = 1;
final int limit43 = _last;
for (_i = (int) (0); (step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43); _i = ((int)(0 + _i + step43))  ) {
_cur.setPosition(_i);
_endedate = 0L;
_existeimg = false;
_endedate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cur.GetString("fechafin"));
// Both flags are reset per row so the dialog, shown again for this row, stays up until this row's
// download ends.
_ficherodescargado = anywheresoftware.b4a.keywords.Common.False;
_terminado = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"Actualizando Cupones...",anywheresoftware.b4a.keywords.Common.False);
// An image name that resolves outside the external directory is never downloaded; the row is
// treated like an existing image and adds nothing.
if (!isInsideDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_cur.GetString("img"))) { 
_existeimg = anywheresoftware.b4a.keywords.Common.True;
 }else if (_heute-_endedate<0) { 
_ftp.DownloadFile(processBA,_cur.GetString("img"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_cur.GetString("img"));
_existeimg = anywheresoftware.b4a.keywords.Common.False;
 }else if(_heute-_endedate==0) { 
_ftp.DownloadFile(processBA,_cur.GetString("img"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_cur.GetString("img"));
_existeimg = anywheresoftware.b4a.keywords.Common.False;
 }else {
_existeimg = anywheresoftware.b4a.keywords.Common.True;
 };
// Only rows whose end date is today or later were sent for download: with today at 10/03 and an
// end of 12/03 the difference is negative and the image is fetched, while an end of 09/03 gives a
// positive difference and the row is skipped.
if (_existeimg==anywheresoftware.b4a.keywords.Common.False) { 
_imagencargada = anywheresoftware.b4a.keywords.Common.False;
// Retry until the downloaded image can be loaded or its download has failed, letting the download's events run
while (_imagencargada==anywheresoftware.b4a.keywords.Common.False && _terminado==anywheresoftware.b4a.keywords.Common.False) {
// DoEvents lets the FTP callbacks run on this thread while the loop waits, which is how _terminado
// can become true between attempts.
anywheresoftware.b4a.keywords.Common.DoEvents();
try { 
_lista.AddTwoLinesAndBitmap("","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_cur.GetString("img")).getObject()));
_imagencargada = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e49) {
			processBA.setLastException(e49);
_imagencargada = anywheresoftware.b4a.keywords.Common.False;
 };
 }
;
 }else {
 };
 }
};
// Every picture is loaded, failed or needed no download, so the timer may hide the dialog
_ficherodescargado = anywheresoftware.b4a.keywords.Common.True;
// The list is added only after every row has been processed, so a row still downloading holds back
// the whole screen.
mostCurrent._pantalla.AddView((android.view.View)(_lista.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_sql1.Close();
_cur.Close();
return "";
}
/**
 * Shared by every FTP download in this module: a failure shows the last exception and sets
 * _terminado so a waiting loop gives up, and a success sets _ficherodescargado so the timer hides
 * the dialog.
 */
public static String  _ftp_downloadcompleted(String _serverpath,boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.Log(_serverpath+", "+"Success="+BA.ObjectToString(_success));
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),"Error de conexión",mostCurrent.activityBA);
_terminado = anywheresoftware.b4a.keywords.Common.True;
 }else {
_ficherodescargado = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Logs progress as "current de total"; at completion it appends the size in kilobytes, so 25600
 * bytes gives 25.6, rounded to "26KB".
 */
public static String  _ftp_downloadprogress(String _serverpath,long _currentpos,long _totalbytestodownload) throws Exception{
String _s = "";
_s = "";
_s = BA.NumberToString(_currentpos)+" de "+BA.NumberToString(_totalbytestodownload);
if (_currentpos==_totalbytestodownload) { 
_s = _s+" out of "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_totalbytestodownload/(double)1000))+"KB";};
anywheresoftware.b4a.keywords.Common.Log(_s);
return "";
}
/**
 * True only when name, resolved against dir with ".." and links followed, lies strictly below dir.
 * The prefix ends with a separator so a sibling such as "/data2" does not count as inside "/data";
 * "../x.jpg" resolves outside, and "." resolves to dir itself, so both give false. An IOException
 * also gives false.
 */
private static boolean isInsideDir(String dir, String name) {
    try {
        java.io.File base = new java.io.File(dir).getCanonicalFile();
        java.io.File target = new java.io.File(base, name).getCanonicalFile();
        String prefix = base.getPath().endsWith(java.io.File.separator) ? base.getPath() : base.getPath() + java.io.File.separator;
        return target.getPath().startsWith(prefix);
    } catch (java.io.IOException e) {
        return false;
    }
}
/**
 * Runs the process-global setup of this module and of notification and statemanager once per
 * process; any checked exception is rethrown unchecked, which aborts creation.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            _process_globals();
            notification._process_globals();
            statemanager._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Creates fresh wrappers for this instance's views, timer and calendar and resets the screen state
 * to "main"; _activity_create may then replace that state with the saved screen name.
 */
public static String  _globals() throws Exception{
_txtsize = 0;
mostCurrent._pb1 = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_terminado = false;
_terminado = anywheresoftware.b4a.keywords.Common.False;
_densidad = 0f;
_ficherodescargado = false;
_ficherodescargado = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tim = new anywheresoftware.b4a.objects.Timer();
_ventana = "";
_ventana = "main";
_clasificacionactiva = "";
_clasificacionactivaplantas = "";
mostCurrent._fondo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pantalla = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelficha = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelevento = new anywheresoftware.b4a.objects.PanelWrapper();
_imgok = 0;
_imgok = (int) (0);
mostCurrent._cscal = new eib.AQA_Espai.customcalendar();
mostCurrent._p = new anywheresoftware.b4a.phone.Phone();
_fontadjust = 0;
_escala = 0f;
_istablet = false;
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._checkbox1 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
/**
 * Positions follow the order of the pictures in _mostarlista: 0 fish, 1 plants, 2 calendar, 3
 * offers, 4 coupons; any other position does nothing.
 */
public static String  _lista_itemclick(int _position,Object _value) throws Exception{
switch (_position) {
case 0: {
_clasificacionpeces();
 break; }
case 1: {
_plantas();
 break; }
case 2: {
_calendario();
 break; }
case 3: {
_ofertas();
 break; }
case 4: {
_cupones();
 break; }
}
;
return "";
}
/**
 * Shows only the tapped position as a toast.
 */
public static String  _listacupones_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.NumberToString(_position),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Maps each row of _clasificacionpeces to the clasificacion value used in the query; position 0
 * selects the "ultimos" query instead of a category.
 */
public static String  _listapeces_itemclick(int _position,Object _value) throws Exception{
switch (_position) {
case 0: {
_seleccionarpeces("ultimos");
 break; }
case 1: {
_seleccionarpeces("nano");
 break; }
case 2: {
_seleccionarpeces("ciclidop");
 break; }
case 3: {
_seleccionarpeces("comunitario");
 break; }
case 4: {
_seleccionarpeces("malawi");
 break; }
case 5: {
_seleccionarpeces("grandes");
 break; }
case 6: {
_seleccionarpeces("discos");
 break; }
case 7: {
_seleccionarpeces("fria");
 break; }
case 8: {
_seleccionarpeces("invertebrados");
 break; }
case 9: {
_seleccionarpeces("killis");
 break; }
}
;
return "";
}
/**
 * Maps the three rows of _plantas to the dificultad value used in the query.
 */
public static String  _listaplantas_itemclick(int _position,Object _value) throws Exception{
switch (_position) {
case 0: {
_seleccionarplantas("easy");
 break; }
case 1: {
_seleccionarplantas("medium");
 break; }
case 2: {
_seleccionarplantas("advanced");
 break; }
}
;
return "";
}
/**
 * Builds the main menu of five asset pictures sized from the activity width and sets the state to
 * "main". It adds the list on top without removing existing views; callers clear the activity
 * first where needed.
 */
public static String  _mostarlista() throws Exception{
anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
int _laltura = 0;
int _lancho = 0;
_lista = new anywheresoftware.b4a.objects.ListViewWrapper();
_laltura = 0;
_lancho = 0;
_lancho = mostCurrent._activity.getWidth();
_laltura = mostCurrent._activity.getHeight();
_ventana = "main";
_lista.Initialize(mostCurrent.activityBA,"lista");
// With a width of 720 px the picture is 720/3.8 = 189 px high and 700 px wide, and each row is 189
// + 20 = 209 px, leaving a 20 px gap between pictures.
_lista.getTwoLinesAndBitmap().ImageView.setHeight((int) ((_lancho/(double)3.8)));
_lista.getTwoLinesAndBitmap().ImageView.setWidth(_lancho-20);
_lista.getTwoLinesAndBitmap().setItemHeight((int) ((_lancho/(double)3.8+20)));
_lista.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.NO_GRAVITY);
_lista.AddTwoLinesAndBitmap("","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnpez.jpg").getObject()));
_lista.AddTwoLinesAndBitmap("","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnplantas.jpg").getObject()));
_lista.AddTwoLinesAndBitmap("","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btncalendario.jpg").getObject()));
_lista.AddTwoLinesAndBitmap("","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btnofertas.jpg").getObject()));
_lista.AddTwoLinesAndBitmap("","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btncupones.jpg").getObject()));
mostCurrent._activity.AddView((android.view.View)(_lista.getObject()),(int) (0),(int) (0),_lancho,_laltura);
return "";
}
/**
 * Builds a black scroll sheet twice the screen height for one event. Types 1 and 2 show title, an
 * arrival caption and the description; type 3 shows title, teacher, schedule and description; any
 * other type leaves the sheet empty.
 */
public static String  _mostrarfichaevento(String _evento,String _profesor,String _horario,String _descripcion,int _tipo) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbleventotitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpromotor = null;
anywheresoftware.b4a.objects.LabelWrapper _lblhorario = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescripcion = null;
anywheresoftware.b4a.objects.LabelWrapper _lblarrivetitle = null;
anywheresoftware.b4a.objects.LabelWrapper _lblinfoprofesor = null;
anywheresoftware.b4a.objects.LabelWrapper _lblinfohorario = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll1 = null;
_lbleventotitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblpromotor = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhorario = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescripcion = new anywheresoftware.b4a.objects.LabelWrapper();
_lblarrivetitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinfoprofesor = new anywheresoftware.b4a.objects.LabelWrapper();
_lblinfohorario = new anywheresoftware.b4a.objects.LabelWrapper();
_scroll1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scroll1.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._panelevento.Initialize(mostCurrent.activityBA,"");
// The sheet is the scroll view's inner panel, which the Back handler removes for "fichaevento".
mostCurrent._panelevento = _scroll1.getPanel();
mostCurrent._panelevento.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._activity.AddView((android.view.View)(_scroll1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panelevento.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*2));
_ventana = "fichaevento";
_lbleventotitle.Initialize(mostCurrent.activityBA,"");
_lblpromotor.Initialize(mostCurrent.activityBA,"");
_lblhorario.Initialize(mostCurrent.activityBA,"");
_lbldescripcion.Initialize(mostCurrent.activityBA,"");
_lblarrivetitle.Initialize(mostCurrent.activityBA,"");
_lblinfoprofesor.Initialize(mostCurrent.activityBA,"");
_lblinfohorario.Initialize(mostCurrent.activityBA,"");
_lbleventotitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbleventotitle.setTextSize((float) (_txtsize));
_lblpromotor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblpromotor.setTextSize((float) (_txtsize));
_lblhorario.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblhorario.setTextSize((float) (_txtsize));
_lbldescripcion.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbldescripcion.setTextSize((float) (_txtsize));
_lblarrivetitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lblarrivetitle.setTextSize((float) (_txtsize));
_lblinfoprofesor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lblinfoprofesor.setTextSize((float) (_txtsize));
_lblinfohorario.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lblinfohorario.setTextSize((float) (_txtsize));
switch (_tipo) {
case 1: {
_lbleventotitle.setText(_evento);
_lbldescripcion.setText(_descripcion);
_lblarrivetitle.setText("Llegada prevista: ");
mostCurrent._panelevento.AddView((android.view.View)(_lbleventotitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panelevento.AddView((android.view.View)(_lblarrivetitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panelevento.AddView((android.view.View)(_lbldescripcion.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Heights are measured after the labels are added with their full width, then applied so that long
// texts are not cut.
_lbleventotitle.setHeight((int) (Double.parseDouble(_calculartamano(_lbleventotitle.getText(),(Object)(_lbleventotitle.getObject())))));
_lbldescripcion.setHeight((int) (Double.parseDouble(_calculartamano(_lbldescripcion.getText(),(Object)(_lbldescripcion.getObject())))));
 break; }
case 2: {
_lbleventotitle.setText(_evento);
_lbldescripcion.setText(_descripcion);
_lblarrivetitle.setText("Llegada prevista: ");
mostCurrent._panelevento.AddView((android.view.View)(_lbleventotitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panelevento.AddView((android.view.View)(_lblarrivetitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panelevento.AddView((android.view.View)(_lbldescripcion.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_lbleventotitle.setHeight((int) (Double.parseDouble(_calculartamano(_lbleventotitle.getText(),(Object)(_lbleventotitle.getObject())))));
_lbldescripcion.setHeight((int) (Double.parseDouble(_calculartamano(_lbldescripcion.getText(),(Object)(_lbldescripcion.getObject())))));
 break; }
case 3: {
_lbleventotitle.setText(_evento);
_lblpromotor.setText("Impartido por: "+_profesor);
_lblhorario.setText("Horario: "+_horario);
_lbldescripcion.setText("Descripción del taller:"+_descripcion);
mostCurrent._panelevento.AddView((android.view.View)(_lbleventotitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panelevento.AddView((android.view.View)(_lblpromotor.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panelevento.AddView((android.view.View)(_lblhorario.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (115)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._panelevento.AddView((android.view.View)(_lbldescripcion.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (170)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbleventotitle.setHeight((int) (Double.parseDouble(_calculartamano(_lbleventotitle.getText(),(Object)(_lbleventotitle.getObject())))));
_lblpromotor.setHeight((int) (Double.parseDouble(_calculartamano(_lblpromotor.getText(),(Object)(_lblpromotor.getObject())))));
_lblhorario.setHeight((int) (Double.parseDouble(_calculartamano(_lblhorario.getText(),(Object)(_lblhorario.getObject())))));
_lbldescripcion.setHeight((int) (Double.parseDouble(_calculartamano(_lbldescripcion.getText(),(Object)(_lbldescripcion.getObject())))));
 break; }
}
;
return "";
}
/**
 * Same flow as _cupones for the offers table, with a notice panel loaded on top at the end while
 * configuracion.txt does not exist in the internal directory.
 */
public static String  _ofertas() throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
int _last = 0;
int _i = 0;
long _heute = 0L;
long _endedate = 0L;
boolean _existeimg = false;
boolean _imagencargada = false;
boolean _faltaarchivoconfiguracion = false;
_ventana = "ofertas";
_scroll1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lista = new anywheresoftware.b4a.objects.ListViewWrapper();
_last = 0;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
_faltaarchivoconfiguracion = false;
// The notice panel is shown until the configuration file exists
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"configuracion.txt")==anywheresoftware.b4a.keywords.Common.True) { 
// The flag is decided before the list is built, but the notice layout is loaded only after the
// list has been added, so it appears above it.
_faltaarchivoconfiguracion = anywheresoftware.b4a.keywords.Common.False;
 }else {
_faltaarchivoconfiguracion = anywheresoftware.b4a.keywords.Common.True;
 };
_sql1.Initialize(_dbfiledir,_dbfilename,anywheresoftware.b4a.keywords.Common.False);
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM ofertas")));
_last = (int) (_cur.getRowCount()-1);
_lista.Initialize(mostCurrent.activityBA,"listaofertas");
_lista.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_lista.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_lista.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_lista.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA));
_lista.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
_lista.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
_scroll1.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._pantalla = _scroll1.getPanel();
mostCurrent._pantalla.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
mostCurrent._activity.AddView((android.view.View)(_scroll1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pantalla.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (30),mostCurrent.activityBA)*_last));
if (mostCurrent._pantalla.getHeight()<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
mostCurrent._pantalla.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));};
// Today's date without the time of day
_heute = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_heute = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(_heute));
{
final int step39 = 1;
final int limit39 = _last;
for (_i = (int) (0); (step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39); _i = ((int)(0 + _i + step39))  ) {
_cur.setPosition(_i);
_endedate = 0L;
_existeimg = false;
_endedate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_cur.GetString("fechafin"));
_ficherodescargado = anywheresoftware.b4a.keywords.Common.False;
_terminado = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._tim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"Actualizando Ofertas...",anywheresoftware.b4a.keywords.Common.False);
if (!isInsideDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_cur.GetString("img"))) { 
_existeimg = anywheresoftware.b4a.keywords.Common.True;
 }else if (_heute-_endedate<0) { 
_ftp.DownloadFile(processBA,_cur.GetString("img"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_cur.GetString("img"));
_existeimg = anywheresoftware.b4a.keywords.Common.False;
 }else if(_heute-_endedate==0) { 
_ftp.DownloadFile(processBA,_cur.GetString("img"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_cur.GetString("img"));
_existeimg = anywheresoftware.b4a.keywords.Common.False;
 }else {
_existeimg = anywheresoftware.b4a.keywords.Common.True;
 };
if (_existeimg==anywheresoftware.b4a.keywords.Common.False) { 
_imagencargada = anywheresoftware.b4a.keywords.Common.False;
// Retry until the downloaded image can be loaded or its download has failed, letting the download's events run
while (_imagencargada==anywheresoftware.b4a.keywords.Common.False && _terminado==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.DoEvents();
try { 
_lista.AddTwoLinesAndBitmap("","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_cur.GetString("img")).getObject()));
_imagencargada = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e49) {
			processBA.setLastException(e49);
_imagencargada = anywheresoftware.b4a.keywords.Common.False;
 };
 }
;
 }else {
 };
 }
};
// Every picture is loaded, failed or needed no download, so the timer may hide the dialog
_ficherodescargado = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._pantalla.AddView((android.view.View)(_lista.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_sql1.Close();
_cur.Close();
if (_faltaarchivoconfiguracion==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._activity.LoadLayout("CuadroTexto",mostCurrent.activityBA);
mostCurrent._panel1.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (42),(int) (80),(int) (88)));
// Centres the panel horizontally: with a 720 px screen and a 400 px panel, left = 360 - 200 = 160;
// vertically its centre sits at 40% of the height.
mostCurrent._panel1.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._panel1.getWidth()/(double)2));
mostCurrent._panel1.setTop((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (40),mostCurrent.activityBA)-mostCurrent._panel1.getHeight()/(double)2));
 }else {
 };
return "";
}
/**
 * Callback for reading a file: the sender is wrapped into _pf and its content is logged as UTF-8
 * text on success, or the last exception otherwise.
 */
public static String  _pf_doneget(boolean _success,byte[] _value,int _taskid) throws Exception{
_pf = new anywheresoftware.b4a.objects.ParseObjectWrapper.ParseFileWrapper();
_pf.setObject((com.parse.ParseFile)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.Log("Getting file: "+_pf.getName()+" Success="+BA.ObjectToString(_success));
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 }else {
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.BytesToString(_value,(int) (0),_value.length,"UTF-8"));
 };
return "";
}
/**
 * Receives the result of the upload started in _activity_create and logs the file name and
 * outcome.
 */
public static String  _pf_donesave(boolean _success,int _taskid) throws Exception{
_pf = new anywheresoftware.b4a.objects.ParseObjectWrapper.ParseFileWrapper();
_pf.setObject((com.parse.ParseFile)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.Log("Saving file: "+_pf.getName()+" Success="+BA.ObjectToString(_success));
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());};
return "";
}
/**
 * Clears the screen and shows the three difficulty levels; clicks go to _listaplantas_itemclick,
 * and Back from "ListaPlantas" returns to the menu.
 */
public static String  _plantas() throws Exception{
anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
int _laltura = 0;
int _lancho = 0;
_lista = new anywheresoftware.b4a.objects.ListViewWrapper();
_laltura = 0;
_lancho = 0;
_ventana = "ListaPlantas";
mostCurrent._activity.RemoveAllViews();
_lancho = mostCurrent._activity.getWidth();
_laltura = mostCurrent._activity.getHeight();
_lista.Initialize(mostCurrent.activityBA,"listaPlantas");
_lista.Clear();
_lista.AddSingleLine("Easy");
_lista.AddSingleLine("Medium");
_lista.AddSingleLine("Advanced");
_lista.getSingleLineLayout().Label.setTextSize((float) (_txtsize));
mostCurrent._activity.AddView((android.view.View)(_lista.getObject()),(int) (0),(int) (0),_lancho,_laltura);
_lista.Invalidate();
return "";
}
/**
 * Process-level setup: the database path is the external root plus "aqa.db3", the same place the
 * first start downloads it to.
 */
public static String  _process_globals() throws Exception{
_appid = "";
_clientkey = "";
_parse = new anywheresoftware.b4a.objects.ParseObjectWrapper.ParseWrapper();
_pf = new anywheresoftware.b4a.objects.ParseObjectWrapper.ParseFileWrapper();
_ftp = new anywheresoftware.b4a.net.FTPWrapper();
_downloadidimg = 0L;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_dbfilename = "";
_dbfilename = "aqa.db3";
_dbfiledir = "";
_dbfiledir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
_dbtablename = "";
_dbtablename = "peces";
return "";
}
/**
 * Lists the fish of one category in name order: "ultimos" selects rows with disponible '2', any
 * other key selects that clasificacion with disponible above '0'. A failing query shows a message
 * and returns before the screen is cleared, so the category list stays.
 */
public static String  _seleccionarpeces(String _tipo) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
int _laltura = 0;
int _lancho = 0;
int _last = 0;
int _i = 0;
String _url = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lista = new anywheresoftware.b4a.objects.ListViewWrapper();
_laltura = 0;
_lancho = 0;
_last = 0;
_clasificacionactiva = _tipo;
_sql1.Initialize(_dbfiledir,_dbfilename,anywheresoftware.b4a.keywords.Common.False);
_lancho = mostCurrent._activity.getWidth();
_laltura = mostCurrent._activity.getHeight();
try { 
if ((_tipo).equals("ultimos")) { 
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM peces Where disponible='2' order by nombre")));
 }else {
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM peces Where clasificacion='"+_tipo+"' and disponible>'0' order by nombre")));
 };
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
anywheresoftware.b4a.keywords.Common.Msgbox("Sin peces en la categoría escogida","Error",mostCurrent.activityBA);
if (true) return "";
 };
// The screen is cleared only after the query succeeded.
mostCurrent._activity.RemoveAllViews();
_ventana = "ListaPeces";
_lista.Initialize(mostCurrent.activityBA,"TodoslosPeces");
_lista.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_lista.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (97)));
_lista.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_lista.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_lista.getTwoLinesAndBitmap().Label.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105)));
_lista.getTwoLinesAndBitmap().SecondLabel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105)));
_lista.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
_lista.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
_lista.getTwoLinesAndBitmap().Label.setTextSize((float) (_txtsize));
_lista.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (_txtsize));
// With no matching rows _last is -1 and the list is shown empty.
_last = (int) (_cur.getRowCount()-1);
{
final int step65 = 1;
final int limit65 = _last;
for (_i = (int) (0); (step65 > 0 && _i <= limit65) || (step65 < 0 && _i >= limit65); _i = ((int)(0 + _i + step65))  ) {
_cur.setPosition(_i);
// Image from the assets, else downloaded by FTP, else the default picture
try { 
_lista.AddTwoLinesAndBitmap(_cur.GetString("nombre"),_cur.GetString("cientifico"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_cur.GetString("imagen")).getObject()));
 } 
       catch (Exception e33) {
			processBA.setLastException(e33);
_url = "";
_url = "Files/"+_cur.GetString("imagen");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"FilesAQA");
// The download is started only when the name stays inside FilesAQA; the file is saved there under
// the row's image name, where the second load here and the detail view look for it.
if (isInsideDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/FilesAQA",_cur.GetString("imagen"))) { 
_ftp.DownloadFile(processBA,_url,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/FilesAQA",_cur.GetString("imagen"));
 };
try { 
_lista.AddTwoLinesAndBitmap(_cur.GetString("nombre"),_cur.GetString("cientifico"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/FilesAQA",_cur.GetString("imagen")).getObject()));
 } 
       catch (Exception e38) {
			processBA.setLastException(e38);
_lista.AddTwoLinesAndBitmap(_cur.GetString("nombre"),_cur.GetString("cientifico"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aqa.jpg").getObject()));
 };
 };
 }
};
mostCurrent._activity.AddView((android.view.View)(_lista.getObject()),(int) (0),(int) (0),_lancho,_laltura);
_cur.Close();
_sql1.Close();
return "";
}
/**
 * Same flow as _seleccionarpeces for plants of one difficulty; the state is again "ListaPlantas",
 * so Back returns straight to the menu.
 */
public static String  _seleccionarplantas(String _tipo) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.ListViewWrapper _lista = null;
int _laltura = 0;
int _lancho = 0;
int _last = 0;
int _i = 0;
String _url = "";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lista = new anywheresoftware.b4a.objects.ListViewWrapper();
_laltura = 0;
_lancho = 0;
_last = 0;
_clasificacionactivaplantas = _tipo;
_sql1.Initialize(_dbfiledir,_dbfilename,anywheresoftware.b4a.keywords.Common.False);
_lancho = mostCurrent._activity.getWidth();
_laltura = mostCurrent._activity.getHeight();
try { 
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM plantas Where dificultad='"+_tipo+"' and disponible>'0' order by nombre")));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.Msgbox("Sin plantas en la categoría escogida","Error",mostCurrent.activityBA);
if (true) return "";
 };
mostCurrent._activity.RemoveAllViews();
_ventana = "ListaPlantas";
_lista.Initialize(mostCurrent.activityBA,"TodasLasPlantas");
_lista.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_lista.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (97)));
_lista.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_lista.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_lista.getTwoLinesAndBitmap().Label.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105)));
_lista.getTwoLinesAndBitmap().SecondLabel.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (105)));
_lista.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
_lista.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
_lista.getTwoLinesAndBitmap().Label.setTextSize((float) (_txtsize));
_lista.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (_txtsize));
_last = (int) (_cur.getRowCount()-1);
{
final int step58 = 1;
final int limit58 = _last;
for (_i = (int) (0); (step58 > 0 && _i <= limit58) || (step58 < 0 && _i >= limit58); _i = ((int)(0 + _i + step58))  ) {
_cur.setPosition(_i);
// Image from the assets, else downloaded by FTP, else the default picture
try { 
_lista.AddTwoLinesAndBitmap(_cur.GetString("nombre")," ",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_cur.GetString("imagen")).getObject()));
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
_url = "";
_url = "Files/"+_cur.GetString("imagen");
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"FilesAQA");
if (isInsideDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/FilesAQA",_cur.GetString("imagen"))) { 
_ftp.DownloadFile(processBA,_url,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/FilesAQA",_cur.GetString("imagen"));
 };
try { 
_lista.AddTwoLinesAndBitmap(_cur.GetString("nombre"),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/FilesAQA",_cur.GetString("imagen")).getObject()));
 } 
       catch (Exception e35) {
			processBA.setLastException(e35);
_lista.AddTwoLinesAndBitmap(_cur.GetString("nombre"),"",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aqa.jpg").getObject()));
 };
 };
 }
};
mostCurrent._activity.AddView((android.view.View)(_lista.getObject()),(int) (0),(int) (0),_lancho,_laltura);
_cur.Close();
_sql1.Close();
return "";
}
/**
 * Hides the progress dialog and stops the timer on the first tick that sees _ficherodescargado
 * true, so the dialog can stay up to 2 s after the flag is set.
 */
public static String  _tim_tick() throws Exception{
if (_ficherodescargado) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._tim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Opens a white detail sheet on top of the plant list for the clicked row. It repeats the list
 * query with _clasificacionactivaplantas so the position points to the same row, and sets the
 * state to "listaplantas" so Back removes only this sheet.
 */
public static String  _todaslasplantas_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imagen = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
anywheresoftware.b4a.objects.LabelWrapper _lblorigen = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfacilmedio = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcrecimiento = null;
anywheresoftware.b4a.objects.LabelWrapper _lblaltura = null;
anywheresoftware.b4a.objects.LabelWrapper _lblluz = null;
anywheresoftware.b4a.objects.LabelWrapper _lblco2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitulo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalorfacilmedio = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalororigen = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalorcrecimiento = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvaloraltura = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalorluz = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalorco2 = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_imagen = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ventana = "listaplantas";
_sql1.Initialize(_dbfiledir,_dbfilename,anywheresoftware.b4a.keywords.Common.False);
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM plantas Where dificultad='"+_clasificacionactivaplantas+"' and disponible>'0'  order by nombre")));
_cur.setPosition(_position);
_imagen.Initialize(mostCurrent.activityBA,"");
// The image is taken from the assets first, then from FilesAQA, then the default picture.
try { 
_imagen.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_cur.GetString("imagen")).getObject()));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
try { 
_imagen.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/FilesAQA",_cur.GetString("imagen")).getObject()));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
_imagen.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aqa.jpg").getObject()));
 };
 };
_scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lblorigen = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfacilmedio = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcrecimiento = new anywheresoftware.b4a.objects.LabelWrapper();
_lblaltura = new anywheresoftware.b4a.objects.LabelWrapper();
_lblluz = new anywheresoftware.b4a.objects.LabelWrapper();
_lblco2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitulo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalorfacilmedio = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalororigen = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalorcrecimiento = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvaloraltura = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalorluz = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalorco2 = new anywheresoftware.b4a.objects.LabelWrapper();
_scroll.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._fondo = _scroll.getPanel();
mostCurrent._fondo.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255)));
mostCurrent._activity.AddView((android.view.View)(_scroll.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The sheet height scales with the layout scale: 800 × 1.5 = 1200 px at scale 1.5.
mostCurrent._fondo.setHeight((int) (800*_escala));
_lblorigen.Initialize(mostCurrent.activityBA,"");
_lblorigen.setText("Origen: "+_cur.GetString("origen"));
_lblorigen.setTextSize((float) (_txtsize));
_lblorigen.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblorigen.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblfacilmedio.Initialize(mostCurrent.activityBA,"");
_lblfacilmedio.setText("Dificultad: "+_cur.GetString("dificultad"));
_lblfacilmedio.setTextSize((float) (_txtsize));
_lblfacilmedio.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblfacilmedio.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblcrecimiento.Initialize(mostCurrent.activityBA,"");
_lblcrecimiento.setText("Crecimiento: "+_cur.GetString("crecimiento"));
_lblcrecimiento.setTextSize((float) (_txtsize));
_lblcrecimiento.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblcrecimiento.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblaltura.Initialize(mostCurrent.activityBA,"");
_lblaltura.setText("Altura: "+_cur.GetString("altura"));
_lblaltura.setTextSize((float) (_txtsize));
_lblaltura.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblaltura.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblluz.Initialize(mostCurrent.activityBA,"");
_lblluz.setText("Demanda de Luz: "+_cur.GetString("luz"));
_lblluz.setTextSize((float) (_txtsize));
_lblluz.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblluz.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblco2.Initialize(mostCurrent.activityBA,"");
_lblco2.setText("Demanda de CO2: "+_cur.GetString("co2"));
_lblco2.setTextSize((float) (_txtsize));
_lblco2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblco2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblvalorfacilmedio.Initialize(mostCurrent.activityBA,"");
_lblvalorfacilmedio.setTextSize((float) (_txtsize));
_lblvalorfacilmedio.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblvalororigen.Initialize(mostCurrent.activityBA,"");
_lblvalororigen.setTextSize((float) (_txtsize));
_lblvalororigen.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblvalorcrecimiento.Initialize(mostCurrent.activityBA,"");
_lblvalorcrecimiento.setTextSize((float) (_txtsize));
_lblvalorcrecimiento.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblvaloraltura.Initialize(mostCurrent.activityBA,"");
_lblvaloraltura.setTextSize((float) (_txtsize));
_lblvaloraltura.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblvalorluz.Initialize(mostCurrent.activityBA,"");
_lblvalorluz.setTextSize((float) (_txtsize));
_lblvalorluz.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblvalorco2.Initialize(mostCurrent.activityBA,"");
_lblvalorco2.setTextSize((float) (_txtsize));
_lblvalorco2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltitulo.Initialize(mostCurrent.activityBA,"");
_lbltitulo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lbltitulo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltitulo.setTextSize((float) (_txtsize));
mostCurrent._fondo.AddView((android.view.View)(_lbltitulo.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._fondo.AddView((android.view.View)(_imagen.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The detail labels sit between 30 and 130 dip and are drawn over the image, which starts at 40
// dip and fills the width.
mostCurrent._fondo.AddView((android.view.View)(_lblorigen.getObject()),(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._fondo.AddView((android.view.View)(_lblfacilmedio.getObject()),(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._fondo.AddView((android.view.View)(_lblcrecimiento.getObject()),(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._fondo.AddView((android.view.View)(_lblaltura.getObject()),(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._fondo.AddView((android.view.View)(_lblluz.getObject()),(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._fondo.AddView((android.view.View)(_lblco2.getObject()),(int) (10),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_lbltitulo.setText(_cur.GetString("nombre"));
_lblvalorfacilmedio.setText(_cur.GetString("dificultad"));
_lblvalororigen.setText(_cur.GetString("origen"));
_lblvalorcrecimiento.setText(_cur.GetString("crecimiento"));
_lblvaloraltura.setText(_cur.GetString("altura"));
_lblvalorluz.setText(_cur.GetString("luz"));
_lblvalorco2.setText(_cur.GetString("co2"));
_cur.Close();
_sql1.Close();
return "";
}
/**
 * Opens a detail sheet on top of the fish list for the clicked row, repeating the list query with
 * _clasificacionactiva so positions match, and sets "listapeces" so Back removes only this sheet.
 */
public static String  _todoslospeces_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imagen = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescripcion = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltamano = null;
anywheresoftware.b4a.objects.LabelWrapper _lblparametros = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitulo = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalortamano = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalorparametros = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalordescripcion = null;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_imagen = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ventana = "listapeces";
_sql1.Initialize(_dbfiledir,_dbfilename,anywheresoftware.b4a.keywords.Common.False);
// These queries must stay identical to the ones in _seleccionarpeces, or a click would open a
// different fish than the one shown.
if ((_clasificacionactiva).equals("ultimos")) { 
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM peces Where disponible='2'  order by nombre")));
 }else {
_cur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM peces Where clasificacion='"+_clasificacionactiva+"' and disponible>'0'  order by nombre")));
 };
_cur.setPosition(_position);
_imagen.Initialize(mostCurrent.activityBA,"");
try { 
_imagen.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_cur.GetString("imagen")).getObject()));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
try { 
_imagen.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/FilesAQA",_cur.GetString("imagen")).getObject()));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
_imagen.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"aqa.jpg").getObject()));
 };
 };
_scroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbldescripcion = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltamano = new anywheresoftware.b4a.objects.LabelWrapper();
_lblparametros = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitulo = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalortamano = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalorparametros = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalordescripcion = new anywheresoftware.b4a.objects.LabelWrapper();
_scroll.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._fondo = _scroll.getPanel();
mostCurrent._fondo.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (180),(int) (209)));
mostCurrent._activity.AddView((android.view.View)(_scroll.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._fondo.setHeight((int) (800*_escala));
_lblparametros.Initialize(mostCurrent.activityBA,"");
_lblparametros.setText("Parámteros:");
_lblparametros.setTextSize((float) (_txtsize));
_lblparametros.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lblparametros.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltamano.Initialize(mostCurrent.activityBA,"");
_lbltamano.setText("Tamaño:");
_lbltamano.setTextSize((float) (_txtsize));
_lbltamano.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbltamano.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldescripcion.Initialize(mostCurrent.activityBA,"");
_lbldescripcion.setText("Descripción:");
_lbldescripcion.setTextSize((float) (_txtsize));
_lbldescripcion.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbldescripcion.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblvalortamano.Initialize(mostCurrent.activityBA,"");
_lblvalortamano.setTextSize((float) (_txtsize));
_lblvalortamano.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblvalorparametros.Initialize(mostCurrent.activityBA,"");
_lblvalorparametros.setTextSize((float) (_txtsize));
_lblvalorparametros.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblvalordescripcion.Initialize(mostCurrent.activityBA,"");
_lblvalordescripcion.setTextSize((float) (_txtsize));
_lblvalordescripcion.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltitulo.Initialize(mostCurrent.activityBA,"");
_lbltitulo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lbltitulo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbltitulo.setTextSize((float) (_txtsize));
mostCurrent._fondo.AddView((android.view.View)(_lbltitulo.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Centres a 160 dip wide picture: left = half the screen width minus 80 dip.
mostCurrent._fondo.AddView((android.view.View)(_imagen.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (106)));
// Caption and value rows are placed at fixed pixel offsets times the layout scale: at scale 2 the
// parameters caption is at 340 px and the description value at 640 px.
mostCurrent._fondo.AddView((android.view.View)(_lblparametros.getObject()),(int) (10),(int) (170*_escala),(int) (100*_escala),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._fondo.AddView((android.view.View)(_lblvalorparametros.getObject()),(int) (10),(int) (200*_escala),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._fondo.AddView((android.view.View)(_lbltamano.getObject()),(int) (10),(int) (230*_escala),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._fondo.AddView((android.view.View)(_lblvalortamano.getObject()),(int) (10),(int) (260*_escala),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._fondo.AddView((android.view.View)(_lbldescripcion.getObject()),(int) (10),(int) (290*_escala),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._fondo.AddView((android.view.View)(_lblvalordescripcion.getObject()),(int) (10),(int) (320*_escala),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-10,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (300)));
_lbltitulo.setText(_cur.GetString("nombre"));
_lblvalortamano.setText(_cur.GetString("tamano"));
_lblvalorparametros.setText(_cur.GetString("parametros"));
_lblvalordescripcion.setText(_cur.GetString("comentarios"));
_cur.Close();
_sql1.Close();
return "";
}
}
