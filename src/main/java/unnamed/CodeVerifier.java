package unnamed;

/** Tells whether a number is a known value of an enum field. */
public interface CodeVerifier {
    boolean isValid(int number);
}
