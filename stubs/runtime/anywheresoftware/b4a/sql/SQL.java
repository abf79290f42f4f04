// Stand-in for the Basic4Android runtime's SQL library: an SQLite file through Android's own
// SQLiteDatabase. The file is opened at the first query, so a missing file fails there.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
	private String path;
	private boolean create;
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		path = new File(dir, fileName).getPath();
		create = createIfNecessary;
		db = null;
	}

	public Cursor ExecQuery(String query) {
		return ExecQuery2(query, null);
	}

	/** The query with its ? placeholders bound to the arguments. */
	public Cursor ExecQuery2(String query, String[] args) {
		if (db == null)
			db = SQLiteDatabase.openDatabase(path, null, create ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
		return db.rawQuery(query, args);
	}

	public void Close() {
		if (db != null)
			db.close();
		db = null;
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}

		public int GetInt(String column) {
			return getObject().getInt(getObject().getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
