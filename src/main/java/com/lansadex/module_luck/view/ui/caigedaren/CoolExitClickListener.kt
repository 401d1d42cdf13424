/*
 * Exit button of the end-of-questions dialog: it closes the dialog and finishes the quiz activity,
 * whose onDestroy then releases its resources.
 */
package com.lansadex.module_luck.view.ui.caigedaren

import android.view.View
import com.lansadex.lib_base.utils.DialogUtils

class CoolExitClickListener(
    private val dialogHolder: DialogUtils.DialogHolder,
    private val activity: CaiGeMingActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialogHolder.dismiss()

        // 关闭对话框，退出当前Activity。

        // 关闭
        activity.finish()
    }
}
