/*
 * Hosts two login pages in one frame, a web page and a scan page, and swaps between them when the
 * toolbar image is tapped. The shown fragment and a 0/1 page flag are tracked together.
 * toggleFragment flips the flag and picks the other page, showFragment removes the shown page and
 * adds the new one on the back stack, and a back-stack listener resyncs both fields after Back.
 * onNewIntent saves the incoming intent's data URI in a static field, which callers can check with
 * isQQLgoinResultUrlInitialized before reading.
 */
package com.ralmelio.douyinweight.activity.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.ralmelio.douyinweight.R
import com.ralmelio.douyinweight.activity.login.fragment.QrcodeLoginFragment
import com.ralmelio.douyinweight.activity.login.fragment.WebLoginFragment
import app.binding.ToolbarBinding

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ToolbarBinding

    // 当前显示的Fragment
    private var currentFragment: Fragment = WebLoginFragment.newInstance()

    // 当前的标志页0为web页面登录，1为qq扫码登录
    private var currentFragmentPage = 0

    companion object{
        //qq登录的回调url
        lateinit var qqLoginResultUrl : String
        /**
         * Reading an unset lateinit property throws UninitializedPropertyAccessException, so this
         * check guards the read.
         */
        fun isQQLgoinResultUrlInitialized() = ::qqLoginResultUrl.isInitialized

        fun newInstance(): LoginActivity {
            return LoginActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Pads the appbar below the status bar and sets both system bars to dark icons.
        ImmersionBar.with(this).titleBar(binding.appbar)
            .statusBarColor(R.color.appbarColor)
            .navigationBarColor(R.color.backgroundColor)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .init();
        val fragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // Web login is the first page. It stays off the back stack, so Back on it closes the
        // activity.
        transaction.add(R.id.frame, currentFragment, null)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.commit()
        // Back pops a swap, so the page shown again becomes the current one.
        fragmentManager.addOnBackStackChangedListener {
            currentFragment = fragmentManager.findFragmentById(R.id.frame) ?: currentFragment
            currentFragmentPage = if (currentFragment is QrcodeLoginFragment) 1 else 0
        }

        // 额外添加iv的点击方法
        binding.imageview.setOnClickListener(::toggleFragment)
    }

    /**
     * 方法实现功能是切换登录的方式
     */
    private fun toggleFragment(view: View) {
        // 如果0则为webview页面
        val targetFragment = if (currentFragmentPage == 0) {
            currentFragmentPage = 1
            QrcodeLoginFragment.newInstance()
        } else {
            currentFragmentPage = 0
            WebLoginFragment.newInstance()
        }

        // 显示目标Fragment
        showFragment(targetFragment)
    }

    private fun showFragment(targetFragment: Fragment) {
        val fragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.apply {
            // Both branches remove the old page rather than hide it. The add branch also pushes
            // the swap, so Back reverses it and restores the removed page.
            if (!targetFragment.isAdded) {
                remove(currentFragment)
                add(R.id.frame, targetFragment, null)
                addToBackStack(null)
            } else {
                remove(currentFragment)
                show(targetFragment)
            }
        }

        // The field is set before commit, and commit runs later. Pushing this swap also fires the
        // back-stack listener, which finds this same fragment in the frame.
        currentFragment = targetFragment
        transaction.commit()
    }

    /**
     * Runs when an existing instance gets a new intent. Every non-null intent overwrites the
     * stored value.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 获取协议中传递的参数
        if (intent != null) {
            val dataString = intent.dataString
            val uri: Uri? = intent.data
            LoginActivity.qqLoginResultUrl = uri.toString()
        }
    }

}
