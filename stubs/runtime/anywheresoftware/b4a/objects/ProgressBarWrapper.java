// Stand-in for the Basic4Android runtime: a progress bar (declared by main, never shown).
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
}
