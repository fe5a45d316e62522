/*
 * Lets the user paste a link, queries a remote service for that account's statistics and shows
 * them as an HTML table inside a WebView card, beside a banner, a scrolling notice, an optional
 * tip dialog and a notification driven by app info from the launch intent. onCreateView builds the
 * lateinit binding by hand, and every later method reads it, so nothing may run before the view
 * exists. onViewCreated registers an observer on the shared view model and then pushes the
 * intent's parsed AppInfoData into it. Each value the observer receives refreshes the banner, the
 * notice, the dialog check, the share click and the notification. Button and notice clicks go
 * through HomeClickListener with indexes 0 and 1, and the companion functions expose the private
 * submitLink and showNotice to outside callers.
 */
package com.ralmelio.douyinweight.fragment.home

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Person
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.gyf.immersionbar.ImmersionBar
import com.ralmelio.douyinweight.R
import com.ralmelio.douyinweight.adapter.BannerAdapter
import com.ralmelio.douyinweight.data.AppInfoData
import com.ralmelio.douyinweight.data.DouYinData
import com.ralmelio.douyinweight.data.DouYinData2
import com.ralmelio.douyinweight.utils.Utils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

import app.binding.WebDetailBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import rxhttp.RxHttp
import rxhttp.toAwait
import rxhttp.toFlow

import android.transition.AutoTransition
import android.transition.TransitionManager

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson

/**
 * All views live in the lateinit binding assigned in onCreateView, so any method that touches
 * binding before the view is created throws.
 */
class Fragment_one : Fragment() {
    /**
     * Scoped to the parent fragment rather than this one, so fragments under the same parent share
     * one instance, and its state lasts as long as the parent. requireParentFragment throws if
     * this fragment is not nested. Being lazy, it is first resolved in onViewCreated.
     */
    private val viewModel: FragmentOneViewModel by lazy { ViewModelProvider(this.requireParentFragment()).get(FragmentOneViewModel::class.java) }
    /**
     * Posts at most one notification, and only when the switch flag is on and at least one of
     * open, title, URL or text is set. For example, switch=true, open=false and three empty
     * strings post nothing. Tapping the notification fires an ACTION_VIEW intent on taskbarurl.
     */
    private fun sendNotification(appinfo: AppInfoData) {
        if(appinfo.switch && (appinfo.open || appinfo.taskbartitle.isNotEmpty() || appinfo.taskbarurl.isNotEmpty() || appinfo.taskbartxt.isNotEmpty() )){
            // Uri.parse does no validation, so whatever taskbarurl holds becomes the data of the
            // view intent, and the app that handles it is chosen only when the user taps.
            val uri:Uri = Uri.parse(appinfo.taskbarurl)
            val intent = Intent(Intent.ACTION_VIEW,uri)
            // On S and later, getActivity requires an explicit mutability flag, and from U on an
            // implicit intent may only go into an immutable one.
            val pi: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(requireContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(requireContext(), 0, intent, PendingIntent.FLAG_MUTABLE)
            }
            // 创建一个NotificationManager的引用
            val notificationManager =
                requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Declared as a val without a value, so the compiler requires each of the two branches
            // below to assign it exactly once before notify.
            val notification: Notification
            // From O on, notifications need a channel; older releases go through the long builder
            // chain in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Android8.0及以上发送通知
                // 实例化Notification.Builder并设置相关属性
                val channel = channel
                // Runs on every call. For an id that already exists, the system keeps that
                // channel's user-visible settings, so changing the getter's values later does not
                // reach devices that already have the channel.
                notificationManager.createNotificationChannel(channel)
                // The builder is tied to the channel's id, and setAutoCancel removes the
                // notification once the user taps it.
                notification = Notification.Builder(requireContext(), channel.id)
                    .setCategory("msg")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(appinfo.taskbartitle)
                    .setContentText(appinfo.taskbartxt)
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .build()
            } else {
                //低于Android8.0兼容
                val mContext = requireContext()
                val actionBeans: MutableList<Notification.Action> = ArrayList()
                val personList: MutableList<Person> = ArrayList()
                val invisibleActions: MutableList<Notification.Action> = ArrayList()
                // A blank Notification is used only as a source of default field values (when,
                // icon, flags, sound, lights) that the builder calls below copy over.
                val baseNotification: Notification = Notification()

                val whenTimeMils: Long = System.currentTimeMillis()
                baseNotification.`when` = whenTimeMils
                baseNotification.audioStreamType = -1
                val people: MutableList<String> = ArrayList()
                var mPeople: List<String>? = people
                val mTitle: CharSequence = appinfo.taskbartitle
                val mContent: CharSequence = appinfo.taskbartxt
                // Title and text are capped at 5120 characters: a 6000-character title keeps
                // characters 0 to 5119, while a 20-character one passes through unchanged.
                val smallTitle =
                    if (mTitle != null && mTitle.length > 5120) mTitle.subSequence(
                        0, 5120
                    ) else mTitle
                val smallContent = if (mContent != null && mContent.length > 5120) mContent.subSequence(
                    0,
                    5120
                ) else mContent
                // Set before the builder chain because setSmallIcon below reads
                // baseNotification.icon.
                baseNotification.icon = R.mipmap.ic_launcher
                val extras = Bundle()
                val nb: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Notification.Builder(mContext, null as String?)
                } else {
                    Notification.Builder(mContext)
                }
                        // Every setter copies a field of baseNotification. Because flags is 0 on a
                        // fresh Notification, each flag test (ongoing, only-alert-once,
                        // auto-cancel, high priority) yields false.
                        nb.setWhen(baseNotification.`when`)
                            .setSmallIcon(baseNotification.icon, baseNotification.iconLevel)
                            .setContent(baseNotification.contentView)
                            .setTicker(baseNotification.tickerText, null).setVibrate(baseNotification.vibrate)
                            .setLights(baseNotification.ledARGB, baseNotification.ledOnMS, baseNotification.ledOffMS)
                            .setOngoing(baseNotification.flags and Notification.FLAG_ONGOING_EVENT != 0)
                            .setOnlyAlertOnce(baseNotification.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
                            .setAutoCancel(baseNotification.flags and Notification.FLAG_AUTO_CANCEL != 0)
                            .setDefaults(baseNotification.defaults).setContentTitle(smallTitle).setContentText(smallContent)
                            .setSubText(null).setContentInfo(null).setContentIntent(pi)
                            .setDeleteIntent(baseNotification.deleteIntent)
                            .setFullScreenIntent(
                                null, baseNotification.flags and Notification.FLAG_HIGH_PRIORITY != 0
                            )
                            .setLargeIcon(null as Bitmap?).setNumber(0).setUsesChronometer(false).setPriority(0)
                            .setProgress(
                                0, 0, false
                            )
                for (action in actionBeans) {
                    nb.addAction(action)
                }
                // Fixed display options: the time is shown, there is no group or sort key, the
                // colour is 0, and sound and audio attributes are copied from the blank
                // notification.
                nb.setShowWhen(true).setLocalOnly(false)
                    .setGroup(null).setGroupSummary(false).setSortKey(null).setCategory(null)
                    .setColor(0).setVisibility(0).setPublicVersion(null)
                    .setSound(baseNotification.sound, baseNotification.audioAttributes)
                // Below P, people are passed as strings, so the URIs of any Person entries are
                // joined with the plain people list; otherwise mPeople stays the plain list.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    mPeople = (
                        personList.mapNotNull { it.uri } + people
                    )
                }
                // Each string in mPeople is added through the string form of addPerson; an empty
                // list adds nothing.
                if (mPeople != null && mPeople.isNotEmpty()) {
                    for (people1 in mPeople) {
                        nb.addPerson(people1)
                    }
                }
                // A bundle is built only when invisibleActions has entries. Each entry gets an
                // empty bundle keyed by its index ("0", "1", ...) under invisible_actions, and
                // that goes into both the returned container and the extras used before N. With no
                // entries the container is null.
                val lolipopContainer: Bundle?
                lolipopContainer = if (invisibleActions.size > 0) {
                    val tmp = Bundle()
                    var existing: Bundle? = tmp.getBundle("android.car.EXTENSIONS")
                    if (existing == null) {
                        existing = Bundle()
                    }
                    val carExtenderBundle = Bundle(existing)
                    val actionsBundle = Bundle()
                    for (i in invisibleActions.indices) {
                        actionsBundle.putBundle(Integer.toString(i), Bundle())
                    }
                    existing.putBundle("invisible_actions", actionsBundle)
                    carExtenderBundle.putBundle("invisible_actions", actionsBundle)
                    tmp.putBundle("android.car.EXTENSIONS", existing)
                    extras.putBundle("android.car.EXTENSIONS", carExtenderBundle)
                    tmp
                } else {
                    null
                }
                // From N on, the container goes in through setExtras, and the remote-input history
                // is cleared.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    nb.setExtras(lolipopContainer)
                        .setRemoteInputHistory(null as Array<CharSequence>?)
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Android 8.0起的附加通知属性
                    nb.setBadgeIconType(Notification.BADGE_ICON_NONE)
                        .setShortcutId(null)
                        .setTimeoutAfter(0)
                        .setGroupAlertBehavior(Notification.GROUP_ALERT_ALL)
                        .setColorized(false)
                    if (!TextUtils.isEmpty(null)) {
                        nb.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    for (person in personList) {
                        nb.addPerson(person)
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    nb.setAllowSystemGeneratedContextualActions(true).setBubbleMetadata(
                        null
                    )
                }
                // Before N, the car-extension bundle reaches the builder through extras instead of
                // the container above.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                ) {

                    nb.setExtras(extras)
                }

                // Both branches end with notification assigned, which notify below then posts.
                notification = nb.build()
            }
            // The id is always 1, so each call replaces the previous notification from this
            // fragment instead of adding another one.
            notificationManager.notify(1, notification)
        }
    }

    /**
     * Builds a new channel object on each read, with default importance, red lights, no sound and
     * badges shown. Its id is fixed, so every notification from sendNotification uses the same
     * channel.
     */
    private val channel: NotificationChannel
        private get() {
            val channelId = "123"
            val channelName = "456"
            val channel = NotificationChannel(
                channelId,
                channelName, NotificationManager.IMPORTANCE_DEFAULT
            )
            //开启指示灯
            channel.enableLights(true)
            //设置指示灯颜色
            channel.lightColor = Color.RED
            //是否允许有提示音
            channel.setSound(null, null)
            channel.setShowBadge(true)
            return channel
        }

    /**
     * Assigned only in onCreateView. Every other method dereferences it.
     */
    private lateinit var binding: WebDetailBinding

    /**
     * Escapes HTML special characters so server values appear as text, not markup: "<b>" becomes
     * "&lt;b&gt;". Because toString is called on the value, a null prints as the text "null".
     */
    private fun htmlText(value: Any?): String = TextUtils.htmlEncode(value.toString())

    /**
     * Escapes the twelve fields, puts them in a two-column table (label header cell, value cell),
     * loads it into the WebView and reveals the card. It ends by dismissing Utils.loadDialog,
     * which closes the wait that submitLink opened.
     */
    fun showDouYinData(data: DouYinData2) {
        // Started before any view change so that the card's switch to VISIBLE below is animated.
        TransitionManager.beginDelayedTransition(binding.cardView, AutoTransition())
        val weight = htmlText(data.weight)
        val index = htmlText(data.index)
        val fans = htmlText(data.fans)
        val clicklike = htmlText(data.clicklike)
        val works = htmlText(data.works)
        val age = htmlText(data.age)
        val sex = htmlText(data.sex)
        val location = htmlText(data.location)
        val label = htmlText(data.label)
        val flow = htmlText(data.flow)
        val score = htmlText(data.score)
        val valuation = htmlText(data.valuation)
        //构建html代码
        var html = """
                <html>
                <head>
                <style>
                table {
                border-collapse: collapse; /*去掉单元格之间的间隙*/
                width: 100%; /*使表格自适应*/
                margin: 0 auto; /*居中显示*/
                }
                th, td {
                border: 1px solid #eee; /*设置单元格边框*/
                padding: 10px; /*设置单元格内边距*/
                text-align: center; /*居中显示*/
                }
                th {
                background-color: #eee; /*设置表头背景色*/
                }
                </style>
                </head>
                <body>
                <table>
                <tr>
                <th>账号权重</td>
                <td>${weight}</td>
                </tr>
                <tr>
                <th>账号指数</th>
                <td>${index}</td>
                </tr>
                <tr>
                <th>粉丝质量</th>
                <td>${fans}</td>
                </tr>
                <tr>
                <th>点赞比例</th>
                <td>${clicklike}</td>
                </tr>
                <tr>
                <th>作品质量</th>
                <td>${works}</td>
                </tr>
                <tr>
                <th>账号年龄</th>
                <td>${age}</td>
                </tr>
                <tr>
                <th>账号性别</th>
                <td>${sex}</td>
                </tr>
                <tr>
                <th>IP属地</th>
                <td>${location}</td>
                </tr>
                <tr>
                <th>账号标签</th>
                <td>${label}</td>
                </tr>
                <tr>
                <th>账号流量池</th>
                <td>${flow}</td>
                </tr>
                <tr>
                <th>账号评分</th>
                <td>${score}</td>
                </tr>
                <tr>
                <th>账号价值</th>
                <td>${valuation}</td>
                </tr>
                </table>
                </body>
                </html>
                """.trimIndent()

        //将html加载到webview中
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        // The card appears only after the table has been handed to the WebView, so it never shows
        // empty.
        binding.cardView.visibility = View.VISIBLE
        // This is the success path's only dismissal; the failure paths in submitLink dismiss the
        // dialog themselves.
        Utils.loadDialog.dismiss()
    }
    /**
     * Binds views by hand. Each required id is looked up in turn, and the first one that is
     * missing breaks out of the labelled block to the throw. id always holds the id being checked,
     * so the message names the failing view: if the banner is absent, id is R.id.banner when the
     * break happens.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = layoutInflater.inflate(R.layout.fragment_one, null, false)
        // 逐个查找布局中必需的控件，缺少时抛出异常
        var id = R.id.appbar
        // do-while(false) runs its body once; it exists only so that break@missing can jump past
        // the return to the throw.
        missing@ do {
            val appbar = view.findViewById(R.id.appbar) as AppBarLayout? ?: break@missing
            id = R.id.banner
            val banner = view.findViewById(R.id.banner) as BannerViewPager<*>? ?: break@missing
            id = R.id.banner_root
            val bannerRoot = view.findViewById(R.id.banner_root) as RelativeLayout? ?: break@missing
            id = R.id.bt1
            val bt1 = view.findViewById(R.id.bt1) as MaterialButton? ?: break@missing
            id = R.id.cardView
            val cardView = view.findViewById(R.id.cardView) as MaterialCardView? ?: break@missing
            id = R.id.cardView2
            val cardView2 = view.findViewById(R.id.cardView2) as MaterialCardView? ?: break@missing
            id = R.id.imageview
            val imageview = view.findViewById(R.id.imageview) as AppCompatImageView? ?: break@missing
            id = R.id.indicator_view
            // Looked up only to confirm it exists; the view is not kept in the binding.
            view.findViewById(R.id.indicator_view) as IndicatorView? ?: break@missing
            id = R.id.layout_indicator
            view.findViewById(R.id.layout_indicator) as RelativeLayout? ?: break@missing
            id = R.id.shapeableImageView
            val shapeableImageView = view.findViewById(R.id.shapeableImageView) as ShapeableImageView? ?: break@missing
            id = R.id.textInputEditText
            val textInputEditText = view.findViewById(R.id.textInputEditText) as TextInputEditText? ?: break@missing
            id = R.id.textInputLayout
            val textInputLayout = view.findViewById(R.id.textInputLayout) as TextInputLayout? ?: break@missing
            id = R.id.textView
            val textView = view.findViewById(R.id.textView) as TextView? ?: break@missing
            id = R.id.textView2
            val textView2 = view.findViewById(R.id.textView2) as AppCompatTextView? ?: break@missing
            id = R.id.toolbar
            view.findViewById(R.id.toolbar) as MaterialToolbar? ?: break@missing
            id = R.id.tv_title
            view.findViewById(R.id.tv_title) as TextView? ?: break@missing
            id = R.id.webView
            val webView = view.findViewById(R.id.webView) as WebView? ?: break@missing
            // Assumes the layout's root is a CoordinatorLayout. Any other root type fails this
            // cast with a ClassCastException.
            val root = view as CoordinatorLayout
            binding = WebDetailBinding(
                root, appbar, banner, bannerRoot, bt1, cardView, cardView2, imageview,
                shapeableImageView, textInputEditText, textInputLayout, textView, textView2, webView
            )
            // Returning here skips the throw; only the break paths reach it.
            return root
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Clears the input error as soon as the user edits and connects the submit button. Must run
     * after binding is set.
     */
    private fun initCode() {
        binding.textInputEditText.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count :Int, after : Int) {
            // Runs before every edit, so the error set by submitLink disappears on the next
            // keystroke.
            binding.textInputLayout.isErrorEnabled = false
        }
        override fun onTextChanged(s:CharSequence?, start:Int , before:Int, count:Int) {
        }
        override fun afterTextChanged(s: Editable) {}
        })

        // Index 0 marks the submit button; the notice text gets index 1 in onViewCreated.
        binding.bt1?.setOnClickListener(HomeClickListener(this, 0))
    }

    /**
     * Rejects an empty field with an inline error. Otherwise it shows a loading dialog and, only
     * when Utils.isVPNConnected reports false, sends a GET request with the output of Utils.getUrl
     * as its url parameter. It then fills the avatar, name and statistics table from the reply.
     */
    private fun submitLink(view: View) {
        //获取输入框的文本并为空判断
        val url = binding.textInputEditText.text.toString()
        // Only an empty string is rejected here; whitespace-only text passes and is sent.
        if(url.isEmpty()){
            binding.textInputLayout.isErrorEnabled = true
            binding.textInputLayout.error = "请先输入链接"
            return
        }
        // 使用lifecycleScope.launch在Fragment的lifecycleScope中启动一个新的协程
        lifecycleScope.launch {
            //用户等待对话框
            Utils.LoadingDialog(this@Fragment_one.requireContext())
            if (!Utils.isVPNConnected(requireActivity())) {
                // 使用RxHttp的get()函数发送HTTP请求，并将结果转化为Flow<DouYinData>。
                val url: String = "https://api.example/Api/dyqz?url=" + Utils.getUrl(url)
                // toAwait and toFlow turn the request into a one-item flow. flowOn moves the
                // request to IO, while collect runs in lifecycleScope on the main thread, where
                // view updates are allowed.
                RxHttp.get(url)
                    .toAwait<DouYinData>()
                    // 使用toFlow()函数将结果转化为Flow<DouYinData>。
                    .toFlow()
                    // 设置flow的线程池为IO线程。
                    .flowOn(Dispatchers.IO)
                    // 捕获异常并打印。
                    .catch { e ->
                        e.printStackTrace()
                        // On a network or parse error, the dialog is closed and a toast reports
                        // the failure; collect then receives nothing.
                        Utils.loadDialog.dismiss()
                        Utils.showToast(requireContext(), "查询失败，服务器出错或无网络!")
                    }
                    // 收集flow的数据，并在主线程中处理。
                    .collect { data ->
                        println(data)
                        // The string "1" marks success. Any other code only closes the dialog,
                        // with no message to the user.
                        if (data.code == "1") {
                            // Glide loads the avatar URL into the image view asynchronously and is
                            // tied to this fragment's context.
                            Glide.with(requireContext()).load(data.imgurl).into(binding.imageview)
                            binding.textView2.text = data.name
                            // Passes the nested statistics object; showDouYinData dismisses the
                            // loading dialog on this path.
                            showDouYinData(data.data)
                        }else{
                            Utils.loadDialog.dismiss()
                        }
                    }
            }
        }
    }
    /**
     * Registers the observer first and then pushes the intent data into the view model, so the
     * value set below reaches the observer and refreshes the whole header area.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // titleBar pads the app bar below the status bar; dark icons and fonts are chosen to suit
        // the colour resources given.
        ImmersionBar.with(this)
            .titleBar(binding.appbar)
            .statusBarColor(R.color.appbarColor)
            .navigationBarColor(R.color.backgroundColor)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
        //请求数据
        viewModel.apply {
            // The lambda runs for each AppInfoData the observer receives from the shared view
            // model.
            mAppInfoData.observe(viewLifecycleOwner, HomeChangeObserver { appinfo: AppInfoData ->
                if(appinfo.switch || appinfo.open) {
                    // The banner, notice and share image are only ever made visible here, never
                    // hidden again.
                    binding.bannerRoot.visibility = View.VISIBLE
                    binding.textView.visibility = View.VISIBLE
                    binding.shapeableImageView.visibility = View.VISIBLE
                }
                //与vp2绑定
                binding.banner.apply {
                    // Each value sets a fresh adapter and rebuilds the pages from appinfo.banner.
                    // The banner is also attached to the view lifecycle, which onResume and
                    // onPause complement.
                    setAdapter(BannerAdapter())
                    viewLifecycleOwner.lifecycle.addObserver(this)
                    create(appinfo.banner)
                }
                //设置公告内容
                binding.textView.apply {
                    // A marquee scrolls only when the text view is single-line, selected and
                    // focusable, so all five settings are needed together.
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    isSingleLine = true
                    isSelected = true
                    isFocusable = true
                    isFocusableInTouchMode = true
                    text = appinfo.rollNotice
                }
                //检查是否需要显示温馨提示弹窗
                if (dialogShows.value == null && ((appinfo.switch || appinfo.open) && appinfo.dialogSwitch)) {
                    viewModel.setDialogShoow(true)
                    val dialog = AlertDialog.Builder(requireContext())
                    dialog.setTitle("温馨提示")
                    dialog.setMessage(mAppInfoData.value?.dialogMessage)
                    dialog.setPositiveButton("明白了", null)
                    dialog.setNegativeButton("加群", DialogInterface.OnClickListener { dialogInterface, _ ->
                        //获取到QQ群
                        val group = resources.getString(R.string.qqapi_qun).format(mAppInfoData.value?.group)
                        //跳转到群
                        Utils.startWeb(requireContext(), group)
                        dialogInterface.dismiss()
                    })
                    dialog.show()
                }
                //分享
                binding.cardView2.setOnClickListener {
                    // The listener captures this appinfo, so each new value replaces the share
                    // text.
                    Utils.shareContent(requireContext(), appinfo.shareContent)
                }
                // Runs on every value, and each one replaces the notification with id 1.
                sendNotification(appinfo)
            })
        }
        //从启动Intent中获取数据
        viewModel.setmValue(
            Gson().fromJson(requireActivity().intent.getStringExtra("appInfoData"), AppInfoData::class.java) as AppInfoData
        )
        //点击公告显示完整内容
        binding.textView.setOnClickListener(HomeClickListener(this, 1))
        //与用户输入事件绑定
       initCode()
    }

    /**
     * Shows the whole roll notice in a dialog, because the marquee shows only one scrolling line.
     */
    private fun showNotice() {
        run {
            val dialog = AlertDialog.Builder(requireContext())
            dialog.setTitle("软件公告")
            dialog.setMessage(viewModel.mAppInfoData.value?.rollNotice)
            dialog.setPositiveButton("明白了", null)
            dialog.show()
        }
    }
    /**
     * Resumes the banner along with the fragment.
     */
    override fun onResume() {
        super.onResume()
        binding!!.banner.onResume()
    }

    /**
     * Static entry points that let outside callers reach private members. dispatchChange simply
     * calls function with value and discards the result.
     */
    companion object {
        @JvmStatic
        fun dispatchChange(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        /**
         * Routes index 0's click to submitLink; the view argument is passed through as given.
         */
        @JvmStatic
        fun onFirstViewClick(fragment: Fragment_one, view: View) {
            fragment.submitLink(view)
        }

        /**
         * Routes index 1's click to showNotice; the view argument is not passed on.
         */
        @JvmStatic
        fun onSecondViewClick(fragment: Fragment_one, view: View) {
            fragment.showNotice()
        }
    }

    /**
     * Pauses the banner along with the fragment, mirroring onResume.
     */
    override fun onPause() {
        super.onPause()
        binding!!.banner.onPause()
    }
}
