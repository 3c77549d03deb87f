/*
 * Calls a supplier, and if it throws SecurityException, calls it once more with the Binder calling
 * identity cleared. The identity is restored even when the retry throws.
 */
package unnamed;

import android.os.Binder;

public final class IdentityUtils {
  public static <V> V callWithFallbackIdentity(ValueSupplier<V> f) {
    try {
      return f.get();
    } catch (SecurityException e) {
      // Retry with the caller's identity cleared.
      long token = Binder.clearCallingIdentity();
      try {
        return f.get();
      } finally {
        Binder.restoreCallingIdentity(token);
      }
    }
  }
}
