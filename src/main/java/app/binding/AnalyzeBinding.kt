/*
 * Connects a HomePageViewState to the analyze screen's views. The constructor unpacks the views
 * from the slot array built by mapBindings, casts them and clears their tags, then marks
 * everything dirty and asks for a rebind. setViewState stores the state, sets dirty bit 1 and
 * requests a rebind, and invalidateAll sets bit 2 instead. executeBindings takes and clears the
 * flags under the instance lock, computes every text, image URL and visibility from the state in
 * one pass, then writes them all to the views. mDirtyFlags is the state these methods share, and
 * each access to it is synchronized on the instance.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.HomePageViewState
import app.image.ImageBindings
import com.airbnb.lottie.LottieAnimationView
import com.belreria.app.R
import de.hdodenhof.circleimageview.CircleImageView
import me.grantland.widget.AutofitTextView

/**
 * Binds the analyze screen layout. The bindings array is filled by mapBindings() with 26 slots:
 * slots 13 to 25 come from sViewsWithIds, and slots 0 to 12 are the views that get bound or untagged
 * here.
 */
class AnalyzeBinding private constructor(
    view: android.view.View, bindings: Array<Any?>
) : ProfileScreenBinding(
    view, bindings[14] as AppCompatImageButton, bindings[21] as LinearLayoutCompat,
    bindings[25] as FrameLayout, bindings[24] as FrameLayout, bindings[23] as LinearLayoutCompat,
    bindings[20] as LinearLayoutCompat, bindings[22] as LinearLayoutCompat, bindings[17] as RecyclerView,
    bindings[18] as RelativeLayout, bindings[15] as ScrollView
) {

    /**
     * Views from slots 1 to 12; each is assigned once in init and changed afterwards only by
     * executeBindings.
     */
    val followersText: AutofitTextView
    val followerAvatar: CircleImageView
    val followersLostCountText: AppCompatTextView
    val followersGainedCountText: AppCompatTextView
    val mainAvatar: CircleImageView
    val progressContainer: FrameLayout
    val progressText: AutofitTextView
    val followingCountText: AutofitTextView
    val fullNameText: AppCompatTextView
    val handleText: AppCompatTextView
    val visitorAvatar: CircleImageView
    val stalkerAvatar: CircleImageView

    /**
     * Bit value 1 marks a new view state and bit value 2 marks a full invalidation, while zero
     * means nothing is pending; it is read and written only inside synchronized(this).
     */
    var mDirtyFlags: Long

    /**
     * mapBindings scans the inflated tree into a 26-slot array, placing id-mapped views at the
     * indices given by sViewsWithIds, and the private constructor then unpacks that array.
     */
    constructor(view: android.view.View) : this(
        view, ViewDataBinding.mapBindings(null, view, 26, null, sViewsWithIds)
    )

    init {
        mDirtyFlags = -1L

        // These three slots are cast without being stored, so a layout whose views at these ids
        // have other types fails here with a ClassCastException.
        bindings[13] as Toolbar
        bindings[16] as LottieAnimationView
        bindings[19] as LinearLayoutCompat

        (bindings[0] as LinearLayoutCompat).setTag(null)

        followersText = bindings[1] as AutofitTextView
        followersText.setTag(null)

        followerAvatar = bindings[10] as CircleImageView
        followerAvatar.setTag(null)

        followersLostCountText = bindings[11] as AppCompatTextView
        followersLostCountText.setTag(null)

        followersGainedCountText = bindings[12] as AppCompatTextView
        followersGainedCountText.setTag(null)

        mainAvatar = bindings[2] as CircleImageView
        mainAvatar.setTag(null)

        progressContainer = bindings[3] as FrameLayout
        progressContainer.setTag(null)

        progressText = bindings[4] as AutofitTextView
        progressText.setTag(null)

        followingCountText = bindings[5] as AutofitTextView
        followingCountText.setTag(null)

        fullNameText = bindings[6] as AppCompatTextView
        fullNameText.setTag(null)

        handleText = bindings[7] as AppCompatTextView
        handleText.setTag(null)

        visitorAvatar = bindings[8] as CircleImageView
        visitorAvatar.setTag(null)

        stalkerAvatar = bindings[9] as CircleImageView
        stalkerAvatar.setTag(null)

        // Registers this binding on the root view under R.id.dataBinding, where the data binding
        // library looks it up from the view.
        view.setTag(R.id.dataBinding, this)
        // Value 2 is the invalidate-all bit, so the first executeBindings passes the (flags and 3)
        // check even before any state has been set.
        synchronized(this) { mDirtyFlags = 2 }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        // Stays true until executeBindings clears the flags, including right after construction,
        // because init leaves bit 2 set.
        return synchronized(this) { mDirtyFlags != 0L }
    }

    /**
     * The field is written before the dirty bit is set, so the rebind that the bit triggers reads
     * the new state.
     */
    override fun setViewState(viewState: HomePageViewState?) {
        this.viewState = viewState
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        notifyChange()
        requestRebind()
    }

    override fun executeBindings() {
        // Reading and zeroing the flags under one lock means a setViewState that arrives during
        // the bind sets its bit again and gets another pass, rather than being lost.
        val flags = synchronized(this) {
            val f = mDirtyFlags
            mDirtyFlags = 0
            f
        }

        var mainAvatarUrl: String? = null
        var stalkerAvatarUrl: String? = null
        var visitorAvatarUrl: String? = null
        var followerAvatarUrl: String? = null
        var followersCount: String? = null
        var followingCount: String? = null
        var fullName: String? = null
        var handle: String? = null
        var percentLabel: String? = null
        var badgeText: String? = null
        var followersLabel: String? = null
        var premiumLabel = false

        // These defaults are 0, which equals View.VISIBLE, so when viewState is null every bound
        // view is made visible and every text and URL is set to null.
        var mainVisible = 0
        var followersVisible = 0
        var handleVisible = 0
        var followingVisible = 0
        var fullNameVisible = 0
        var progressVisible = 0
        var visitorsVisible = 0
        var stalkerVisible = 0
        var followerAvatarVisible = 0

        val state = viewState
        // The mask 3 covers both the new-state bit and the invalidate-all bit, and either one
        // recomputes every value from the state.
        if ((flags and 3L) != 0L && state != null) {
            val info = state.loginUserInfo
            mainAvatarUrl = info?.profilePictureUrl ?: ""
            // profileVisitors is read by position: index 0 feeds visitorAvatar, 1 feeds
            // stalkerAvatar and 2 feeds followerAvatar. getOrNull turns a short list into a null
            // entry, so with a single visitor the stalker and follower avatars get an empty URL
            // and become INVISIBLE.
            val visitor = state.profileVisitors.getOrNull(1)
            stalkerVisible = if ((visitor?.profilePictureUrl ?: "").isNotEmpty()) View.VISIBLE else View.INVISIBLE
            val followers = info?.followerCount?.toString() ?: "-"
            // A missing follower count becomes the placeholder "-", and comparing against that
            // placeholder is what hides the text; a count of 0 still shows as "0".
            followersVisible = if (followers != "-") View.VISIBLE else View.INVISIBLE
            mainVisible = if (state.analyzeCompleted) View.VISIBLE else View.INVISIBLE
            val username = info?.username?.let { "@$it" } ?: "-"
            handleVisible = if (username != "-") View.VISIBLE else View.INVISIBLE

            val context = root.context
            // Lost followers are split by their fake flag. Premium states show the count of
            // non-fake entries and other states show the count of fake ones. With two non-fake
            // entries and one fake entry, a premium state formats plus_with_param with 2 and a
            // non-premium state with 1, and a zero count leaves the badge empty.
            val lostPremium = state.followersLost.count { it.fake }
            val lostFree = state.followersLost.count { !it.fake }
            badgeText = if (state.premium) {
                if (lostFree > 0) context.getString(R.string.plus_with_param, lostFree) else ""
            } else {
                if (lostPremium > 0) context.getString(R.string.plus_with_param, lostPremium) else ""
            }

            val following = info?.followingCount?.toString() ?: "-"
            followingVisible = if (following != "-") View.VISIBLE else View.INVISIBLE

            val follower1 = state.profileVisitors.firstOrNull()
            visitorsVisible = if ((follower1?.profilePictureUrl ?: "").isNotEmpty()) View.VISIBLE else View.INVISIBLE

            val gainedContext = root.context
            // Applies the same premium and fake split as the lost-followers badge, this time to
            // followersGained.
            val gainedPremium = state.followersGained.count { it.fake }
            val gainedFree = state.followersGained.count { !it.fake }
            followersLabel = if (state.premium) {
                if (gainedFree > 0) gainedContext.getString(R.string.plus_with_param, gainedFree) else ""
            } else {
                if (gainedPremium > 0) gainedContext.getString(R.string.plus_with_param, gainedPremium) else ""
            }

            // The inverted premium flag is passed as the third argument of every setCircleImage
            // call below.
            premiumLabel = !state.premium
            visitorAvatarUrl = state.profileVisitors.firstOrNull()?.profilePictureUrl ?: ""
            fullName = info?.fullName ?: "-"

            val follower2 = state.profileVisitors.getOrNull(2)
            followerAvatarVisible = if ((follower2?.profilePictureUrl ?: "").isNotEmpty()) View.VISIBLE else View.INVISIBLE

            followersCount = info?.followerCount?.toString() ?: "-"
            followingCount = info?.followingCount?.toString() ?: "-"
            // A missing full name maps to "-" and is hidden, while a non-null name, even a blank
            // one, stays visible.
            fullNameVisible = if ((info?.fullName ?: "-") != "-") View.VISIBLE else View.INVISIBLE
            handle = info?.username?.let { "@$it" } ?: "-"

            // analyzePercent is formatted into current_progress_with_param, and the progress block
            // shows only while analyzeCompleted is false, the reverse of mainAvatar.
            percentLabel = root.context.getString(R.string.current_progress_with_param, state.analyzePercent)
            progressVisible = if (!state.analyzeCompleted) View.VISIBLE else View.INVISIBLE

            stalkerAvatarUrl = state.profileVisitors.getOrNull(1)?.profilePictureUrl ?: ""
            followerAvatarUrl = state.profileVisitors.getOrNull(2)?.profilePictureUrl ?: ""
        }

        // All twelve views are written on every bind that passes the bit check; no view is updated
        // on its own.
        if ((flags and 3L) != 0L) {
            TextViewBindingAdapter.setText(followersText, followersCount)
            followersText.visibility = followersVisible
            followerAvatar.visibility = followerAvatarVisible
            ImageBindings.setCircleImage(followerAvatar, followerAvatarUrl, premiumLabel)
            TextViewBindingAdapter.setText(followersLostCountText, badgeText)
            TextViewBindingAdapter.setText(followersGainedCountText, followersLabel)
            mainAvatar.visibility = mainVisible
            ImageBindings.setImage(mainAvatar, mainAvatarUrl)
            progressContainer.visibility = progressVisible
            TextViewBindingAdapter.setText(progressText, percentLabel)
            TextViewBindingAdapter.setText(followingCountText, followingCount)
            followingCountText.visibility = followingVisible
            TextViewBindingAdapter.setText(fullNameText, fullName)
            fullNameText.visibility = fullNameVisible
            TextViewBindingAdapter.setText(handleText, handle)
            handleText.visibility = handleVisible
            visitorAvatar.visibility = visitorsVisible
            ImageBindings.setCircleImage(visitorAvatar, visitorAvatarUrl, premiumLabel)
            stalkerAvatar.visibility = stalkerVisible
            ImageBindings.setCircleImage(stalkerAvatar, stalkerAvatarUrl, premiumLabel)
        }
    }

    /**
     * Sets only bit 2 and drops any pending bit 1, which loses nothing because executeBindings
     * treats both bits the same.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2 }
        requestRebind()
    }

    /**
     * Returns false for every id, so the view state can only be supplied through setViewState.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * No observable fields are tracked, so field changes never mark this binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        /**
         * Maps view ids to slots 13 to 25 of the bindings array, and the constructor's casts
         * depend on these exact indices.
         */
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.toolbar, 13)
            put(R.id.buttonMenu, 14)
            put(R.id.scrollViewAnalyzeContainer, 15)
            put(R.id.viewLoadingAnimation, 16)
            put(R.id.recyclerViewStories, 17)
            put(R.id.relativeLayoutProfileVisitors, 18)
            put(R.id.linearLayoutProfileVisitors, 19)
            put(R.id.linearLayoutMyStalkers, 20)
            put(R.id.linearLayoutBlockers, 21)
            put(R.id.linearLayoutNotFollowingMeBack, 22)
            put(R.id.linearLayoutIDontFollowBack, 23)
            put(R.id.linearLayoutFollowersLost, 24)
            put(R.id.linearLayoutFollowersGained, 25)
        }
    }
}
