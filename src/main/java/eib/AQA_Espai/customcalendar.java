/*
 * Builds and drives a month calendar view through the B4A runtime. _initialize sizes a
 * seven-column grid of day buttons and places it in a background panel centred in an outer panel,
 * with weekday headers, a title, month arrows, a year spinner and a three-entry legend, then draws
 * the month of the given date. _printdate is the single redraw routine: the arrows, the year
 * spinner and _settextsize each change _calyear or _calmonth and then call it. Each day button's
 * tag records which month it belongs to, and a click turns the tag back into a date and hands it
 * to the callback's <eventname>_ItemClick sub when that sub exists. The outer panel starts hidden,
 * so the host places it through _asview and shows it with _showcalendar.
 */
package eib.AQA_Espai;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import java.util.Arrays;

public class customcalendar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by all instances; it is filled by reflection the first time any
     * instance initializes and reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is built only once per instance, so calling _initialize again keeps the
        // first context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "eib.AQA_Espai.customcalendar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
      
        // The CREATE event is raised only when running under the debug shell's BA.
        if (ba.getClass().getName().endsWith("ShellBA")) {
            ba.raiseEvent2(null, true, "CREATE", true, "eib.AQA_Espai.customcalendar", ba);
            
        }
    }
        // Runs _class_globals, which allocates the button arrays and sets the default colours;
        // _initialize relies on both.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * 42 day buttons make six weeks of seven days; index = column + 7 * row.
 */
public anywheresoftware.b4a.objects.ButtonWrapper[] _btdays = null;
public anywheresoftware.b4a.objects.ButtonWrapper[] _bttitre = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitle = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnextmonth = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btprevmonth = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spyearschoice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbackground = null;
public String _eventname = "";
public Object _callback = null;
public String[] _nmfullday = null;
public String[] _nmmonth = null;
public String[] _nmfullmonth = null;
/**
 * Day, month and year of the date last drawn by _printdate; month runs 1 to 12.
 */
public int _calday = 0;
public int _calmonth = 0;
public int _calyear = 0;
/**
 * Title text size; header and day buttons use three quarters of it.
 */
public int _relativtextsize = 0;
public int _coltable = 0;
public int _colinactive = 0;
public int _colfunction = 0;
public int _colactive = 0;
public int _colbackground = 0;
public eib.AQA_Espai.main _main = null;
public eib.AQA_Espai.notification _notification = null;
public eib.AQA_Espai.statemanager _statemanager = null;

public String  _btjour_click() throws Exception{
ButtonWrapper _bt = null;
int _j = 0;
int _mois = 0;
int _ann = 0;
long _d = 0L;
// Nothing is done, not even the date parse, unless the callback has a matching _ItemClick sub.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callback,_eventname+"_ItemClick")==anywheresoftware.b4a.keywords.Common.True) { 
_bt = new ButtonWrapper();
_j = 0;
// Sender is the day button that raised the click; its tag holds the day number plus any month
// offset set by _printdate.
_bt.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_j = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_bt.getTag()));
_ann = 0;
_mois = 0;
_ann = _calyear;
_mois = _calmonth;
// tags above 100 mark days of the previous month, above 200 days of the next month
if (_j>100 && _j<200) { 
_mois = (int) (_calmonth-1);
_j = (int) (_j-100);
if (_mois<1) { 
_ann = (int) (_calyear-1);
_mois = (int) (12);
 };
 }else if(_j>200) { 
_mois = (int) (_calmonth+1);
_j = (int) (_j-200);
if (_mois>12) { 
_ann = (int) (_calyear+1);
_mois = (int) (1);
 };
 };
_d = 0L;
// The date is built as month/day/year text and parsed back to ticks, and those ticks are what the
// callback receives.
_d = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.BA.NumberToString(_mois)+"/"+anywheresoftware.b4a.BA.NumberToString(_j)+"/"+anywheresoftware.b4a.BA.NumberToString(_ann));
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_callback,_eventname+"_ItemClick",(Object)(_d));
 };
return "";
}
public String  _btnextmonth_click() throws Exception{
int _m = 0;
int _y = 0;
_m = 0;
_y = 0;
// December wraps to January of the following year.
_m = (int) (_calmonth+1);
_y = _calyear;
if (_m>12) { 
_m = (int) (1);
_y = (int) (_y+1);
 };
_calmonth = _m;
_calyear = _y;
// _printdate derives month and year again from this parsed date, so the fields above end with the
// same values.
_printdate(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.BA.NumberToString(_m)+"/01/"+anywheresoftware.b4a.BA.NumberToString(_y)));
return "";
}
public String  _btprevmonth_click() throws Exception{
int _m = 0;
int _y = 0;
_m = 0;
_y = 0;
// January wraps to December of the previous year.
_m = (int) (_calmonth-1);
_y = _calyear;
if (_m<1) { 
_m = (int) (12);
_y = (int) (_y-1);
 };
_calmonth = _m;
_calyear = _y;
_printdate(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.BA.NumberToString(_m)+"/01/"+anywheresoftware.b4a.BA.NumberToString(_y)));
return "";
}
public String  _class_globals() throws Exception{
_btdays = new ButtonWrapper[(int) (42)];
{
int d0 = _btdays.length;
for (int i0 = 0;i0 < d0;i0++) {
_btdays[i0] = new ButtonWrapper();
}
}
;
_bttitre = new ButtonWrapper[(int) (8)];
{
int d0 = _bttitre.length;
for (int i0 = 0;i0 < d0;i0++) {
_bttitre[i0] = new ButtonWrapper();
}
}
;
_lbtitle = new LabelWrapper();
_btnextmonth = new ButtonWrapper();
_btprevmonth = new ButtonWrapper();
_spyearschoice = new SpinnerWrapper();
_lbl1 = new LabelWrapper();
_lbl2 = new LabelWrapper();
_lbl3 = new LabelWrapper();
_txt1 = new LabelWrapper();
_txt2 = new LabelWrapper();
_txt3 = new LabelWrapper();
_pnl = new PanelWrapper();
_pnlbackground = new PanelWrapper();
_eventname = "";
_callback = new Object();
_nmfullday = new String[(int) (7)];
Arrays.fill(_nmfullday,"");
// Monday comes first, matching the Monday-first column order used by _printdate.
_nmfullday = new String[]{"Lunes","Martes","Miércoles","Jueves","Viernes","Sábado","Domingo"};
_nmmonth = new String[(int) (12)];
Arrays.fill(_nmmonth,"");
_nmmonth = new String[]{"ene","feb","mar","abr","may","jun","jul","ago","sep","oct","nov","dic"};
_nmfullmonth = new String[(int) (12)];
Arrays.fill(_nmfullmonth,"");
_nmfullmonth = new String[]{"Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"};
_calday = 0;
_calmonth = 0;
_calyear = 0;
_relativtextsize = 0;
_coltable = 0;
// Default colours; each one can be replaced later through the matching _set...color method.
_coltable = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (51),(int) (0));
_colinactive = 0;
_colinactive = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (204),(int) (102),(int) (0));
_colfunction = 0;
_colfunction = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (153),(int) (0));
_colactive = 0;
_colactive = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (229),(int) (203));
_colbackground = 0;
_colbackground = anywheresoftware.b4a.keywords.Common.Colors.Black;
return "";
}
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _asview() throws Exception{
// Wraps the outer panel so the host can add the whole calendar to its own layout.
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_pnl.getObject()));
}
/**
 * _w is the width as text and is parsed as a double; _h is the height; _d is the date in ticks
 * that is drawn first.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _replybackfunction,String _e,String _w,int _h,long _d) throws Exception{
innerInitialize(_ba);
int _m = 0;
int _promimw = 0;
int _promimh = 0;
int _pa = 0;
int _pb = 0;
int _i = 0;
int _y = 0;
int _x = 0;
_eventname = _e;
_callback = _replybackfunction;
_pnl.Initialize(ba,"pnl");
_pnl.setColor(_colbackground);
_relativtextsize = (int) (16);
_m = 0;
_promimw = 0;
_promimh = 0;
_pa = 0;
_pb = 0;
_m = (int) (8);
// cell width and height
_promimw = (int) ((Double.parseDouble(_w)/(double)(7))-_m);
// Height is a ninth of _h less 9, and the clamp below keeps cells no taller than they are wide.
_promimh = (int) ((_h/(double)(8))-((1+_m)));
if (_promimh>_promimw) { 
_promimh = _promimw;
 };
// Nine cell rows plus 10dip must fit in _h. For example, cells 91 high in an _h of 800 need
// 91*9 + 10 = 829, so the height becomes (800 - 10)/9 = 87.
if ((_promimh*9)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))>_h) { 
_promimh = (int) ((_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))/(double)9);
 };
// offsets that center the table inside the panel
_pa = (int) ((Double.parseDouble(_w)-((_promimw*7)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))))/(double)2);
_pb = (int) ((_h-((_promimh*9)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))))/(double)2);
_pnlbackground.Initialize(ba,"");
_pnlbackground.setColor(_coltable);
// The table is seven cells plus 8dip wide and nine cells plus 8dip high.
_pnl.AddView((android.view.View)(_pnlbackground.getObject()),_pa,_pb,(_promimw*7)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(_promimh*9)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)));
// Starts hidden; _showcalendar(true) makes it visible.
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lbtitle.Initialize(ba,"");
_lbtitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbtitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl1.Initialize(ba,"");
_lbl2.Initialize(ba,"");
_lbl3.Initialize(ba,"");
_txt1.Initialize(ba,"");
_txt2.Initialize(ba,"");
_txt3.Initialize(ba,"");
_txt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_txt1.setText((Object)("Importación de Peces"));
_txt2.setText((Object)("Llegada de Plantas"));
_txt3.setText((Object)("Evento Taller"));
_lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lbl3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lbl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
// Three colour swatches with their captions form a legend in the top rows. Their colours are fixed
// here and no setter changes them.
_pnlbackground.AddView((android.view.View)(_lbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_promimw/(double)2),(int) (_promimh/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_pnlbackground.AddView((android.view.View)(_lbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_promimh/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_promimw/(double)2),(int) (_promimh/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_pnlbackground.AddView((android.view.View)(_lbl3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_promimh/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_promimw/(double)2),(int) (_promimh/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_pnlbackground.AddView((android.view.View)(_txt1.getObject()),(int) ((_promimw/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_promimw*6),_promimh);
_pnlbackground.AddView((android.view.View)(_txt2.getObject()),(int) ((_promimw/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)))),(int) (_promimh/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_promimw*4),_promimh);
_pnlbackground.AddView((android.view.View)(_txt3.getObject()),(int) ((_promimw/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)))),(int) (_promimh/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_promimw*4),_promimh);
{
final int step50 = 1;
final int limit50 = (int) (6);
_i = (int) (0) ;
for (;(step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50) ;_i = ((int)(0 + _i + step50))  ) {
// Weekday header row sits two cell heights down, under the legend and title area, with a 1dip gap
// between columns.
_bttitre[_i].Initialize(ba,"");
_bttitre[_i].setColor(_colinactive);
_pnlbackground.AddView((android.view.View)(_bttitre[_i].getObject()),(int) (_i*_promimw+(_i+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_promimh*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_promimw,_promimh);
 }
};
_x = 0;
_y = 0;
// six weeks of seven day buttons
{
final int step53 = 1;
final int limit53 = (int) (5);
_x = (int) (0) ;
for (;(step53 > 0 && _x <= limit53) || (step53 < 0 && _x >= limit53) ;_x = ((int)(0 + _x + step53))  ) {
{
final int step54 = 1;
final int limit54 = (int) (6);
_y = (int) (0) ;
for (;(step54 > 0 && _y <= limit54) || (step54 < 0 && _y >= limit54) ;_y = ((int)(0 + _y + step54))  ) {
// The "BtJour" event prefix sends every day button's click to _btjour_click. Tag 0 marks a button
// that _printdate has not yet filled.
_btdays[(int) (_y+7*_x)].Initialize(ba,"BtJour");
_btdays[(int) (_y+7*_x)].setTag((Object)(0));
// Rows start below the header row: row 0 has its top at 2*(1dip + h) + h.
_pnlbackground.AddView((android.view.View)(_btdays[(int) (_y+7*_x)].getObject()),(int) (_y*_promimw+(_y+1)*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) ((_x+2)*(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))+_promimh)+_promimh),_promimw,_promimh);
 }
};
 }
};
// The title spans the panel width less 2dip and sits at 30dip, where the arrow buttons overlap its
// ends.
_pnlbackground.AddView((android.view.View)(_lbtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (_pnlbackground.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_promimh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
{
final int step67 = 1;
final int limit67 = (int) (6);
_i = (int) (0) ;
for (;(step67 > 0 && _i <= limit67) || (step67 < 0 && _i >= limit67) ;_i = ((int)(0 + _i + step67))  ) {
// Header labels are the first three letters of each day name.
_bttitre[_i].setText((Object)(_nmday(_i)));
 }
};
// Month navigation: the previous and next month beside the title, and the years from 1900 (the
// spinner's position 0) in the top right corner.
_btprevmonth.Initialize(ba,"BtPrevMonth");
_btprevmonth.setText((Object)("<"));
_btprevmonth.setColor(_colfunction);
_pnlbackground.AddView((android.view.View)(_btprevmonth.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_promimw,(int) (_promimh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_btnextmonth.Initialize(ba,"BtNextMonth");
_btnextmonth.setText((Object)(">"));
_btnextmonth.setColor(_colfunction);
_pnlbackground.AddView((android.view.View)(_btnextmonth.getObject()),(int) (_pnlbackground.getWidth()-_promimw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_promimw,(int) (_promimh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
_spyearschoice.Initialize(ba,"SpYearsChoice");
_spyearschoice.setColor(_colfunction);
// 201 entries, so spinner position p stands for year 1900 + p.
for (_i = (int) (1900); _i <= 2100; _i++) {
_spyearschoice.Add(anywheresoftware.b4a.BA.NumberToString(_i));
}
_pnlbackground.AddView((android.view.View)(_spyearschoice.getObject()),(int) (_promimw*5+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_promimw*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
// Must run before the spinner selection, because _printdate is what sets _calyear. For example, a
// year of 1950 selects position 50.
_printdate(_d);
_spyearschoice.setSelectedIndex((int) (_calyear-1900));
return "";
}
/**
 * The year is passed as text and parsed as a double. February gets 29 days whenever the year
 * divides by 4 and 28 otherwise. Any month outside 1 to 12 gives 0.
 */
public int  _lengthmonth(String _annee,int _mois) throws Exception{
int _l = 0;
_l = 0;
if (_mois==1) { 
_l = (int) (31);
 }else if(_mois==2) { 
if ((Double.parseDouble(_annee)%(double)4)==0) { 
_l = (int) (29);
 }else {
_l = (int) (28);
 };
 }else if(_mois==3) { 
_l = (int) (31);
 }else if(_mois==4) { 
_l = (int) (30);
 }else if(_mois==5) { 
_l = (int) (31);
 }else if(_mois==6) { 
_l = (int) (30);
 }else if(_mois==7) { 
_l = (int) (31);
 }else if(_mois==8) { 
_l = (int) (31);
 }else if(_mois==9) { 
_l = (int) (30);
 }else if(_mois==10) { 
_l = (int) (31);
 }else if(_mois==11) { 
_l = (int) (30);
 }else if(_mois==12) { 
_l = (int) (31);
 };
return _l;
}
/**
 * Colours the button that _printdate gave day _pos of the month on screen (the one tagged with
 * that day). Any month outside 1 to 12 changes nothing.
 */
public String  _marcardia(int _pos,int _mois,int _cc) throws Exception{
if (_mois>=1 && _mois<=12) { 
for (int _k = 0; _k < _btdays.length; _k++) {
// Tags are boxed integers, so a _pos from 1 to 31 matches only the current month's buttons, whose
// tags have no 100 or 200 offset.
if (_btdays[_k].getTag().equals(_pos)) { _btdays[_k].setColor(_cc); };
 }
 };
return "";
}
public String  _nmday(int _c) throws Exception{
// The three-letter abbreviation of the day at index _c, with 0 being Monday.
return _nmfullday[_c].substring((int) (0),(int) (3));
}
public String  _printdate(long _d) throws Exception{
int _aj = 0;
int _ma = 0;
int _mj = 0;
int _an = 0;
int _cc = 0;
int _pa = 0;
int _i = 0;
int _p = 0;
int _r = 0;
int _j = 0;
_aj = 0;
_ma = 0;
_mj = 0;
_an = 0;
// Today's day, month and year, compared with each drawn day below.
_aj = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_ma = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mj = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// The drawn month comes only from _d; every caller that changed _calmonth or _calyear passes a
// date built from them.
_calday = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_d);
_calyear = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_d);
_calmonth = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_d);
_lbtitle.setTextSize((float) (_relativtextsize));
// _calmonth is 1 to 12, so it is shifted to a 0-based array index.
_lbtitle.setText((Object)(_nmfullmonth[(int) (_calmonth-1)]+" "+anywheresoftware.b4a.BA.NumberToString(_calyear)));
_an = 0;
{
final int step44 = 1;
final int limit44 = (int) (6);
_an = (int) (0) ;
for (;(step44 > 0 && _an <= limit44) || (step44 < 0 && _an >= limit44) ;_an = ((int)(0 + _an + step44))  ) {
_bttitre[_an].setTextSize((float) (_relativtextsize*0.75));
 }
};
_cc = 0;
_pa = 0;
_i = 0;
_p = 0;
_cc = _lengthmonth(anywheresoftware.b4a.BA.NumberToString(_calyear),_calmonth);
// GetDayOfWeek returns 1 for Sunday up to 7 for Saturday, so _pa starts at 0 for Sunday.
_pa = (int) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.BA.NumberToString(_calmonth)+"/01/"+anywheresoftware.b4a.BA.NumberToString(_calyear)))-1);
// weeks start on Monday
switch (_pa) {
case 0: {
_pa = (int) (6);
 break; }
case 1: {
_pa = (int) (0);
 break; }
case 2: {
_pa = (int) (1);
 break; }
case 3: {
_pa = (int) (2);
 break; }
case 4: {
_pa = (int) (3);
 break; }
case 5: {
_pa = (int) (4);
 break; }
case 6: {
_pa = (int) (5);
 break; }
}
;
// A month that starts on Monday is pushed down a full row, so the first row always shows days of
// the previous month.
if (_pa==0) { 
_pa = (int) (7);
 };
{
final int step64 = 1;
final int limit64 = (int) (41);
_i = (int) (0) ;
// Every button is reset first, so nothing from the previous month stays on screen.
for (;(step64 > 0 && _i <= limit64) || (step64 < 0 && _i >= limit64) ;_i = ((int)(0 + _i + step64))  ) {
_btdays[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btdays[_i].setColor(_colactive);
_btdays[_i].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_btdays[_i].setText((Object)(""));
_btdays[_i].setTag((Object)(0));
_btdays[_i].setTextSize((float) (_relativtextsize*0.75));
 }
};
_r = 0;
{
final int step68 = 1;
// Days 1 to _cc fill buttons _pa to _pa + _cc - 1. At most 7 + 31 = 38 buttons are used, which
// fits in 42.
final int limit68 = (int) (_pa-1+_cc);
_r = (int) (_pa) ;
for (;(step68 > 0 && _r <= limit68) || (step68 < 0 && _r >= limit68) ;_r = ((int)(0 + _r + step68))  ) {
_j = 0;
_j = (int) (_r-_pa+1);
_btdays[_r].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_btdays[_r].setText((Object)(_j));
// The current month's tag is the plain day number, which _btjour_click and _marcardia rely on.
_btdays[_r].setTag((Object)(_j));
if (_calmonth==_ma && _calyear==_mj) { 
if (_j==_aj) { 
;
 };
 };
 }
};
_p = 0;
// trailing days of the previous month, tagged with +100
_p = (int) (_lengthmonth(anywheresoftware.b4a.BA.NumberToString(_calmonth==1 ? _calyear-1 : _calyear),(int) (_calmonth==1 ? 12 : _calmonth-1))-(_pa-1));
{
final int step74 = 1;
final int limit74 = (int) (_pa-1);
_an = (int) (0) ;
for (;(step74 > 0 && _an <= limit74) || (step74 < 0 && _an >= limit74) ;_an = ((int)(0 + _an + step74))  ) {
_btdays[_an].setTextColor(_colinactive);
_btdays[_an].setText((Object)(_p+_an));
_btdays[_an].setTag((Object)(_p+100+_an));
 }
};
// leading days of the next month, tagged with +200
{
final int step78 = 1;
final int limit78 = (int) (41);
// For example, with _pa = 2 and _cc = 30, buttons 32 to 41 show 1 to 10 with tags 201 to 210.
_an = (int) ((_pa)+_cc) ;
for (;(step78 > 0 && _an <= limit78) || (step78 < 0 && _an >= limit78) ;_an = ((int)(0 + _an + step78))  ) {
_btdays[_an].setTextColor(_colinactive);
_btdays[_an].setText((Object)((_an-((_pa)+_cc))+1));
_btdays[_an].setTag((Object)((_an-((_pa)+_cc))+1+200));
 }
};
return "";
}
public String  _setactivebuttoncolor(int _cc) throws Exception{
int _i = 0;
// Stored so the next _printdate uses the new colour. Setting it here also repaints all 42 buttons
// at once.
_colactive = _cc;
_i = 0;
{
final int step45 = 1;
final int limit45 = (int) (41);
_i = (int) (0) ;
for (;(step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45) ;_i = ((int)(0 + _i + step45))  ) {
_btdays[_i].setColor(_cc);
 }
};
return "";
}
public String  _setbackgroundcolor(int _cc) throws Exception{
_colbackground = _cc;
_pnl.setColor(_cc);
return "";
}
public String  _setfunctionbuttoncolor(int _cc) throws Exception{
_colfunction = _cc;
_btnextmonth.setColor(_cc);
_btprevmonth.setColor(_cc);
_spyearschoice.setColor(_cc);
return "";
}
public String  _setinactivebuttoncolor(int _cc) throws Exception{
int _i = 0;
// Repaints only the seven header buttons now. Days of other months pick up the new text colour at
// the next _printdate.
_colinactive = _cc;
_i = 0;
{
final int step38 = 1;
final int limit38 = (int) (6);
_i = (int) (0) ;
for (;(step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38) ;_i = ((int)(0 + _i + step38))  ) {
_bttitre[_i].setColor(_cc);
 }
};
return "";
}
public String  _settablecolor(int _cc) throws Exception{
_coltable = _cc;
_pnlbackground.setColor(_cc);
return "";
}
public String  _settextsize(int _s) throws Exception{
_relativtextsize = _s;
// Redraws the same date, rebuilt as month/day/year text, so the new size reaches the title and the
// buttons.
_printdate(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.BA.NumberToString(_calmonth)+"/"+anywheresoftware.b4a.BA.NumberToString(_calday)+"/"+anywheresoftware.b4a.BA.NumberToString(_calyear)));
return "";
}
public String  _showcalendar(boolean _b) throws Exception{
_pnl.setVisible(_b);
return "";
}
public String  _spyearschoice_itemclick(int _position,Object _value) throws Exception{
// Spinner position p is year 1900 + p. Month and day are kept, and the calendar is redrawn for the
// new year.
_calyear = (int) (1900+_position);
_printdate(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.BA.NumberToString(_calmonth)+"/"+anywheresoftware.b4a.BA.NumberToString(_calday)+"/"+anywheresoftware.b4a.BA.NumberToString(_calyear)));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender. Returning SubNotFound leaves the framework to dispatch through its own
// sub lookup.
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
