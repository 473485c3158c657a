/*
 * Binds a DrawerState to the drawer header: the avatar URL, full name and @username come from the
 * state's userInfo, and that data decides whether the header and name lines show. setState stores
 * the state, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes
 * and clears the bits under the object lock and rewrites every bound view when either bit is set.
 * The constructor starts with 0x2, so the first pass always runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.home.DrawerState;
import app.image.ImageBindings;

import com.google.android.material.navigation.NavigationView;
import com.belreria.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DrawerMenuBindingImpl extends DrawerMenuBinding {

    public final AppCompatTextView fullNameText;

    public final AppCompatTextView usernameText;

    /**
     * Maps layout ids to slots in the array from mapBindings; slots 0 to 4 are filled without an
     * entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 means the state changed and bit 0x2 means a full rebind. The constructor replaces
     * the initial -1.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigationViewHome, 5);
        sViewsWithIds.put(R.id.imageButtonClose, 6);
        sViewsWithIds.put(R.id.imageButtonLogout, 7);
        sViewsWithIds.put(R.id.recyclerViewMenu, 8);
    }

    /**
     * Nine slots: 0 drawer root, 1 header, 2 avatar, 3 full name, 4 username, and 5 to 8 the
     * id-mapped views.
     */
    public DrawerMenuBindingImpl(View view) {
        // views with ids
        this(view, mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private DrawerMenuBindingImpl(View view, Object[] views) {
        // Slot numbers in these casts must match the layout; a slot holding another view type
        // fails with ClassCastException at construction.
        super(view, (DrawerLayout) views[0], (AppCompatImageButton) views[6], (AppCompatImageButton) views[7],
                (CircleImageView) views[2], (RelativeLayout) views[1], (NavigationView) views[5], (RecyclerView) views[8]);

        // mapBindings has already read these views, so their layout tags are cleared.
        this.drawerLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.headerLayout.setTag(null);
        this.fullNameText = (AppCompatTextView) views[3];
        this.fullNameText.setTag(null);
        this.usernameText = (AppCompatTextView) views[4];
        this.usernameText.setTag(null);

        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // the view later.
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Forces the first executeBindings to write all views even before setState is called;
            // with no state the defaults apply.
            this.dirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and resetting the bits under the lock means a setState racing with this pass sets
        // its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once into a local, so the whole pass uses one state even if setState runs
        // meanwhile.
        var drawerState = this.drawerState;

        // These defaults are used when the state is null. Because 0 equals View.VISIBLE, the
        // header and both name lines stay visible with null text and a null image URL.
        String userInfoUsername = null;
        int nameVisibility = 0;
        String userInfoFullName = null;
        String image = null;
        int headerVisibility = 0;

        if (((dirtyFlags & 0x3L) != 0) && drawerState != null) {
            // A state whose userInfo is null hides the header. Every string below then falls back
            // to "", and the username becomes just "@".
            headerVisibility = drawerState.userInfo != null ? View.VISIBLE : View.GONE;

            image = drawerState.userInfo != null ? (drawerState.userInfo.getProfilePictureUrl() != null ? drawerState.userInfo.getProfilePictureUrl() : "") : "";

            userInfoFullName = drawerState.userInfo != null ? (drawerState.userInfo.getFullName() != null ? drawerState.userInfo.getFullName() : "") : "";
            // The username line shares this visibility. A non-empty full name shows both lines,
            // while "" hides both even if the username is set.
            nameVisibility = userInfoFullName.length() > 0 ? View.VISIBLE : View.GONE;

            userInfoFullName = drawerState.userInfo != null ? (drawerState.userInfo.getFullName() != null ? drawerState.userInfo.getFullName() : "") : "";
            // A null username yields "@"; a username "demo" yields "@demo".
            userInfoUsername = "@" + (drawerState.userInfo != null ? (drawerState.userInfo.getUsername() != null ? drawerState.userInfo.getUsername() : "") : "");
        }

        // The writes also run with a null state, which resets the views to the defaults above.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.loadImage(this.avatarImage, image);
            this.headerLayout.setVisibility(headerVisibility);
            TextViewBindingAdapter.setText(this.fullNameText, userInfoFullName);
            this.fullNameText.setVisibility(nameVisibility);
            TextViewBindingAdapter.setText(this.usernameText, userInfoUsername);
            this.usernameText.setVisibility(nameVisibility);
        }
    }

    /**
     * True from construction until the first executeBindings, and again after each setState or
     * invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void setState(DrawerState drawerState) {
        // The field is written before the bit is set, so the pass this call triggers reads the new
        // state.
        this.drawerState = drawerState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // notifyChange tells observers of this binding that its properties changed; requestRebind
        // then schedules executeBindings.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. A pending 0x1 is dropped, which is harmless because the
            // 0x3 mask rebinds everything either way.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, so the state cannot be set by variable id; callers use setState.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered (count 0 in the constructor), so there is never a field
     * change to handle.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
