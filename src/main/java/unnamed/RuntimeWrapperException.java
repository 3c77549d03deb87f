/*
 * Unchecked exception that carries another throwable as its cause.
 */
package unnamed;

public class RuntimeWrapperException extends RuntimeException {
  public RuntimeWrapperException(Throwable inner) {
    super(inner);
  }
}
