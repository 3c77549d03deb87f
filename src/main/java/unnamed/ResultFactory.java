/*
 * Holds an ad error's code, message and domain in public final fields. create is a static shortcut
 * for the constructor and stores nulls as given.
 */
package unnamed;

/**
 * An ad error: its code, message and domain.
 */
public final class ResultFactory implements AdResult {
    public final int code;
    public final String message;
    public final String domain;

    public ResultFactory(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public static ResultFactory create(int code, String message, String domain) {
        return new ResultFactory(code, message, domain);
    }
}
