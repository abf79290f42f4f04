// Stand-in for the Basic4Android runtime: check boxes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;

public class CompoundButtonWrapper {
	/**
	 * Raises no CheckedChange event, unlike B4A's CheckBox.
	 */
	public static class CheckBoxWrapper extends TextViewWrapper<CheckBox> {
		@Override
		protected CheckBox make(Context context) {
			return new CheckBox(context);
		}

		public boolean getChecked() {
			return getObject().isChecked();
		}
	}
}
