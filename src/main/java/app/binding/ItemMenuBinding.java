/*
 * Binds a menu row's icon and title from an ItemModel using dirty-flag bits: setItem sets bit 0x1,
 * while construction and invalidateAll set bit 0x2. executeBindings takes and clears the flags
 * under the lock, then rebinds when either bit was set. requestRebind schedules that pass rather
 * than running it at once.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belreria.app.R;

import menu.ItemModel;

/**
 * Binds one drawer menu row: the item's icon and its title, both resource ids from its menu data.
 */
public final class ItemMenuBinding extends UserDetailsBinding {

    public final AppCompatImageView iconImage;

    public final AppCompatTextView titleText;

    /**
     * Bit 0x1 marks a changed item and bit 0x2 marks a full rebind; executeBindings tests both
     * with the mask 0x3.
     */
    public long dirtyFlags = -1L;

    public ItemMenuBinding(View view) {
        // The 3 is the count of views to collect: the root at index 0, the icon at 1 and the title
        // at 2, the order the private constructor reads them in.
        this(view, mapBindings(null, view, 3, null, null));
    }

    private ItemMenuBinding(View view, Object[] views) {
        super(view);

        ((View) views[0]).setTag(null);
        this.iconImage = (AppCompatImageView) views[1];
        this.iconImage.setTag(null);
        this.titleText = (AppCompatTextView) views[2];
        this.titleText.setTag(null);

        // Storing the binding on the root lets DataBindingUtil.getBinding find it again from the
        // view.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared in one locked step, so a setItem that runs during this
        // pass sets its bit again for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // A row without an item keeps its empty icon and title.
        if (((dirtyFlags & 0x3L) != 0) && this.item != null) {
            this.iconImage.setImageResource(this.item.getMenuData().getIconRes());
            this.titleText.setText(this.item.getMenuData().getTitleRes());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setItem(ItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so a generic setVariable call never sets the item; setItem
        // is the only way in.
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The item is not observed, so there are no field changes to react to.
        return false;
    }

}
