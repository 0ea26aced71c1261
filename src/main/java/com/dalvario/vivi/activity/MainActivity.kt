/*
 * Hosts the app's main screen: a three-page ViewPager2 of message, home and mine fragments, driven
 * only by a bottom bar, over a camera preview with a pulsing logo. Tab changes go both ways. A
 * bottom-bar check moves the pager and tells MainViewModel, and MainViewModel's tabIndex, which
 * can also be set from a LiveEventBus event, checks the matching bottom-bar child. initData asks
 * for camera permission and starts background loading; badge, IM connection and update checks
 * begin only after that loading ends. onResume and onPause start and stop the preview and the logo
 * animation.
 */
package com.dalvario.vivi.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.core.AppContext
import app.billing.AddressViewModel
import app.dialog.DialogManager
import app.global.GlobalState
import app.image.utils.Logger
import app.image.utils.WindowUtils
import app.im.RongConfig
import app.manager.RingManager
import app.match.HomeFragment
import app.match.MessageFragment
import app.match.MineFragment
import app.model.LocationModel
import app.permission.PermissionHelper
import app.picker.util.launch
import app.picker.util.loadingLaunch
import app.picker.util.setVisible
import app.picker.util.withIo
import app.repo.GiftTask
import app.repo.HeaderGate
import app.repo.UserInfoTask
import app.session.UserManager
import app.ui.binding.MainTabsBaseBinding
import app.ui.dialog.DailyRewardDialog
import app.ui.dialog.PublicityDialog
import app.update.UpdateApp
import app.viewmodel.MainViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dalvario.vivi.lite.R
import io.common.base.BaseBindingAdaptActivity
import io.message.chat.db.manager.ChatDatabaseManager

class MainActivity : BaseBindingAdaptActivity<MainTabsBaseBinding>(R.layout.activity_main) {

    /**
     * Both view models come from the viewModels delegate, so they are scoped to this activity and
     * survive configuration changes.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val chatViewModel: AddressViewModel by viewModels()

    /**
     * 三个主 Fragment 的 Class 列表，与底部 Tab 顺序一致；Adapter 用到且用一次
     */
    private val fragmentClasses: List<Class<out Fragment>> =
        listOf(MessageFragment::class.java, HomeFragment::class.java, MineFragment::class.java)

    // —— Logo 呼吸动画：只创建一次，复用启动/取消 ——
    private val logoAnimator by lazy {
        // Lazy because binding is not ready when the activity is constructed. Alpha runs from 1 to
        // 0.25 over 2500 ms and back again, so one full pulse takes 5 s.
        ObjectAnimator.ofFloat(binding.tipImage, "alpha", 1f, 0.25f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            duration = 2500L
        }
    }

    private fun toggleLogoAnimation(start: Boolean) {
        if (start) {
            // Skipping a running animator keeps it from jumping back to alpha 1 when onResume and
            // the preview observer both ask to start it.
            if (logoAnimator.isStarted) return
            logoAnimator.start()
        } else {
            // cancel stops at the current alpha rather than jumping to an end value.
            logoAnimator.cancel()
        }
    }

    /**
     * 取底部栏中第 id 个子 View
     */
    private fun findBottomTabView(id: Int): View {
        // Sequence.elementAt throws IndexOutOfBoundsException when id is not below the number of
        // bottom-bar children.
        return binding.bottomBar.children.elementAt(id)
    }

    /**
     * 底部 Tab 的 id 到 ViewPager 位置的映射
     */
    private fun indexOfTabId(id: Int): Int {
        // The child's position doubles as the pager position, so the bottom-bar children must stay
        // in the same order as fragmentClasses. When no child has the id, the method returns -1.
        for ((i, v) in binding.bottomBar.children.withIndex()) {
            if (v.id == id) return i
        }
        return -1
    }

    override fun onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so this activity and
        // its pages stay alive.
        moveTaskToBack(true)
    }

    override fun onPause() {
        super.onPause()
        toggleLogoAnimation(false)
        // Pairs with startPreview in onResume, so the preview runs only while the activity is in
        // the foreground.
        mainViewModel.stopPreview2()
    }

    override fun onResume() {
        super.onResume()
        toggleLogoAnimation(true)
        RingManager.instance.stopRinging()
        mainViewModel.startPreview()
    }

    override fun initData(savedInstanceState: Bundle?) {

        // —— 检测并申请权限 ——
        requestCameraPermission()
        initConfigs()

        // Page order is the order of fragmentClasses: 0 message, 1 home, 2 mine.
        val fragmentTabs = FragmentPagerAdapter(this, fragmentClasses)
        binding.fragmentContainer.adapter = fragmentTabs
        // 默认选中首页（中间一栏）
        binding.fragmentContainer.setCurrentItem(1, false)
        // With swiping off, the pager only moves through setCurrentItem, which keeps it in step
        // with the bottom bar.
        binding.fragmentContainer.isUserInputEnabled = false
        // From the middle page, a limit of 1 keeps both neighbours, so all three fragments stay
        // alive.
        binding.fragmentContainer.offscreenPageLimit = 1

        // 监听底部导航变化；与 ViewPager2 双向同步
        binding.bottomBar.setOnCheckedChangeListener { _, itemId ->
            if (itemId == binding.homeTab.id) {
                // Only the home tab uses a light status bar. Every other tab gets a dark one.
                WindowUtils.setLightStatusBar(this)
            } else {
                WindowUtils.setDarkStatusBar(this)
            }
            // Example: checking the third child gives to = 2, so the pager shows MineFragment and
            // MainViewModel gets Tab.fromIndex(2).
            val to = indexOfTabId(itemId)
            binding.fragmentContainer.setCurrentItem(to, false)
            mainViewModel.setCurrentTab(MainViewModel.Tab.fromIndex(to))
        }
        showDisturbDialog()

        AppContext.getApplication().enableTracking(true)

        HeaderGate.companion.checkHeaderAndShow(supportFragmentManager)
        PublicityDialog().showInCurrentActivity()
    }

    /**
     * ViewModel ↔ UI：预览与底部 Tab
     */
    override fun initEvents() {
        super.initEvents()
        mainViewModel.setPreviewView(binding.textureView)
        mainViewModel.previewVisible.observe(this) { loading ->
            binding.textureView.setVisible(!loading)
            binding.audioContainer.setVisible(loading)
            // A loading preview dims the ripple to 0.2 and stops the logo pulse. A visible preview
            // shows it at 0.5 and restarts the pulse.
            binding.rippleAnim.alpha = if (loading) 0.2f else 0.5f
            binding.rippleAnim.playAnimation()
            toggleLogoAnimation(!loading)
        }
        mainViewModel.tabIndex.observe(this) { idx ->
            binding.bottomBar.setBackgroundResource(
                if (idx == 1) R.drawable.bottom_navigation_bg else R.drawable.bottom_navigation_bg_black
            )
            // The guard ends the loop with the bottom-bar listener. Checking a tab calls
            // setCurrentTab again, but if tabIndex emits a second time, currentItem already equals
            // idx.
            if (binding.fragmentContainer.currentItem != idx) {
                binding.bottomBar.check(findBottomTabView(idx!!).id)
            }
        }
        mainViewModel.unreadCount.observe(this) { count ->
            DailyRewardDialog(count).showInCurrentActivity()
        }
        chatViewModel.status.observe(this) {
            postLocation(it)
        }
        if (PermissionHelper.instance.hasPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        ) {
            chatViewModel.loadAddress(self, false)
        }
        // Other components can post a Tab under this key to switch tabs. Going through
        // setCurrentTab lets the tabIndex observer move both the bottom bar and the pager.
        LiveEventBus.get("main_tabByIndex", MainViewModel.Tab::class.java)
            .observe(this) { idx ->
                this.mainViewModel.setCurrentTab(idx)
            }
    }


    private fun initConfigs() {
        lifecycleScope.launch {
            try {
                withIo {
                    try {
                        // Each preload step has its own try, so a failure in one step is logged
                        // and the later steps still run.
                        GiftTask.fetchRemoteGifts()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    try {
                        GlobalState.loadConfiguration()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    try {
                        ChatDatabaseManager.getManager(UserManager.getUserId())
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // 预加载结束后再监听角标、连接 IM 并检查更新
            mainViewModel.badgeLive.observe(this@MainActivity) { count ->
                binding.messageDot.setVisible((count ?: 0) > 0)
            }
            RongConfig.autoConnect()
            UpdateApp().checkUpdate(this@MainActivity)
        }
    }

    private fun requestCameraPermission(isTip: Boolean = true) {
        PermissionHelper.instance.requestForActivity(
            this,
            arrayOf(android.Manifest.permission.CAMERA),
            getString(R.string.match_home_permission_tip),
            isTip,
        ).observe(this) {
            // Every result the permission LiveData emits is passed on, including later changes
            // while this activity is observing.
            onLocationPermissionResult(it)
        }
    }

    private fun onLocationPermissionResult(hasPermission: Boolean) {
        // The preview is enabled or disabled from the camera permission result that
        // requestCameraPermission delivers.
        mainViewModel.setPreviewEnabled(hasPermission)
        if (!PermissionHelper.instance.hasPermissions(
                this,
                arrayOf(
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        ) {
            chatViewModel.loadAddress(self, false)
        }
    }

    private fun showDisturbDialog() {
        val me = UserManager.getOrLoadUser()
        // Settings stores do-not-disturb on as status "0" (and "1" for off).
        if (me?.status == "0") {
            val msg = getString(R.string.close_disturb_tip)
            val changeTip = getString(R.string.turn_off)
            // Mask 0x52: the default title, cancel text and no cancel action.
            DialogManager.buildDialog(this, null, msg, changeTip, null, {
                // The dialog is dismissed before the save is launched, so it stays closed whatever
                // saveChatStatus returns.
                it.dismiss()
                lifecycleScope.loadingLaunch {
                    UserInfoTask.saveChatStatus("1")
                }
            }, null, 0x52, null)
        }
    }

    private fun postLocation(model: LocationModel) {
        // Address status updates are only logged under the "location" tag.
        Logger.getLogger("location").d(model)
    }

    /**
     * 底部 FragmentStateAdapter；按类依次生成
     *
     * @property fragments 要展示的 Fragment 类列表
     */
    class FragmentPagerAdapter(
        fm: FragmentActivity,
        private val fragments: List<Class<out Fragment>>
    ) :
        FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): Fragment {
            // Fragments are built by reflection, so each class needs a public no-argument
            // constructor, or newInstance throws.
            return fragments[position].newInstance()
        }

        /**
         * The count equals the list size, three for fragmentClasses, which bounds the positions
         * passed to createFragment.
         */
        override fun getItemCount(): Int = fragments.size
    }
}
