/*
 * Concrete binding for the login buttons layout. mapBindings fills four slots, and the three
 * id-mapped views in slots 1 to 3 go to the parent under a RelativeLayout root. No variables are
 * bound, so executeBindings only clears the dirty bit. The constructor and invalidateAll set bit
 * 0x1 and request a rebind, so hasPendingBindings is true until that pass runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.belreria.app.R;

public final class LoginButtonsBindingImpl extends LoginButtonsBinding {

    /**
     * Maps ids to slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonLogin, 1);
        sViewsWithIds.put(R.id.linearLayoutLogin, 2);
        sViewsWithIds.put(R.id.textViewDoLogin, 3);
    }

    public LoginButtonsBindingImpl(View view) {
        // views with ids
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private LoginButtonsBindingImpl(View view, Object[] views) {
        // The casts must match the slot types. A layout whose root is not a RelativeLayout fails
        // on the next line with ClassCastException.
        super(view, (AppCompatButton) views[1], (LinearLayoutCompat) views[2], (AppCompatTextView) views[3]);

        ((RelativeLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        // set dirty flags
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag, since there is no view data to write.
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
