package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import i9.PremiumItem;

/**
 * Abstract binding for a list screen with a separate empty state shown by a Lottie animation.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final RelativeLayout emptyLayout;

    public final Toolbar toolbar;

    public final LottieAnimationView animationView;

    /**
     * Holds the PremiumItem last given to setItem.
     */
    public PremiumItem item;

    /**
     * The empty layout is passed as the second view, after the list.
     */
    public EmptyStateBinding(View view, RecyclerView recyclerView, RelativeLayout emptyLayout, Toolbar toolbar, LottieAnimationView animationView) {
        super(null, view, 0);
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.toolbar = toolbar;
        this.animationView = animationView;
    }

    public abstract void setItem(PremiumItem item);

}
