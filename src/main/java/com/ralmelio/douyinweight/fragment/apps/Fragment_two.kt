/*
 * Shows a web page for one app record inside an embedded AgentWeb view, with toolbar, popup-menu
 * and download handling around it. onCreateView inflates the layout and checks that each required
 * view exists before building binding. onViewCreated styles the system bars, subscribes to the
 * view model, then parses the "appInfoData" JSON extra from the activity's intent and hands it to
 * the view model. The callback registered with the view model builds the web view, loads
 * netdiskLink and wires sharing and downloads. The menus and the share action read mAgentWeb and
 * appinfos, which are lateinit and only assigned in that callback.
 */
package com.ralmelio.douyinweight.fragment.apps

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ralmelio.douyinweight.R
import com.ralmelio.douyinweight.data.AppInfoData
import com.ralmelio.douyinweight.utils.Utils

import app.binding.RefreshHeaderBinding

import common.PreAgentWeb

import androidx.appcompat.app.AlertDialog

import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

import web.AgentWeb
import web.BaseWebViewClient

import com.google.gson.Gson

class Fragment_two : Fragment() {
    
    /**
     * Scoped to this fragment and created lazily on first use, which happens in onViewCreated.
     */
    private val viewModel by lazy { ViewModelProvider(this)[FragmentTwoViewModel::class.java] }

    /**
     * Assigned only in the view-model callback; the toolbar share action throws
     * UninitializedPropertyAccessException if used before then.
     */
    private lateinit var appinfos: AppInfoData

    /**
     * Assigned when the page is first loaded; every back, forward and reload action dereferences
     * it.
     */
    private lateinit var mAgentWeb : AgentWeb

    /**
     * Set in onCreateView, so onViewCreated and the click handlers can rely on it.
     */
    private lateinit var binding : RefreshHeaderBinding


    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val layoutInflater2 = layoutInflater
        // The container argument is ignored and the layout is inflated with no parent.
        val view = layoutInflater2.inflate(R.layout.fragment_two, null as ViewGroup?, false)
        // id remembers which required view was not found
        var id = R.id.appbar
        val appbar = view.findViewById(R.id.appbar) as AppBarLayout?
        if (appbar != null) {
            id = R.id.constraintLayout
            val constraintLayout = view.findViewById(R.id.constraintLayout) as ConstraintLayout?
            if (constraintLayout != null) {
                id = R.id.imageview
                val imageview = view.findViewById(R.id.imageview) as AppCompatImageView?
                if (imageview != null) {
                    id = R.id.imageview2
                    val imageview2 = view.findViewById(R.id.imageview2) as AppCompatImageView?
                    if (imageview2 != null) {
                        id = R.id.smartRefreshLayout
                        val smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout) as SmartRefreshLayout?
                        if (smartRefreshLayout != null) {
                            id = R.id.toolbar
                            // The toolbar is only checked for presence; it is not stored in the
                            // binding.
                            if ((view.findViewById(R.id.toolbar) as MaterialToolbar?) != null) {
                                // Assumes the root of fragment_two is a CoordinatorLayout; any
                                // other root type makes this cast throw.
                                val root = view as CoordinatorLayout
                                this.binding = RefreshHeaderBinding(root, appbar, constraintLayout, imageview, imageview2, smartRefreshLayout)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and the message names the last id tried. For
        // example, if imageview2 is missing, id holds R.id.imageview2.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    /**
     * Runs a script after every page load that hides the first element of three CSS classes. If
     * the first class is absent, indexing [0] throws in the script, so the later hides in the same
     * script do not run.
     */
    class mWebViewClient : BaseWebViewClient() {
        override fun onPageFinished(webView: WebView?, str: String?) {
            super.onPageFinished(webView, str)
            webView?.loadUrl("javascript:document.getElementsByClassName(\"user-top\")[0].hidden = true;document.getElementsByClassName(\"appreportlink\")[0].hidden = true;document.getElementsByClassName(\"appad\")[0].hidden = true;")
        }
    }
    /**
     * Items have no ids, so onMenuItemClick tells them apart by their title text alone.
     */
    private fun showMenu(view:View){
        val popupMenu = PopupMenu(requireContext(),view)
        val menu = popupMenu.menu
        menu.add("刷新")
        menu.add("前进")
        menu.add("后退")
        popupMenu.setOnMenuItemClickListener { item -> onMenuItemClick(item) }
        popupMenu.show()
    }
    /**
     * Titles must match the strings added in showMenu exactly. The menu is consumed for any item,
     * whether or not it matched.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        when(item.title){
            "刷新" ->{
                mAgentWeb.webCreator.webView.reload()
                return true
            }
            "前进" ->{
                mAgentWeb.webCreator.webView.goForward()
                return true
            }
            "后退" ->{
                mAgentWeb.webCreator.webView.goBack()
                return true
            }
        }
        return true
    }
    /**
     * Offers three choices for one URL. The positive button enqueues a DownloadManager request
     * here, while the negative and neutral buttons delegate to AppsDialogClickListener with codes
     * 0 and 1.
     */
    fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
       val dialog = AlertDialog.Builder(requireActivity())
        dialog.setMessage("请选择下载方式!")
        dialog.setPositiveButton("系统下载器", object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                try {
                    // With no context the cast throws, and the catch below logs it and says the
                    // download failed.
                    val dManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    // Derives a file name from the content disposition, the URL and the MIME type.
                    val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
                    val dRequest = DownloadManager.Request(Uri.parse(url))
                    // The file lands in the public Download directory under the mydir subfolder.
                    dRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,"mydir/${fileName}")
                    dManager.enqueue(dRequest)
                    Toast.makeText(context, "开始下载，状态栏可查看进度，文件将储存到Download目录!", Toast.LENGTH_SHORT).show()
                }catch (e:Exception){
                    e.printStackTrace()
                    context?.let { Toast.makeText(it, "下载失败!", Toast.LENGTH_SHORT).show() }
                }

            }

        })
        dialog.setNegativeButton("浏览器下载", AppsDialogClickListener(this, url, 0))
        dialog.setNeutralButton("复制链接", AppsDialogClickListener(this, url, 1))
        dialog.show()
    }
    /**
     * requireActivity throws if the fragment is no longer attached when the dialog button is
     * pressed.
     */
    private fun openInWebBrowser(url : String, di: DialogInterface, pos: Int){
        Utils.startWeb(requireActivity(),url)
    }
    private fun copyLink(url : String, di: DialogInterface, pos: Int){
        Utils.copyContent(requireActivity(),url)
    }

    /**
     * Always returns the superclass result, even after handling one of these ids.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            //为工具栏上的按钮添加点击事件
            R.id.back -> {
                mAgentWeb.webCreator.webView.goBack()
            }
            R.id.forward -> {
                mAgentWeb.webCreator.webView.goForward()
            }
            R.id.refresh -> {
                mAgentWeb.webCreator.webView.reload()
            }
            R.id.share ->{
                Utils.shareContent(requireContext(),appinfos.shareContent,false)
            }

        }
        return super.onOptionsItemSelected(item)
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the app bar as the title bar and sets the colours and dark icons for the status
        // and navigation bars.
        ImmersionBar.with(this).titleBar(binding.appbar).statusBarColor(R.color.appbarColor).navigationBarColor(R.color.backgroundColor).statusBarDarkFont(true).navigationBarDarkIcon(true).init()//设置沉浸式状态栏

        // Each time data is delivered, a new AgentWeb is built inside constraintLayout and
        // mAgentWeb is replaced.
        viewModel.appInfoData.observe(viewLifecycleOwner, AppsChangeObserver(0) { appinfo: AppInfoData ->
            appinfos = appinfo
            //webview加载网盘链接
            val builder = AgentWeb.with(requireActivity())
            val parent = binding.constraintLayout
            // -1 is MATCH_PARENT, so the web view fills the constraint layout in both directions.
            val layoutParams = LayoutParams(-1, -1)
            builder.viewGroup = parent
            builder.layoutParams = layoutParams
            builder.enableIndicator = true
            builder.webViewClient = mWebViewClient()
            if (builder.tag == 1 && builder.viewGroup == null) {
                throw NullPointerException("ViewGroup is null,Please check your parameters .")
            }
            val preAgentWeb = PreAgentWeb(AgentWeb(builder))
            preAgentWeb.ready()
            // go loads netdiskLink and returns the instance that the menus and download listener
            // use.
            mAgentWeb = preAgentWeb.go(appinfo.netdiskLink)
            // Passes this fragment so that download requests can reach onDownloadStart.
            mAgentWeb.webCreator.webView.setDownloadListener(AppsDownloadListener(this, 0))
            //点击分享按钮
            binding.imageview.setOnClickListener {
                Utils.shareContent(requireContext(),appinfo.shareContent,false)//shareContent
            }
        })

        // Pull-to-refresh and load-more are off, so the layout only gives an over-scroll bounce.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableOverScrollDrag(true)
        binding.smartRefreshLayout.setEnableLoadMore(false)

        // If the extra is absent, fromJson receives null and returns null.
        val appInfoJson = Gson().fromJson(requireActivity().intent.getStringExtra("appInfoData"), AppInfoData::class.java)
        // The observer is registered above, so it already exists when this value is set.
        viewModel.setAppInfoData(appInfoJson)


        val imageview2 = binding.imageview2
        imageview2.setOnClickListener { v ->
            showMenu(v)
        }
    }

    companion object {
        @JvmStatic
        fun dispatchChange(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }

        @JvmStatic
        fun onFirstDialogClick(fragment: Fragment_two, url: String, di: DialogInterface, pos: Int) {
            fragment.openInWebBrowser(url, di, pos)
        }

        @JvmStatic
        fun onSecondDialogClick(fragment: Fragment_two, url: String, di: DialogInterface, pos: Int) {
            fragment.copyLink(url, di, pos)
        }
    }

    /**
     * Only delegates to the superclass and adds no items here.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

}
