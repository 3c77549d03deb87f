/*
 * Single callback that receives one key and value string pair, both non-null under the interface's
 * default-nonnull annotation.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface KeyValueListener {
  void onKeyValue(String key, String value);
}
