/*
 * Abstract data-binding base for a layout with no variables and no named child views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {

    public RootLayoutBinding(View view) {
        super(null, view, 0);
    }

}
