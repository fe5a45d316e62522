/*
 * Stores the AppInfoData that Fragment_four parses from its activity's intent. setAppInfoData must
 * run on the main thread, and apInfoData replays the latest value to each new observer.
 */
package com.ralmelio.douyinweight.fragment.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralmelio.douyinweight.data.AppInfoData

class FragmentFourViewModel : ViewModel() {

    private val mAppInfoData = MutableLiveData<AppInfoData>()
    val apInfoData: LiveData<AppInfoData>
        get() = mAppInfoData

    fun setAppInfoData(value: AppInfoData) {
        mAppInfoData.value = value
    }
}
