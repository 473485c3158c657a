/*
 * Abstract data-binding base for the story viewer: a Lottie loading animation, a story progress
 * view, and the StoryPageViewState passed in through setItem.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.story.ui.StoryPageViewState;

import com.airbnb.lottie.LottieAnimationView;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public abstract class StoriesBinding extends ViewDataBinding {

    public final LottieAnimationView loadingAnimation;

    public final StoriesProgressView progressView;

    /**
     * Direct assignment does not mark the bindings dirty; setItem does.
     */
    public StoryPageViewState item;

    public StoriesBinding(View view, LottieAnimationView loadingAnimation, StoriesProgressView progressView) {
        super(null, view, 0);
        this.loadingAnimation = loadingAnimation;
        this.progressView = progressView;
    }

    public abstract void setItem(StoryPageViewState item);
}
