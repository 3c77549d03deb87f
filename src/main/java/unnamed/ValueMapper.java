package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Maps a value of type {@code F} to a value of type {@code T}.
 */
public interface ValueMapper<F,T> {

  /**
   * Applies this mapping.
   */
  @NullableDecl
  @CanIgnoreReturnValue
  T apply(@NullableDecl F address);

  @Override
  boolean equals(@NullableDecl Object b);
}
