package unnamed;

/**
 * Callback that, when run, passes {@code next} on to {@link ChainableFuture#chain} for its owner.
 */
public final class ChainedRunnable extends CallbackRunnable {
  public final ChainableFuture owner;
  public final CallbackRunnable next;

  public ChainedRunnable(ChainableFuture owner, ResultFuture future,
                  CallbackRunnable callback) {
    super(future);
    this.owner = owner;
    this.next = callback;
  }

  @Override
  public final void execute() {
    ChainableFuture.chain(owner, next);
  }
}
