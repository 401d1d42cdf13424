/*
 * Next button of the success dialog: it closes the dialog and advances. When next() returns false,
 * no question is left and the end dialog opens instead.
 */
package com.lansadex.module_luck.view.ui.caigedaren

import android.view.View
import com.lansadex.lib_base.utils.DialogUtils

class SuccessNextClickListener(
    private val dialogHolder: DialogUtils.DialogHolder,
    private val activity: CaiGeMingActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialogHolder.dismiss()

        // 继续下一条内容。
        if (!activity.getModel()!!.next()) {  // 到底了
            activity.showCoolDialog()
        }
    }
}
