/*
 * A plain mutable record of one media file, filled through its setters and read back through its
 * getters. Fields never set keep Java defaults: strings null, numbers 0 and selected false.
 */
package unnamed;

/**
 * A media file as the device's media store lists it.
 */
public class RecordBase {
    private long id;
    private String name;
    private String title;
    private String path;
    private long size;
    private String type;
    private String uri;
    private long dateAdded;
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The media store's title, else the file name. */
    public String getTitle() {
        // Example: with title null and name "clip.mp4" this returns "clip.mp4"; if both are null
        // it returns null.
        return title != null ? title : name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
