package unnamed;

/**
 * A texture a shader effect samples: a file path and how it wraps.
 */
public class TextureResource {

    private final String path;
    private final int wrapMode;

    public TextureResource(String path, int wrapMode) {
        this.path = path;
        this.wrapMode = wrapMode;
    }

    public String getPath() {
        return path;
    }

    public int getWrapMode() {
        return wrapMode;
    }
}
