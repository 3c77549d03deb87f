/*
 * Hands out random bytes from a SecureRandom kept per thread, so callers on different threads
 * never share one generator.
 */
package unnamed;

import java.security.SecureRandom;

public final class SecureRandomSource {
    private static final ThreadLocal<SecureRandom> RANDOM = new ThreadLocal<SecureRandom>() {
        @Override
        protected SecureRandom initialValue() {
            return new SecureRandom();
        }
    };

    /**
     * A size of zero gives an empty array, and a negative size throws NegativeArraySizeException.
     */
    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        RANDOM.get().nextBytes(bytes);
        return bytes;
    }
}
