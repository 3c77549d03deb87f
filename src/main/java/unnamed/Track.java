/*
 * A plain data holder for a track's id, title, artist and album, with getters for all four and a
 * setter for album.
 */
package unnamed;

public class Track {

    public String id;
    public String title;
    public String artist;
    public String album;
    public String cover;
    public String imageUrl;

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public String getAlbum() {
        return album;
    }

    public String getId() {
        return id;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public Track(String id, String title, String artist, String album, long durationInSec) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
    }
    /**
     * Leaves album null; setAlbum can fill it in later.
     */
    public Track(String id, String title, String artist, long durationInSec) {
        this.id = id;
        this.title = title;
        this.artist = artist;

    }
}
