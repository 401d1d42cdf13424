package com.lansadex.lib_base.recycler

import android.content.Context

/** dp to pixels with the context's display density. */
fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
