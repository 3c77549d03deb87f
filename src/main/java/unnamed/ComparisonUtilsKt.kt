/*
 * Null-aware comparison helpers: null sorts before any non-null value, and a single shared
 * comparator is cast to whatever element type is requested.
 */
package unnamed

fun <T : Comparable<T>?> compareNullable(a: T, b: T): Int {
    if (a === b) return 0 // b could be null
    if (a == null) return -1
    if (b == null) return 1
    return a.compareTo(b)
}

fun <T : Comparable<T>> naturalOrderComparator(): Comparator<T> =
    NaturalOrderComparator as Comparator<T>
