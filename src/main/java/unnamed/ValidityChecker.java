/*
 * Accepts an int code only when TypeCode.forValue returns non-null; shared through INSTANCE.
 */
package unnamed;

public final class ValidityChecker implements CodeVerifier {
    public static final CodeVerifier INSTANCE = new ValidityChecker();

    @Override
    public final boolean isValid(int n) {
        return TypeCode.forValue(n) != null;
    }
}
