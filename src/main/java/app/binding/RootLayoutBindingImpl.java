package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.belreria.app.R;

/**
 * Binds nothing; it only tags the root view and tracks one initial-bind bit.
 */
public final class RootLayoutBindingImpl extends RootLayoutBinding {

    public long dirtyFlags = -1L;

    public RootLayoutBindingImpl(View view) {
        // views with ids
        Object[] views = f(view, 1, null);
        super(view);

        ((RelativeLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        // set dirty flags
        synchronized (this) {
            // Cleared by the first bind; after that d returns false unless another bit is set.
            this.dirtyFlags = 0x1L;
        }
        g();
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

}
