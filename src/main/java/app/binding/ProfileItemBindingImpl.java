/*
 * Binds a ProfileItem to a card row with a round image, a subtitle and a username, and the item's
 * selected flag sets the look. Selected rows show "@username" at full opacity and pass
 * enabled=false to the image loader; unselected rows show a masked username at 0.7 opacity and
 * pass enabled=true. setItem sets bit 0x1 and requests a rebind. executeBindings clears the bits
 * under the lock and rewrites all four views when bit 0x1 or 0x2 is set.
 */
package app.binding;

import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.belreria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.image.ImageBindings;
import userlist.ProfileItem;
import app.util.StringRepeater;

public final class ProfileItemBindingImpl extends ProfileItemBinding {

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView usernameText;
    public long dirtyFlags = -1L;

    /**
     * No id map is given, so all four slots come from bound views: 0 card, 1 image, 2 subtitle, 3
     * username.
     */
    public ProfileItemBindingImpl(View view) {
        // views with ids
        this(view, mapBindings(null, view, 4, null, null));
    }

    private ProfileItemBindingImpl(View view, Object[] views) {
        super(view, (CircleImageView) views[1]);

        this.profileImage.setTag(null);
        ((MaterialCardView) views[0]).setTag(null);
        this.subtitleText = (AppCompatTextView) views[2];
        this.subtitleText.setTag(null);
        this.usernameText = (AppCompatTextView) views[3];
        this.usernameText.setTag(null);

        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // The first pass always runs; with no item it writes the defaults below.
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

        // These are the defaults for a null item. Both alphas of 0 make the texts fully
        // transparent, visibility 0 is View.VISIBLE, and the image gets a null URL with enabled
        // set to false.
        int subtitleVisibility = 0;
        float usernameAlpha = 0f;
        String usernameText = null;
        float subtitleAlpha = 0f;
        String subtitleText = null;
        String image = null;
        boolean imageEnabled = false;

        if (((dirtyFlags & 0x3L) != 0) && item != null) {
            imageEnabled = !item.selected;
            subtitleAlpha = item.selected ? 1.0F : 0.7F;
            usernameAlpha = item.selected ? 1.0F : 0.7F;
            // Requires item.user and its username to be non-null. For example, username "demo"
            // gives "@demo" when selected, and otherwise StringRepeater.repeat(4, "*").
            usernameText = item.selected ? "@" + item.user.getUsername() : StringRepeater.repeat(item.user.getUsername().length(), "*");
            subtitleText = item.getSubtitle();
            // getSubtitle is called again here and must not return null, since length() is called
            // on it; an empty subtitle hides the text view.
            subtitleVisibility = item.getSubtitle().length() > 0 ? View.VISIBLE : View.GONE;
            // A null picture URL becomes "" before it reaches the image loader.
            image = item.user.getProfilePictureUrl() != null ? item.user.getProfilePictureUrl() : "";
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(this.profileImage, image, imageEnabled);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleText);
            this.subtitleText.setVisibility(subtitleVisibility);
            TextViewBindingAdapter.setText(this.usernameText, usernameText);
            // setAlpha exists only from API 11, so older builds skip the alphas but still get the
            // text and visibility.
            if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.HONEYCOMB) {
                this.subtitleText.setAlpha(subtitleAlpha);
                this.usernameText.setAlpha(usernameAlpha);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setItem(ProfileItem item) {
        // The field is set before the bit, so the scheduled pass reads this item.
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
            // Requests a full rebind. Any pending 0x1 bit is replaced, which the same 0x3 mask
            // covers.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Variables cannot be set by id; use setItem instead.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
