package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.toolbar.ToolbarItem;

/**
 * Abstract toolbar binding with left, center and right frames plus title and subtitle texts.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final FrameLayout leftFrame;

    public final FrameLayout centerFrame;

    public final FrameLayout rightFrame;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final Toolbar toolbar;

    /**
     * Holds the item last given to setItem; the subclass reads it when it rebinds.
     */
    public ToolbarItem item;

    /**
     * Views are stored in the order given; the subclass must pass them in this order.
     */
    public ToolbarBinding(View view, FrameLayout leftFrame, FrameLayout centerFrame, FrameLayout rightFrame,
                          AppCompatTextView titleText, AppCompatTextView subtitleText, Toolbar toolbar) {
        super(null, view, 0);
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    public Toolbar getToolbarMaterialCardView() { return toolbar; }

    public AppCompatTextView getTextViewSubscriptionTerms() { return subtitleText; }

    /**
     * Implementations store the item and request a rebind.
     */
    public abstract void setItem(ToolbarItem item);
}
