/*
 * Lazily created singleton that holds a DatabaseHelper and defines the sd_music_list table schema.
 * createTable drops any existing table before creating it again, so its rows are lost. close
 * releases the helper and clears the singleton, so the next getInstance makes a new manager.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public class MusicDatabaseManager {
  public static MusicDatabaseManager instance;
  public DatabaseHelper database;

  public static MusicDatabaseManager getInstance(){
    if (instance == null){
      instance = new MusicDatabaseManager();
    }
    return instance;
  }

  public static void createTable(SQLiteDatabase database){
    final String sqlDropMusicTable =
            "DROP TABLE IF EXISTS sd_music_list";
    // Dropping first keeps the CREATE from failing when the table already exists.
    database.execSQL(sqlDropMusicTable);
    final String sqlCreateMusicTable =
            "CREATE TABLE sd_music_list (_id INTEGER PRIMARY KEY ,_title TEXT NOT NULL,_art TEXT NOT NULL,_duration TEXT,_play_path TEXT NOT NULL)";
    database.execSQL(sqlCreateMusicTable);
  }

  public void close(){
    if (database != null){
      database.close();
      database = null;
    }
    // Cleared even when no helper was held, so the next getInstance makes a new manager.
    instance = null;
  }
}
