/*
 * Builds a row of tappable category chips inside a flexbox for one chat item. Both update
 * overloads cast the item to Categories and rebuild every chip from scratch, ignoring payloads, so
 * no chip carries over between binds. For each category a chip layout is inflated and its text is
 * set. Its text view is then narrowed by updateTvWidth, and a single-tap handler is attached that
 * passes that category to onCategoryClick.
 */
package com.dordatec.gulfstream.adapters.holders

import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.briletec.databinding.BindingHolder
import com.briletec.ui.utils.dimen
import com.briletec.ui.utils.float_
import com.briletec.ui.utils.setOnGroupSingleTap
import com.briletec.ui.utils.staticLayout
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemChatCategoriesBinding
import com.dordatec.gulfstream.models.reports.chatbot.Categories
import com.dordatec.gulfstream.models.reports.chatbot.Category

class ChatCategoriesHolder(
    val parent: ViewGroup,
    val onCategoryClick: (Category) -> Unit
) : BindingHolder<ItemChatCategoriesBinding>(parent, R.layout.item_chat_categories) {

    override fun update(item: Any) {
        super.update(item)
        initFlexbox(item)
    }

    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)
        initFlexbox(item)
    }

    private fun initFlexbox(item: Any) {
        val list = item as Categories

        // A recycled holder still holds the previous item's chips, so clearing first keeps them
        // from piling up.
        binding.flexbox.removeAllViews()

        val inflater = LayoutInflater.from(context)
        for (category in list) {
            val theme = inflater.inflate(R.layout.item_chat_category, parent, false) as ViewGroup
            // The first child is shown only for a category whose id is -2.
            theme.getChildAt(0).visibility = if (category.id == -2) View.VISIBLE else View.GONE
            val tvTheme = theme.getChildAt(1) as AppCompatTextView
            tvTheme.text = category.name
            updateTvWidth(tvTheme)

            theme.setOnGroupSingleTap { onCategoryClick(category) }
            binding.flexbox.addView(theme)
        }
    }

    private fun updateTvWidth(tvTheme: TextView) {
        // Available text width is the screen share times the screen width, minus padding on both
        // sides, the end margin and the message margin; for example 0.8 × 1080 = 864, and
        // subtracting 2×16, 8 and 24 leaves 800.
        var tvHeight = (float_(R.fraction.chat_message_to_user_percent_width) * context.resources.displayMetrics.widthPixels
                - dimen(R.dimen.category_padding) * 2
                - dimen(R.dimen.category_margin_end)
                - dimen(R.dimen.message_margin))

        var maxLineWidth = 0f
        val staticLayout =
            tvTheme.text.staticLayout(tvTheme.paint, tvHeight.toInt(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
        for (i in 0 until staticLayout.lineCount) {
            val lineWidth = staticLayout.getLineWidth(i) // 0 is first line
            if (lineWidth >= maxLineWidth)
                maxLineWidth = lineWidth
        }

        // The widest wrapped line becomes the view width, so the chip is no wider than its longest
        // line; the +1 covers toInt truncation, so 123.4 becomes 124.
        tvHeight = maxLineWidth
        val params = tvTheme.layoutParams
        params.width = tvHeight.toInt() + 1
        tvTheme.layoutParams = params
    }
}
