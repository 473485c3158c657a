package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomePageViewState;

/**
 * Abstract binding for the profile screen: back button, content frames, sections, list and scroll
 * container, bound to a HomePageViewState.
 */
public abstract class ProfileScreenBinding extends ViewDataBinding {

    public final AppCompatImageButton backButton;

    public final RecyclerView recyclerView;

    public final FrameLayout contentFrame;

    public final FrameLayout bannerFrame;

    public final LinearLayoutCompat headerLayout;

    public final LinearLayoutCompat statsLayout;

    public final LinearLayoutCompat actionsLayout;

    public final RelativeLayout rootLayout;

    public final ScrollView scrollView;

    public final LinearLayoutCompat footerLayout;

    /**
     * Holds the state last given to setViewState; the subclass reads it when it rebinds.
     */
    public HomePageViewState viewState;

    /**
     * The parameter order differs from the field order; callers must pass views in the order
     * listed here.
     */
    public ProfileScreenBinding(View view, AppCompatImageButton backButton, LinearLayoutCompat headerLayout,
                                FrameLayout contentFrame, FrameLayout bannerFrame, LinearLayoutCompat statsLayout,
                                LinearLayoutCompat actionsLayout, LinearLayoutCompat footerLayout,
                                RecyclerView recyclerView, RelativeLayout rootLayout, ScrollView scrollView) {
        super(null, view, 0);
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
        this.bannerFrame = bannerFrame;
        this.statsLayout = statsLayout;
        this.actionsLayout = actionsLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
    }

    /**
     * Implementations store the state, mark it dirty and request a rebind.
     */
    public abstract void setViewState(HomePageViewState viewState);

}
