/*
 * Binds paged Article items to article_item rows. The diff callback lets the base adapter detect
 * items by id and changed content by equals. Each row holder gets the currency string when it is
 * created and the selection flag on every bind, and rows with no item are cleared.
 */
package com.callavel.facture.main.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.callavel.base.main.view.adapter.BasePagedRecyclerViewAdapter;
import com.callavel.facta.R;
import com.callavel.facture.main.view.holder.ArticlePagedViewHolder;
import com.callavel.facture.model.entity.Article;

import java.util.List;

public class ArticlePagedRecyclerViewAdapter extends BasePagedRecyclerViewAdapter {

    /**
     * Items count as the same when their ids match, and their rows are only rebound when equals
     * reports a difference.
     */
    private static final DiffUtil.ItemCallback<Article> DIFF_CALLBACK = new DiffUtil.ItemCallback<Article>() {

        public boolean areItemsTheSame(Article oldItem, Article newItem) {
            return oldItem.getId() == newItem.getId();
        }

        public boolean areContentsTheSame(Article oldItem, Article newItem) {
            return oldItem.equals(newItem);
        }
    };
    private final String devise;
    /**
     * Passed unchanged to each bind, so the same adapter can show rows in either selection or
     * normal mode.
     */
    private boolean selection;

    public ArticlePagedRecyclerViewAdapter(List list, OnItemClickListener listener, String devise, boolean selection) {
        super(listener, DIFF_CALLBACK);
        this.devise = devise;
        this.selection = selection;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ArticlePagedViewHolder) holder, position);
    }

    public void onBindViewHolder(ArticlePagedViewHolder holder, int position) {
        Article article = (Article) getItem(position);
        if (article != null) {
            // getItem can return null; the holder is then cleared so a recycled row does not keep
            // a previous article's data.
            holder.bind(article, position, listener, selection);
        } else {
            holder.clear();
        }
    }

    @Override
    public ArticlePagedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_item, parent, false);
        // The currency is fixed per holder here, so changing it needs a new adapter rather than a
        // rebind.
        return new ArticlePagedViewHolder(rowView, this.devise);
    }
}
