package unnamed;

/**
 * Marks an adapter whose list pages: BaseRecyclerAdapter gives it a load-more footer.
 */
public interface SectionedItems {
}
