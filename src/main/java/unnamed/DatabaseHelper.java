package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The engine's own database: the font, special-effect and music tables the database managers
 * keep.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "coreData.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        FontDatabase.createTables(db);
        SpecialDatabaseHelper.createSpecialTable(db);
        MusicDatabaseManager.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
