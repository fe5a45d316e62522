/*
 * Holds one AppInfoData for a fragment. It can be written only through setAppInfoData and is
 * exposed read-only as LiveData, so each observer receives every assigned value.
 */
package com.ralmelio.douyinweight.fragment.apps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralmelio.douyinweight.data.AppInfoData

class FragmentTwoViewModel : ViewModel() {

    private val mAppInfoData = MutableLiveData<AppInfoData>()
    val appInfoData: LiveData<AppInfoData>
        get() = mAppInfoData

    fun setAppInfoData(value: AppInfoData) {
        // Setting value directly must happen on the main thread.
        mAppInfoData.value = value
    }

}
