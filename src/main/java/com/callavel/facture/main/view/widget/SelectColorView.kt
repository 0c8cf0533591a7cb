/*
 * Shows a single horizontal row of colour swatches loaded from an integer array resource, lets the
 * user pick one, and reports the pick to a ColorListener. Nothing is shown until init runs,
 * because init loads the colours, records the starting selection and installs both the layout
 * manager and the inline adapter. The selection is kept in selectedColor and selectedPos, which
 * the click handler and setCurrenteColor both read and update. When the selection moves, the old
 * position is re-notified so its rebind clears the check mark, while the new cell gets its mark
 * directly.
 */
package com.callavel.facture.main.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.common.primitives.Ints
import com.callavel.facta.R
import com.callavel.facture.databinding.ColorItemBinding
import com.callavel.facture.main.view.fragment.NewAbstractFactureVisualisationFragment

class SelectColorView : RecyclerView {
    /**
     * Stays null until init runs, so getItemCount reports 0 before then.
     */
    private var data: List<Int>? = null
    private var selectedColor: Int? = null
    /**
     * Holds -1 when the current colour is not in the list, because indexOf returns -1.
     */
    private var selectedPos = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun init(colorListener: NewAbstractFactureVisualisationFragment.ColorListener, currentColor: Int) {
        val arrays = context.resources.getIntArray(R.array.colorsC2)
        // Ints.asList turns the primitive array into boxed Ints so indexOf and the equality checks
        // in the adapter compare colour values.
        this.data = ArrayList(Ints.asList(*arrays))
        selectedColor = currentColor
        selectedPos = data!!.indexOf(currentColor)
        layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
        adapter = object : RecyclerView.Adapter<ColorViewHolder>() {
            override fun getItemCount() = data?.size ?: 0
            override fun onBindViewHolder(holder: ColorViewHolder, pos: Int) {
                val i = holder.layoutPosition
                // Computed at bind time and captured by the click lambda below.
                val isSel = selectedColor == data!![i]
                holder.bind(
                    data!![i], {
                        if (!isSel) {
                            // Example: when the selection moves from 2 to 5, item 2 rebinds
                            // unchecked, item 5 is checked here, and selectedPos becomes 5.
                            if (selectedPos != -1) notifyItemChanged(selectedPos)
                            holder.binding.checked.setImageResource(R.drawable.coche_24)
                            colorListener.selected(data!![i])
                            selectedColor = data!![i]
                            selectedPos = i
                        }
                    },
                    isSel
                )
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.color_item, parent, false)
                return ColorViewHolder(view)
            }
        }
    }

    /**
     * Selects a colour from code without calling the listener. The old position is always
     * re-notified. If the colour is already selected, the view only scrolls to it; otherwise it
     * scrolls to the new index, notifies it so it rebinds checked, and updates both selection
     * fields.
     */
    fun setCurrenteColor(codeColor: Int) {
        val index = data?.indexOf(codeColor)
        adapter?.notifyItemChanged(selectedPos)
        if (index != null && index == selectedPos) {
            scrollToPosition(selectedPos)
        } else {
            if (index != null) {
                scrollToPosition(index)
            }
            if (index != null) {
                adapter?.notifyItemChanged(index)
            }
            if (index != null) {
                selectedPos = index!!
            }
            selectedColor = codeColor
        }
    }


    internal class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ColorItemBinding = ColorItemBinding.bind(itemView)
        fun bind(colorCode: Int, listener: View.OnClickListener?, isSel: Boolean) {
            binding.color.setBackgroundColor(colorCode)
            itemView.setOnClickListener(listener)
            val checked = binding.checked
            if (isSel) checked.setImageResource(R.drawable.coche_24)
            else checked.setImageDrawable(null)
            // The label shows the item's position number, not the colour value.
            binding.text.text = String.format("%d", layoutPosition)
        }

    }
}
