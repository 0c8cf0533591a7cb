/*
 * Shows a single horizontal row of invoice model names with preview images, loaded from a string
 * array resource, and reports the clicked position to a ModelListener. init must run first, since
 * it fills the data, records the starting model and installs the layout manager and adapter. The
 * selection is shared between the click handler and setCurrentModel through selectedModel and
 * selectedPos. The same re-notify-old, mark-new pattern as the colour picker keeps only one double
 * check mark visible.
 */
package com.callavel.facture.main.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavel.facta.R
import com.callavel.facture.databinding.ModelItemBinding
import com.callavel.facture.main.view.fragment.NewAbstractFactureVisualisationFragment

class SelectModelView : RecyclerView {
    private var data: List<CharSequence>? = null
    private var selectedModel: CharSequence? = null
    private var selectedPos = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun init(modelListener: NewAbstractFactureVisualisationFragment.ModelListener, currentModel: CharSequence?) {
        data = resources.getStringArray(R.array.models).toMutableList()
        selectedModel = currentModel
        // A null or unknown currentModel gives -1, so no item starts checked.
        selectedPos = data!!.indexOf(currentModel)
        layoutManager =
            GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
        adapter = object : RecyclerView.Adapter<ModelViewHolder>() {
            override fun getItemCount() = data?.size ?: 0
            override fun onBindViewHolder(holder: ModelViewHolder, pos: Int) {
                val i = holder.layoutPosition
                val isSel = data?.get(i) == selectedModel
                holder.bind(
                    data?.get(i), {
                        if (!isSel) {
                            if (selectedPos != -1) notifyItemChanged(selectedPos)
                            holder.binding.cocher.setImageResource(R.drawable.double_coche_24)
                            // The listener receives the position rather than the name, which
                            // matches the "t<position>" preview naming.
                            modelListener.selected(i)
                            selectedModel = data?.get(i)
                            selectedPos = i
                        }
                    }, isSel,
                    // preview drawables are named "t<position>"
                    context.resources.getIdentifier("t$i", "drawable", context.packageName)
                )
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModelViewHolder {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.model_item, parent, false)
                return ModelViewHolder(view)
            }
        }
    }

    /**
     * Selects a model from code without calling the listener. The code is parsed by removing every
     * "t" and converting the rest to an Int, so "t3" selects position 3. A null or empty code
     * changes nothing, and any exception, such as a non-numeric code, is caught and printed.
     */
    fun setCurrentModel(codeModel: String?) {
        if (codeModel == null || codeModel == "") return
        val mCode = codeModel.replace("t", "")
        try {
            val i = mCode.toInt()
            // Rebinding the previous position clears its mark once selectedModel changes below.
            adapter?.notifyItemChanged(selectedPos)
            if (i == selectedPos) scrollToPosition(selectedPos)
            else {
                scrollToPosition(i)
                adapter?.notifyItemChanged(i)
                selectedPos = i
                // Updating selectedModel lets the rebind of item i compute isSel as true and show
                // its mark.
                selectedModel = data!![i]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    internal class ModelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: ModelItemBinding = ModelItemBinding.bind(itemView)
        /**
         * idImg is the preview drawable looked up in onBindViewHolder, and value is the model name
         * shown in nom.
         */
        fun bind(value: CharSequence?, listener: View.OnClickListener?, isSel: Boolean, idImg: Int) {
            binding.image.setImageResource(idImg)
            itemView.setOnClickListener(listener)
            binding.nom.text = value
            val cocher = binding.cocher
            if (isSel) cocher.setImageResource(R.drawable.double_coche_24)
            else cocher.setImageDrawable(null)
        }

    }

}
