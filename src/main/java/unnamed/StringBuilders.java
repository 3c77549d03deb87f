package unnamed;

/** {@link StringBuilder}-related utility methods. */
public final class StringBuilders {

    /**
     * Returns a {@link StringBuilder} with room for eight characters per element, capped at
     * 2^30 characters.
     *
     * @param size The number of elements.
     * @return The new {@link StringBuilder}.
     */
    public static StringBuilder newSizedBuilder(int size) {
        CollectionChecks.checkSize(size, "size");
        // The multiplication is done as long to avoid int overflow. Size 200,000,000 gives 1.6e9,
        // which is capped to 2^30.
        final int builderSize = (int) Math.min(size * 8L, 1073741824L);
        return new StringBuilder(builderSize);
    }

}
