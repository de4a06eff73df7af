package com.ironwaterstudiolegacy.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list it owns. Adapter positions may be shifted from list indexes
 * (see {@link HeaderArrayAdapter}); {@link #toItemsPosition} and {@link #toAdapterPosition}
 * convert between them.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<T> items;

    public RecyclerArrayAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<T>();
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int itemsPosition) {
        return items.get(itemsPosition);
    }

    public int toItemsPosition(int adapterPosition) {
        return adapterPosition;
    }

    public int toAdapterPosition(int itemsPosition) {
        return itemsPosition;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Moves an item between two list indexes, e.g. while it is dragged.
     */
    public void moveItem(int fromItemsPosition, int toItemsPosition) {
        if (fromItemsPosition < toItemsPosition) {
            for (int i = fromItemsPosition; i < toItemsPosition; i++) Collections.swap(items, i, i + 1);
        } else {
            for (int i = fromItemsPosition; i > toItemsPosition; i--) Collections.swap(items, i, i - 1);
        }
        notifyItemMoved(toAdapterPosition(fromItemsPosition), toAdapterPosition(toItemsPosition));
    }
}
