/*
 * Shows a splash screen that loads app settings from a server, can show a welcome image with a
 * countdown, and then opens the main screen. onCreate binds the views and calls initData, which
 * reads bundled user info, requests AppInfoData and stores it in appInfoData. Its collect block
 * picks the next step: an update dialog, the share-count check in delay, or goMain directly. The
 * timer, the skip button and those branches all lead to goMain, which only opens the main screen
 * once appInfoData is set.
 */
package com.ralmelio.douyinweight.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.gyf.immersionbar.ImmersionBar
import com.ralmelio.douyinweight.R
import com.ralmelio.douyinweight.common.network.Api
import com.ralmelio.douyinweight.common.repository.DataRepository
import com.ralmelio.douyinweight.data.AppInfoData
import com.ralmelio.douyinweight.data.UserInfoData
import com.ralmelio.douyinweight.utils.Utils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.toFlow
import app.binding.ImageButtonBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.FitCenter

class SplashActivity : AppCompatActivity() {
    /**
     * Each timer tick subtracts one, so starting at 5 the button reads 4, 3, 2, 1 and the fourth
     * tick, about four seconds after scheduling, calls goMain.
     */
    private var duration = 5
    private val timer = Timer()
    private lateinit var binding: ImageButtonBinding
    private lateinit var appInfoData: AppInfoData
    /**
     * Activity that goMain opens, with appInfoData passed as JSON under the key appInfoData.
     */
    var mainClass: Class<*> = MainActivity::class.java
    private val timerTask: TimerTask = object : TimerTask() {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // Ticks run on the timer's own thread, so the counter and button text are changed on
            // the UI thread.
            runOnUiThread {
                duration -= 1
                binding.materialbutton1.text = "$duration | 跳过"
                if (duration < 2) goMain()
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, and both buttons close the splash; the
     * copy button first passes the error message to Utils.copyContent when it is not null.
     */
    fun getAppinfoError(e: Throwable) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("获取数据失败")
        builder.setMessage("软件数据获取失败，服务器出错或无网络! \n\n错误代码:\n" + e.message)
        builder.setCancelable(false)
        builder.setPositiveButton("确定") { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            finish()
        }
        builder.setNegativeButton("复制") { _: DialogInterface?, _: Int ->
            val message = e.message
            message?.let {
                Utils.copyContent(
                    this@SplashActivity, it
                )
            }
            finish()
        }
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // 逐个查找布局中必需的控件，缺失时记录其 ID
        var id = R.id.cardview2
        if ((view.findViewById(R.id.cardview2) as MaterialCardView?) != null) {
            id = R.id.image
            val image = view.findViewById(R.id.image) as AppCompatImageView?
            if (image != null) {
                id = R.id.materialbutton1
                val button = view.findViewById(R.id.materialbutton1) as MaterialButton?
                if (button != null) {
                    id = R.id.name
                    if ((view.findViewById(R.id.name) as TextView?) != null) {
                        id = R.id.size
                        if ((view.findViewById(R.id.size) as TextView?) != null) {
                            val root = view as CoordinatorLayout
                            // The binding must exist before initData, because the collect block
                            // and the timer use it.
                            binding = ImageButtonBinding(root, image, button)
                            setContentView(root)
                            val barConfig = ImmersionBar.with(this)
                            barConfig.titleBarMarginTop(binding.materialbutton1)
                            barConfig.statusBarColor(R.color.transparent)
                            barConfig.navigationBarColor(R.color.backgroundColor)
                            barConfig.statusBarDarkFont(true)
                            barConfig.navigationBarDarkIcon(true)
                            barConfig.init()
                            initData()
                            // 开始启动
                            binding.materialbutton1.setOnClickListener { goMain() }
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving with Back ends the countdown too, so it cannot open the main screen later.
        timer.cancel()
    }

    /**
     * Cancel only closes this dialog, and the group button opens the qqapi_qun string formatted
     * with group; leaving the splash is then left to the countdown, which runs only when there is
     * a welcome image.
     */
    fun appUpdate(msg: String, group: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("软件更新")
        builder.setMessage(msg)
        builder.setPositiveButton("取消", null)
        builder.setNegativeButton("官方群") { _: DialogInterface?, _: Int ->
            val url =
                String.format(getString(R.string.qqapi_qun, group))
            Utils.startWeb(this@SplashActivity, url)

        }
        builder.show()
    }

    /**
     * Counts launches under DelayNum. While the stored count is zero or below delayShareCount, it
     * increments the count, turns off open and shareSwitch in the data passed on, and goes to the
     * main screen. For example, with delayShareCount 3 the stored values 0, 1 and 2 become 1, 2
     * and 3 over three launches; after that the first branch is skipped.
     */
    private suspend fun delay() {
        // 加载数据
        val delayNum =
            DataRepository.preferencesDataStore().getInt("DelayNum")
        if (delayNum == 0 || delayNum < appInfoData.delayShareCount) {
            DataRepository.preferencesDataStore()
                .putInt("DelayNum", delayNum + 1)
            appInfoData = appInfoData.copy(open = false, shareSwitch = false)
            goMain()
            // 当分享次数少于自定义次数重新赋值
        } else if (appInfoData.welcome == "") {
            // 启动信息
            appInfoData.shareSwitch
            goMain()
        }
    }

    fun goMain() {
        try {
            val intent = Intent(this, mainClass)
            // appInfoData is read here, before the isInitialized check, so while it is unset this
            // line throws and the catch shows the toast instead.
            intent.putExtra("appInfoData", Gson().toJson(appInfoData))
            if (this::appInfoData.isInitialized) {
                timer.cancel()
                startActivity(intent)
                finish()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Utils.showToast(this, "软件初始化未完成!")
        }
    }

    fun initData() {
        lifecycleScope.launch {
            // 加载数据
            val sb = StringBuilder()
            BufferedReader(InputStreamReader(classLoader.getResourceAsStream("assets/info.json")))
                .forEachLine {
                    sb.append(it)
                }
            val data = Gson().fromJson(sb.toString(), UserInfoData::class.java)
            // 检测是否连接VPN
            if (!Utils.isVPNConnected(this@SplashActivity)) {
                RxHttp.get(Api.dom + "/api.php")
                    .add("userid", data.userid)
                    .add("linsh", data.linsh)
                    .add("type", data.type)
                    .toAwait<AppInfoData>().toFlow()
                    .flowOn(Dispatchers.IO)
                    .catch {
                        it.printStackTrace()
                        // A message containing .com takes the first branch, and any other non-null
                        // message takes the third. The fallback therefore runs only for a null
                        // message: it switches Api.dom to Api.dom2 and calls initData again in a
                        // new coroutine.
                        when {
                            it.message?.contains(".com") == true -> {
                                getAppinfoError(it)
                            }

                            it.message?.contains(".cn") == false -> {
                                getAppinfoError(it)
                            }

                            it.message?.contains(".com") == false -> {
                                getAppinfoError(it)
                            }

                            else -> {
                                // 错误信息为空时切换到备用域名
                                Api.dom = Api.dom2
                                // 重新调用
                                initData()
                            }
                        }
                    }
                    .collect {
                        appInfoData = it
                        // 启动信息
                        if (it.welcome.isNotEmpty()) {
                            Glide.with(this@SplashActivity).load(it.welcome)
                                .downsample(DownsampleStrategy.FIT_CENTER)
                                .transform(FitCenter())
                                .priority(Priority.IMMEDIATE)
                                .into(binding.image)
                            binding.image.setOnClickListener { v: View? ->
                                Utils.startWeb(this@SplashActivity, it.welcome_click)
                            }
                            timer.schedule(timerTask, 1000, 1000)
                        }
                        when {
                            // 检测APP更新
                            it.version.state -> {
                                appUpdate(it.version.content, it.group)
                            }

                            // 延迟分享次数
                            it.switch && it.open -> {
                                // A delayShareCount of 0 turns off counting and goes straight to
                                // the main screen.
                                if (it.delayShareCount == 0) {
                                    it.shareSwitch
                                    goMain()
                                } else {
                                    delay()
                                }
                            }

                            else -> goMain()
                        }
                    }
            }
        }
    }

}
