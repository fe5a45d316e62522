/*
 * Shows the bottom-navigation screen and uses app settings passed in the intent as JSON to decide
 * whether the navigation bar, the extra menu tab and a share dialog appear. A coroutine reads a
 * stored launch count and compares it with the configured delay. It then writes the count back,
 * incremented, so the tab and the dialog wait until enough launches have passed. When the user
 * leaves the activity, the dialog's countdown timer is started.
 */
package com.ralmelio.douyinweight.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.gson.Gson
import com.ralmelio.douyinweight.R
import com.ralmelio.douyinweight.common.repository.DataRepository
import com.ralmelio.douyinweight.data.AppInfoData
import com.ralmelio.douyinweight.fragment.share.ShareDialogFragment
import kotlinx.coroutines.launch
import app.binding.NavigationBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: NavigationBinding

    //延迟关闭分享页面
    private var delayShareCount = 0

    private var localDelayShareCount = 0

    private var shareDialogFragment : ShareDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = NavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navView.setupWithNavController(findNavController(R.id.nav_host_fragment_activity_main))

        val appInfoData = Gson().fromJson(intent?.getStringExtra("appInfoData"), AppInfoData::class.java)
        if (!appInfoData.switch || !appInfoData.open) {
            binding.navView.visibility = View.GONE
        }

        // Example: with a delay of 3, launches that read stored counts 0, 1 and 2 show neither the
        // tab nor the dialog. The fourth launch reads 3 and shows them.
        delayShareCount = appInfoData.delayShareCount
        //获取本地记录的次数
        lifecycleScope.launch {
            val preferencesDataStore = DataRepository.preferencesDataStore()
            localDelayShareCount = preferencesDataStore.getInt("delayShareCount")
            //是更多标签
            if (appInfoData.moreurl.isNotEmpty() && localDelayShareCount >= delayShareCount){
                setMoreVisitble(true)
            }else{
                setMoreVisitble(false)
            }
            if (appInfoData.shareSwitch && appInfoData.shareCount > 0) {
                if (localDelayShareCount >= delayShareCount) {
                    // The fragment is kept so onUserLeaveHint can start its countDownTimer. It
                    // stays null whenever the dialog is not shown.
                    shareDialogFragment = ShareDialogFragment(appInfoData)
                    shareDialogFragment?.show(supportFragmentManager, "ShareAppDialog")
                }

            }
            // The checks above run after the stored count is read. Stores the count that was read plus
            // one, under the same key.
            preferencesDataStore.putInt("delayShareCount", localDelayShareCount + 1)
        }


    }

    /**
     * Runs when the user chooses to leave, as with Home. It does nothing unless the share dialog
     * was created in this launch.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        shareDialogFragment?.countDownTimer?.start()
    }


    /**
     * The fragment_four item stays in the menu and is only hidden or shown.
     */
    fun setMoreVisitble(isVisiBle : Boolean){
        binding.navView.menu.findItem(R.id.fragment_four).isVisible = isVisiBle
    }


    companion object {
        fun newInstance(): MainActivity {
            return MainActivity()
        }
    }
}
