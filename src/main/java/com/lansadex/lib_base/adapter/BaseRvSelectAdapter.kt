/*
 * Keeps a list and at most one selected position for a RecyclerView. Every row comes from one
 * layout and the bind callback, which is told whether that row is selected. A click stores the
 * row's position, rebinds all rows and then calls the listener, so the listener already sees the
 * new selection. New data or clearing resets the selection to NO_POSITION.
 */
package com.lansadex.lib_base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list in which at most one item is selected. A click selects the item, then tells the listener.
 * Each change rebinds the whole list, so every item view keeps its position.
 */
class BaseRvSelectAdapter<T>(
    @LayoutRes private val layoutRes: Int,
    private val bind: (itemView: View, item: T, position: Int, isSelected: Boolean, holder: RecyclerView.ViewHolder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: List<T> = emptyList()
    /**
     * NO_POSITION matches no row, so nothing binds as selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION
    private var onClickListener2: ((item: T, position: Int) -> Unit)? = null

    fun setNewData(list: List<T>) {
        data = list
        select(RecyclerView.NO_POSITION)
    }

    fun setOnClickListener2(listener: (item: T, position: Int) -> Unit) {
        onClickListener2 = listener
    }

    fun clearSelections() = select(RecyclerView.NO_POSITION)

    private fun select(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder.itemView, data[position], position, position == selectedPosition, holder)
        holder.itemView.setOnClickListener {
            // Read at click time, since a row can move after it was bound; NO_POSITION means the
            // row is leaving the list, and the click is dropped.
            val clicked = holder.bindingAdapterPosition
            if (clicked != RecyclerView.NO_POSITION) {
                select(clicked)
                onClickListener2?.invoke(data[clicked], clicked)
            }
        }
    }
}
