package com.lansadex.lib_base.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

object AdapterUtils {
    /** An adapter that inflates layoutRes for each item and hands it to bind with its state. */
    fun <T> createRvSelectAdapter(
        @LayoutRes layoutRes: Int,
        bind: (itemView: View, item: T, position: Int, isSelected: Boolean, holder: RecyclerView.ViewHolder) -> Unit
    ): BaseRvSelectAdapter<T> = BaseRvSelectAdapter(layoutRes, bind)
}
