/*
 * Binds a StoryItemPageViewState to a video story page. It unpacks four slots with mapBindings,
 * passes the VideoView in slot 3 to VideoBinding and writes the user's avatar URL and username
 * whenever a dirty bit is set. setItem sets bit 1, while construction and invalidateAll set bit 2.
 * executeBindings clears both bits under the instance lock before binding.
 */
package app.binding

import android.util.SparseIntArray
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.image.ImageBindings
import app.story.ui.StoryItemPageViewState
import com.belreria.app.R
import de.hdodenhof.circleimageview.CircleImageView

class VideoStoryBinding private constructor(
    view: android.view.View, bindings: Array<Any?>
) : VideoBinding(
    view, bindings[3] as VideoView
) {

    val avatar: CircleImageView
    val usernameText: AppCompatTextView

    /**
     * Bit value 1 marks a new item and bit value 2 a full invalidation; the field is guarded by
     * synchronized(this).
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
        // Taking and clearing the flags in one locked block lets a concurrent setItem set its bit
        // again, so it gets a later pass.
        val flags = synchronized(this) {
            val f = mDirtyFlags
            mDirtyFlags = 0L
            f
        }

        var imageUrl: String? = null
        var username: String? = null

        val storyItem = item
        // With a null item both values stay null, and with an item but no user they become empty
        // strings.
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    companion object {
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.videoViewStory, 3)
        }
    }
}
