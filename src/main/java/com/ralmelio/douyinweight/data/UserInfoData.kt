/*
 * Immutable holder of three string fields, compared and copied by value.
 */
package com.ralmelio.douyinweight.data

data class UserInfoData(
    val userid: String,
    val linsh: String,
    val type: String
)
