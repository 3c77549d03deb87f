/*
 * Holds a lazily created singleton and a static routine that rebuilds the special table.
 * getInstance creates the instance once under a class lock. close releases any held DatabaseHelper
 * and clears the singleton, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作帮助类
 */
public class SpecialDatabaseHelper {
    public DatabaseHelper database;
    public static SpecialDatabaseHelper instance;

    /**
     * 创建表＜特殊＞
     */
    public static void createSpecialTable(SQLiteDatabase database) {
        // Dropping the table first means each call discards the existing table and all its rows.
        database.execSQL("DROP TABLE IF EXISTS special");
        database.execSQL("CREATE TABLE special (_index INTEGER PRIMARY KEY,_code TEXT NOT NULL,_caption TEXT   ,_local TEXT ,_timeunix LONG  ,_customApi INTEGER ,_icon TEXT )");
    }
    /**
     * 获取单例
     *
     * @return SpecialDatabaseHelper 对象
     */
    public static SpecialDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (SpecialDatabaseHelper.class) {
                if (instance == null) {
                    instance = new SpecialDatabaseHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 释放数据库状态
     */
    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        instance = null;
    }

}
