package unnamed;

/**
 * Reports whether a number maps to a {@link ValueType} constant.
 */
public final class ValueFilter implements CodeVerifier {
  public static final CodeVerifier INSTANCE = new ValueFilter();

  @Override
  public final boolean isValid(int number) {
    return ValueType.forNumber(number) != null;
  }
}
