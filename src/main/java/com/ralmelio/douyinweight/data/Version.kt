/*
 * Immutable value holder with five strings and a boolean state flag.
 */
package com.ralmelio.douyinweight.data

data class Version(
    val content: String,
    val linsh: String,
    val state: Boolean,
    val uid: String,
    val uptime: String,
    val ver: String
)
