package unnamed;

import javax.annotation.Nullable;

public interface CompletionListener {
  boolean isDone();

  void onResult(lk0<Object> reference, @Nullable Throwable throwable);
}
