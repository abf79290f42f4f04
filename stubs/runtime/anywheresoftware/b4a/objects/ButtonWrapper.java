// Stand-in for the Basic4Android runtime: a button that raises <event>_click.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button make(Context context) {
		return new Button(context);
	}

	@Override
	protected void listen() {
		getObject().setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
	}
}
