/*
 * Abstract data-binding base with no named child views, holding the StoryItemViewState that
 * subclasses receive through setItem.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.story.StoryItemViewState;

public abstract class UserAvatarBinding extends ViewDataBinding {
    public StoryItemViewState item;

    public UserAvatarBinding(View view) {
        super(null, view, 0);
    }

    public abstract void setItem(StoryItemViewState item);
}
