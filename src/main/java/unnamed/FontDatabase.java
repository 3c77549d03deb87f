/*
 * Lazily created singleton that holds a DatabaseHelper and a string cache for fonts. createTables
 * defines the font table.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public class FontDatabase {
    public static FontDatabase instance;
    public DatabaseHelper database;
    public HashMap<String, String> cache;

    public FontDatabase() {
        cache = new HashMap<>();
    }

    public static void createTables(SQLiteDatabase database) {
        // Dropping the table first makes this a reset, and any stored font rows are lost.
        database.execSQL("DROP TABLE IF EXISTS font");
        database.execSQL("CREATE TABLE font (_index INTEGER PRIMARY KEY,_code TEXT NOT NULL,_url TEXT  ,_LOCAL TEXT ,_timeunix LONG ,_customApi INTEGER ,_icon TEXT )");
    }

    public static FontDatabase getInstance() {
        if (instance == null) {
            instance = new FontDatabase();
        }
        return instance;
    }

    /**
     * Clears the static instance as well as the cache, so the next getInstance call builds a fresh
     * object with no database.
     */
    public void close() {
        DatabaseHelper databaseHandle = database;
        if (databaseHandle != null) {
            databaseHandle.close();
            database = null;
        }
        instance = null;
        cache.clear();
    }
}
