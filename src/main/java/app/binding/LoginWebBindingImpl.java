/*
 * Concrete WebViewBinding for the login web screen. mapBindings fills two slots, the
 * RelativeLayout root and the web view found by R.id.webViewLogin, and the web view is handed to
 * the parent. No variables are bound, so the dirty bit only tracks whether the requested rebind
 * has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.belreria.app.R;

public final class LoginWebBindingImpl extends WebViewBinding {

    /**
     * A single entry places the web view in slot 1.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webViewLogin, 1);
    }

    public LoginWebBindingImpl(View view) {
        // views with ids
        this(view, mapBindings(null, view, 2, null, sViewsWithIds));
    }

    private LoginWebBindingImpl(View view, Object[] views) {
        // Slot 1 must hold a WebView; a different view under that id fails the cast at
        // construction.
        super(view, (WebView) views[1]);

        ((RelativeLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        // set dirty flags
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Nothing to write to the views; clearing the bits stops hasPendingBindings from reporting
     * pending work.
     */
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
        // Resets to 0x1 and rebinds. Because executeBindings writes nothing, this only makes
        // hasPendingBindings true until the next pass.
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
