/*
 * Pairs one banner's image string with its link string, both non-null.
 */
package com.ralmelio.douyinweight.data

data class Banner(
    val img: String,
    val link: String
)
