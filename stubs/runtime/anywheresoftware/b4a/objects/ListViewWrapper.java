// Stand-in for the Basic4Android runtime: a ListView of single-line and two-lines-and-bitmap
// items; each item copies the size, place, gravity and text size of its template's views.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private SingleLineLayout single;
	private TwoLinesAndBitmapLayout twoLines;

	public static class SingleLineLayout {
		public LabelWrapper Label = new LabelWrapper();
		int itemHeight = Common.DipToCurrent(50);
	}

	public static class TwoLinesAndBitmapLayout {
		public ImageViewWrapper ImageView = new ImageViewWrapper();
		public LabelWrapper Label = new LabelWrapper();
		public LabelWrapper SecondLabel = new LabelWrapper();
		int itemHeight = Common.DipToCurrent(60);

		public void setItemHeight(int height) {
			itemHeight = height;
		}
	}

	private static <W extends ViewWrapper<?>> W template(W w, BA ba, int left, int top, int width, int height) {
		w.Initialize(ba, "");
		w.getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
		return w;
	}

	@Override
	protected ListView make(Context context) {
		items.clear();
		single = new SingleLineLayout();
		template(single.Label, ba, Common.DipToCurrent(5), 0, -1, single.itemHeight).setGravity(android.view.Gravity.CENTER_VERTICAL);
		twoLines = new TwoLinesAndBitmapLayout();
		template(twoLines.ImageView, ba, Common.DipToCurrent(5), Common.DipToCurrent(10), Common.DipToCurrent(40), Common.DipToCurrent(40));
		template(twoLines.Label, ba, Common.DipToCurrent(50), Common.DipToCurrent(5), -1, Common.DipToCurrent(35));
		template(twoLines.SecondLabel, ba, Common.DipToCurrent(50), Common.DipToCurrent(35), -1, Common.DipToCurrent(25));
		ListView list = new ListView(context);
		list.setAdapter(new Adapter());
		return list;
	}

	@Override
	protected void listen() {
		getObject().setOnItemClickListener((parent, view, position, id) ->
				ba.raiseEvent(getObject(), eventName + "_itemclick", position, items.get(position)[0]));
	}

	public SingleLineLayout getSingleLineLayout() {
		return single;
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLines;
	}

	public void AddSingleLine(String text) {
		add(new Object[] {text});
	}

	public void AddTwoLinesAndBitmap(String text1, String text2, Bitmap bitmap) {
		add(new Object[] {text1, text2, bitmap});
	}

	private void add(Object[] item) {
		items.add(item);
		((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		((BaseAdapter) getObject().getAdapter()).notifyDataSetChanged();
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}

	private static View copy(View template, View view, BALayout row) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) template.getLayoutParams();
		row.addView(view, new BALayout.LayoutParams(lp.left, lp.top, lp.width, lp.height));
		if (view instanceof TextView) {
			TextView from = (TextView) template, to = (TextView) view;
			to.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
			to.setGravity(from.getGravity());
			to.setTextColor(from.getTextColors());
		}
		return view;
	}

	private class Adapter extends BaseAdapter {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position)[0];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] item = items.get(position);
			Context c = parent.getContext();
			BALayout row = new BALayout(c);
			if (item.length == 1) {
				row.setLayoutParams(new AbsListView.LayoutParams(-1, single.itemHeight));
				((TextView) copy(single.Label.getObject(), new TextView(c), row)).setText((String) item[0]);
			} else {
				row.setLayoutParams(new AbsListView.LayoutParams(-1, twoLines.itemHeight));
				((ImageView) copy(twoLines.ImageView.getObject(), new ImageView(c), row)).setImageBitmap((Bitmap) item[2]);
				((TextView) copy(twoLines.Label.getObject(), new TextView(c), row)).setText((String) item[0]);
				((TextView) copy(twoLines.SecondLabel.getObject(), new TextView(c), row)).setText((String) item[1]);
			}
			return row;
		}
	}
}
