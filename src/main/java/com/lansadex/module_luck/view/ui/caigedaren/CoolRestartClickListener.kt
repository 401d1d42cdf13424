/*
 * Restart button of the end-of-questions dialog: it closes the dialog, zeroes the correct count,
 * then restarts the model.
 */
package com.lansadex.module_luck.view.ui.caigedaren

import android.view.View
import com.lansadex.lib_base.utils.DialogUtils

class CoolRestartClickListener(
    private val dialogHolder: DialogUtils.DialogHolder,
    private val activity: CaiGeMingActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialogHolder.dismiss()

        // 关闭对话框，重新开始。

        // 重置答对的题目
        activity.correctNumber = 0

        // 重新启动播放器
        activity.getModel()!!.restart()
    }
}
