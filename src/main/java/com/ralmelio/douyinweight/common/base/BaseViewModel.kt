/*
 * Abstract view model base that exposes a single value of type T through getValue.
 */
package com.ralmelio.douyinweight.common.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel<T> :ViewModel(){

    abstract fun getValue():T
}
