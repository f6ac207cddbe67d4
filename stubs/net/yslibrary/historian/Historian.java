package net.yslibrary.historian;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.io.File;

/**
 * Stand-in for the Historian log store (net.yslibrary.historian, not served): keeps the last
 * {@code size} log lines at or above {@code logLevel} in an SQLite file (table "log": priority,
 * tag, message, created_at) under the app's files (or the given directory).
 */
public class Historian {
  private final File directory;
  private final String name;
  private final int size;
  private final int logLevel;
  private SQLiteDatabase db;

  Historian(File directory, String name, int size, int logLevel) {
    this.directory = directory;
    this.name = name;
    this.size = size;
    this.logLevel = logLevel;
  }

  public static Builder builder(Context context) {
    return new Builder(context);
  }

  /** Opens (and creates) the database; log lines before this are dropped. */
  public synchronized void initialize() {
    if (db != null) {
      return;
    }
    directory.mkdirs();
    db = SQLiteDatabase.openOrCreateDatabase(dbPath(), null);
    db.execSQL("CREATE TABLE IF NOT EXISTS log (id INTEGER PRIMARY KEY AUTOINCREMENT,"
        + " priority INTEGER NOT NULL, tag TEXT, message TEXT NOT NULL, created_at INTEGER NOT NULL)");
  }

  public synchronized void log(int priority, String tag, String message) {
    if (db == null || priority < logLevel) {
      return;
    }
    ContentValues row = new ContentValues();
    row.put("priority", priority);
    row.put("tag", tag);
    row.put("message", message);
    row.put("created_at", System.currentTimeMillis());
    db.insert("log", null, row);
    db.execSQL("DELETE FROM log WHERE id NOT IN (SELECT id FROM log ORDER BY id DESC LIMIT ?)",
        new Object[] {size});
  }

  /** Closes the database; later lines are dropped. */
  public synchronized void terminate() {
    if (db != null) {
      db.close();
      db = null;
    }
  }

  /** Removes the database file, with every line in it. */
  public synchronized void delete() {
    terminate();
    SQLiteDatabase.deleteDatabase(new File(dbPath()));
  }

  public String dbPath() {
    return new File(directory, name).getAbsolutePath();
  }

  /** Settings of a Historian: file name, directory, lines kept, lowest priority kept. */
  public static class Builder {
    private final Context context;
    private File directory;
    private String name = "log.db";
    private int size = 500;
    private int logLevel = Log.INFO;

    Builder(Context context) {
      this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Builder directory(File directory) {
      this.directory = directory;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder size(int size) {
      this.size = size;
      return this;
    }

    public Builder logLevel(int logLevel) {
      this.logLevel = logLevel;
      return this;
    }

    public Historian build() {
      File dir = directory != null ? directory : context.getFilesDir();
      return new Historian(dir, name, size, logLevel);
    }
  }
}
