/*
 * Abstract data-binding base for a profile row: a round profile image plus the ProfileItem that
 * subclasses take through setItem.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import userlist.ProfileItem;

public abstract class ProfileItemBinding extends ViewDataBinding {

    public final CircleImageView profileImage;

    /**
     * Assigning this directly does not schedule a rebind; use setItem.
     */
    public ProfileItem item;

    public ProfileItemBinding(View view, CircleImageView profileImage) {
        super(null, view, 0);
        this.profileImage = profileImage;
    }

    public abstract void setItem(ProfileItem item);
}
