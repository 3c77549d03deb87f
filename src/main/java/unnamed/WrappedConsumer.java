package unnamed;

/** Hands a stored result to the {@link ResultCallback} it is given. */
public final class WrappedConsumer implements Consumer2 {

  public final AdResult value;

  public WrappedConsumer(AdResult value) {
    this.value = value;
  }

  /**
   * This throws ClassCastException if the argument is not a ResultCallback.
   */
  @Override
  public final void accept(Object consumer) {
    ((ResultCallback) consumer).onResult(value);
  }
}
