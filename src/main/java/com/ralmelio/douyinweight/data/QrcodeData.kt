/*
 * Record pairing a data string with a qrsig value and an integer saveOK field.
 */
package com.ralmelio.douyinweight.data

data class QrcodeData(
    val data: String,
    val qrsig: String,
    val saveOK: Int
)
