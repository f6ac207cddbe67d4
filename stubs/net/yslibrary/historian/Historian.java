package net.yslibrary.historian;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.io.File;

/**
 * Stand-in for the Historian log store (net.yslibrary.historian, not served): keeps the last 500
 * log lines of priority INFO and up in the SQLite file "log.db" (table "log": priority, tag,
 * message, created_at) in the app's files directory.
 */
public class Historian {
  static final String DB_NAME = "log.db";
  static final int SIZE = 500;
  static final int LOG_LEVEL = Log.INFO;

  private final File file;
  private SQLiteDatabase db;

  Historian(File file) {
    this.file = file;
  }

  public static Builder builder(Context context) {
    return new Builder(context);
  }

  /** Opens (and creates) the database; log lines before this are dropped. */
  public synchronized void initialize() {
    if (db != null) {
      return;
    }
    file.getParentFile().mkdirs();
    db = SQLiteDatabase.openOrCreateDatabase(file, null);
    db.execSQL("CREATE TABLE IF NOT EXISTS log (id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " priority INTEGER NOT NULL, tag TEXT, message TEXT NOT NULL, created_at INTEGER NOT NULL)");
  }

  public synchronized void log(int priority, String tag, String message) {
    if (db == null || priority < LOG_LEVEL) {
      return;
    }
    ContentValues row = new ContentValues();
    row.put("priority", priority);
    row.put("tag", tag);
    row.put("message", message);
    row.put("created_at", System.currentTimeMillis());
    db.insert("log", null, row);
    db.execSQL("DELETE FROM log WHERE id NOT IN (SELECT id FROM log ORDER BY id DESC LIMIT ?)",
        new Object[] {SIZE});
  }

  /** Makes a Historian over the app's files directory. */
  public static class Builder {
    private final Context context;

    Builder(Context context) {
      this.context = context;
    }

    public Historian build() {
      return new Historian(new File(context.getFilesDir(), DB_NAME));
    }
  }
}
