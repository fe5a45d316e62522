/*
 * Holds three observable values: app info, a QQ info map and a text. Each is kept in a private
 * MutableLiveData and exposed to observers only as read-only LiveData.
 */
package com.ralmelio.douyinweight.fragment.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralmelio.douyinweight.data.AppInfoData

class FragmentThreeViewModel : ViewModel() {

    private val mAppInfoData = MutableLiveData<AppInfoData>()
    val appInfoData: LiveData<AppInfoData>
        get() = mAppInfoData

    private val mQQInfo = MutableLiveData<Map<String, Any>>()
    val qqInfos: LiveData<Map<String, Any>>
        get() = mQQInfo

    private val mOneText = MutableLiveData<String>()
    val oneTexts: LiveData<String>
        get() = mOneText

    /**
     * Writes use setValue, so they must run on the main thread.
     */
    fun setAppInfoData(value: AppInfoData) {
        mAppInfoData.value = value
    }

    /**
     * Reading gives the latest value, or null before any write. Writing null publishes null to
     * observers.
     */
    var QQInfo: Map<String, Any>?
        get() = mQQInfo.value
        set(value) {
            mQQInfo.value = value
        }

    /**
     * Same pattern as QQInfo, for the text.
     */
    var oneText: String?
        get() = mOneText.value
        set(value) {
            mOneText.value = value
        }
}
