package unnamed;

public final class ValidityChecker implements TypeVerifier {
    public static final TypeVerifier INSTANCE = new ValidityChecker();

    @Override
    public final boolean isValidType(int n) {
        return TypeCode.forValue(n) != null;
    }
}
