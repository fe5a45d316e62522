/*
 * Shows a web page for an AppInfoData item inside a SmartRefreshLayout whose refresh and load-more
 * are turned off. onCreateView inflates the layout by hand and checks its required views.
 * onViewCreated then styles the system bars and stores the item parsed from the activity intent's
 * JSON extra in the ViewModel. On each emitted value it builds an AgentWeb that loads moreurl.
 * Page downloads reach onDownloadStart, which queues them with DownloadManager, and mWebViewClient
 * hides a page element after every load.
 */
package com.ralmelio.douyinweight.fragment.more

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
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
import com.ralmelio.douyinweight.fragment.apps.AppsChangeObserver
import com.ralmelio.douyinweight.fragment.apps.AppsDownloadListener
import com.ralmelio.douyinweight.utils.Utils

import app.binding.SmartRefreshBinding

import common.PreAgentWeb

import web.AgentWeb
import web.BaseWebViewClient

import com.google.gson.Gson

class Fragment_four() : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SmartRefreshBinding
    /**
     * Assigned only inside the observer, so it exists once the first AppInfoData arrives; each
     * later value replaces it with a newly built instance.
     */
    private lateinit var mAgentWeb: AgentWeb

    /**
     * Created on first access and scoped to this fragment, so it outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(FragmentFourViewModel::class.java)
    }

    companion object {
        fun newInstance(): Fragment_four = Fragment_four()

        /**
         * Invokes function with value and discards its result.
         */
        @JvmStatic
        fun dispatchChange(value: Any?, function: (Any?) -> Any?) {
            function(value)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root gets no layout params from container.
        val view = layoutInflater.inflate(R.layout.fragment_four, null, false)
        // Id of the first required view that could not be found
        var missingId = R.id.appbar
        // Each lookup first records its id in missingId, and return@run leaves the block on the
        // first null, falling through to the throw; for example, with imageview absent the message
        // names R.id.imageview.
        run {
            val appbar = view.findViewById(R.id.appbar) as AppBarLayout? ?: return@run
            missingId = R.id.constraintLayout
            val constraintLayout =
                view.findViewById(R.id.constraintLayout) as ConstraintLayout? ?: return@run
            missingId = R.id.imageview
            val imageview = view.findViewById(R.id.imageview) as AppCompatImageView? ?: return@run
            missingId = R.id.smartRefreshLayout
            val smartRefreshLayout =
                view.findViewById(R.id.smartRefreshLayout) as SmartRefreshLayout? ?: return@run
            missingId = R.id.toolbar
            // The toolbar is only checked for presence; it is not kept in the binding.
            if (view.findViewById(R.id.toolbar) as MaterialToolbar? == null) return@run
            // The layout root must be a CoordinatorLayout, otherwise this cast throws.
            val root = view as CoordinatorLayout
            binding = SmartRefreshBinding(
                root,
                appbar,
                constraintLayout,
                imageview,
                smartRefreshLayout
            )
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // titleBar pads the app bar below the status bar; both bars use dark icons and text.
        ImmersionBar.with(this)
            .titleBar(binding.appbar)
            .statusBarColor(R.color.appbarColor)
            .navigationBarColor(R.color.backgroundColor)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init()
        // Observing after setting still works, because LiveData delivers the latest value to an
        // observer when it becomes active.
        viewModel.setAppInfoData(
            Gson().fromJson(
                requireActivity().intent.getStringExtra("appInfoData"),
                AppInfoData::class.java
            )
        )
        // Runs for each emitted value while the view exists, rebuilding the web view and the share
        // handler.
        viewModel.apInfoData.observe(viewLifecycleOwner, AppsChangeObserver(1) { appinfo: AppInfoData ->
            val builder = AgentWeb.with(requireActivity())
            builder.viewGroup = binding.constraintLayout
            // -1 is MATCH_PARENT for width and height, so the web view fills constraintLayout.
            builder.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            builder.enableIndicator = true
            builder.webViewClient = mWebViewClient()
            if (builder.tag == 1 && builder.viewGroup == null) {
                throw NullPointerException("ViewGroup is null,Please check your parameters .")
            }
            val preAgentWeb = PreAgentWeb(AgentWeb(builder))
            preAgentWeb.ready()
            // Loads the item's moreurl and keeps the returned AgentWeb so its WebView can get the
            // download listener.
            mAgentWeb = preAgentWeb.go(appinfo.moreurl)
            // Downloads started from the page are handled by onDownloadStart
            mAgentWeb.webCreator.webView.setDownloadListener(AppsDownloadListener(this, 1))
            binding.imageview.setOnClickListener {
                // Each emission replaces this listener with one bound to the newest item.
                Utils.shareContent(requireContext(), appinfo.shareContent)
            }
        })
        // Pull-to-refresh and load-more are off, leaving only elastic over-scroll dragging.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableOverScrollDrag(true)
        binding.smartRefreshLayout.setEnableLoadMore(false)
    }

    fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long
    ) {
        try {
            // With the fragment detached, context is null and this cast throws, ending in the
            // catch below.
            val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
//            URL, Content-Disposition, MIME 형식으로 파일 이름을 추측함
            val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
            // Example: a URL whose path ends in report.pdf, with no Content-Disposition, is saved
            // as Download/mydir/report.pdf.
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "mydir/$fileName"
            ) // custom path here
            manager.enqueue(request)
            Toast.makeText(context, "开始下载，状态栏可查看进度，文件将储存到Download目录!", Toast.LENGTH_SHORT)
                .show()
        } catch (e: java.lang.Exception) {
            // Any failure, such as an unparsable URL, is logged and reported in a toast.
            e.printStackTrace()
            context?.let { Toast.makeText(it, "下载失败!", Toast.LENGTH_SHORT).show() }
        }
    }

    class mWebViewClient() : BaseWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Runs after every finished page load, hiding only the first element with class
            // user-top.
            view?.loadUrl(
                "javascript:" +
                        "document.getElementsByClassName(\"user-top\")[0].hidden = true;"
            );
        }
    }

}
