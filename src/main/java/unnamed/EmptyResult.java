/*
 * Factory whose get method returns null on every call.
 */
package unnamed;

public final class EmptyResult implements Factory {
    @Override
    public final Object get() {
        return null;
    }

}
