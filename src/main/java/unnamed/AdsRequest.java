package unnamed;

/**
 * The ad request a configuration carries, as its value.
 */
public final class AdsRequest {
    public final String value;

    public AdsRequest(String value) {
        this.value = value;
    }
}
