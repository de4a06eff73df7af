/*
 * A ToolbarFragment that only supplies the simple-payment layout.
 */
package com.dordatec.gulfstream.fragments;

import com.dordatec.gulfstream.R;

public class SimplePaymentFragment extends ToolbarFragment {

	public SimplePaymentFragment() {
		super(R.layout.fragment_simple_payment);
	}
}
