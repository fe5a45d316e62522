/*
 * Holds two mutable base address strings that can be reassigned at runtime.
 */
package com.ralmelio.douyinweight.common.network

object Api {
    var dom = "http://apps.example"
    var dom2 = "http://apps2.example"
}
