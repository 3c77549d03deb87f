package unnamed;

import com.facebook.common.references.CloseableReference;

import javax.annotation.Nullable;

public interface CompletionListener {
  boolean isDone();

  void onResult(CloseableReference<Object> reference, @Nullable Throwable throwable);
}
