package com.ironwaterstudiolegacy.adapters;

import android.content.Context;

import java.util.List;

/**
 * A RecyclerArrayAdapter with an optional header row on top, of view type {@link #TYPE_HEADER};
 * list items follow it.
 */
public abstract class HeaderArrayAdapter extends RecyclerArrayAdapter<Object> {

    public static final int TYPE_HEADER = -1;

    private Object header;

    public HeaderArrayAdapter(Context context, List<Object> items) {
        super(context, items);
    }

    public Object getHeader() {
        return header;
    }

    /**
     * Sets, replaces or (with null) removes the header row.
     */
    public void setHeader(Object header) {
        boolean had = this.header != null;
        this.header = header;
        if (had && header == null) notifyItemRemoved(0);
        else if (!had && header != null) notifyItemInserted(0);
        else if (header != null) notifyItemChanged(0);
    }

    public boolean hasHeader() {
        return header != null;
    }

    @Override
    public int toItemsPosition(int adapterPosition) {
        return hasHeader() ? adapterPosition - 1 : adapterPosition;
    }

    @Override
    public int toAdapterPosition(int itemsPosition) {
        return hasHeader() ? itemsPosition + 1 : itemsPosition;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasHeader() ? 1 : 0);
    }

    /**
     * TYPE_HEADER for the header row; list rows get {@link #getListItemViewType}.
     */
    @Override
    public final int getItemViewType(int position) {
        if (hasHeader() && position == 0) return TYPE_HEADER;
        return getListItemViewType(toItemsPosition(position));
    }

    protected int getListItemViewType(int itemsPosition) {
        return 0;
    }
}
