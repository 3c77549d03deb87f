/*
 * Four public, non-final static strings that any code may reassign.
 */
package unnamed;

public class StringConstants {
    public static String textValue1 = "";
    public static String textValue2 = "";
    public static String textValue3 = "";
    public static String textValue4 = "";
}
