/*
 * Single-method callback that is handed an AdResult.
 */
package unnamed;

public interface ResultCallback {
  void onResult(AdResult adResult);
}
