/*
 * One click listener serves two adapters. The clickType value picks which adapter and holder types
 * the stored references are cast to before the adapter's callback is called.
 */
package menu

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.story.StoryAdapter

// clickType 0 handles menu rows, any other value handles story items
class MenuClickListener(private val owner: RecyclerView.Adapter<*>, private val holder: RecyclerView.ViewHolder, private val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {

            0 -> {
                owner as MenuAdapter
                holder as MenuAdapter.MenuViewHolder
                // The tapped row is looked up by its current adapter position, so it stays correct
                // after items shift.
                owner.onItemClick?.invoke(owner.menuData[holder.adapterPosition].menuType)
            }

            else -> {
                owner as StoryAdapter
                holder as StoryAdapter.ItemViewHolder
                // The story callback receives both the item at the holder's position and that
                // position.
                owner.onItemClickListener?.invoke(owner.currentList[holder.adapterPosition], holder.adapterPosition)
            }
        }
    }
}
