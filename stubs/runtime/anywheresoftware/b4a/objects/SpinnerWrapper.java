// Stand-in for the Basic4Android runtime: a spinner of text items. Choosing an item other than the
// selected one raises <event>_itemclick(position, value); a selection made in code raises nothing.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> items;
	private int selected;

	@Override
	protected Spinner make(Context context) {
		items = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
		Spinner spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
		spinner.setAdapter(items);
		selected = 0;
		return spinner;
	}

	@Override
	protected void listen() {
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == selected)
					return;
				selected = position;
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		items.add(item);
	}

	public void setSelectedIndex(int index) {
		selected = index;
		getObject().setSelection(index);
	}
}
