/*
 * Lookup, by position, of an item and of the span size it takes.
 */
package unnamed;

public interface ItemLookup {

  Item getItem(int position);

  int getSpanSize(int position);
}
