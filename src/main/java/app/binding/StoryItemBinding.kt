/*
 * Binds a StoryItemPageViewState to a story item row. The constructor unpacks four slots from
 * mapBindings, hands the image view in slot 3 to the superclass, clears the row's tags and
 * requests a first bind with the invalidate-all bit set. setItem stores the item and sets bit 1.
 * executeBindings clears the flags under the lock and, when either bit was set, loads the user's
 * avatar URL and username into the two views.
 */
package app.binding

import android.util.SparseIntArray
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.image.ImageBindings
import app.story.ui.StoryItemPageViewState
import com.belreria.app.R
import de.hdodenhof.circleimageview.CircleImageView

class StoryItemBinding private constructor(
    view: android.view.View, bindings: Array<Any?>
) : AvatarBinding(
    view, bindings[3] as AppCompatImageView
) {

    val avatar: CircleImageView
    val usernameText: AppCompatTextView

    /**
     * Bit value 1 marks a new item and bit value 2 a full invalidation; zero means no bind is
     * pending.
     */
    var mDirtyFlags: Long

    constructor(view: android.view.View) : this(
        view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds)
    )

    init {
        mDirtyFlags = -1L

        (bindings[0] as RelativeLayout).setTag(null)

        avatar = bindings[1] as CircleImageView
        avatar.setTag(null)

        usernameText = bindings[2] as AppCompatTextView
        usernameText.setTag(null)

        view.setTag(R.id.dataBinding, this)
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        return synchronized(this) { mDirtyFlags != 0L }
    }

    override fun setItem(item: StoryItemPageViewState?) {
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

        var imageUrl: String? = null
        var username: String? = null

        val storyItem = item
        // When the item is present but its user is null, both values become empty strings; when
        // the item itself is null, both are still null when written below.
        if ((flags and 3L) != 0L && storyItem != null) {
            val userInfo = storyItem.user
            imageUrl = userInfo?.profilePictureUrl ?: ""
            username = userInfo?.username ?: ""
        }

        if ((flags and 3L) != 0L) {
            ImageBindings.setImage(avatar, imageUrl)
            TextViewBindingAdapter.setText(usernameText, username)
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    /**
     * Returns false for every id, so the item is supplied only through setItem.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.imageViewStory, 3)
        }
    }
}
