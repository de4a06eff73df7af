package com.briletec.ui.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An adapter over a list of items of {@code T} held in memory, with {@link BaseHolder} rows bound
 * through {@link BaseHolder#update}. {@link #animateTo(List)} moves to a new list with change
 * animations; which old and new items are the same is told by {@link #sameItems}, which also
 * gives the payloads to rebind a kept item with.
 * <p>
 * Item indices and adapter positions are the same here; subclasses that add rows (see
 * {@link HeaderArrayAdapter}) convert with {@link #toItemsPosition} / {@link #toNotifyPosition}.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    private final Context context;
    private final List<T> items;
    @Nullable
    private Function1<? super RecyclerView.ViewHolder, Unit> onScrollToLastItem;

    public RecyclerArrayAdapter(@NonNull Context context, @Nullable List<T> items) {
        this.context = context;
        this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    /**
     * The items shown (the live list of this adapter).
     */
    @NonNull
    public List<T> getItems() {
        return items;
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Called with the row of the last item when it is bound, e.g. to load the next page.
     */
    @Nullable
    public Function1<? super RecyclerView.ViewHolder, Unit> getOnScrollToLastItem() {
        return onScrollToLastItem;
    }

    public void setOnScrollToLastItem(@Nullable Function1<? super RecyclerView.ViewHolder, Unit> onScrollToLastItem) {
        this.onScrollToLastItem = onScrollToLastItem;
    }

    /**
     * Whether {@code oldItem} and {@code newItem} are the same item: null when they are not,
     * otherwise the payloads to rebind it with (empty: nothing changed). By default equal items
     * are the same and unchanged.
     */
    @Nullable
    public List<?> sameItems(T oldItem, T newItem) {
        return Objects.equals(oldItem, newItem) ? Collections.emptyList() : null;
    }

    /** Item index of an adapter position. */
    public int toItemsPosition(int adapterPosition) {
        return adapterPosition;
    }

    /** Adapter position of an item index. */
    public int toNotifyPosition(int itemsPosition) {
        return itemsPosition;
    }

    /**
     * Replaces the items with {@code newItems}, animating the differences.
     */
    public void animateTo(@Nullable List<? extends T> newItems) {
        final List<T> oldItems = new ArrayList<>(items);
        final List<T> target = newItems != null ? new ArrayList<T>(newItems) : new ArrayList<T>();
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return target.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return sameItems(oldItems.get(oldPosition), target.get(newPosition)) != null;
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                List<?> payloads = sameItems(oldItems.get(oldPosition), target.get(newPosition));
                return payloads != null && payloads.isEmpty();
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                List<?> payloads = sameItems(oldItems.get(oldPosition), target.get(newPosition));
                return payloads == null || payloads.isEmpty() ? null : new ArrayList<Object>(payloads);
            }
        });
        items.clear();
        items.addAll(target);
        diff.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(toNotifyPosition(position), count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(toNotifyPosition(position), count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(toNotifyPosition(fromPosition), toNotifyPosition(toPosition));
            }

            @Override
            public void onChanged(int position, int count, @Nullable Object payload) {
                notifyItemRangeChanged(toNotifyPosition(position), count, payload);
            }
        });
    }

    public void add(T item) {
        items.add(item);
        notifyItemInserted(toNotifyPosition(items.size() - 1));
    }

    public void addAll(@Nullable Collection<? extends T> newItems) {
        if (newItems == null || newItems.isEmpty()) return;
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(toNotifyPosition(start), newItems.size());
    }

    public void removeItem(int index) {
        if (index < 0 || index >= items.size()) return;
        items.remove(index);
        notifyItemRemoved(toNotifyPosition(index));
    }

    public void clear() {
        int count = items.size();
        if (count == 0) return;
        items.clear();
        notifyItemRangeRemoved(toNotifyPosition(0), count);
    }

    /**
     * Moves the item at index {@code from} to index {@code to} (for drag and drop).
     */
    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= items.size() || to >= items.size() || from == to) return;
        items.add(to, items.remove(from));
        notifyItemMoved(toNotifyPosition(from), toNotifyPosition(to));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The object bound to the row at an adapter position.
     */
    @Nullable
    protected Object itemAt(int position) {
        int index = toItemsPosition(position);
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        Object item = itemAt(position);
        if (item != null) holder.update(item);
        notifyIfLast(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position, @NonNull List<Object> payloads) {
        Object item = itemAt(position);
        if (item != null) {
            List<Object> flat = flatten(payloads);
            if (flat.isEmpty()) holder.update(item);
            else holder.update(item, flat);
        }
        notifyIfLast(holder, position);
    }

    private void notifyIfLast(BaseHolder holder, int position) {
        if (onScrollToLastItem != null && !items.isEmpty() && toItemsPosition(position) == items.size() - 1) {
            onScrollToLastItem.invoke(holder);
        }
    }

    static List<Object> flatten(List<?> payloads) {
        List<Object> result = new ArrayList<>();
        for (Object p : payloads) {
            if (p instanceof Collection) result.addAll(flatten(new ArrayList<Object>((Collection<?>) p)));
            else if (p != null) result.add(p);
        }
        return result;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseHolder holder) {
        holder.onAttach();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseHolder holder) {
        holder.onDetach();
    }
}
