/*
 * Shows story entries in a RecyclerView, where each entry's type field picks between an avatar row
 * and a tappable section row. ListAdapter diffs submitted lists with StoryItemDiffCallback.
 * onCreateViewHolder inflates the layout for the type, and onBindViewHolder fills only avatar
 * rows, using a StoryItemViewState built from the user info. Taps go to the two callback
 * properties; if one is unset, its taps do nothing.
 */
package app.story

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyViewBinding
import app.binding.UserAvatarBinding
import com.belreria.app.R
import com.belreria.app.data.remote.model.instagram.story.StoryItemDiffCallback
import com.belreria.app.data.remote.model.instagram.story.StoryItemResponse

open class StoryAdapter() :
        ListAdapter<StoryItemResponse, RecyclerView.ViewHolder>(StoryItemDiffCallback()) {

        /**
         * Called with the tapped item and its adapter position. It is read when the tap happens,
         * so it can be set after holders already exist.
         */
        var onItemClickListener: ((StoryItemResponse, Int) -> Unit)? = null
        var onSectionClick: (() -> Unit)? = null

        override fun getItemViewType(position: Int): Int {
                // The item's own type picks the holder: 0 is a story row, 1 a section row;
                // onCreateViewHolder throws for any other value.
                return getItem(position).type
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Section rows (type 1) bind nothing; their holder only wires the click to
                // onSectionClick.
                when (getItemViewType(position)) {
                        // Story item
                        0 -> {
                                (holder as ItemViewHolder).bindTo(
                                        getItem(position).let {
                                                // Missing user info or fields become empty strings,
                                                // so the state never holds null; for example, a null
                                                // userInfo yields StoryItemViewState("", "").
                                                StoryItemViewState(it.userInfo?.profilePictureUrl ?: "", it.userInfo?.username ?: "")
                                        }
                                )
                        }
                }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return when (viewType) {
                        // Story item
                        0 -> {
                                val binding =
                                        DataBindingUtil.inflate<UserAvatarBinding>(
                                                LayoutInflater.from(parent.context),
                                                R.layout.item_story,
                                                parent, false
                                        )
                                ItemViewHolder(binding)
                        }
                        // Section
                        1 -> {
                                val binding =
                                        DataBindingUtil.inflate<EmptyViewBinding>(
                                                LayoutInflater.from(parent.context), R.layout.item_story_section, parent, false)
                                SectionViewHolder(binding)
                        }
                        else -> throw RuntimeException("The type: $viewType undefined")
                }
        }

        /**
         * Inner class, so its click handler can reach the adapter's current list and listener.
         */
        inner class ItemViewHolder(val binding: UserAvatarBinding) :
                RecyclerView.ViewHolder(binding.root) {

                init {
                        binding.root.setOnClickListener {
                                // The position is read at tap time, not captured at bind time, so
                                // the listener gets the row's current item even after the list has
                                // changed.
                                onItemClickListener?.invoke(getItem(adapterPosition), adapterPosition)
                        }
                }

                fun bindTo(item: StoryItemViewState) {
                        binding.setItem(item)
                        // Applies the new item at once instead of on the next frame, so the row
                        // shows its data before RecyclerView measures it.
                        binding.executePendingBindings()
                }
        }

        /**
         * Keeps no reference to its binding, since a section row has no data to bind.
         */
        inner class SectionViewHolder(binding: EmptyViewBinding) : RecyclerView.ViewHolder(binding.root) {

                init {
                        // Any tap on the section row invokes onSectionClick, if one is set.
                        binding.root.setOnClickListener { onSectionClick?.invoke() }
                }
        }

        companion object
}
