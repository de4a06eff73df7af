/*
 * Footer row of the reports list with no bound data; it only connects its create-report button and
 * call-us text to the two callbacks given at construction.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup
import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemReportsFooterBinding

class ReportsFooterHolder(parent: ViewGroup, onCreateReportClick: () -> Unit, onCallUsClick: () -> Unit) : BindingHolder<ItemReportsFooterBinding>(parent, R.layout.item_reports_footer) {

    init {
        binding.btnCreateReport.setOnClickListener { onCreateReportClick() }
        binding.tvCallUs.setOnClickListener { onCallUsClick() }
    }
}
