/*
 * Lists the contract-stop tabs, each pairing a title string resource with a fragment class that
 * newInstance builds reflectively, returning null on failure.
 */
package com.dordatec.gulfstream.models.tabs

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.fragments.ContractStopListFragment
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance

enum class ContractStopTab(@StringRes val resId: Int, val cls: KClass<out Fragment>) {
    PLANNED(
        R.string.planned,
        ContractStopListFragment::class
    ),
    PAST(
        R.string.past,
        ContractStopListFragment::class
    );

    fun newInstance() = try {
        cls.createInstance()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    companion object {
        /**
         * find takes the first matching entry, so two entries sharing a class give 0, and no match
         * gives indexOf(null), which is -1.
         */
        fun indexOf(cls: KClass<out Fragment>) = values().indexOf(values().find { it.cls == cls })
    }
}
