/*
 * Retry button of the wrong-answer dialog: it closes the dialog, re-enables the option row
 * disabled by the wrong pick, and asks the model to try again.
 */
package com.lansadex.module_luck.view.ui.caigedaren

import android.view.View
import com.lansadex.lib_base.utils.DialogUtils
import com.lansadex.module_luck.databinding.ItemCaigemingResultBinding

// 选错情况下，再试一次。
class ErrorRetryClickListener(
    private val dialogHolder: DialogUtils.DialogHolder,
    private val activity: CaiGeMingActivity,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 关闭对话框
        dialogHolder.dismiss()

        // 恢复View
        val itemView: View = activity.getBinding().rv.getChildAt(position)
        val itemResult = ItemCaigemingResultBinding.bind(itemView)
        itemResult.itemResult.isEnabled = true

        // 再次尝试
        activity.getModel()!!.tryAgain()
    }
}
