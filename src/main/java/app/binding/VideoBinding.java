/*
 * Abstract data-binding base holding one video view and the StoryItemPageViewState that subclasses
 * receive through setItem.
 */
package app.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import app.story.ui.StoryItemPageViewState;

public abstract class VideoBinding extends ViewDataBinding {

    public final VideoView videoView;

    /**
     * Direct writes skip any handling a subclass puts in setItem.
     */
    public StoryItemPageViewState item;

    public VideoBinding(View view, VideoView videoView) {
        super(null, view, 0);
        this.videoView = videoView;
    }

    public abstract void setItem(StoryItemPageViewState item);
}
