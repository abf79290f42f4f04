// Stand-in for the Basic4Android runtime: a spinner (the calendar declares one and colours it).
package anywheresoftware.b4a.objects;

import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
}
