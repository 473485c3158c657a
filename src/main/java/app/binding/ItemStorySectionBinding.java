/*
 * A binding with no variables. Its only dirty bit, 0x1, is set on construction and by
 * invalidateAll, and executeBindings only clears it, since the row has nothing to bind.
 */
package app.binding;

import android.view.View;

import com.belreria.app.R;

/**
 * Binds the story tray's section row, which has no variables; the adapter only wires its click.
 */
public final class ItemStorySectionBinding extends EmptyViewBinding {

    public long dirtyFlags = -1L;

    public ItemStorySectionBinding(View view) {
        // Only the root view is collected, at index 0.
        this(view, mapBindings(null, view, 1, null, null));
    }

    private ItemStorySectionBinding(View view, Object[] views) {
        super(view);

        ((View) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is still needed so that hasPendingBindings reports false after a pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
