/*
 * Keeps two independent observable values, an AppInfoData and a dialog-visibility flag. Each
 * private MutableLiveData is written only through its setter and read through a LiveData getter.
 */
package com.ralmelio.douyinweight.fragment.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralmelio.douyinweight.data.AppInfoData

class FragmentOneViewModel : ViewModel() {

    private val appInfoData = MutableLiveData<AppInfoData>()
    private val dialogShoow = MutableLiveData<Boolean>()
    val dialogShows: LiveData<Boolean>
        get() = dialogShoow

    val mAppInfoData: LiveData<AppInfoData>
        get() = appInfoData

    fun setDialogShoow(show: Boolean) {
        // Main thread only; active observers of dialogShows receive the new flag.
        dialogShoow.value = show
    }

    fun setmValue(appInfoData: AppInfoData) {
        this.appInfoData.value=appInfoData
    }
}
