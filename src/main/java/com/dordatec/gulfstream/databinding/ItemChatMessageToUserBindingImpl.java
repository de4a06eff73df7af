/*
 * Connects a ChatMessageToUserViewModel to the views of one chat message item. The constructor
 * finds the views, setViewModel and invalidateAll mark the binding dirty and ask for a rebind, and
 * executeBindings later copies the view model's background, texts and visibility values onto those
 * views. The only shared state is the mDirtyFlags word: bit 0x1 means a new view model and bit 0x2
 * means a full invalidation, and executeBindings reads and clears it under the object's lock.
 * Changes made inside the view model after it is set are not observed, so the views refresh only
 * when setViewModel or invalidateAll is called again.
 */
package com.dordatec.gulfstream.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatec.gulfstream.R;

public class ItemChatMessageToUserBindingImpl extends ItemChatMessageToUserBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding expression are found by resource id and given fixed slots 6 and 7
        // in the array that mapBindings fills, so slots 0 to 5 are left for the root and the bound
        // views.
        sViewsWithIds.put(R.id.guidline_right, 6);
        sViewsWithIds.put(R.id.btn_message, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemChatMessageToUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 gives slots 0 through 7, and the highest of them is the index 7 registered
        // for btn_message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageToUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array is indexed by layout position, so the casts pick slots in the parameter order
        // of the parent constructor, not in index order. The leading 0 means this binding tracks
        // no observable fields.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clearing the tags removes the markers that mapBindings used to find the bound views.
        this.clMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvAttachments.setTag(null);
        this.tvAnswer.setTag(null);
        this.tvDate.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, so the all-ones starting value becomes 0x2 and the first
        // executeBindings writes every view even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted, and it is routed to setViewModel. Any other id returns
        // false and changes nothing, while a value of the wrong type for id 2 throws
        // ClassCastException at the cast.
        if (2 == variableId) {
            setViewModel((com.dordatec.gulfstream.viewmodels.report.ChatMessageToUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dordatec.gulfstream.viewmodels.report.ChatMessageToUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2. For example, invalidateAll followed by setViewModel
            // gives 0x2 | 0x1 = 0x3, and a single executeBindings pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are registered and so nothing inside
        // the view model can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setViewModel that runs during this
        // pass sets a fresh bit and requests a new rebind, so that change is handled rather than
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dordatec.gulfstream.viewmodels.report.ChatMessageToUserViewModel viewModel = mViewModel;
        // These defaults stay when the view model is null. The background and texts become null,
        // both presence flags become false, and both visibility ints stay 0, which is
        // View.VISIBLE, so rvAttachments and tvMessage show with nothing in them.
        android.graphics.drawable.Drawable viewModelContentBackground = null;
        boolean viewModelAnswerIsVisible = false;
        com.dordatec.gulfstream.models.reports.Answer viewModelAnswer = null;
        int viewModelRvAttachmentsVisibility = 0;
        java.lang.String viewModelFormattedDate = null;
        boolean viewModelTextIsVisible = false;
        android.text.Spanned viewModelMessage = null;
        java.lang.String viewModelAnswerText = null;
        int viewModelTvVisibility = 0;

        // The mask 0x3 covers both flags, so either a new view model or a full invalidation
        // re-reads every value; no property has its own flag.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentBackground
                    viewModelContentBackground = viewModel.getContentBackground();
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.tvVisibility
                    viewModelTvVisibility = viewModel.getTvVisibility();
                    // read viewModel.answer
                    viewModelAnswer = viewModel.getAnswer();
                    // read viewModel.rvAttachmentsVisibility
                    viewModelRvAttachmentsVisibility = viewModel.getRvAttachmentsVisibility();
                    // read viewModel.textIsVisible
                    viewModelTextIsVisible = viewModel.getTextIsVisible();
                    // read viewModel.formattedDate
                    viewModelFormattedDate = viewModel.getFormattedDate();
                    // read viewModel.answerIsVisible
                    viewModelAnswerIsVisible = viewModel.getAnswerIsVisible();
                }

                // The answer can be null even when a view model is present. In that case tvAnswer
                // gets null text, and its presence is set separately from answerIsVisible.
                if (viewModelAnswer != null) {
                    // read viewModel.answer.text
                    viewModelAnswerText = viewModelAnswer.getText();
                }
        }
        // The same mask is tested again, so every view is written whenever either flag is set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clMessage, viewModelContentBackground);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.clMessage, viewModelTextIsVisible);
            this.rvAttachments.setVisibility(viewModelRvAttachmentsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAnswer, viewModelAnswerText);
            com.briletec.databinding.BindingAdapterKt.setPresence(this.tvAnswer, viewModelAnswerIsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, viewModelFormattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, viewModelMessage);
            this.tvMessage.setVisibility(viewModelTvVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
