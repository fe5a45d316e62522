/*
 * Thin top-level wrappers over Kotlin standard-library array operations: range copies with
 * copyInto for byte, short, int, long and object arrays, plus drop, joinTo, sortedWith and fill.
 * None of them keeps state, so calls can come in any order. Copy wrappers inherit copyInto's
 * checks and throw when an index falls outside either array.
 */
@file:JvmMultifileClass
@file:JvmName("ArraysKt")

package kotlin.collections

import kotlinx.coroutines.internal.Symbol

/**
 * Always writes at destination index 0; startIndex 3 and endIndex 7 copy four bytes into
 * destination[0..3].
 */
fun `ۥۡ۬ۤ`(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, 0, startIndex, endIndex)
}

// defaultMask is the compiler's default-argument mask: bit 2 destinationOffset, bit 4 startIndex, bit 8 endIndex
fun <T> `ۦۖ۠`(source: Array<T>, destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int, defaultMask: Int) {
    // With mask 14 all three values take defaults, so the whole source lands at destination index
    // 0; mask 8 alone copies from startIndex to the end.
    source.copyInto(
        destination,
        if ((defaultMask and 2) != 0) 0 else destinationOffset,
        if ((defaultMask and 4) != 0) 0 else startIndex,
        if ((defaultMask and 8) != 0) source.size else endIndex
    )
}

/**
 * Arrays with fewer than two elements give an empty list.
 */
fun <T> `ۦۖۡ`(array: Array<T>) = array.drop(2)

fun `ۦۖۢ`(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * A null transform appends each element via its string form; [1, 2] gives "<1, 2>".
 */
fun <T> `ۦۖۤ`(array: Array<T>, builder: StringBuilder, transform: ((T) -> CharSequence)?) {
    array.joinTo(builder, prefix = "<", postfix = ">", transform = transform)
}

/**
 * Returns a new stable-sorted list and leaves the array untouched.
 */
fun <T> `ۦۖۥ`(array: Array<T>, comparator: Comparator<in T>) = array.sortedWith(comparator)

fun `ۦۖۦ`(array: IntArray) = array.fill(0)

/**
 * Every slot receives the same symbol, which may be null.
 */
internal fun `ۦۖۧ`(array: Array<Any?>, symbol: Symbol?) = array.fill(symbol)

fun `ۦۖۨ`(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun `ۦۖ۫`(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun <T> `ۦۖ۬`(source: Array<T>, destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}
