/*
 * Accepts an int response code only when ResponseCode.fromValue maps it to a non-null value; a
 * shared instance is exposed.
 */
package unnamed;

public final class ResponseCodeValidator implements CodeVerifier {
    public static final CodeVerifier instance = new ResponseCodeValidator();

    @Override
    public final boolean isValid(int responseCode) {
        return ResponseCode.fromValue(responseCode) != null;
    }
}
