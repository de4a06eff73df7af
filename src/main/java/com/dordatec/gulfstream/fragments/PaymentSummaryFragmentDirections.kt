/*
 * Builds the NavDirections for each navigation action that leaves the payment summary screen,
 * exposed only through companion factories because the constructor is private. Actions without
 * arguments return ActionOnlyNavDirections. The three actions that take an argument return private
 * data classes, which pair the action id with a Bundle built in getArguments, so directions with
 * equal arguments compare equal.
 */
package com.dordatec.gulfstream.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.models.payments.AutoPayment
import com.dordatec.gulfstream.models.payments.FinanceSummary
import java.io.Serializable

class PaymentSummaryFragmentDirections private constructor() {
  companion object {
    fun actionPaymentSummaryToPaymentHistory(): NavDirections = ActionOnlyNavDirections(R.id.action_paymentSummary_to_paymentHistory)

    /**
     * Passing nothing still yields a bundle with a null financeSummary entry, provided the type is
     * Parcelable or Serializable.
     */
    fun actionPaymentSummaryToMonthlyFee(financeSummary: FinanceSummary? = null): NavDirections = ActionPaymentSummaryToMonthlyFee(financeSummary)

    fun actionPaymentSummaryToAutoPayment(autoPayment: AutoPayment? = null): NavDirections = ActionPaymentSummaryToAutoPayment(autoPayment)

    fun actionPaymentSummaryToPayDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_paymentSummary_to_payDetails)

    fun actionPaymentSummaryToReports(isArchive: Boolean = false): NavDirections = ActionPaymentSummaryToReports(isArchive)
  }

  private data class ActionPaymentSummaryToMonthlyFee(
    val financeSummary: FinanceSummary? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_paymentSummary_to_monthlyFee

    override fun getArguments(): Bundle {
      val result = Bundle()
      // This check runs at runtime and Parcelable wins when both interfaces apply; if
      // FinanceSummary implements neither, the bundle comes back empty and the argument is
      // dropped.
      if (Parcelable::class.java.isAssignableFrom(FinanceSummary::class.java)) {
        result.putParcelable("financeSummary", this.financeSummary as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FinanceSummary::class.java)) {
        result.putSerializable("financeSummary", this.financeSummary as Serializable?)
      }
      return result
    }
  }

  private data class ActionPaymentSummaryToAutoPayment(
    val autoPayment: AutoPayment? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_paymentSummary_to_autoPayment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(AutoPayment::class.java)) {
        // Casting null to Parcelable? succeeds, so an absent autoPayment is stored as a null value
        // under its key.
        result.putParcelable("autoPayment", this.autoPayment as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(AutoPayment::class.java)) {
        result.putSerializable("autoPayment", this.autoPayment as Serializable?)
      }
      return result
    }
  }

  private data class ActionPaymentSummaryToReports(
    val isArchive: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_paymentSummary_to_reports

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The flag is always written, so the destination sees false when the factory default is
      // used.
      result.putBoolean("isArchive", this.isArchive)
      return result
    }
  }
}
