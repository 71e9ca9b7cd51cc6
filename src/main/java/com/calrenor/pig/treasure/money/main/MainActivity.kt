/*
 * Hosts two tabs, home and "me", as fragments in one container and switches between them from the
 * tab bar. A switch hides the current fragment and then shows the target or adds it.
 * currentFragment is the shared state: onCreate recovers it from restored fragments, and each
 * switch updates it. onCreate also sends the privacy timing reports once per recorded splash. It
 * schedules a task for 10 seconds later that fetches profile labels, refreshes app functions and
 * sets canShowWidgetGuide. The first-launch check in onCreate runs before that task, so it pins
 * the widget only if the flag was already true.
 */
package com.calrenor.pig.treasure.money.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.reward.dialog.AppFuncManager
import app.reward.dialog.BaseActivity
import app.reward.dialog.EzManager
import app.reward.dialog.GuidePrefs
import app.reward.dialog.HomeWidgetPinner
import app.reward.dialog.MeFragment
import app.reward.dialog.PigHomeFragment
import app.reward.dialog.PrivacyEventReporter
import com.calrenor.pig.treasure.money.R
import com.calrenor.pig.treasure.money.widget.MainTabBar
import com.gyf.immersionbar.ImmersionBar
import com.fenririx.android.common.userprofile.UserProfileManager

class MainActivity : BaseActivity() {
    companion object {
        private const val TAG_MAIN = "TAB_MAIN"
        private const val TAG_ME = "TAB_ME"
    }

    private var currentFragment: Fragment? = null
    /**
     * Read from the launching intent's extra and false when the extra is absent.
     */
    private var enableEnterAd: Boolean = false

    /**
     * Bound to the main looper so the delayed task runs on the UI thread; onDestroy clears it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * When true, the next onResume runs the first-launch check once and resets the flag.
     */
    private var needsRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is read before super.onCreate.
        enableEnterAd = intent.getBooleanExtra("enableEnterAd", false)
        EzManager.INSTANCE.collectTriggerDiversions()

        EzManager.INSTANCE.setDebugEnabled(true)
        
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A recreated activity gets its tab fragments back; the one left shown is the current one,
        // so the first selection below hides it.
        currentFragment = listOf(TAG_MAIN, TAG_ME)
            .mapNotNull { supportFragmentManager.findFragmentByTag(it) }
            .firstOrNull { !it.isHidden }
        // A positive lastSplashTime marks a recorded splash. Each report is made before its own
        // time is reset to 0, so a splash is reported only once.
        if (GuidePrefs.INSTANCE.lastSplashTime > 0) {
            PrivacyEventReporter.INSTANCE.reportAgreeToTriggerTime()
            GuidePrefs.INSTANCE.lastSplashTime = 0L
            
            PrivacyEventReporter.INSTANCE.reportTokenToTriggerTime()
            GuidePrefs.INSTANCE.splashTime = 0L
        }
        val tabBar = findViewById<MainTabBar>(R.id.tab_bar)
        tabBar?.onSelectedListener = object : MainTabBar.OnSelectedListener {
            override fun onTabSelected(index: Int, fromUser: Boolean) {
                // launchWhenCreated runs the suspend switch once the lifecycle is at least CREATED
                // and holds it while it is not.
                lifecycleScope.launchWhenCreated {
                    setCurrentFragmentItem(index)
                }

                // 首页：沉浸状态栏、深色字体，保证顶部沉浸
                if (index == 0) { // TAB_MAIN
                    // The status bar is configured only for the home tab; selecting the other tab
                    // leaves the current settings in place.
                    ImmersionBar.with(this@MainActivity)
                        .transparentStatusBar()
                        .fitsSystemWindows(false) // 不预留空间，沉浸在状态栏下方绘制
                        .statusBarDarkFont(true, 0.0f) // 深色图标/字体；0.0f=不自动着色条
                        .init()
                }
            }
        }
        tabBar?.setCurrentItem(0)
        checkFirstLaunch()
        // The 10 000 ms delay also postpones canShowWidgetGuide, which is set only here.
        mainHandler.postDelayed({
            fetchUserProfile()

            AppFuncManager.INSTANCE.refreshIfNeeded()
            GuidePrefs.INSTANCE.canShowWidgetGuide = true

        }, 10000L)

        afterIntentUpdate()
    }

    override fun onDestroy() {
        // The delayed task is dropped with the activity; a recreated one posts its own.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        afterIntentUpdate()
    }

    private fun afterIntentUpdate() {

    }

    override fun onResume() {
        super.onResume()
        onResumeExtra()
        // 检查是否需要刷新
        if (needsRefresh) {
            // The flag is reset before the check so a second resume does not repeat it.
            needsRefresh = false

            checkFirstLaunch()
        }
    }

    private fun onResumeExtra() {

    }
    private fun checkFirstLaunch() {
        // 初始化首次引导
        initFirstLaunch()
    }
    private fun fetchUserProfile() {
        // Three labels are requested; FixedChannelListener reads only fixed_channel_code and
        // activate_type.
        UserProfileManager.INSTANCE.fetchUserProfile(
            arrayOf(
                "fixed_channel_code",
                "activate_type",
                "media_source"
            ), FixedChannelListener()
        )
    }

    private fun initFirstLaunch() {
        // hasShownWidgetGuide is set right after pinning, so the pin is requested at most once
        // while that preference holds.
        if (!GuidePrefs.INSTANCE.hasShownWidgetGuide && GuidePrefs.INSTANCE.canShowWidgetGuide) {
            // 0.显示添加桌面小组件
            HomeWidgetPinner.INSTANCE.pinHomeWidget(this)
            GuidePrefs.INSTANCE.hasShownWidgetGuide = true
        }
    }

    /**
     * Example: with home current, selecting 1 hides home and adds a MeFragment tagged TAB_ME.
     * Selecting 0 afterwards finds TAB_MAIN and shows it again. If the state is already saved, the
     * request is dropped and nothing changes.
     */
    suspend fun setCurrentFragmentItem(position: Int) {
        val fragmentManager = supportFragmentManager
        // 如果 Activity 已进入 saved 状态，避免在使用过程中提交事务
        if (fragmentManager.isStateSaved) {
            return
        }

        val newFragmentTag = getFragmentTag(position)

        // 检查目标 fragment 是否已经存在（recreate 后 Manager 通过 tag 自动恢复）
        val existingFragment = fragmentManager.findFragmentByTag(newFragmentTag)
        if (existingFragment != null) {
            // Fragment 已存在，直接使用已恢复的实例
            val transaction = fragmentManager.beginTransaction()
            currentFragment?.let { transaction.hide(it) }
            transaction.show(existingFragment)
            // commit is asynchronous, but currentFragment is updated at once so the next switch
            // hides the right fragment.
            transaction.commit()
            currentFragment = existingFragment
            return
        }

        // Fragment 不存在，创建新的并立即添加
        val newFragment: Fragment = createFragment(newFragmentTag) ?: return
        // 无论 currentFragment 是否为 null，都必须进行 add/show 操作。
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }
        transaction.add(R.id.fragment_container, newFragment, newFragmentTag)
        transaction.commit()
        currentFragment = newFragment
    }

    /**
     * 根据位置获取Fragment标签
     */
    private fun getFragmentTag(position: Int): String {
        // Any position other than 1 maps to home, for example -1 or 2.
        return when (position) {
            0 -> TAG_MAIN
            1 -> TAG_ME
            else -> TAG_MAIN
        }
    }

    /**
     * 根据标签创建Fragment
     */
    private suspend fun createFragment(tag: String): Fragment? {
        return when (tag) {
            TAG_MAIN -> PigHomeFragment()
            TAG_ME -> MeFragment()
            else -> null
        }
    }
}
