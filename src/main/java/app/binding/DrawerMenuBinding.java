/*
 * Abstract base for the drawer binding. It keeps the drawer views, which a subclass passes in once
 * and which are never reassigned, and the current DrawerState, which DrawerMenuBindingImpl takes
 * through setState before marking its bindings dirty.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.home.DrawerState;

import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DrawerMenuBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;

    public final AppCompatImageButton closeButton;

    public final AppCompatImageButton logoutButton;

    public final CircleImageView avatarImage;

    public final RelativeLayout headerLayout;

    public final NavigationView navigationViewHome;

    public final RecyclerView menuList;

    /**
     * Public and non-final. Writing it directly skips the dirty bit, so the views change only
     * after setState or invalidateAll schedules a pass.
     */
    public DrawerState drawerState;

    /**
     * The two image buttons share a type, so swapping them at a call site compiles but wires the
     * wrong buttons.
     */
    public DrawerMenuBinding(View view, DrawerLayout drawerLayout, AppCompatImageButton closeButton,
                             AppCompatImageButton logoutButton, CircleImageView avatarImage,
                             RelativeLayout headerLayout, NavigationView navigationViewHome, RecyclerView menuList) {
        super(null, view, 0);
        this.drawerLayout = drawerLayout;
        this.closeButton = closeButton;
        this.logoutButton = logoutButton;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.navigationViewHome = navigationViewHome;
        this.menuList = menuList;
    }

    public abstract void setState(DrawerState drawerState);

}
