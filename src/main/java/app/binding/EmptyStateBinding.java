package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import userlist.PremiumItem;

/**
 * Abstract binding for a user list screen with a become-premium banner and a Lottie loading
 * animation.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final RelativeLayout relativeLayoutBecomePremium;

    public final Toolbar toolbar;

    public final LottieAnimationView animationView;

    /**
     * Holds the PremiumItem last given to setItem.
     */
    public PremiumItem item;

    /**
     * The become-premium layout is passed as the second view, after the list.
     */
    public EmptyStateBinding(View view, RecyclerView recyclerView, RelativeLayout relativeLayoutBecomePremium,
                             Toolbar toolbar, LottieAnimationView animationView) {
        super(null, view, 0);
        this.recyclerView = recyclerView;
        this.relativeLayoutBecomePremium = relativeLayoutBecomePremium;
        this.toolbar = toolbar;
        this.animationView = animationView;
    }

    public abstract void setItem(PremiumItem item);

}
