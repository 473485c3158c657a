/*
 * Switches the story viewer between its items layout and a loading animation, depending on whether
 * the bound StoryPageViewState's story already has items. setItem sets bit 0x1 and requests a
 * rebind, while invalidateAll and the constructor set 0x2. executeBindings consumes both bits
 * under the lock before writing the two visibilities.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.story.ui.StoryPageViewState;

import com.airbnb.lottie.LottieAnimationView;
import com.belreria.app.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class StoriesBindingImpl extends StoriesBinding {

    public static final SparseIntArray sViewsWithIds;

    public final LinearLayoutCompat storyItemsLayout;

    public long dirtyFlags = -1L;

    static {
        // Id-mapped slots are 3 for the progress view and 4 for the story content frame, which
        // mapBindings reads but no field keeps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewStoriesProgress, 3);
        sViewsWithIds.put(R.id.frameLayoutStoryContent, 4);
    }

    public StoriesBindingImpl(View view) {
        // views with ids
        this(view, mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private StoriesBindingImpl(View view, Object[] views) {
        // Slot 2 is the loading animation and slot 3 the progress view; slot 1 becomes the items
        // layout below.
        super(view, (LottieAnimationView) views[2], (StoriesProgressView) views[3]);

        ((FrameLayout) views[0]).setTag(null);
        this.storyItemsLayout = (LinearLayoutCompat) views[1];
        this.storyItemsLayout.setTag(null);
        this.loadingAnimation.setTag(null);

        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        var item = this.item;

        // With a null item both stay 0, which is View.VISIBLE, so the layout and the animation
        // show together.
        int layoutVisibility = 0;
        int loadingVisibility = 0;

        if (((dirtyFlags & 0x3L) != 0) && item != null) {
            // Requires getStory() to be non-null. When items are present the layout is VISIBLE and
            // the animation GONE; when items are null it is the reverse, so exactly one of the two
            // shows.
            layoutVisibility = item.getStory().getStoryItems() != null ? View.VISIBLE : View.GONE;
            loadingVisibility = item.getStory().getStoryItems() != null ? View.GONE : View.VISIBLE;

        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.storyItemsLayout.setVisibility(layoutVisibility);
            this.loadingAnimation.setVisibility(loadingVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setItem(StoryPageViewState item) {
        // Assigned before the bit is set, so the next pass reads this item.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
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
