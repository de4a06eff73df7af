package com.dordatec.gulfstream.decorations

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the same space around every row or cell: half of [marginDp] on each side, so two
 * neighbours are [marginDp] apart.
 */
class MarginDecoration(context: Context?, marginDp: Float) : RecyclerView.ItemDecoration() {

    constructor(context: Context?, marginDp: Int) : this(context, marginDp.toFloat())

    private val halfMargin = (TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, marginDp, (context?.resources ?: Resources.getSystem()).displayMetrics
    ) / 2).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(halfMargin, halfMargin, halfMargin, halfMargin)
    }
}
