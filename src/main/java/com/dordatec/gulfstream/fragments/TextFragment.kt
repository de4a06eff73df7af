/*
 * An empty screen that only supplies its layout to ToolbarFragment2 and implements TextView.
 */
package com.dordatec.gulfstream.fragments

import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.databinding.FragmentTextBinding
import com.dordatec.gulfstream.views.TextView

class TextFragment : ToolbarFragment2<FragmentTextBinding>(R.layout.fragment_text), TextView{
}
