/*
 * Binds one agreement row: a card holding a nested list of panels, which shares the recycled view
 * pool passed in, and a wrapping flex list of sections. A full bind pushes the view model into the
 * data binding, refreshes every panel row with the ALL payload and may play a staggered spring
 * slide-in. A partial bind reacts only to the ALL and UP payloads. Taps on the card, on a panel
 * row and on the more button go to the constructor callbacks. A touch down on the drag handle
 * hands the holder to onDragTap, and drag and drop then raise and shrink the card.
 */
package com.dordatec.gulfstream.adapters.holders

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.briletec.databinding.BindingHolder
import com.briletec.ui.decorations.DividerDecoration
import com.briletec.utils.launchHere
import com.dordatec.gulfstream.R
import com.dordatec.gulfstream.adapters.PanelSectionsAdapter
import com.dordatec.gulfstream.adapters.PanelsAdapter
import com.dordatec.gulfstream.controls.DragAndDropHandler
import com.dordatec.gulfstream.controls.MaterialPressAnimator
import com.dordatec.gulfstream.databinding.ItemAgreementBinding
import com.dordatec.gulfstream.screens.UiConstants.Payload.ALL
import com.dordatec.gulfstream.screens.UiConstants.Payload.UP
import com.dordatec.gulfstream.utils.getDp
import com.dordatec.gulfstream.viewmodels.AgreementViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Milliseconds of extra reveal delay for each row below the first visible one.
 */
private const val ANIM_DELAY_COEF = 50L

class AgreementHolder(
    parent: ViewGroup,
    viewPool: RecycledViewPool,
    val firstVisibleAdapterPosition: () -> Int,
    val onItemClick: (panelId: Int, name: String, status: String) -> Boolean,
    val onMoreClick: (agreementId: Int, requestId: Int?) -> Unit,
    val needPlayRevealAnim: () -> Boolean,
    val onDragTap: (holder: ViewHolder) -> Unit
) : BindingHolder<ItemAgreementBinding>(parent, R.layout.item_agreement), DragAndDropHandler {

    /**
     * Valid only after update has set item; an item of another type throws ClassCastException.
     */
    private val model get() = item as AgreementViewModel

    /**
     * Press feedback for the card: each elevation it computes is stored on the model so the
     * binding renders it, and the click result comes from the private onItemClick below.
     */
    private val pressAnimator = MaterialPressAnimator(
        binding.cardView,
        {
            model.overrideElevation = it
        },
        extraViews = listOf(binding.rvSections),
        onClick = {
            onItemClick()
        }
    )
    private var anim: SpringAnimation? = null
    private var animJob: Job? = null
    private var scaleAnim: ValueAnimator? = null

    init {
        // Sharing the pool lets panel views be reused across agreement rows instead of each nested
        // list keeping its own.
        binding.rvPanels.setRecycledViewPool(viewPool)
        binding.rvSections.adapter = PanelSectionsAdapter(context)
        // A tap on a panel row reports that panel's id together with the agreement's name and
        // status text.
        binding.rvPanels.adapter = PanelsAdapter(context) {
            onItemClick.invoke(
                it.id,
                model.getName(),
                model.status.toString()
            )
        }
        binding.rvPanels.addItemDecoration(
            DividerDecoration(context, drawable = R.drawable.divider_panel, showMode = 3)
        )

        binding.btnMore.setOnClickListener {
            onMoreClick.invoke(model.id, model.request?.id)
        }

        // Only ACTION_DOWN is consumed, so the drag starts as soon as the handle is touched.
        binding.dragView.setOnTouchListener { _, event -> onDragTouch(event) }

        pressAnimator.activate()

        (binding.rvSections.layoutManager as FlexboxLayoutManager).apply {
            // Sections flow in rows and wrap onto new lines; the cast above fails unless the
            // layout already gives rvSections a FlexboxLayoutManager.
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
        }
    }

    override fun update(item: Any) {
        super.update(item)
        updateAll()
        playRevealAnim()
    }

    /**
     * ALL rebinds without the reveal and UP releases the pressed state; both can apply in one
     * call.
     */
    override fun update(item: Any, payloads: List<Any>) {
        super.update(item, payloads)

        if (ALL in payloads) updateAll()
        if (UP in payloads) pressAnimator.up()
    }

    private fun updateAll() {
        binding.model = model
        // Applies the bindings now, so the card is current before the nested list refreshes or an
        // animation starts.
        binding.executePendingBindings()

        // Sends ALL to every panel row so they rebind in place rather than being recreated.
        binding.rvPanels.adapter?.notifyItemRangeChanged(0, binding.rvPanels.adapter!!.itemCount, ALL)
    }

    private fun onDragTouch(event: MotionEvent): Boolean {
        return if (event.action == MotionEvent.ACTION_DOWN) {
            onDragTap(this)
            true
        } else {
            false
        }
    }

    /**
     * With two or more panels it returns false without calling back. The name falls back from the
     * request's acceptor to the model name, and the number goes from the request to the agreement
     * number and then to an empty string.
     */
    private fun onItemClick(): Boolean {
        if(model.panels.size > 1) return false

        val panelId = model.getPanelActionId()
        val rentalCompanyName = model.request?.acceptor?.name ?: model.getName()
        val rentalAgreementNumber = model.request?.agreement ?: model.agreement?.number ?: ""

        return onItemClick.invoke(panelId, rentalCompanyName, rentalAgreementNumber)
    }

    private fun playRevealAnim() {
        // Skips the reveal when it is not wanted or when an earlier spring or delay is still
        // active, so rapid rebinds don't restart it.
        if (needPlayRevealAnim() && anim?.isRunning != true && animJob?.isActive != true) {
            binding.cardView.strokeWidth = if (model.selected) 1.getDp() else 0
            animJob = GlobalScope.launchHere {
                // Moves the card one screen height down before waiting, so it stays off screen
                // during the delay.
                binding.cardView.translationY = context.resources.displayMetrics.heightPixels.toFloat()

                // Stagger the reveal by the item's offset from the first visible position
                val delay = if (firstVisibleAdapterPosition() == NO_POSITION) 0L
                else ANIM_DELAY_COEF * (adapterPosition - firstVisibleAdapterPosition())

                // Example: with the first visible position at 3 and this row at 6, the wait is 150
                // ms; with no visible position it is 0, and a negative value returns at once.
                delay(delay)

                // Damping ratio 0.8 is below 1, so the card slides up with low stiffness and a
                // slight overshoot.
                anim = SpringAnimation(binding.cardView, DynamicAnimation.TRANSLATION_Y).apply {
                    spring = SpringForce()
                        .setDampingRatio(0.8f)
                        .setStiffness(150f)
                }
                anim?.animateToFinalPosition(0f)
            }
        }
    }

    /**
     * Raises the card to 15 dp of elevation and grows it to 105% over 200 ms, starting from its
     * current scale.
     */
    override fun drag() {
        model.overrideElevation = 15f.getDp()
        // Makes the binding re-read overrideElevation.
        binding.invalidateAll()

        // Cancelling first stops two animators from writing the scale at once.
        scaleAnim?.cancel()
        scaleAnim = ValueAnimator.ofFloat(binding.cardView.scaleX, 1.05f).apply {
            duration = 200
            addUpdateListener {
                binding.cardView.scaleX = it.animatedValue as Float
                binding.cardView.scaleY = binding.cardView.scaleX
            }
            start()
        }
    }

    /**
     * Undoes drag: restores the default press elevation and scales back to 1 from wherever the
     * card currently is.
     */
    override fun drop() {
        model.overrideElevation= MaterialPressAnimator.MAX_ELEVATION_DEFAULT
        binding.invalidateAll()

        scaleAnim?.cancel()
        scaleAnim = ValueAnimator.ofFloat(binding.cardView.scaleX, 1f).apply {
            duration = 200
            addUpdateListener {
                binding.cardView.scaleX = it.animatedValue as Float
                binding.cardView.scaleY = binding.cardView.scaleX
            }
            start()
        }
    }
}
