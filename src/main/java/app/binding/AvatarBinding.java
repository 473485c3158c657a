/*
 * Abstract data-binding base holding one image view and the StoryItemPageViewState item that
 * subclasses take through setItem.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.story.ui.StoryItemPageViewState;

public abstract class AvatarBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    public StoryItemPageViewState item;

    public AvatarBinding(View view, AppCompatImageView imageView) {
        // The null binding component and zero local field count mean no observable fields are
        // registered with the base class.
        super(null, view, 0);
        this.imageView = imageView;
    }

    public abstract void setItem(StoryItemPageViewState item);
}
