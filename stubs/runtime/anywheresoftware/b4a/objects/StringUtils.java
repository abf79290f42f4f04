// Stand-in for the Basic4Android runtime: text measuring.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	public int MeasureMultilineTextHeight(TextView view, String text) {
		int width = Math.max(view.getLayoutParams() == null ? view.getWidth() : view.getLayoutParams().width, 1);
		return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), width).build().getHeight();
	}
}
