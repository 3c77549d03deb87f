package unnamed;

/** A {@link PoolableObject} that hands itself back to its releaser when released. */
public final class PooledObject extends PoolableObject {
  public final ResourceReleaser.Releaser<PoolableObject> pool;

  public PooledObject(final ResourceReleaser.Releaser<PoolableObject> pool) {
    super();
    this.pool = pool;
  }

  @Override
  public final void release() {
    pool.release(this);
  }
}
