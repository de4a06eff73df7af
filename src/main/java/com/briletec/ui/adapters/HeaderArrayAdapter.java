package com.briletec.ui.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

/**
 * A {@link RecyclerArrayAdapter} with an optional header row (view type -1) before the items and
 * an optional footer row (view type -2) after them; a null header or footer is not shown. The
 * header and footer objects are bound to their rows like items.
 */
public abstract class HeaderArrayAdapter<T, H, F> extends RecyclerArrayAdapter<T> {

    public static final int TYPE_HEADER = -1;
    public static final int TYPE_FOOTER = -2;

    @Nullable
    private H header;
    @Nullable
    private F footer;

    public HeaderArrayAdapter(@NonNull Context context, @Nullable List<T> items) {
        super(context, items);
    }

    @Nullable
    public H getHeader() {
        return header;
    }

    /**
     * Shows, replaces or (with null) removes the header row.
     */
    public void setHeader(@Nullable H header) {
        H old = this.header;
        this.header = header;
        if (old == null && header != null) notifyItemInserted(0);
        else if (old != null && header == null) notifyItemRemoved(0);
        else if (header != null) notifyItemChanged(0);
    }

    @Nullable
    public F getFooter() {
        return footer;
    }

    /**
     * Shows, replaces or (with null) removes the footer row.
     */
    public void setFooter(@Nullable F footer) {
        F old = this.footer;
        this.footer = footer;
        int position = headerCount() + getItems().size();
        if (old == null && footer != null) notifyItemInserted(position);
        else if (old != null && footer == null) notifyItemRemoved(position);
        else if (footer != null) notifyItemChanged(position);
    }

    public boolean hasHeader() {
        return header != null;
    }

    public boolean hasFooter() {
        return footer != null;
    }

    private int headerCount() {
        return header != null ? 1 : 0;
    }

    /** Rebinds the header row, with payloads when given. */
    public void notifyHeaderChanged(Object... payloads) {
        if (header == null) return;
        if (payloads == null || payloads.length == 0) notifyItemChanged(0);
        else notifyItemChanged(0, Arrays.asList(payloads));
    }

    /** Rebinds the footer row, with payloads when given. */
    public void notifyFooterChanged(Object... payloads) {
        if (footer == null) return;
        int position = headerCount() + getItems().size();
        if (payloads == null || payloads.length == 0) notifyItemChanged(position);
        else notifyItemChanged(position, Arrays.asList(payloads));
    }

    @Override
    public int toItemsPosition(int adapterPosition) {
        return adapterPosition - headerCount();
    }

    @Override
    public int toNotifyPosition(int itemsPosition) {
        return itemsPosition + headerCount();
    }

    @Override
    public int getItemCount() {
        return headerCount() + getItems().size() + (footer != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (header != null && position == 0) return TYPE_HEADER;
        if (footer != null && position == getItemCount() - 1) return TYPE_FOOTER;
        return 0;
    }

    @Nullable
    @Override
    protected Object itemAt(int position) {
        if (header != null && position == 0) return header;
        if (footer != null && position == getItemCount() - 1) return footer;
        return super.itemAt(position);
    }
}
