/*
 * Shows a full-width, non-cancelable dialog that asks the user to share the app a set number of
 * times, and keeps the running count in a preferences store. After the view is created,
 * initShareData loads the stored count into sharedNum, renders the progress tip and wires the
 * three buttons. The third button leads through onShareButtonClick to shareApp's QQ/WeChat
 * chooser. Each share goes out as an explicit ACTION_SEND intent through the result launcher.
 * onShareResult counts it only while _countDownTimer is true, then reopens the chooser or
 * dismisses once appInfoData.shareCount is reached.
 */
package com.ralmelio.douyinweight.fragment.share

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.ralmelio.douyinweight.R
import com.ralmelio.douyinweight.common.repository.DataRepository
import com.ralmelio.douyinweight.data.AppInfoData
import com.ralmelio.douyinweight.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.ButtonBarBinding
import androidx.appcompat.app.AlertDialog

/**
 * appInfoData supplies the shared text, the target shareCount, the optional sharetime and the qq
 * and group values used by the first two buttons.
 */
class ShareDialogFragment(val appInfoData: AppInfoData) : DialogFragment() {

    /**
     * Completed shares, loaded from the "sharedNum" preference in initShareData and re-read after
     * each counted share. It is compared with appInfoData.shareCount to decide whether to keep
     * asking.
     */
    var sharedNum = 0

    private lateinit var binding: ButtonBarBinding

    /**
     * Runs 3500 ms with 1000 ms ticks. While running it holds _countDownTimer false, and only
     * onFinish sets it true, which is the flag onShareResult checks before counting a share.
     */
    var countDownTimer: CountDownTimer = object : CountDownTimer(3500L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            _countDownTimer = false
        }

        override fun onFinish() {
            _countDownTimer = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(R.layout.fragment_dialog_share, container, false)

        // every child view of the layout is required; a missing one is reported by its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val button1 = root.findViewById<MaterialButton>(R.id.button1) ?: missing(R.id.button1)
        val button2 = root.findViewById<MaterialButton>(R.id.button2) ?: missing(R.id.button2)
        val button3 = root.findViewById<MaterialButton>(R.id.button3) ?: missing(R.id.button3)
        // These three text views are only checked for presence; the binding keeps textView4 alone.
        root.findViewById<TextView>(R.id.textView) ?: missing(R.id.textView)
        root.findViewById<TextView>(R.id.textView2) ?: missing(R.id.textView2)
        root.findViewById<TextView>(R.id.textView3) ?: missing(R.id.textView3)
        val textView4 = root.findViewById<TextView>(R.id.textView4) ?: missing(R.id.textView4)
        // The cast assumes the layout root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val layout = root as ConstraintLayout
        binding = ButtonBarBinding(layout, button1, button2, button3, textView4)
        return layout
    }



    /**
     * Buttons are registered with null listeners and rebound in the show listener, because
     * getButton returns views only once the dialog is shown. The replacement listeners do not
     * auto-dismiss, so a failed share leaves the chooser open.
     */
    fun shareApp() {
        val builder = AlertDialog.Builder(requireActivity())
        val title = "请选择分享方式!"
        builder.setTitle(title)
        builder.setPositiveButton("QQ", null)
        builder.setNegativeButton("微信", null)
        builder.setNeutralButton("取消", null)
        val dialog: AlertDialog = builder.create()
        dialog.setOnShowListener {
            val btn_qq = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val btn_wechat = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            val btn_cancel = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
            // The index given to ShareItemClickListener tells the QQ button (0) from the WeChat
            // button (1), and the dialog is passed along so it can be closed later.
            btn_qq.setOnClickListener(ShareItemClickListener(this, dialog, 0))
            btn_wechat.setOnClickListener(ShareItemClickListener(this, dialog, 1))
            btn_cancel.setOnClickListener {
                dialog.dismiss()
            }
        }
        dialog.show()

    }


    /**
     * Sends plain text explicitly to QQ's JumpActivity. If launching throws, for example when no
     * activity matches that component, a toast asks for QQ and the chooser stays open. dismiss
     * runs only after launch returns.
     */
    private fun shareToQq(dialog: AlertDialog) {
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/plain") // 纯文本

                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "分享"
                )
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    appInfoData.shareContent
                )
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setComponent(
                    ComponentName(
                        "com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity"
                    )
                )
                myregisterForActivity.launch(intent)
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.showToast(requireActivity(), "您需要安装QQ客户端")
            }
    }

    /**
     * Same flow aimed at WeChat's ShareImgUI. The "Kdescription" extra repeats the share text,
     * falling back to an empty string when shareContent is null or empty.
     */
    private fun shareToWechat(dialog: AlertDialog) {
            try {
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI"
                    )
                )
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    appInfoData.shareContent
                )
                intent.putExtra(
                    "Kdescription",
                    if (!TextUtils.isEmpty(appInfoData.shareContent)) appInfoData.shareContent else ""
                )
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                myregisterForActivity.launch(intent)
                dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.showToast(requireActivity(), "您需要安装微信客户端")
            }
    }

    /**
     * Static forwarders that let code outside the class reach the private click and share handlers
     * of a given fragment.
     */
    companion object {
        @JvmStatic
        fun onFirstViewClick(fragment: ShareDialogFragment, view: View) = fragment.openQqContact(fragment, view)

        @JvmStatic
        fun onSecondViewClick(fragment: ShareDialogFragment, view: View) = fragment.openQqGroup(fragment, view)

        @JvmStatic
        fun onThirdViewClick(fragment: ShareDialogFragment, view: View) = fragment.onShareButtonClick(fragment, view)

        @JvmStatic
        fun onFirstItemClick(fragment: ShareDialogFragment, dialog: AlertDialog, view: View) = fragment.shareToQq(dialog)

        @JvmStatic
        fun onSecondItemClick(fragment: ShareDialogFragment, dialog: AlertDialog, view: View) = fragment.shareToWechat(dialog)
    }

    /**
     * Window settings need the dialog's window. With no dialog, the layout, background,
     * transition, padding and cancelability steps are all skipped.
     */
    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val window: Window? = dialog?.window
        window?.let {
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            enterTransition = R.anim.bottom_in
            exitTransition = R.anim.bottom_out
            window.decorView.setPadding(50, 0, 50, 0)
            // Back presses and outside touches no longer close the dialog; it closes through the
            // dismiss calls in onShareButtonClick and onShareResult.
            isCancelable = false

        }
        // lifecycleScope cancels the suspend datastore read if the fragment is destroyed first.
        lifecycleScope.launch {
            initShareData()
        }
    }


    private suspend fun initShareData() {
        val datastore = DataRepository.preferencesDataStore()
        sharedNum = datastore.getInt("sharedNum")
        var text = getString(R.string.sharedNumTips)
        // The tip resource is filled with the current count first and the target second, for
        // example 1 and 3.
        text = String.format(text, sharedNum, appInfoData.shareCount)
        val spannableString1 = SpannableStringBuilder(text)
        val color7 = ForegroundColorSpan(Color.RED)
        // Colors the characters at indices 5, 6 and 7 red. This fixed range depends on the tip's
        // wording, and a formatted text shorter than 8 characters makes setSpan throw.
        spannableString1.setSpan(color7, 5, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.textView4.text = spannableString1
        // A sharetime of zero or less keeps the 3500 ms default.
        if (appInfoData.sharetime > 0) {
            shareSpeedTime = appInfoData.sharetime
        }
        // Listeners are attached only after the count is loaded, so onShareButtonClick never
        // compares the initial zero.
        binding.button1.setOnClickListener(ShareClickListener(this, 0))
        binding.button2.setOnClickListener(ShareClickListener(this, 1))
        binding.button3.setOnClickListener(ShareClickListener(this, 2))
    }

    /**
     * Fills the qqapi_qq string resource with appInfoData.qq and passes the result to
     * Utils.startWeb.
     */
    private fun openQqContact(dialogFragment: DialogFragment, view: View) {
        val contactId = String.format(
            dialogFragment.getString(R.string.qqapi_qq, appInfoData.qq)
        )
        Utils.startWeb(requireContext(), contactId)

    }

    /**
     * Same as openQqContact, using the qqapi_qun resource and appInfoData.group.
     */
    private fun openQqGroup(dialogFragment: DialogFragment, view: View) {
        val key = String.format(
            dialogFragment.getString(R.string.qqapi_qun, appInfoData.group)
        )
        Utils.startWeb(requireContext(), key)

    }


    /**
     * Example: with shareCount 3, a sharedNum of 3 closes the dialog, while 2 opens the chooser
     * again.
     */
    private fun onShareButtonClick(dialogFragment: DialogFragment, view: View) {
        if (sharedNum >= appInfoData.shareCount) {
            dialogFragment.dismiss()
        } else {
            shareApp()
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created, as the Activity Result API requires. Every returned result goes to
     * onShareResult.
     */
    private val myregisterForActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            onShareResult(
                this@ShareDialogFragment,
                result
            )
        }

    /**
     * The result's code and data are not read; whether the share counts depends only on
     * _countDownTimer.
     */
    private fun onShareResult(dialogFragment: ShareDialogFragment, result: ActivityResult?) {
        if (dialogFragment._countDownTimer) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Stores sharedNum + 1, then reads it back so the field and the tip show what was
                // saved. Example: with shareCount 3, a count of 1 becomes 2 and the chooser
                // reopens; from 2 it becomes 3 and the dialog dismisses.
                DataRepository.preferencesDataStore().putInt("sharedNum", sharedNum + 1)
                sharedNum = DataRepository.preferencesDataStore().getInt("sharedNum")
                var text = getString(R.string.sharedNumTips)
                text = String.format(text, sharedNum, appInfoData.shareCount)
                val spannableString1 = SpannableStringBuilder(text)
                val color7 = ForegroundColorSpan(Color.RED)
                spannableString1.setSpan(color7, 5, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                binding.textView4.text = spannableString1

                Utils.showToast(requireActivity(), "分享成功!")
                if (dialogFragment.sharedNum < dialogFragment.appInfoData.shareCount) {
                    shareApp()
                } else {
                    dismiss()
                }
            }
        } else {
            // With the flag false, nothing is stored and the chooser is not reopened.
            Utils.showToast(requireActivity(), "分享失效，请在使用之前请通过QQ分享到200人以上的QQ群!")
        }
    }

    /**
     * True only after countDownTimer's onFinish; each onTick resets it to false.
     */
    private var _countDownTimer = false
    private var shareSpeedTime = 3500L


}
