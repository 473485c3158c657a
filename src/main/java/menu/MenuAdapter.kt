/*
 * Shows a fixed list of MenuData rows in a RecyclerView. onCreateViewHolder inflates the row
 * layout through data binding. onBindViewHolder wraps the entry at each position in an ItemModel
 * and binds it immediately. Each holder's root view forwards taps to MenuClickListener, which
 * calls onItemClick with the tapped row's menu type.
 */
package menu

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.binding.UserDetailsBinding

import com.belreria.app.R

class MenuAdapter(menuData: ArrayList<MenuData>) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    val menuData: List<MenuData> = menuData

    /**
     * This is only invoked if set; while it is null, taps on rows do nothing.
     */
    var onItemClick: ((MenuItemType) -> Unit)? = null

    override fun getItemCount(): Int {
        return menuData.size
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = ItemModel(menuData[position])
        holder.binding.setItem(item)
        // Applies the new item now rather than on the next frame, so a recycled row never shows
        // its previous item.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_menu, parent, false
        ) as UserDetailsBinding
        return MenuViewHolder(binding)
    }

    inner class MenuViewHolder(val binding: UserDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once per holder and is reused across rebinds. Click type 0
            // selects the menu branch in MenuClickListener.
            binding.root.setOnClickListener(MenuClickListener(this@MenuAdapter, this, 0))
        }
    }
}
