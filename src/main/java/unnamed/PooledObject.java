package unnamed;

import com.facebook.common.references.ResourceReleaser;

/** A {@link PoolableObject} that hands itself back to its releaser when released. */
public final class PooledObject extends PoolableObject {
  public final ResourceReleaser<PoolableObject> pool;

  public PooledObject(final ResourceReleaser<PoolableObject> pool) {
    super();
    this.pool = pool;
  }

  @Override
  public final void release() {
    pool.release(this);
  }
}
