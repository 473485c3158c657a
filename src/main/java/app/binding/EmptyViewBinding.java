/*
 * Abstract data-binding base with no views or variables beyond the root.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {

    public EmptyViewBinding(View view) {
        super(null, view, 0);
    }

}
