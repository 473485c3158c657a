/*
 * RecyclerView adapter for the rows of the user list. StateObserver hands it each new list whole,
 * and every bound row sends taps to whatever click listener is set at that moment, which is
 * UserItemClickListener on the user-list screen.
 */
package userlist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileItemBinding
import com.belreria.app.R

/**
 * Rows of the user list (item_user_list); a tap hands the row to onItemClickListener.
 */
class UserListAdapter : RecyclerView.Adapter<UserListAdapter.ViewHolder>() {

    /**
     * Read at tap time, not at bind time, so a listener set after binding still gets the taps.
     * While it is null, taps do nothing.
     */
    var onItemClickListener: ((ProfileItem) -> Unit)? = null

    private var items: List<ProfileItem> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<ProfileItem>) {
        items = list
        // Redraws every row, because no diff between the old and new lists is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_user_list, parent, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.setItem(item)
        holder.binding.executePendingBindings()
        // Set again on every bind, so a recycled row reports the item it now shows.
        holder.binding.root.setOnClickListener { onItemClickListener?.invoke(item) }
    }

    class ViewHolder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root)
}
