/*
 * Immutable record of profile and rating fields, each kept as a String, so numeric values must be
 * parsed before any arithmetic.
 */
package com.ralmelio.douyinweight.data

data class DouYinData2(
    val age: String,
    val clicklike: String,
    val fans: String,
    val flow: String,
    val follow: String,
    val index: String,
    val introduction: String,
    val label: String,
    val location: String,
    val school: String,
    val score: String,
    val sex: String,
    val status: String,
    val synthesize: String,
    val time: String,
    val valuation: String,
    val weight: String,
    val works: String
)
