/*
 * Abstract RecyclerView view holder that only forwards the item view to the base constructor.
 */
package com.callavel.facture.main.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractPagedFactureViewHolder extends RecyclerView.ViewHolder{


    public AbstractPagedFactureViewHolder(View itemView) {
        super(itemView);
    }

}
