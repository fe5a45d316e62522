/*
 * String and CharSequence wrappers over kotlin.text: slicing around delimiters, prefix and suffix
 * tests (some ignoring case), index searches that apply a default-argument mask, replacing,
 * splitting and zero padding. Every wrapper returns a new value and leaves the receiver unchanged.
 */
@file:JvmMultifileClass
@file:JvmName("StringsKt")

package kotlin.text

/**
 * "a:b:c" gives "b:c"; without c the whole string comes back.
 */
fun String.O(c: Char) = substringAfter(c)

fun CharSequence.`ۥۡ۬ۤ`(c: Char) = endsWith(c)

fun String.`ۦۖۖ`(n: Int) = repeat(n)

fun String.`ۦۖۗ`(oldChar: Char, newChar: Char) = replace(oldChar, newChar)

/**
 * Returns false instead of throwing when an offset or length runs out of range.
 */
fun String.`ۦۖۘ`(thisOffset: Int, other: String, otherOffset: Int, length: Int) = regionMatches(thisOffset, other, otherOffset, length)

fun String.`ۦۖۙ`(prefix: String) = removePrefix(prefix)

/**
 * "7" with length 3 gives "007"; longer strings stay unchanged.
 */
fun String.`ۦۖۚ`(length: Int) = padStart(length, '0')

/**
 * Compares case-insensitively against the start of "Infinity"; "-inf" with offset 1 and length 3
 * is true.
 */
fun String.`ۦۖۛ`(thisOffset: Int, length: Int) = regionMatches(thisOffset, "Infinity", 0, length, ignoreCase = true)

/**
 * Strips quotes only when both ends carry one; "\"a" stays as is.
 */
fun String.`ۦۖۜ`() = removeSurrounding("\"")

fun String.`ۦۖ۟`() = removeSuffix("Client")

fun String.`ۦۖ۠`(suffix: String) = endsWith(suffix)

/**
 * Two nulls compare equal.
 */
fun String?.`ۦۖۡ`(other: String?) = equals(other, ignoreCase = true)

fun String.`ۦۖۢ`(suffix: String) = endsWith(suffix, ignoreCase = true)

// defaultMask bit 2 selects the default start index (the last index)
fun CharSequence.`ۦۖۤ`(c: Char, startIndex: Int, defaultMask: Int) = lastIndexOf(c, if ((defaultMask and 2) != 0) lastIndex else startIndex)

/**
 * -1 when string does not occur.
 */
fun CharSequence.`ۦۖۥ`(string: String) = lastIndexOf(string)

// defaultMask bit 2 selects the default start index (zero)
fun CharSequence.`ۦۖۦ`(c: Char, startIndex: Int, defaultMask: Int) = indexOf(c, if ((defaultMask and 2) != 0) 0 else startIndex)

// defaultMask bit 2 selects the default start index (zero)
fun CharSequence.`ۦۖۧ`(string: String, startIndex: Int, defaultMask: Int) = indexOf(string, if ((defaultMask and 2) != 0) 0 else startIndex)

fun CharSequence.`ۦۖۨ`(other: CharSequence) = contains(other)

fun CharSequence.`ۦۖ۫`(c: Char) = contains(c)

/**
 * Empty input yields an empty string.
 */
fun String.`ۦۖ۬`() = drop(1)

/**
 * Whole string when '!' is absent.
 */
fun String.`ۦۗۙ`() = substringBefore('!')

fun String.`ۦۗۚ`() = substringBefore("#")

/**
 * "a.tar.gz" gives "gz"; no dot gives an empty string.
 */
fun String.`ۦۗۛ`() = substringAfterLast('.', "")

/**
 * No dot returns the whole string.
 */
fun String.`ۦۗۜ`() = substringAfterLast('.')

/**
 * "a.b.c" gives "a.b"; no dot returns the whole string.
 */
fun String.`ۦۗ۟`() = substringBeforeLast(".")

/**
 * Removes leading whitespace and the '|' margin on each line, and drops blank first and last
 * lines.
 */
fun String.`ۦۗ۠`() = trimMargin()

fun String.`ۦۗۡ`(prefix: String) = startsWith(prefix, ignoreCase = true)

/**
 * A startIndex past the end gives false.
 */
fun String.`ۦۗۢ`(prefix: String, startIndex: Int) = startsWith(prefix, startIndex, ignoreCase = true)

// the default-argument mask only selects ignoreCase = false and limit = 0, the same values as passed
fun CharSequence.`ۦۗۤ`(delimiters: Array<out String>, defaultMask: Int) = split(*delimiters)

fun String.`ۦۗۥ`(prefix: String, startIndex: Int) = startsWith(prefix, startIndex)

fun String.`ۦۗۦ`(delimiter: String) = substringAfter(delimiter)

fun CharSequence.`ۦۗۧ`() = startsWith('-')

fun String.`ۦۗۨ`(prefix: String) = startsWith(prefix)

/**
 * Replaces every occurrence, not only the first.
 */
fun String.`ۦۗ۫`(oldValue: String, newValue: String) = replace(oldValue, newValue)

/**
 * An empty string yields a list holding one empty string.
 */
fun CharSequence.`ۦۗ۬`(vararg chars: Char) = split(*chars)
