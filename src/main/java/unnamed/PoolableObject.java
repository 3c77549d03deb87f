package unnamed;

/** An object that goes back to where it came from when released. */
public abstract class PoolableObject {
  public abstract void release();
}
