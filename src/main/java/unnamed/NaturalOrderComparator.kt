package unnamed

/**
 * Orders comparable values by their own compareTo; one shared instance serves every type.
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
}
