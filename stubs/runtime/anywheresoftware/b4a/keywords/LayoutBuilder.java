// Stand-in for the Basic4Android runtime: loads a designer layout from the app's assets and runs
// its designer script. The layout is plain text, a view a line:
// name type parent left top width height [text], in dip; "-" as parent is the activity.
package anywheresoftware.b4a.keywords;

import android.view.View;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;
	private static int width, height;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Scales every view's place, size and text by the rate and the screen's size. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / (750.0 * BALayout.getDeviceScale()) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			View view = v.vw.getObject();
			BALayout.LayoutParams lp = (BALayout.LayoutParams) view.getLayoutParams();
			lp.left = (int) (lp.left * scale);
			lp.top = (int) (lp.top * scale);
			lp.width = (int) (lp.width * scale);
			lp.height = (int) (lp.height * scale);
			if (view instanceof TextView)
				((TextView) view).setTextSize(0, (float) (((TextView) view).getTextSize() * scale));
			view.requestLayout();
		}
	}

	public static void load(PanelWrapper activity, String name, BA ba) throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		String file = name.toLowerCase(BA.cul).endsWith(".bal") ? name : name + ".bal";
		// The layout is read as UTF-8 text, while the .bal files that the Basic4Android designer
		// writes are binary.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(Common.File.open(Common.File.getDirAssets(), file), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				if (line.trim().isEmpty() || line.startsWith("#"))
					continue;
				String[] f = line.trim().split("\\s+", 8);
				// Any type other than Panel, Button or CheckBox becomes a label in this stub,
				// while Basic4Android builds the type that the layout names.
				ViewWrapper<?> vw = f[1].equals("Panel") ? new PanelWrapper() : f[1].equals("Button") ? new ButtonWrapper()
						: f[1].equals("CheckBox") ? new CompoundButtonWrapper.CheckBoxWrapper() : new LabelWrapper();
				vw.Initialize(ba, f[0]);
				if (f.length > 7)
					((TextViewWrapper<?>) vw).setText(f[7]);
				PanelWrapper parent = f[2].equals("-") ? activity : (PanelWrapper) views.get(f[2].toLowerCase(BA.cul)).vw;
				parent.AddView(vw.getObject(), Common.DipToCurrent(Integer.parseInt(f[3])), Common.DipToCurrent(Integer.parseInt(f[4])),
						Common.DipToCurrent(Integer.parseInt(f[5])), Common.DipToCurrent(Integer.parseInt(f[6])));
				views.put(f[0].toLowerCase(BA.cul), new ViewWrapperAndAnchor(vw));
			}
		}
		width = activity.getWidth();
		height = activity.getHeight();
		Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + name.toLowerCase(BA.cul))
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, BALayout.getDeviceScale());
		for (String view : views.keySet()) {
			try {
				Field field = ba.activity.getClass().getField("_" + view);
				if (field.getType().isInstance(views.get(view).vw))
					field.set(ba.activity, views.get(view).vw);
			} catch (NoSuchFieldException e) {
				// a view that the module does not name
			}
		}
	}
}
