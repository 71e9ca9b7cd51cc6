/*
 * Lists the experiment entries from EzManager params in a RecyclerView and lets each one be set by
 * hand. Tapping an entry reads its current local value and opens a single-choice dialog of its
 * ezParams. Picking an option stores it locally under the entry's fvalue key, refreshes the list
 * and closes the dialog. The clear button wipes the stored values and refreshes the list. One
 * dialog field is shared by the choice callback and onDestroy.
 */
package com.fenririx.android.ez

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AlertDialog
import app.reward.dialog.BaseActivity

class TestEzActivity : BaseActivity() {

    companion object Starter {
        fun start(act: Activity) {
            act.startActivity(
                Intent(
                    act,
                    TestEzActivity::class.java
                )
            )
        }
    }

    private var dialog: AlertDialog? = null
    /**
     * The adapter is built with the activity so that onCreate can attach it and the dialog
     * callback can refresh it.
     */
    private val adapter = app.reward.dialog.ChoiceAdapter { _, item -> handleItemClick(item) }

    private fun showChoiceDialog(
        title: String,
        key: String,
        items: Array<String>,
        checkedItem: Int
    ) {
        val alertBuilder = AlertDialog.Builder(this@TestEzActivity)
        alertBuilder.setTitle("${title}选择参数")
        // The index is range-checked before it is used to read from items and store the pick.
        alertBuilder.setSingleChoiceItems(items, checkedItem) { dialogInterface, i ->
            if (i in 0 until items.size) {
                app.reward.dialog.EzManager.INSTANCE.setLocal(key, items[i])
                // 刷新列表
                adapter.refresh()
                dialog?.dismiss()
            }
        }
        // The field is replaced on every open, so only the most recent dialog is dismissed later.
        dialog = alertBuilder.create()

        dialog?.show()
    }

    private fun handleItemClick(item: app.reward.dialog.EzBean) {
        var value = ""
        // A boolean entry's value becomes the string "true" or "false", so it can be matched
        // against the ezParams text.
        if (item.isBoolean) {
            // 所有实验布尔默认都是false
            value = app.reward.dialog.EzManager.INSTANCE.getLocalBoolean(item.fvalue, false).toString()
        } else {
            value = app.reward.dialog.EzManager.INSTANCE.getLocalOrDefault(item.fvalue, "")
        }
        // If the stored value is not among the ezParams, the first option is preselected; for
        // example, "" with ["a","b"] gives position 0.
        var position = item.ezParams.indexOf(value).takeIf { it >= 0 } ?: 0

        // 弹出参数选择对话框
        showChoiceDialog(
            item.ezName,
            item.fvalue,
            item.ezParams.toTypedArray(),
            position
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.fenririx.android.ez.R.layout.activity_test_ez)
        window?.statusBarColor = Color.WHITE
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val ezParams = app.reward.dialog.EzManager.INSTANCE.params
        findViewById<TextView>(com.fenririx.android.ez.R.id.tv_tips)?.apply {
            text = "共计${ezParams.size}个实验"
        }

        findViewById<RecyclerView?>(com.fenririx.android.ez.R.id.recyclerView)?.apply {
            adapter = this@TestEzActivity.adapter
        }
        adapter.setItems(ezParams)

        findViewById<TextView?>(com.fenririx.android.ez.R.id.tv_cleanup_all)?.apply {
            setOnClickListener {
                app.reward.dialog.EzManager.INSTANCE.clear()
                adapter.refresh()
            }
        }


    }

    /**
     * Closes any open choice dialog before the activity is torn down.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }
}
