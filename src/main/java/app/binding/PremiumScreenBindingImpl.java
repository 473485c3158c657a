package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belreria.app.R;

import userlist.PremiumItem;

/**
 * Chooses between the list, the empty-list text and the loading animation depending on premium
 * status, type and loading flag.
 */
public final class PremiumScreenBindingImpl extends EmptyStateBinding {

    public final AppCompatTextView titleText;

    public final AppCompatTextView emptyListText;

    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout premiumFrame;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 6 to 9; slot 7 becomes the become-premium layout of the parent.
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.relativeLayoutBecomePremium, 7);
        sViewsWithIds.put(R.id.imageViewBecomePremium, 8);
        sViewsWithIds.put(R.id.imageViewRightArrow, 9);
    }

    public PremiumScreenBindingImpl(View view) {
        // views with ids
        this(view, mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private PremiumScreenBindingImpl(View view, Object[] views) {
        // The casts depend on the layout order: 3 list, 4 animation, 6 toolbar, 7 become-premium
        // layout.
        super(view, (RecyclerView) views[3], (RelativeLayout) views[7], (Toolbar) views[6], (LottieAnimationView) views[4]);

        ((LinearLayoutCompat) views[0]).setTag(null);
        this.premiumFrame = (FrameLayout) views[1];
        this.premiumFrame.setTag(null);
        this.titleText = (AppCompatTextView) views[2];
        this.titleText.setTag(null);
        this.emptyListText = (AppCompatTextView) views[5];
        this.emptyListText.setTag(null);
        this.recyclerView.setTag(null);
        this.animationView.setTag(null);

        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Bit 0x2 forces the first bind; setItem adds bit 0x1.
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    /**
     * Takes and clears the dirty bits under the lock, so an item set during the bind triggers
     * another pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        var item = this.item;

        int frameVisibility = 0;
        int priceVisibility = 0;
        String title = null;
        int recyclerViewVisibility = 0;
        int loadingVisibility = 0;

        // A null item leaves every view visible and the title null.
        if (((dirtyFlags & 0x3L) != 0) && item != null) {
            // premium users with type 3 use the premium list, all others the free list
            priceVisibility = item.isPremium && item.analyzeType == 3 ?
                    (item.premiumItems.isEmpty() && !item.isLoading ? View.VISIBLE : View.GONE) :
                    (item.freeItems.isEmpty() && !item.isLoading ? View.VISIBLE : View.GONE);

            title = item.title;

            // The premium frame is for non-premium users only.
            frameVisibility = !item.isPremium ? View.VISIBLE : View.GONE;

            // The list is the reverse of the empty-list text: shown when the chosen list has
            // entries, so at most one of the two is visible.
            recyclerViewVisibility = item.isPremium && item.analyzeType == 3 ?
                    (!item.premiumItems.isEmpty() && !item.isLoading ? View.VISIBLE : View.GONE) :
                    (!item.freeItems.isEmpty() && !item.isLoading ? View.VISIBLE : View.GONE);

            // While loading, both list and empty-list text are gone and only the animation shows.
            loadingVisibility = item.isLoading ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.premiumFrame.setVisibility(frameVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
            this.emptyListText.setVisibility(priceVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
            this.animationView.setVisibility(loadingVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Stores the item, marks it dirty and then requests a rebind.
     */
    @Override
    public final void setItem(PremiumItem item) {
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
