package com.lansadex.lib_base.utils

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog

object DialogUtils {
    /** A shown dialog and its bound view, handed to the click listeners that close it. */
    class DialogHolder(val dialog: CustomDialog, val view: View) {
        fun dismiss() {
            dialog.dismiss()
        }
    }
}
