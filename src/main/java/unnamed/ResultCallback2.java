package unnamed;

/** Callback through which a result is delivered. */
public interface ResultCallback2 {

  void onResult(ResultValue result);
}
