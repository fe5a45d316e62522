/*
 * Login result record carrying nick, uin, several key strings, ret, msg and the integer saveOK.
 */
package com.ralmelio.douyinweight.data

data class QrcodeLoginData(
    val nick: String,
    val pskey: String,
    val ret: String,
    val saveOK: Int,
    val skey: String,
    val superkey: String,
    val uin: String,
    val msg: String
)
