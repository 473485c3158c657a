/*
 * Holds the profile screen's view references for a concrete subclass to fill. The constructor
 * stores each view once in a final field, and binding of the HomePageViewState is left to the
 * abstract setViewState. The base class gets a null binding component and no observed fields, so
 * any change handling lives in the subclass.
 */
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
 * Abstract binding for the profile screen: menu button, category tiles, story list and scroll
 * container, bound to a HomePageViewState.
 */
public abstract class ProfileScreenBinding extends ViewDataBinding {

    public final AppCompatImageButton buttonMenu;

    public final RecyclerView recyclerViewStories;

    public final FrameLayout linearLayoutFollowersGained;

    public final FrameLayout linearLayoutFollowersLost;

    public final LinearLayoutCompat linearLayoutBlockers;

    public final LinearLayoutCompat linearLayoutIDontFollowBack;

    public final LinearLayoutCompat linearLayoutMyStalkers;

    public final RelativeLayout relativeLayoutProfileVisitors;

    public final ScrollView scrollViewAnalyzeContainer;

    public final LinearLayoutCompat linearLayoutNotFollowingMeBack;

    /**
     * Public and mutable, so assigning it directly bypasses whatever setViewState does in a
     * subclass.
     */
    public HomePageViewState viewState;

    /**
     * The parameters run in alphabetical order rather than field order. Four share the
     * LinearLayoutCompat type and two the FrameLayout type, so a swapped argument still compiles
     * and binds the wrong view.
     */
    public ProfileScreenBinding(View view, AppCompatImageButton buttonMenu, LinearLayoutCompat linearLayoutBlockers,
                                FrameLayout linearLayoutFollowersGained, FrameLayout linearLayoutFollowersLost,
                                LinearLayoutCompat linearLayoutIDontFollowBack, LinearLayoutCompat linearLayoutMyStalkers,
                                LinearLayoutCompat linearLayoutNotFollowingMeBack, RecyclerView recyclerViewStories,
                                RelativeLayout relativeLayoutProfileVisitors, ScrollView scrollViewAnalyzeContainer) {
        super(null, view, 0);
        this.buttonMenu = buttonMenu;
        this.linearLayoutBlockers = linearLayoutBlockers;
        this.linearLayoutFollowersGained = linearLayoutFollowersGained;
        this.linearLayoutFollowersLost = linearLayoutFollowersLost;
        this.linearLayoutIDontFollowBack = linearLayoutIDontFollowBack;
        this.linearLayoutMyStalkers = linearLayoutMyStalkers;
        this.linearLayoutNotFollowingMeBack = linearLayoutNotFollowingMeBack;
        this.recyclerViewStories = recyclerViewStories;
        this.relativeLayoutProfileVisitors = relativeLayoutProfileVisitors;
        this.scrollViewAnalyzeContainer = scrollViewAnalyzeContainer;
    }

    public abstract void setViewState(HomePageViewState viewState);

}
