/*
 * Next button of the wrong-answer dialog: it re-enables the disabled option row and advances,
 * opening the end dialog when next() returns false.
 */
package com.lansadex.module_luck.view.ui.caigedaren

import android.view.View
import com.lansadex.lib_base.utils.DialogUtils
import com.lansadex.module_luck.databinding.ItemCaigemingResultBinding

// 选错情况下，打开下一条的情况。
class ErrorNextClickListener(
    private val dialogHolder: DialogUtils.DialogHolder,
    private val activity: CaiGeMingActivity,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialogHolder.dismiss()

        // 恢复View
        val itemView: View = activity.getBinding().rv.getChildAt(position)
        val itemResult = ItemCaigemingResultBinding.bind(itemView)
        // The adapter's bind sets only the text and selection, never isEnabled, so without this
        // the row would stay disabled for the next question.
        itemResult.itemResult.isEnabled = true

        // 继续下一条内容。
        if (!activity.getModel()!!.next()) {  // 到底了
            activity.showCoolDialog()
        }
    }
}
