/*
 * Callback holding one ItemListConfig; apply casts the received object to MessageBuilder and
 * attaches that config to it.
 */
package unnamed;

/** Callback which attaches subscription to message builder. */
public final class AttachingCallback
    implements BuilderCallback
{

  public final ItemListConfig target;

  public AttachingCallback(ItemListConfig target) {
    this.target = target;
  }

  @Override
  public final void apply(Object subscriptionBuilder) {
    ((MessageBuilder) subscriptionBuilder).attach(target);
  }
}
