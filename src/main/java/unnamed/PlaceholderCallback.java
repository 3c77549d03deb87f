/*
 * Empty class implementing go0.a; it declares no fields or methods.
 */
package unnamed;

public class PlaceholderCallback implements go0.a {
}
