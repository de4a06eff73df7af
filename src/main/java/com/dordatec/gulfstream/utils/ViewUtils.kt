/*
 * Extension helpers for Android views, grouped by task. awaitPost suspends a coroutine until a
 * posted runnable runs. Other helpers iterate and search ViewGroup and RecyclerView children.
 * totalTop and totalLeft add offsets up the parent chain. Scroll listeners switch an elevation
 * between 0 and a maximum, and the rest set padding, uniform scale and widths that include
 * margins. Apart from the listeners they register, the functions keep no state.
 */
package com.dordatec.gulfstream.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.briletec.ui.utils.get
import com.briletec.ui.utils.iterator
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resumes the coroutine only when the view's message queue runs the posted runnable.
 */
suspend fun View.awaitPost() {
    suspendCancellableCoroutine<Unit> {
        post {
            it.resume(Unit)
        }
    }
}

/**
 * Returns true for an empty group and stops at the first child that fails the predicate.
 */
inline fun ViewGroup.all(predicate: (View) -> Boolean): Boolean {
    for (it in this) {
        if (!predicate(it)) return false
    }
    return true
}


/**
 * Adds the top of the view and of each ViewGroup ancestor, stopping at the first parent that is
 * not a ViewGroup; for example, top 10 inside parents at 20 and 0 gives 30. Scroll offsets are not
 * subtracted.
 */
fun View.totalTop(): Int {
    var top = this.top
    var parent = this.parent
    while (parent is ViewGroup) {
        top += parent.top
        parent = parent.parent
    }
    return top
}

/**
 * Same walk as totalTop, for horizontal offsets.
 */
fun View.totalLeft(): Int {
    var left = this.left
    var parent = this.parent
    while (parent is ViewGroup) {
        left += parent.left
        parent = parent.parent
    }
    return left
}

/**
 * The strict comparison keeps the first child on ties. The result is null when there are no
 * children or every value is Int.MIN_VALUE.
 */
inline fun RecyclerView.maxBy(valueOf: (View) -> Int): RecyclerView.ViewHolder? {
    var maxElem: RecyclerView.ViewHolder? = null
    var maxValue = Int.MIN_VALUE
    for (view in this) {
        val vh = get(view)
        val cur = valueOf(view)
        if (cur > maxValue) {
            maxValue = cur
            maxElem = vh
        }
    }
    return maxElem
}


/**
 * Mirror of maxBy, with the same tie rule.
 */
fun RecyclerView.minBy(valueOf: (View) -> Int): RecyclerView.ViewHolder? {
    var minElem: RecyclerView.ViewHolder? = null
    var minValue = Int.MAX_VALUE
    for (view in this) {
        val vh = get(view)
        val cur = valueOf(view)
        if (cur < minValue) {
            minValue = cur
            minElem = vh
        }
    }
    return minElem
}

fun RecyclerView.addMaterialScrollController(
        maxElevation: Float = getDp(4f),
        elevation: () -> Float,
        changeElevation: (Float) -> Unit
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Children without a holder score MAX_VALUE, so they rank last when looking for the
            // topmost adapter position.
            val minElem = recyclerView.minBy { recyclerView.get(it)?.bindingAdapterPosition ?: Integer.MAX_VALUE }
            // Elevation drops to 0 when the list is empty or when item 0 is topmost with its top
            // above getDp(-4). It rises when a later item is topmost or item 0 has moved past that
            // line. The elevation() checks skip calls that would not change anything.
            if ((minElem == null || (minElem.bindingAdapterPosition == 0 && minElem.itemView.top > getDp(-4))) && elevation() > 0) {
                changeElevation(0f)
            } else if ((minElem != null && (minElem.bindingAdapterPosition > 0 || minElem.itemView.top <= getDp(-4))) && elevation() < maxElevation) {
                changeElevation(maxElevation)
            }

        }
    })
}


fun NestedScrollView.addMaterialScrollController(
        maxElevation: Float = getDp(4f),
        elevation: () -> Float,
        changeElevation: (Float) -> Unit
) {
    // Scroll y below getDp(1) gives elevation 0; any larger y gives maxElevation.
    val condition = getDp(1)
    // Unlike addOnScrollListener, this replaces any scroll-change listener set earlier.
    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, _ ->
        if (y < condition && elevation() > 0) {
            changeElevation(0f)
        } else if (y >= condition && elevation() < maxElevation) {
            changeElevation(maxElevation)
        }
    })
}

/**
 * A null argument keeps that side's current padding.
 */
fun View.updatePadding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    setPadding(
            left ?: this.paddingLeft,
            top ?: this.paddingTop,
            right ?: this.paddingRight,
            bottom ?: this.paddingBottom
    )
}

fun ViewGroup.asList(): List<View> {
    val list = mutableListOf<View>()
    for (v in this) {
        list.add(v)
    }
    return list
}

/**
 * Reading returns the average; for example, scaleX 1 and scaleY 0.5 give 0.75. Writing sets both
 * axes.
 */
var View.scale: Float
    get() = (scaleX + scaleY) / 2
    set(value) {
        scaleX = value
        scaleY = value
    }


/**
 * A GONE view takes no width; otherwise the result is its laid-out width plus its start and end
 * margins.
 */
val View.widthContribution: Int
    get() = if (visibility == View.GONE) 0 else width + widthMargins

/**
 * Uses measuredWidth, so the value is meaningful after measuring and before layout.
 */
val View.measureWidthContribution: Int
    get() = if (visibility == View.GONE) 0 else measuredWidth + widthMargins

/**
 * Layout params without margins add 0. MarginLayoutParamsCompat resolves start and end margins for
 * the layout direction.
 */
val View.widthMargins: Int
    get() = if (visibility == View.GONE) 0 else layoutParams.let {
        val start = if (it is ViewGroup.MarginLayoutParams) {
            MarginLayoutParamsCompat.getMarginStart(it)
        } else {
            0
        }

        val end = if (it is ViewGroup.MarginLayoutParams) {
            MarginLayoutParamsCompat.getMarginEnd(it)
        } else {
            0
        }

        start + end
    }
