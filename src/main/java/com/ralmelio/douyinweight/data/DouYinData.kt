/*
 * Holds a top-level record whose data field nests the detailed DouYinData2 values.
 */
package com.ralmelio.douyinweight.data

data class DouYinData(
    val code: String,
    val data: DouYinData2,
    val imgurl: String,
    val msg: String,
    val name: String
)
