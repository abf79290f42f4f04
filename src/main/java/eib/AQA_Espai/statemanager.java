/*
 * Keeps string settings across process restarts in a Properties file in the internal directory,
 * loaded on first use and cached in a static. _process_globals has to run before any get or set,
 * because it names the file and drops the cache. Each _setsetting writes the whole set back, and a
 * key that was never set reads as an empty string.
 */
package eib.AQA_Espai;

import anywheresoftware.b4a.BA;

public class statemanager {
public static String _settingsfile = "";
public static java.util.Properties _settings = null;

public static String  _getsetting(BA _ba,String _key) throws Exception{
return _loadsettings().getProperty(_key,"");
}
public static java.util.Properties  _loadsettings() throws Exception{
if (_settings == null) {
_settings = new java.util.Properties();
java.io.File _f = new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile);
if (_f.exists()) {
try (java.io.InputStream _in = new java.io.FileInputStream(_f)) {
_settings.load(_in);
}
 };
 };
return _settings;
}
public static String  _process_globals() throws Exception{
// Settings outlast the process: they are kept in a file in the internal dir.
_settingsfile = "state.properties";
_settings = null;
return "";
}
public static String  _setsetting(BA _ba,String _key,String _value) throws Exception{
_loadsettings().setProperty(_key,_value);
try (java.io.OutputStream _out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile,false)) {
_settings.store(_out,null);
}
return "";
}
}
