/*
 * Designer script for the general variant: sets a 0.3 scale rate, then rescales the given views.
 */
package eib.AQA_Espai.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_descripcion {

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		// Set before scaleAll so that call uses this rate.
		LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

}
}
