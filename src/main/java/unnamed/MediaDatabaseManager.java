package unnamed;

/**
 * Holds the engine's database while media records are read from it; close lets it go.
 */
public class MediaDatabaseManager {

    private static MediaDatabaseManager instance;
    public DatabaseHelper database;

    public static MediaDatabaseManager getInstance() {
        if (instance == null)
            instance = new MediaDatabaseManager();
        return instance;
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        instance = null;
    }
}
