/*
 * Shows a list of object rows between a logo header and a description-button footer, and passes
 * one click callback to both the footer and the object rows. The shared diffCallback tells the
 * list which old and new entries are the same row, and onCreateViewHolder builds the matching
 * holder for each row kind.
 */
package com.dordatec.gulfstream.adapters

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.briletec.databinding.BindingHolder
import com.briletec.ui.adapters.HeaderFooterListAdapter
import com.dordatec.gulfstream.adapters.holders.DescrButtonHolder
import com.dordatec.gulfstream.adapters.holders.LogoHolder
import com.dordatec.gulfstream.adapters.holders.ObjectHolder
import com.dordatec.gulfstream.models.objects.ObjectButtonType
import com.dordatec.gulfstream.viewmodels.objects.DescrButtonViewModel
import com.dordatec.gulfstream.viewmodels.objects.ObjectViewModel

open class ObjectsIsEmptyAdapter(private val onBtnClick: (ObjectButtonType?) -> Unit) :
    HeaderFooterListAdapter<ObjectViewModel, Any, DescrButtonViewModel>(diffCallback) {

    companion object {
        /**
         * Object rows count as the same row when their typeButton matches, and footer rows when
         * their type matches. Any other pair, including the header or a mix of kinds, counts as
         * the same only when it is the very same DataItem instance.
         */
        val diffCallback = object : DiffUtil.ItemCallback<DataItem>() {
            override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
                val data = oldItem.data
                val newData = newItem.data

                return when {
                    data is ObjectViewModel && newData is ObjectViewModel ->
                        data.typeButton == newData.typeButton

                    data is DescrButtonViewModel && newData is DescrButtonViewModel ->
                        data.type == newData.type

                    else -> oldItem === newItem
                }
            }

            // Compares the wrapped data by equals, so the row is redrawn when that equality fails.
            override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
                return oldItem.data == newItem.data
            }
        }
    }

    /**
     * Header rows get no callback, while both the footer and object rows forward onBtnClick, which
     * may receive a null button type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<out ViewDataBinding> {
        return when (viewType) {
            // footer
            -2 -> DescrButtonHolder(parent, onBtnClick)
            // header
            -1 -> LogoHolder(parent)
            else -> ObjectHolder(parent, onBtnClick)
        }
    }
}
