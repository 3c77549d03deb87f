package unnamed;

/**
 * The outline a shape layer of the editor draws its content in.
 */
public class Shape {
}
