/*
 * Wraps a data-binding layout as a list row holder: the secondary constructor inflates the layout
 * against parent without attaching it and passes the binding on, and its root becomes the row
 * view.
 */
package com.briletec.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.briletec.ui.adapters.BaseHolder

/**
 * A list row inflated from a data-binding layout; [binding] holds its views.
 */
open class BindingHolder<B : ViewDataBinding>(val binding: B) : BaseHolder(binding.root) {

    constructor(parent: ViewGroup, @LayoutRes layoutId: Int) : this(
        DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutId, parent, false)
            ?: throw IllegalArgumentException("layout $layoutId is not a data-binding layout")
    )
}
