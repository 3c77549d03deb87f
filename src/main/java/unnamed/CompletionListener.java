/*
 * Receives an outcome as a shared reference plus a nullable throwable, and reports whether it is
 * done.
 */
package unnamed;

import com.facebook.common.references.SharedReference;

import javax.annotation.Nullable;

public interface CompletionListener {
  boolean isDone();

  void onResult(SharedReference<Object> reference, @Nullable Throwable throwable);
}
