/*
 * Guava function that casts its argument to an ArrayList and returns null when the list is empty,
 * otherwise a PermissionsBundler wrapping it.
 */
package unnamed;

import com.google.common.base.Function;
import java.util.ArrayList;

public final class ArrayListConverter implements Function {

  public static final Function INSTANCE = new ArrayListConverter();

  @Override
  public final Object apply(Object object) {
    ArrayList<?> v = (ArrayList<?>) object;
    return v.isEmpty() ? null : new PermissionsBundler(v);
  }
}
