/*
 * A QR-code login screen. It fetches a code image and its qrsig from Api.dom, shows the image with
 * Glide, and on request asks whether the login tied to that qrsig went through. Both calls run in
 * lifecycleScope. flowOn moves only the request onto Dispatchers.IO, while catch and collect run
 * on the main thread and may touch views. A failure in either call puts the exception's message
 * into textView2. The clickable views reach the companion's handlers through
 * QrcodeLoginClickListener, each listener given this fragment and its own index.
 */
package com.ralmelio.douyinweight.activity.login.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.QrcodeLoginBinding
import com.bumptech.glide.Glide
import com.ralmelio.douyinweight.common.network.Api
import com.ralmelio.douyinweight.data.QrcodeData
import com.ralmelio.douyinweight.data.QrcodeLoginData
import com.ralmelio.douyinweight.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * QQ QR-code login: fetches a QR code from the app's server, then checks the login with its
 * qrsig and shows the nick or the server's message.
 */
class QrcodeLoginFragment : Fragment() {

    /**
     * Set in onCreateView; the flows and handlers read it later, so none of them may run before
     * the view exists.
     */
    private lateinit var binding: QrcodeLoginBinding

    /** The qrsig of the QR code shown now; empty before the first one arrives. */
    var qrsig = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QrcodeLoginBinding.inflate(inflater)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bt1.setOnClickListener(QrcodeLoginClickListener(this, 0))
        binding.bt2.setOnClickListener(QrcodeLoginClickListener(this, 1))
        binding.qrcode.setOnClickListener(QrcodeLoginClickListener(this, 2))
        binding.textView2.setOnClickListener(QrcodeLoginClickListener(this, 3))
        // The first code is requested as soon as the view exists, and a check sent before it
        // arrives carries the empty qrsig.
        loadQrcode()
    }

    private fun loadQrcode() {
        lifecycleScope.launch {
            // Each call starts a new request, so repeated taps can overlap, and the reply that
            // arrives last sets the views.
            RxHttp.get(Api.dom + "/qrlogin/qrcode")
                .toFlow<QrcodeData>()
                .flowOn(Dispatchers.IO)
                .catch { binding.textView2.text = it.message }
                .collect {
                    // qrsig is replaced before the image loads, so a check sent after this point
                    // refers to the new code even while Glide is still fetching its image.
                    qrsig = it.qrsig
                    Glide.with(this@QrcodeLoginFragment).load(it.data).into(binding.qrcode)
                    binding.textView.text = "请用QQ扫描二维码登录"
                    // Clearing textView2 removes an error left by an earlier failed request.
                    binding.textView2.text = ""
                }
        }
    }

    /**
     * Reads qrsig when the request is built, so the check refers to the code most recently
     * received at the time of the tap.
     */
    private fun checkLogin() {
        lifecycleScope.launch {
            RxHttp.get(Api.dom + "/qrlogin/check")
                .add("qrsig", qrsig)
                .toFlow<QrcodeLoginData>()
                .flowOn(Dispatchers.IO)
                .catch { binding.textView2.text = it.message }
                .collect {
                    // saveOK 0 means the login went through.
                    if (it.saveOK == 0) {
                        binding.textView.text = "登录成功"
                        binding.textView2.text = it.nick
                    } else {
                        // Any nonzero saveOK leaves textView unchanged and shows the server's msg.
                        binding.textView2.text = it.msg
                    }
                }
        }
    }

    companion object {
        fun newInstance() = QrcodeLoginFragment()

        @JvmStatic
        fun onFirstViewClick(fragment: QrcodeLoginFragment, view: View) = fragment.loadQrcode()

        @JvmStatic
        fun onSecondViewClick(fragment: QrcodeLoginFragment, view: View) = fragment.checkLogin()

        @JvmStatic
        fun onThirdViewClick(fragment: QrcodeLoginFragment, view: View) = fragment.loadQrcode()

        /**
         * Copies what textView2 shows at that moment: the nick after a login, a server message or
         * error, or nothing.
         */
        @JvmStatic
        fun onFourthViewClick(fragment: QrcodeLoginFragment, view: View) =
            Utils.copyContent(fragment.requireContext(), fragment.binding.textView2.text.toString())
    }
}
