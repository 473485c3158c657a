/*
 * Fills the subscription screen's price texts from a ToolbarItem. The constructor unpacks 20
 * slots, passes the toolbar, three frame layouts and two text views to ToolbarBinding, keeps the
 * three price texts, clears tags and schedules a first bind with bit 2. setItem stores the item
 * and sets bit 1. executeBindings reads and clears the flags under the lock, then writes each
 * price and a formatted about_subscriptions string into four text views.
 */
package app.binding

import android.util.SparseIntArray
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.subscription.ToolbarItem
import com.belreria.app.R

/**
 * Binds the subscription screen. Slots 0 to 4 are the root view, three price texts and the about
 * text. Slots 5 to 19 come from sViewsWithIds and several of them are handed to the superclass.
 */
class SubscriptionBinding private constructor(
    view: android.view.View, bindings: Array<Any?>
) : ToolbarBinding(
    view, bindings[17] as FrameLayout, bindings[16] as FrameLayout, bindings[18] as FrameLayout,
    bindings[4] as AppCompatTextView, bindings[19] as AppCompatTextView, bindings[5] as Toolbar
) {

    val threeMonthlyPriceText: AppCompatTextView
    val monthlyPriceText: AppCompatTextView
    val weeklyPriceText: AppCompatTextView

    /**
     * Bit value 1 marks a new item and bit value 2 a full invalidation; hasPendingBindings reports
     * any nonzero value as pending.
     */
    var mDirtyFlags: Long

    constructor(view: android.view.View) : this(
        view, ViewDataBinding.mapBindings(null, view, 20, null, sViewsWithIds)
    )

    init {
        mDirtyFlags = -1L

        (bindings[0] as LinearLayoutCompat).setTag(null)

        threeMonthlyPriceText = bindings[1] as AppCompatTextView
        threeMonthlyPriceText.setTag(null)

        monthlyPriceText = bindings[2] as AppCompatTextView
        monthlyPriceText.setTag(null)

        weeklyPriceText = bindings[3] as AppCompatTextView
        weeklyPriceText.setTag(null)

        // aboutSubscriptionsText is a superclass field bound from slot 4 and is untagged like the
        // local views.
        aboutSubscriptionsText.setTag(null)

        // Ten icon slots are cast but not kept, so a wrong view type at any of these ids throws a
        // ClassCastException here.
        bindings[8] as AppCompatImageView
        bindings[9] as AppCompatImageView
        bindings[10] as AppCompatImageView
        bindings[11] as AppCompatImageView
        bindings[6] as AppCompatImageView
        bindings[7] as AppCompatImageView
        bindings[14] as AppCompatImageView
        bindings[15] as AppCompatImageView
        bindings[12] as AppCompatImageView
        bindings[13] as AppCompatImageView

        view.setTag(R.id.dataBinding, this)
        // Starting with the invalidate-all bit makes the first executeBindings write the texts
        // even before setItem is called.
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        return synchronized(this) { mDirtyFlags != 0L }
    }

    /**
     * The field is written before the dirty bit is set, so the rebind that the bit triggers reads
     * the new item.
     */
    override fun setItem(item: ToolbarItem?) {
        this.item = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        notifyChange()
        requestRebind()
    }

    override fun executeBindings() {
        val flags = synchronized(this) {
            val f = mDirtyFlags
            mDirtyFlags = 0L
            f
        }

        // These stay null when item is null, so a bind without an item clears all four texts.
        var monthly: String? = null
        var weekly: String? = null
        var threeMonthly: String? = null
        var aboutSubscriptions: String? = null

        // The about text puts the weekly, monthly and three-monthly prices into about_subscriptions
        // in that order, so the string's arguments must follow that order.
        if ((flags and 3L) != 0L) {
            // The prices are copied unchanged, so whatever strings the item holds appear as they
            // are in the three price views.
            item?.let { toolbarItem ->
                monthly = toolbarItem.monthlyPrice
                weekly = toolbarItem.weeklyPrice
                threeMonthly = toolbarItem.threeMonthlyPrice
                aboutSubscriptions = root.context.getString(
                    R.string.about_subscriptions,
                    toolbarItem.weeklyPrice, toolbarItem.monthlyPrice, toolbarItem.threeMonthlyPrice
                )
            }
        }

        if ((flags and 3L) != 0L) {
            TextViewBindingAdapter.setText(threeMonthlyPriceText, threeMonthly)
            TextViewBindingAdapter.setText(monthlyPriceText, monthly)
            TextViewBindingAdapter.setText(weeklyPriceText, weekly)
            TextViewBindingAdapter.setText(aboutSubscriptionsText, aboutSubscriptions)
        }
    }

    /**
     * Sets only bit 2, which executeBindings treats the same as bit 1, so the next bind rewrites
     * all four texts.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /**
         * Covers slots 5 to 19. The superclass arguments and the unstored icon casts depend on
         * these indices; for example, slot 16 is frameLayoutThreeMonthly, which is passed to
         * ToolbarBinding as its second argument.
         */
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.toolbar, 5)
            put(R.id.imageViewViewFans, 6)
            put(R.id.imageViewViewFansTick, 7)
            put(R.id.imageViewBlockers, 8)
            put(R.id.imageViewBlockersTick, 9)
            put(R.id.imageViewUnlockPremiumFeatures, 10)
            put(R.id.imageViewUnlockPremiumFeaturesTick, 11)
            put(R.id.imageViewViewUnfollowers, 12)
            put(R.id.imageViewViewUnfollowersTick, 13)
            put(R.id.imageViewViewGhostMode, 14)
            put(R.id.imageViewViewGhostModeTick, 15)
            put(R.id.frameLayoutThreeMonthly, 16)
            put(R.id.frameLayoutMonthly, 17)
            put(R.id.frameLayoutWeekly, 18)
            put(R.id.textViewSubscriptionTerms, 19)
        }
    }
}
