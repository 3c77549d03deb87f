package unnamed;

public interface StateCallback<StateT> {
  /** Accept the state and do operation accordingly. */
  void accept(StateT state);
}
