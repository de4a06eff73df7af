/*
 * Holds the events list header row; it only inflates its layout and adds no binding or click logic
 * of its own.
 */
package com.dordatec.gulfstream.adapters.holders

import android.view.ViewGroup

import com.briletec.databinding.BindingHolder
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.ItemEventsHeaderBinding

class EventsHeaderHolder(parent: ViewGroup) : BindingHolder<ItemEventsHeaderBinding>(parent, R.layout.item_events_header)
