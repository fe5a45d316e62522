/*
 * Extension wrappers over standard collection operations. Some return fresh collections (reversed,
 * plus, distinct, drop, take, zip, intersect); others change the receiver in place (retainAll,
 * removeAll, removeLastOrNull, addAll). Callers must note which kind they call.
 */
@file:JvmMultifileClass
@file:JvmName("CollectionsKt")

package kotlin.collections

import java.util.EnumSet
import kotlin.sequences.Sequence
import okio.ByteString

/**
 * Yields size for a Collection, otherwise 10 as a sizing hint.
 */
fun <T> Iterable<T>.`ۥۡ۬ۤ`(): Int = collectionSizeOrDefault(10)

/**
 * Mutates the set, keeping only elements the predicate accepts.
 */
fun <E : Enum<E>> EnumSet<E>.`ۦۖۖ`(predicate: (E) -> Boolean) {
    retainAll(predicate)
}

fun <T> List<T>.`ۦۖۗ`(): List<T> = reversed()

/**
 * Null when the list is empty.
 */
fun <T : Comparable<T>> ArrayList<T>.`ۦۖۘ`(): T? = minOrNull()

/**
 * New list with receiver elements first, then those of list.
 */
fun <T> Collection<T>.`ۦۖۙ`(list: List<T>) = this + list

// defaultMask is the compiler's default-argument mask: bit 1 separator, bit 2 prefix, bit 4 postfix, bit 32 transform
fun <T> Collection<T>.`ۦۖۚ`(separator: String?, prefix: String?, postfix: String?, transform: ((T) -> CharSequence)?, defaultMask: Int): String = joinToString(
    separator = if ((defaultMask and 1) != 0) ", " else separator!!,
    prefix = if ((defaultMask and 2) != 0) "" else prefix!!,
    postfix = if ((defaultMask and 4) != 0) "" else postfix!!,
    transform = if ((defaultMask and 32) != 0) null else transform
)

fun <T : Comparable<T>> List<T>.`ۦۖۛ`(): T? = maxOrNull()

/**
 * No-op on an empty list; the removed element is discarded.
 */
fun <T> ArrayList<T>.`ۦۖۜ`() {
    removeLastOrNull()
}

fun <T> MutableCollection<T>.`ۦۖ۟`(predicate: (T) -> Boolean) {
    removeAll(predicate)
}

fun Set<*>.`ۦۖ۠`(element: Class<*>) = contains(element)

fun <T> List<T>.`ۦۖۡ`(): List<T> = distinct()

/**
 * List must be sorted ascending; a missing key whose insertion point is 2 returns -3, and null
 * sorts before every value.
 */
fun List<ByteString>.`ۦۖۢ`(string: ByteString?) = binarySearch(string)

/**
 * Returns a set keeping the receiver's iteration order.
 */
fun <T> List<T>.`ۦۖۤ`(list: List<T>) = intersect(list)

fun <T> List<T>.`ۦۖۥ`(builder: StringBuilder, separator: String): Appendable = joinTo(builder, separator = separator)

/**
 * Negative n throws; n past the size yields an empty list.
 */
fun <T> List<T>.`ۦۖۦ`(n: Int) = drop(n)

fun <T> List<T>.`ۦۖۧ`() = dropLast(1)

fun <T> MutableCollection<T>.`ۦۖۨ`(sequence: Sequence<T>) {
    addAll(sequence)
}

fun <T> MutableCollection<T>.`ۦۖ۫`(iterable: Iterable<T>) {
    addAll(iterable)
}

fun <T> MutableList<T>.`ۦۖ۬`(array: Array<T>) {
    addAll(array)
}

/**
 * Result length equals the shorter of the two lists.
 */
fun <T, R> List<T>.`ۦۗۡ`(list: ArrayList<R>): List<Pair<T, R>> = zip(list)

fun ArrayList<Int>.`ۦۗۤ`(): IntArray = toIntArray()

fun <T> Iterable<T>.`ۦۗ۫`(comparator: Comparator<in T>) = sortedWith(comparator)

/**
 * n beyond the size returns all elements; negative n throws.
 */
fun <T> List<T>.`ۦۗ۬`(n: Int) = take(n)
