/*
 * Shows a profile screen for app data passed as JSON in the host activity's intent extra
 * "appInfoData", which Gson parses into AppInfoData and pushes into a fragment-scoped ViewModel.
 * Each time that data is observed, the fragment loads a QQ avatar with Glide, starts coroutine
 * requests for QQ info and a hitokoto sentence, and binds click listeners that carry the same
 * AppInfoData. Separate observers write the "name" entry of the QQ info map and the sentence into
 * text views. The public open and show methods turn AppInfoData fields into web launches, dialogs
 * or a share.
 */
package com.ralmelio.douyinweight.fragment.my

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.ralmelio.douyinweight.R
import com.ralmelio.douyinweight.data.AppInfoData
import com.ralmelio.douyinweight.utils.Utils
import app.binding.CardGridBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow
import com.google.gson.Gson
import androidx.appcompat.app.AlertDialog

class Fragment_three : Fragment() {
    private var param2: String? = null

    /**
     * ViewModel
     * 文案数据
     */
    private val viewModel: FragmentThreeViewModel by lazy {
        // Scoped to this fragment, the model is created lazily on first use in onViewCreated and
        // survives configuration changes with its data.
        ViewModelProvider(this).get(
            FragmentThreeViewModel::class.java
        )
    }

    /**
     * 声明ViewBinding
     */
    private lateinit var binding: CardGridBinding

    /**
     * ViewBinding
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates without a parent; binding must be set here because onViewCreated and every
        // later method reads it.
        binding = CardGridBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 绑定组件
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets status and navigation bar colours with dark icons, using the appbar as the title
        // bar.
        ImmersionBar.with(this)
            .titleBar(binding.appbar)
            .statusBarColor(R.color.appbarColor)
            .navigationBarColor(R.color.backgroundColor)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()

        // viewModel添加数据
        viewModel.setAppInfoData(Gson().fromJson(requireActivity().intent.getStringExtra("appInfoData"), AppInfoData::class.java))
        // Runs again for every new AppInfoData, so the avatar load, the hitokoto request and all
        // listeners are redone each time.
        viewModel.appInfoData.observe(viewLifecycleOwner, MyChangeObserver(0) { array: AppInfoData ->

            // 加载图片
            Glide.with(requireContext()).load(String.format("http://q1.qlogo.cn/g?b=qq&nk=%s&s=640", array.qq)).into(binding.imageview2)

            // 请求qq信息数据[文案]
            if (viewModel.qqInfos.value == null) {
                // The QQ info request is skipped once qqInfos holds a value, for example when the
                // view is recreated while the ViewModel is kept.
                lifecycleScope.launch {
                    // The body is parsed as a JSON object into a map on the IO dispatcher; a
                    // failure is only printed, so nothing is assigned.
                    RxHttp.get("http://api.example/qq/Info/qqinfo.php")
                        .add("qq", array.qq)
                        .toFlow<Map<String, Any>>()
                        .flowOn(Dispatchers.IO)
                        .catch { exception: Throwable->
                            exception.printStackTrace()
                        }.collect {
                            // The launch runs in the fragment's lifecycleScope, so it is cancelled
                            // when the fragment is destroyed.
                            viewModel.QQInfo = it
                        }
                }
            }

            // 请求一言数据[文案]
            lifecycleScope.launch {
                // Unlike the QQ request this has no guard and is read as plain text; on error only
                // the stack trace is printed and oneText is left unassigned.
                RxHttp.get("https://v1.hitokoto.cn/?encode=text")
                    .toFlow<String>()
                    .flowOn(Dispatchers.IO)
                    .catch { exception: Throwable->
                        exception.printStackTrace()
                    }.collect {
                        viewModel.oneText = it
                    }
            }

            // 绑定点击事件
            binding.textView2.setOnClickListener(MyClickListener(this, 0))
            // Each app button gets the same AppInfoData with its own index, from 0 for ChaQuan to
            // 6 for imageFilterView.
            binding.ChaQuan.setOnClickListener(MyAppClickListener(this, array, 0))
            binding.GuanWang.setOnClickListener(MyAppClickListener(this, array, 1))
            binding.QQGroup.setOnClickListener(MyAppClickListener(this, array, 2))
            binding.LianXiZuoZhe.setOnClickListener(MyAppClickListener(this, array, 3))
            binding.FanKui.setOnClickListener(MyAppClickListener(this, array, 4))
            binding.TuanDui.setOnClickListener(MyAppClickListener(this, array, 5))
            binding.imageFilterView.setOnClickListener(MyAppClickListener(this, array, 6))
        })

        // QQ信息监听器
        viewModel.qqInfos.observe(viewLifecycleOwner, MyChangeObserver(1) { array: Map<String, Any> ->
            binding.textView.text = Editable.Factory.getInstance()
                .newEditable(java.lang.String.valueOf((array.toMap() as Map<*, *>)["name"]))
        })

        // 一言
        viewModel.oneTexts.observe(viewLifecycleOwner, MyChangeObserver(2) { array: String ->
            binding.textView2.text = Editable.Factory.getInstance()
                .newEditable(array)
        })

        // 设置点击事件
        binding.imageview.setOnClickListener(MyClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun dispatchFirstChange(value: Any?, function: (Any?) -> Any?) {
            // Calls the callback with the value and drops its result; the second and third helpers
            // do exactly the same.
            function(value)
        }

        @JvmStatic
        fun dispatchSecondChange(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        @JvmStatic
        fun dispatchThirdChange(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        @JvmStatic
        fun onViewClick(fragment: Fragment_three, view: View) {
            // Finishes the host activity whatever view was clicked; the view argument is not read.
            fragment.finishActivity()
        }
    }

    /**
     * 消息提示框
     */
    fun showOneTextDialog() {
        // Reads oneTexts when called, so it shows the latest sentence; copying falls back to an
        // empty string when none has arrived.
        AlertDialog.Builder(requireContext()).apply {
            setTitle("一言")
            setMessage(viewModel.oneTexts.value)
            setPositiveButton("确定", null)
            setNegativeButton("复制") { dialog, which ->
                Utils.copyContent(requireContext(), viewModel.oneTexts.value?: "")
            }
            show()
        }
    }

    /**
     * 打开查券
     */
    fun openCouponsLink(res: AppInfoData) {
        Utils.startWeb(requireContext(), res.couponsLink)
    }

    /**
     * 打开官网
     */
    fun openWebsite(res: AppInfoData) {
        Utils.startWeb(requireContext(), res.website)
    }

    /**
     * 打开QQ群
     */
    fun openQqGroup(res: AppInfoData) {
        // getString inserts the group number into the qqapi_qun resource before the result is
        // opened as a web address.
        Utils.startWeb(requireContext(), String.format(getString(R.string.qqapi_qun, res.group)))
    }

    /**
     * 打开QQ聊天
     */
    fun openQq(res: AppInfoData) {
        // getString inserts the QQ number into the qqapi_qq resource before the result is opened
        // as a web address.
        Utils.startWeb(requireContext(), String.format(getString(R.string.qqapi_qq, res.qq)))
    }

    /**
     * 打开反馈
     */
    fun openFeedback(res: AppInfoData) {
        Utils.startWeb(requireContext(), res.feedback)
    }

    /**
     * 显示团队介绍
     */
    fun showTeamDialog(res: AppInfoData) {
        AlertDialog.Builder(requireContext()).apply {
            setTitle("团队介绍")
            setMessage(res.teamExplain)
            // The only button just dismisses the dialog.
            setPositiveButton("明白了", null)
            show()
        }
    }

    /**
     * 分享内容
     */
    fun shareContent(res: AppInfoData) {
        Utils.shareContent(requireContext(), res.shareContent)
    }

    /**
     * 返回
     */
    private fun finishActivity() {
        // Ends the whole host activity, not just this fragment.
        requireActivity().finish()
    }
}
