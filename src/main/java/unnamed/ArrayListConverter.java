package unnamed;

import java.util.ArrayList;

public final class ArrayListConverter implements ResultConverter {

  public static final ResultConverter INSTANCE = new ArrayListConverter();

  @Override
  public final Object convert(Object object) {
    ArrayList<?> v = (ArrayList<?>) object;
    return v.isEmpty() ? null : new PermissionsBundler(v);
  }
}
