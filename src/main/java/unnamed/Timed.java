/*
 * Declares a timestamped source of Record state that can merge another Record.
 */
package unnamed;

public interface Timed {
	long getTimestamp();
	Record getState();
	Record merge(final Record state);
}
