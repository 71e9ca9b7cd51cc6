/*
 * Builds a developer debug screen: a RecyclerView of text-input rows, tap rows and toggle rows,
 * each tagged with a DebugAction id. onCreate registers one delegate per row type in the
 * MultiTypeAdapter, and each delegate dispatches on that id. populateItems then fills the shared
 * items list and hands it to the adapter. Server-side changes run as coroutines in lifecycleScope
 * and report success or failure through a toast; these cover member grade, bean count, cash,
 * unbinding and uid lookup. Sending a message is a two-dialog chain (content first, then
 * recipient), and each dialog raises the keyboard shortly after it appears.
 */
package com.calrenor.pig.treasure.money.debug

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.calrenor.pig.treasure.money.R
import com.gyf.immersionbar.ImmersionBar
import com.fenririx.android.ez.TestEzActivity
import kotlinx.coroutines.launch
import app.reward.dialog.ActionItem
import app.reward.dialog.ActionItemAdapter
import androidx.appcompat.app.AlertDialog
import app.reward.dialog.DebugAction
import app.reward.dialog.DebugApi
import app.reward.dialog.DebugFlags
import app.reward.dialog.DisplayUtils
import app.reward.dialog.EventTracker
import shared.common.core.util.H5UrlConfig
import app.reward.dialog.InputAdapter
import app.reward.dialog.InputItem
import app.reward.dialog.InputItemAdapter
import app.reward.dialog.ItemViewDelegate
import app.reward.dialog.MaterialLoader
import app.reward.dialog.MultiTypeAdapter
import shared.common.core.util.NotDebuggableDialog
import shared.common.core.util.OverlayPermission
import androidx.core.content.ContextCompat
import app.reward.dialog.StepCounter
import app.reward.dialog.StepManager
import app.reward.dialog.SwitchItem
import app.reward.dialog.ViewCacheActivity
import androidx.lifecycle.lifecycleScope
import app.reward.dialog.CustomToast.Companion.showToast

class TestActivity : ViewCacheActivity() {

    /**
     * Shared by onCreate and populateItems. onCreate registers the row delegates before
     * populateItems sets the data, so every row type already has a delegate when items are bound.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * Backing list handed to the adapter; populateItems clears it before refilling, so calling it
     * again rebuilds the rows instead of duplicating them.
     */
    private val items = ArrayList<Any>()
    /**
     * Created on the thread that builds the activity, so delayed keyboard requests posted here run
     * on the main thread.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        // Paints the status bar white and makes the layout fit system windows, so content starts
        // below the bar instead of behind it.
        ImmersionBar.with(this)
            .statusBarColorInt(Color.WHITE)
            .fitsSystemWindows(true)
            .autoDarkModeEnable(true)
            .init()

        // In debuggable builds WebView inspection is switched on as soon as the screen opens,
        // without needing the tap row further down.
        if (DebugFlags.INSTANCE.isDebuggable(this)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // The warning dialog only overlays the screen; onCreate goes on to register delegates and
        // populate the list either way.
        if (!DebugFlags.INSTANCE.isDebuggable(this)) {
            NotDebuggableDialog(this).show()
        }

        // Tap-row callback; it receives the tapped row's DebugAction id, and ids with no branch in
        // this when do nothing on tap.
        adapter.register(ActionItem::class.java, ActionItemAdapter { id ->
            when (id) {
                DebugAction.InsertSteps -> {}
                DebugAction.ChangeBean -> {}
                DebugAction.ChangeCash -> {}
                DebugAction.ChangeVipGrade -> showVipGradeDialog()
                DebugAction.OpenWebviewDebug -> {
                    WebView.setWebContentsDebuggingEnabled(true)
                    showToast(this, "打开 WebView 调试模式成功~")
                }
                DebugAction.SwitchH5UrlMode -> showH5UrlModeDialog()
                // Launched in lifecycleScope, so the request is cancelled if the activity is
                // destroyed; a null userInfo passes a null uid on to showUidDialog.
                DebugAction.GetMyUid -> lifecycleScope.launch {
                    try {
                        val userInfo = DebugApi.getBasicInfo()
                        showUidDialog(userInfo?.userId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast(this@TestActivity, "获取失败 error = ${e.message}")
                    }
                }
                // The result is only a toast; the list is not rebuilt after unbinding.
                DebugAction.UnbindAccount -> lifecycleScope.launch {
                    try {
                        DebugApi.unbind()
                        showToast(this@TestActivity, "解绑成功")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast(this@TestActivity, "解绑失败")
                    }
                }
                DebugAction.Scan -> TestEzActivity.start(this)
                DebugAction.SendToFeishu -> showFeishuInputDialog()
                else -> {}
            }
        } as ItemViewDelegate<ActionItem, *>)
        // Toggle-row callback; it receives the id and the new checked state and applies it at
        // once, with no confirmation step.
        adapter.register(SwitchItem::class.java, InputItemAdapter { id, isChecked ->
            when (id) {
                DebugAction.FakeRewardAdSwitch -> MaterialLoader.setMockEnabled(isChecked)
                DebugAction.LogSwitch -> {
                    // Both flags follow the same switch so logging and loader debug output stay in
                    // step; the row's initial state is read back from getForceDebug in
                    // populateItems.
                    DebugFlags.setForceDebug(isChecked)
                    MaterialLoader.setDebugMode(isChecked)
                }
                DebugAction.UsageDebugSwitch -> {
                    EventTracker.INSTANCE.setEnabled(isChecked)
                    // Only the enabled flag follows the switch; debug is set to true whether the
                    // switch is turned on or off.
                    EventTracker.INSTANCE.setDebug(true)
                    // Requests overlay permission with request code 0 when it is missing; the
                    // tracker state above has already been applied whether or not the user grants
                    // it.
                    if (!OverlayPermission.hasPermission(this)) {
                        OverlayPermission.request(this, 0)
                    }
                }
                else -> {}
            }
        })
        // Input-row callback; it receives the id and the raw text typed in the row.
        adapter.register(InputItem::class.java, InputAdapter { id, content ->
            when (id) {
                // toIntOrNull maps empty or non-numeric text to 0. For example, "500" inserts 500,
                // while "" becomes 0, which insertStepsAsync rejects whenever the current maximum
                // is 0 or more.
                DebugAction.InsertSteps -> insertStepsAsync(content.toIntOrNull() ?: 0)
                DebugAction.ChangeBean -> changeBeanAsync(content.toIntOrNull() ?: 0)
                // The input is in yuan and the server takes cents, so "12.5" becomes 1250, rounded
                // to the nearest cent. Empty or non-numeric input becomes 0.
                DebugAction.ChangeCash -> changeCash(Math.round((content.toFloatOrNull() ?: 0f) * 100))
                else -> {}
            }
        } as ItemViewDelegate<InputItem, *>)

        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )

        populateItems()
    }

    /**
     * The order of the add calls is the display order. Each switch row's initial state is read
     * from its live flag, and the H5 row's subtitle captures the current mode only at the moment
     * this runs.
     */
    private fun populateItems() {
        items.clear()

        // 插入步数
        items.add(InputItem(
            DebugAction.InsertSteps,
            "插入步数",
            "",
            "输入你想插入的步数",
            null,
            InputType.TYPE_CLASS_NUMBER,
            "插入"
        ))

        // 修改豆子
        items.add(InputItem(
            DebugAction.ChangeBean,
            "修改金豆数",
            "单位为个",
            "金豆数",
            null,
            InputType.TYPE_CLASS_NUMBER,
            "修改"
        ))

        // 修改现金余额
        items.add(InputItem(
            DebugAction.ChangeCash,
            "修改现金余额",
            "单位为元",
            "现金余额",
            null,
            InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER,
            "修改"
        ))

        // 修改会员等级
        items.add(ActionItem(
            DebugAction.ChangeVipGrade,
            "修改会员等级", ""
        ))

        items.add(ActionItem(
            DebugAction.SetABTest,
            "设置实验组", ""
        ))


        // 模拟跳过激励视频
        items.add(SwitchItem(
            DebugAction.FakeRewardAdSwitch,
            "模拟跳过激励视频",
            "",
            MaterialLoader.getMockEnabled()
        ))

        // 埋点悬浮球
        items.add(SwitchItem(
            DebugAction.UsageDebugSwitch,
            "埋点悬浮球",
            "",
            EventTracker.INSTANCE.isEnabled()
        ))

        // 发送内容到飞书
        items.add(ActionItem(
            DebugAction.SendToFeishu,
            "发送内容到飞书", ""
        ))

        // 打开 WebView 调试模式
        items.add(ActionItem(
            DebugAction.OpenWebviewDebug,
            "打开 WebView 调试模式",
            "在 Chrome 中输入 'chrome://inspect' 即可进行 WebView 调试"
        ))

        // 日志开关
        items.add(SwitchItem(
            DebugAction.LogSwitch,
            "日志开关",
            "Timber log, Ad log, ZGSDK log"
        , DebugFlags.getForceDebug()))

        // 切换 H5 页面链接
        items.add(ActionItem(
            DebugAction.SwitchH5UrlMode,
            "切换 H5 页面链接",
            "当前状态：${H5UrlConfig.currentMode()}"
        ))

        // 打开 BBase 测试页面
        items.add(ActionItem(
            DebugAction.OpenBbaseTest,
            "打开 BBase 测试页面", ""
        ))

        // 获取 uid
        items.add(ActionItem(
            DebugAction.GetMyUid,
            "获取 Uid",
            "获取当前用户的 uid，可以复制到粘贴板或发到飞书"
        ))

        // 解绑微信或手机号
        items.add(ActionItem(
            DebugAction.UnbindAccount,
            "解绑微信或手机号",
            "解绑之后，原微信号或手机号重新登入后将是一个全新的帐号"
        ))

        // 扫码
        items.add(ActionItem(
            DebugAction.Scan,
            "扫一扫",
            "用于 H5 本地调试和扫码"
        ))

        // The same list instance is reassigned and then fully rebound with notifyDataSetChanged,
        // so every row is redrawn.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }



    /**
     * Runs synchronously on the caller's thread and accepts only a count strictly above
     * StepManager's maximum. With a maximum of 3000, entering 3000 is refused and 3001 is written
     * to StepCounter; the chosen message is then shown as a toast.
     */
    private fun insertStepsAsync(steps: Int) {
        //如果当前插入的步数不大于现在步数就提示无法插入
        val duration = if (StepManager.getInstance().getMaxStepCount() >= steps) {
            "无法插入比当前步数低的步数"
        } else {
            StepCounter.getInstance().setStepCount(steps)
            "插入步数成功~"
        }
        showToast(this, duration)
    }

    /**
     * Shows eight grade options; the tapped position is turned into a grade string and sent to the
     * server.
     */
    private fun showVipGradeDialog() {
        AlertDialog.Builder(this)
            .setTitle("修改会员等级")
            .setItems(
                arrayOf("青铜会员", "白银会员", "黄金会员", "钻石会员", "普通", "白银", "黄金", "钻石"),
                DialogInterface.OnClickListener { _, which ->
                    val grade = when (which) {
                        // Positions 0–3 map to suffix -0 and positions 4–7 to suffix -1. For
                        // example, tapping the sixth entry (which = 5) sends "sliver-1", and any
                        // other position falls back to "bronze-0".
                        0 -> "bronze-0"
                        1 -> "sliver-0"
                        2 -> "gold-0"
                        3 -> "diamond-0"
                        4 -> "bronze-1"
                        5 -> "sliver-1"
                        6 -> "gold-1"
                        7 -> "diamond-1"
                        else -> "bronze-0"
                    }
                    changeVipGradeAsync(grade)
                })
            .show()
    }

    /**
     * Sends the grade chosen in showVipGradeDialog; any exception, including network errors,
     * becomes a failure toast carrying its message.
     */
    private fun changeVipGradeAsync(grade: String) {
        lifecycleScope.launch {
            try {
                DebugApi.changeVipGrade(grade)
                showToast(this@TestActivity, "修改成功")
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(this@TestActivity, "修改失败 error = ${e.message}")
            }
        }
    }

    /**
     * Receives the already-parsed integer from the input row, 0 for unparsable text, and sends it
     * unchanged.
     */
    private fun changeBeanAsync(bean: Int) {
        lifecycleScope.launch {
            try {
                DebugApi.changeBean(bean)
                showToast(this@TestActivity, "修改成功")
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(this@TestActivity, "修改失败 error = ${e.message}")
            }
        }
    }

    /**
     * Takes cents, already converted by the ChangeCash input branch; "12.5" arrives here as 1250.
     */
    private fun changeCash(cent: Int) {
        lifecycleScope.launch {
            try {
                DebugApi.changeCash(cent)
                showToast(this@TestActivity, "修改成功")
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(this@TestActivity, "修改失败 error = ${e.message}")
            }
        }
    }

    /**
     * A null uid shows a dialog with no message. The send button passes uid to
     * showRecipientInputDialog, which returns early on null; the copy button puts it on the
     * clipboard with an empty label.
     */
    private fun showUidDialog(uid: String?) {
        AlertDialog.Builder(this)
            .setTitle("获取 Uid")
            .setMessage(uid)
            .setPositiveButton("发送到飞书", DialogInterface.OnClickListener { _, _ ->
                showRecipientInputDialog(uid)
            })
            .setNegativeButton("复制到剪贴板", DialogInterface.OnClickListener { _, _ ->
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("", uid))
            })
            .show()
    }

    /**
     * First step of the send chain: collects the content and hands its text, possibly empty, to
     * the recipient dialog on confirm.
     */
    private fun showFeishuInputDialog() {
        val editText = TextInputEditText(this)
        editText.hint = "输入你想发送的内容"
        val container = FrameLayout(this)
        container.addView(editText)
        // Only the horizontal padding is set to 16dp; the vertical padding is kept as it was.
        container.setPadding(DisplayUtils.dpToPx(this, 16f), container.paddingTop, DisplayUtils.dpToPx(this, 16f), container.paddingBottom)

        val dialog = AlertDialog.Builder(this)
            .setTitle("发送到飞书")
            .setView(container)
            .setPositiveButton("确定", DialogInterface.OnClickListener { _, _ ->
                showRecipientInputDialog(editText.text.toString())
            })
            .setNegativeButton("取消", null)
            .create()

        // Waits 200 ms after the dialog shows before asking for the keyboard, giving the dialog
        // window time to attach and focus the field.
        dialog.setOnShowListener {
            handler.postDelayed({
                val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
                imm?.showSoftInput(editText, 0)
            }, 200)
        }
        dialog.show()
    }

    /**
     * Second step of the send chain: collects the recipient and sends it together with the earlier
     * content.
     */
    private fun showRecipientInputDialog(content: String?) {
        // Null content, from a missing uid, stops here before any dialog is built; an empty string
        // still proceeds.
        if (content == null) {
            return
        }
        val editText = TextInputEditText(this)
        editText.hint = "你要发给谁"
        val container = FrameLayout(this)
        container.addView(editText)
        container.setPadding(DisplayUtils.dpToPx(this, 16f), container.paddingTop, DisplayUtils.dpToPx(this, 16f), container.paddingBottom)

        val dialog = AlertDialog.Builder(this)
            .setTitle("发送到飞书")
            .setView(container)
            .setPositiveButton("发送", DialogInterface.OnClickListener { _, _ ->
                sendToFeishuAsync(editText.text.toString(), content)
            })
            .setNegativeButton("取消", null)
            .create()

        dialog.setOnShowListener {
            handler.postDelayed({
                val imm = ContextCompat.getSystemService(this, InputMethodManager::class.java)
                imm?.showSoftInput(editText, 0)
            }, 200)
        }
        dialog.show()
    }

    /**
     * The recipient comes first and the content second in the sendMsg call; a failure shows a
     * toast with the exception message.
     */
    private fun sendToFeishuAsync(recipient: String, content: String) {
        lifecycleScope.launch {
            try {
                DebugApi.sendMsg(recipient, content)
                showToast(this@TestActivity, "发送成功")
            } catch (e: Exception) {
                e.printStackTrace()
                showToast(this@TestActivity, "发送失败 error = ${e.message}")
            }
        }
    }

    /**
     * Singleton listener that maps list positions 0–2 to the same mode number and ignores any
     * other position. As an object it holds no reference to the activity.
     */
    private object H5UrlModeListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, which: Int) {
            when (which) {
                0 -> H5UrlConfig.setMode(0)
                1 -> H5UrlConfig.setMode(1)
                2 -> H5UrlConfig.setMode(2)
            }
        }
    }

    /**
     * The order of the three labels must match the position-to-mode mapping in H5UrlModeListener;
     * the row subtitle keeps its old text until populateItems runs again.
     */
    private fun showH5UrlModeDialog() {
        AlertDialog.Builder(this)
            .setTitle("切换 H5 页面链接")
            .setItems(arrayOf("H5链接跟随bbase_debug环境", "H5链接固定为测试环境链接", "H5链接固定为正式环境链接"), H5UrlModeListener)
            .show()
    }

    companion object {
        /**
         * Opens this screen from any Activity, with no extras passed.
         */
        fun start(act: Activity) {
            act.startActivity(Intent(act, TestActivity::class.java))
        }
    }
}
