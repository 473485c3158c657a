package com.belreria.app.data.remote.model.instagram.story

import androidx.recyclerview.widget.DiffUtil

/**
 * Same item when id and type match (sections all have an empty id); same contents when equal.
 */
class StoryItemDiffCallback : DiffUtil.ItemCallback<StoryItemResponse>() {
    /**
     * The type is compared as well, so a section and a reel with the same id count as different
     * items.
     */
    override fun areItemsTheSame(oldItem: StoryItemResponse, newItem: StoryItemResponse) =
        oldItem.id == newItem.id && oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: StoryItemResponse, newItem: StoryItemResponse) = oldItem == newItem
}
