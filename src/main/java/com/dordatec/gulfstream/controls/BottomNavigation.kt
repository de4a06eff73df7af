/*
 * A bottom tab bar built from a menu resource given in XML: each menu item becomes an inflated tab
 * view kept in menuItems, and an SOS button is inserted as an extra child in the middle. Tapping a
 * tab goes through the selected setter, which swaps a disabled item for the first enabled one,
 * lets doAction veto the change, checks exactly one item and then refreshes the views and reports
 * onSelected or onReselected. Checked, enabled and alert state live on the menu items and in
 * alerts, and reach the screen only when updateViews runs. The bar's height is fixed at 66dp plus
 * its bottom padding.
 */
package com.dordatec.gulfstream.controls

import android.content.Context
import android.os.Bundle
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.google.android.material.card.MaterialCardView
import com.briletec.ui.utils.dimen
import com.briletec.ui.utils.dpToPx
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.get
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.utils.dp

class BottomNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    companion object {

        /**
         * Maps a tab's menu id to that tab's navigation graph; any other id gives -1, which
         * getNavIds filters out.
         */
        fun navIdOf(menuId: Int) = when (menuId) {
            R.id.action_main -> R.navigation.nav_main
            R.id.action_payment -> R.navigation.nav_payment
            R.id.action_video -> R.navigation.nav_video
            R.id.action_more -> R.navigation.nav_more
            else -> -1
        }

        /**
         * The root of a tab: a NavHostFragment of the tab's graph [navId], whose first screen gets
         * [params] as its arguments.
         */
        fun fragmentOf(navId: Int, params: Bundle?): Fragment = NavHostFragment.create(navId, params)
    }

    /**
     * Built in init from the menu resource; it holds the tab order and each item's checked and
     * enabled flags.
     */
    private val menu: Menu
    /**
     * Tab view for each menu item, filled by updateAllViews and used by updateViews to refresh a
     * tab in place.
     */
    private val menuItems = hashMapOf<MenuItem, Holder>()
    /**
     * Alert flag per menu id; setAlertState only stores it, so the badge changes at the next
     * updateViews.
     */
    private val alerts = hashMapOf<Int, Boolean>()

    private val heightPx = dpToPx(66F)
    /**
     * Used as the fixed top padding and, negated, as the SOS button's top margin, so the button
     * rises into that padding.
     */
    private val padding = dimen(R.dimen.bottom_navigation_offset).toInt()
    private var btnSos: MaterialCardView? = null

    /**
     * Holder.update stores the MenuItem as the tag, and updateAllViews calls it for every tab
     * right after creating it.
     */
    private val itemClickListener = View.OnClickListener { v: View ->
        val menuItem: MenuItem = v.tag as MenuItem
        selected = menuItem.itemId
    }

    private val sosClickListener = View.OnClickListener { onSosClick?.invoke() }

    /**
     * Asked with the target id before any change; returning false cancels the selection, while
     * null or true lets it go ahead.
     */
    var doAction: ((Int) -> Boolean)? = null
    var onReselected: ((Int) -> Unit)? = null
    var onSelected: ((Int) -> Unit)? = null
    var onSosClick: (() -> Unit)? = null

    var isSosEnabled = true
    val sosButton: MaterialCardView? get() = btnSos

    /**
     * The getter returns the first checked item's id, or -1 when none is checked. Setter example:
     * with tabs A (disabled), B and C, setting A becomes B; if doAction allows it and B is not yet
     * checked, only B is checked, the tabs are refreshed and onSelected(B) runs; if B was already
     * checked, onReselected(B) runs instead and nothing is redrawn.
     */
    var selected: Int
        get() {
            repeat(menu.size()) {
                if (menu.getItem(it).isChecked) {
                    return menu.getItem(it).itemId
                }
            }
            return -1
        }
        set(value) {
            val id = checkAvailableMenuId(value)

            if (doAction?.invoke(id) == false) {
                return
            }

            if (selected != id) {
                repeat(menu.size()) {
                    val item = menu.getItem(it)
                    item.isChecked = item.itemId == id
                }
                updateViews()
                onSelected?.invoke(id)
            } else {
                onReselected?.invoke(id)
            }
        }

    init {
        var menuId = -1

        // The menu resource comes from the first attribute of the BottomNavigation styleable;
        // without attrs or that attribute, the menu stays empty.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.BottomNavigation)
            menuId = a.getResourceId(0, -1)
            a.recycle()
        }

        menu = MenuBuilder(context)

        if (menuId != -1) {
            val inflater = MenuInflater(context)
            inflater.inflate(menuId, menu)
        }

        ViewCompat.setBackground(this, drawable(R.drawable.navigation_background))

        // setPadding is overridden to keep the top at padding, so only the bottom inset can change
        // later.
        setPadding(0, padding, 0, 0)
        // Lets the SOS button, which has a negative top margin, draw above the content area into
        // the top padding.
        clipToPadding = false

        updateAllViews()
    }


    /**
     * Any top value passed in is replaced by padding; a new bottom value triggers a relayout
     * because onMeasure adds it to the height.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        if (bottom != paddingBottom) requestLayout()
        super.setPadding(left, padding, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: with a 20px bottom inset, the bar is measured at exactly dpToPx(66) + 20 pixels
        // tall, whatever height the parent asks for.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(heightPx + paddingBottom, View.MeasureSpec.EXACTLY))
    }

    /**
     * Returns the item's index in the menu, not its child index; returns -1 if the id is absent.
     */
    fun positionOf(menuId: Int): Int {
        repeat(menu.size()) {
            val item = menu.getItem(it)
            if (item.itemId == menuId)
                return it
        }
        return -1
    }

    fun menuIdOf(position: Int): Int {
        return menu.getItem(position).itemId
    }

    fun getMenuItem(itemId: Int) = menu.findItem(itemId)

    /**
     * The child index skips the SOS view, which sits at menu.size() / 2. With 4 items the SOS
     * button is child 2, so item position 1 maps to child 1 and position 2 to child 3; an unknown
     * id gives null.
     */
    fun viewByMenuId(menuId: Int): View? {
        val position = positionOf(menuId)
        return if (position != -1) this[if (position >= menu.size() / 2) position + 1 else position] else null
    }

    fun getNavIds(): List<Int> {
        val ids = mutableListOf<Int>()

        repeat(menu.size()) {
            val item = menu.getItem(it)
            val navId = navIdOf(item.itemId)
            ids.add(navId)
        }

        // Drops the -1 of items with no navigation graph, so the list can be shorter than the menu
        // and its indexes need not match tab positions.
        return ids.filter { it >= 0 }
    }

    fun setAlertState(menuId: Int, show: Boolean) {
        alerts[menuId] = show
    }

    /**
     * A disabled target is swapped for the first enabled item; if every item is disabled, or the
     * id is not in the menu, the id is returned unchanged.
     */
    private fun checkAvailableMenuId(itemId: Int): Int {
        if (menu.findItem(itemId) != null && !menu.findItem(itemId).isEnabled) {
            repeat(menu.size()) {
                if (menu.getItem(it).isEnabled) return menu.getItem(it).itemId
            }
        }
        return itemId
    }

    private fun updateAllViews() {
        // Rebuilds every child from scratch, so any tab or SOS view created before is discarded.
        removeAllViews()

        val inflater = LayoutInflater.from(context)

        repeat(menu.size()) {
            val menuItem = menu.getItem(it)
            val holder = Holder(R.layout.item_menu)
            holder.update(menuItem)

            // Zero width with weight 1 gives each tab, and the SOS view below, an equal share of
            // the width.
            val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
            params.weight = 1F
            params.gravity = Gravity.BOTTOM
            addView(holder.itemView, params)

            menuItems[menuItem] = holder
        }

        // Inserted at this index, the SOS view lands between the two halves; with 5 items it goes
        // after the second tab.
        val btnPosition = menu.size() / 2
        val sosView = inflater.inflate(R.layout.item_sos, this, false)
        btnSos = sosView.findViewById(R.id.btn_sos)

        sosView.findViewById<ImageView>(R.id.iv_sos).apply {
            // The enabled state shows the active SOS icon; the empty state set matches every
            // state, so it has to be added last.
            setImageDrawable(StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_enabled), drawable(R.drawable.ic_tab_icn_sos))
                addState(intArrayOf(), drawable(R.drawable.ic_tab_icn_sos_inactive))
            })
        }

        btnSos?.setOnClickListener(sosClickListener)

        val params = LayoutParams(0, LayoutParams.MATCH_PARENT)
        params.weight = 1F
        // Pulls the SOS view up by the top padding so it overlaps the bar's top edge.
        params.topMargin = -padding
        params.gravity = Gravity.BOTTOM
        addView(sosView, btnPosition, params)
    }

    /**
     * Disables the SOS card and drops its elevation when isSosEnabled is false; this is applied
     * only through updateViews.
     */
    private fun updateSosState() {
        btnSos?.apply {
            isEnabled = isSosEnabled
            isClickable = isSosEnabled
            cardElevation = if (isSosEnabled) 4F.dp else 0F
        }
    }

    /**
     * Call this after changing checked, enabled or alert state; it refreshes the existing tab
     * views in place without rebuilding them.
     */
    fun updateViews() {
        repeat(menu.size()) {
            val menuItem = menu.getItem(it)
            menuItems[menuItem]?.update(menuItem)
        }

        updateSosState()
    }

    private inner class Holder(itemId: Int) {

        private val tvTitle: TextView
        private val ivIcon: ImageView
        private val ivAlert: ImageView

        /**
         * Inflated against the bar to get its layout params but not attached; updateAllViews adds
         * it with its own params.
         */
        val itemView: View = LayoutInflater.from(context).inflate(itemId, this@BottomNavigation as ViewGroup, false)

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
            ivIcon = itemView.findViewById(R.id.iv_icon)
            ivAlert = itemView.findViewById(R.id.iv_alert)

            itemView.setOnClickListener(itemClickListener)
        }

        fun update(item: MenuItem) {
            tvTitle.text = item.title
            ivIcon.setImageDrawable(item.icon)
            // The checked tab is shown through the activated state of its view.
            itemView.isActivated = item.isChecked
            itemView.tag = item

            itemView.isEnabled = item.isEnabled
            itemView.isClickable = item.isEnabled
            itemView.alpha = if (item.isEnabled) 1F else 0.3F

            // The badge shows only for an alert stored as true; a missing entry or false hides it.
            ivAlert.visibility = if (alerts.containsKey(item.itemId) && alerts[item.itemId] == true) View.VISIBLE else View.GONE
        }
    }
}
