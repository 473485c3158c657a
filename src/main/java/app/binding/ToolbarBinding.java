/*
 * Stores each view passed by a concrete subclass in a final field and leaves binding of the
 * ToolbarItem to the abstract setItem. The base class gets a null binding component and no
 * observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.toolbar.ToolbarItem;

/**
 * Abstract binding for the subscriptions screen: monthly, three-monthly and weekly plan frames, the
 * about text, the terms link and the toolbar.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final FrameLayout frameLayoutMonthly;

    public final FrameLayout frameLayoutThreeMonthly;

    public final FrameLayout frameLayoutWeekly;

    public final AppCompatTextView aboutSubscriptionsText;

    public final AppCompatTextView textViewSubscriptionTerms;

    public final Toolbar toolbar;

    /**
     * Assigning this directly bypasses any handling a subclass puts in setItem.
     */
    public ToolbarItem item;

    /**
     * The three FrameLayout and two AppCompatTextView parameters share types, so swapping two at
     * the call site compiles and wires the wrong view.
     */
    public ToolbarBinding(View view, FrameLayout frameLayoutMonthly, FrameLayout frameLayoutThreeMonthly,
                          FrameLayout frameLayoutWeekly, AppCompatTextView aboutSubscriptionsText,
                          AppCompatTextView textViewSubscriptionTerms, Toolbar toolbar) {
        super(null, view, 0);
        this.frameLayoutMonthly = frameLayoutMonthly;
        this.frameLayoutThreeMonthly = frameLayoutThreeMonthly;
        this.frameLayoutWeekly = frameLayoutWeekly;
        this.aboutSubscriptionsText = aboutSubscriptionsText;
        this.textViewSubscriptionTerms = textViewSubscriptionTerms;
        this.toolbar = toolbar;
    }

    public abstract void setItem(ToolbarItem item);
}
