/*
 * Base fragment that reuses one cached content view, lazily gets a view model shared through the
 * parent fragment, and calls BindData each time a view is created. Subclasses supply the view, the
 * view model class and the binding step; on destroy, observers on a LiveData value are removed.
 */
package com.ralmelio.douyinweight.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider

/**
 * Fragment 基类
 */
abstract class BaseFragment <T : BaseViewModel<*>> : Fragment() {

    val TAG: String = "BaseFragment"


    /**
     * Kept across onCreateView calls, so BindXML runs once and the same view outlives view
     * destruction.
     */
    var root: View? = null

    lateinit var viewModel: T

    /**
     *
     * 绑定ViewModel初始化函数
     */
    abstract fun BindData()

    /***
     * 等同于 setContentView()
     */
    abstract fun BindXML():View


    abstract fun BindModel():Class<T>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // 不能每次都创建
        if (root == null) {
            root = BindXML()

        }
        return root
    }

    override fun onDestroy() {
        if (viewModel.getValue() != null) {
            if (viewModel.getValue() is LiveData<*>){
                val liveData = viewModel.getValue() as LiveData<*>
                if (liveData.hasObservers()) {
                    try {
                        // viewLifecycleOwner can throw once the view is gone, which is why this
                        // call is wrapped in a catch.
                        liveData.removeObservers(viewLifecycleOwner)
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }


        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        arguments?.clear()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the parent fragment, so requireParentFragment throws if this
        // fragment is not nested.
        if (!this::viewModel.isInitialized) {
            viewModel = ViewModelProvider(requireParentFragment()).get(BindModel())
        }

        BindData()

        super.onViewCreated(view, savedInstanceState)
    }


}
