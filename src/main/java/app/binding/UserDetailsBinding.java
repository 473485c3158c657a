/*
 * Abstract data-binding base with no named child views, holding the ItemModel that subclasses
 * receive through setItem.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import menu.ItemModel;

public abstract class UserDetailsBinding extends ViewDataBinding {

    public ItemModel item;

    public UserDetailsBinding(View view) {
        super(null, view, 0);
    }

    public abstract void setItem(ItemModel item);

}
