/*
 * setItem stores the item, sets bit 0x1 and requests a rebind. executeBindings clears the bits
 * under the lock and, when bit 0x1 or 0x2 was set, sends the picture URL to
 * ImageBindings.loadImage and writes the username to the label. The constructor sets 0x2, so the
 * first pass writes the views even with no item.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belreria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.image.ImageBindings;
import app.story.StoryItemViewState;

/**
 * Binds a StoryItemViewState to a round avatar and a name label.
 */
public final class UserAvatarBindingImpl extends UserAvatarBinding {

    public final AppCompatTextView nameText;

    public final CircleImageView avatarImage;

    public long dirtyFlags = -1L;

    /**
     * Three slots from bound views with no id map: 0 card root, 1 avatar, 2 name label.
     */
    public UserAvatarBindingImpl(View view) {
        // views with ids
        this(view, mapBindings(null, view, 3, null, null));
    }

    private UserAvatarBindingImpl(View view, Object[] views) {
        super(view);

        ((CardView) views[0]).setTag(null);
        this.avatarImage = (CircleImageView) views[1];
        this.avatarImage.setTag(null);
        this.nameText = (AppCompatTextView) views[2];
        this.nameText.setTag(null);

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

        // A null item leaves both null, so the label gets null text and loadImage gets a null URL,
        // unlike the "" used for an item without a picture.
        String name = null;
        String image = null;

        if (((dirtyFlags & 0x3L) != 0) && item != null) {
            name = item.getUsername();

            // A null picture URL becomes ""; a non-null one passes through unchanged.
            image = item.getPictureUrl() != null ? item.getPictureUrl() : "";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(this.avatarImage, image);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setItem(StoryItemViewState item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // Replaces a pending 0x1; both bits are covered by the 0x3 mask.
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
