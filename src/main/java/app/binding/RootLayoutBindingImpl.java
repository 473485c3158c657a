/*
 * Concrete binding for a layout with a RelativeLayout root and nothing to bind. mapBindings fills
 * one slot, the constructor tags the root with this binding and requests a rebind, and
 * executeBindings only clears the dirty bit.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.belreria.app.R;

public final class RootLayoutBindingImpl extends RootLayoutBinding {

    public long dirtyFlags = -1L;

    /**
     * One slot and no id map, so only the root view is collected.
     */
    public RootLayoutBindingImpl(View view) {
        // views with ids
        this(view, mapBindings(null, view, 1, null, null));
    }

    private RootLayoutBindingImpl(View view, Object[] views) {
        super(view);

        ((RelativeLayout) views[0]).setTag(null);
        // Lets the binding be retrieved from the root view through the R.id.dataBinding tag.
        view.setTag(R.id.dataBinding, this);

        // set dirty flags
        synchronized (this) {
            // Cleared by the first bind; after that hasPendingBindings returns false unless another
            // bit is set.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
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
