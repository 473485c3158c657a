/*
 * Maps the app's 14 data-binding layouts to their generated binding classes. The static table
 * turns an R.layout id into a local index from 1 to 14. getDataBinder switches on that index,
 * checks the root view's tag against "layout/<name>_0" and constructs the matching binding, while
 * getLayoutId works the other way, from a tag back to a layout id. collectDependencies returns the
 * library's base-adapters mapper as the only dependency. A layout missing from the table yields
 * null or 0 rather than an exception.
 */
package com.belreria.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.ProfileItemBindingImpl;
import app.binding.DrawerMenuBindingImpl;
import app.binding.LoginWebBindingImpl;
import app.binding.RootLayoutBindingImpl;
import app.binding.StoriesBindingImpl;
import app.binding.LoginButtonsBindingImpl;
import app.binding.AnalyzeBinding;
import app.binding.StoryItemBinding;
import app.binding.VideoStoryBinding;
import app.binding.SubscriptionBinding;
import app.binding.PremiumScreenBindingImpl;
import app.binding.ItemMenuBinding;
import app.binding.UserAvatarBindingImpl;
import app.binding.ItemStorySectionBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The initial capacity of 14 equals the number of entries put in the static block.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        // Values 1 to 14 are the case labels in getDataBinder. SparseIntArray.get returns 0 for
        // absent keys, so every value must stay above 0. A new layout needs both an entry here and
        // a matching case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_image, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_video, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscriptions, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_list, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_section, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_list, 14);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 holds the single dependency mapper.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.item_menu gives 11, and an id absent from the table reads as 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An unknown layout returns null before the view is inspected, so its tag is never
        // checked.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // Only layouts in the table reach this point, and a root without a tag throws instead of
        // returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the _0 tag of its own layout and otherwise throws
        // IllegalArgumentException naming that layout and the tag received. For example, case 11
        // accepts "layout/item_menu_0" and returns an ItemMenuBinding. The tag is compared with
        // equals against a string literal, so a tag that is not a String always fails.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/activity_home_0".equals(tag)) {
                    return new DrawerMenuBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: ".concat(String.valueOf(tag)));
            case 2:
                if ("layout/activity_login_0".equals(tag)) {
                    return new LoginWebBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: ".concat(String.valueOf(tag)));
            case 3:
                if ("layout/activity_splash_0".equals(tag)) {
                    return new RootLayoutBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: ".concat(String.valueOf(tag)));
            case 4:
                if ("layout/activity_story_0".equals(tag)) {
                    return new StoriesBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_story is invalid. Received: ".concat(String.valueOf(tag)));
            case 5:
                if ("layout/activity_welcome_0".equals(tag)) {
                    return new LoginButtonsBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: ".concat(String.valueOf(tag)));
            case 6:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new AnalyzeBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: ".concat(String.valueOf(tag)));
            case 7:
                if ("layout/fragment_story_image_0".equals(tag)) {
                    return new StoryItemBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_story_image is invalid. Received: ".concat(String.valueOf(tag)));
            case 8:
                if ("layout/fragment_story_video_0".equals(tag)) {
                    return new VideoStoryBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_story_video is invalid. Received: ".concat(String.valueOf(tag)));
            case 9:
                if ("layout/fragment_subscriptions_0".equals(tag)) {
                    return new SubscriptionBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_subscriptions is invalid. Received: ".concat(String.valueOf(tag)));
            case 10:
                if ("layout/fragment_user_list_0".equals(tag)) {
                    return new PremiumScreenBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_list is invalid. Received: ".concat(String.valueOf(tag)));
            case 11:
                if ("layout/item_menu_0".equals(tag)) {
                    return new ItemMenuBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_menu is invalid. Received: ".concat(String.valueOf(tag)));
            case 12:
                if ("layout/item_story_0".equals(tag)) {
                    return new UserAvatarBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_story is invalid. Received: ".concat(String.valueOf(tag)));
            case 13:
                if ("layout/item_story_section_0".equals(tag)) {
                    return new ItemStorySectionBinding(view);
                }
                throw new IllegalArgumentException("The tag for item_story_section is invalid. Received: ".concat(String.valueOf(tag)));
            case 14:
                if ("layout/item_user_list_0".equals(tag)) {
                    return new ProfileItemBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: ".concat(String.valueOf(tag)));
            // Reached only by a table value that has no case, which then yields null.
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The multi-view form builds no binding and always returns null. First, though, it throws
        // when the layout is in the table and the first view has no tag. An empty array skips the
        // check.
        if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        // A root tag reads "layout/<name>_0"; its id is the R.layout field of that name, if this
        // mapper owns it.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            // Null, or any tag not shaped like a root tag, maps to 0.
            return 0;
        }
        try {
            // Removes the 7-character "layout/" prefix and the 2-character "_0" suffix, so
            // "layout/item_story_0" gives "item_story", then reads the static int field of that
            // name from R.layout by reflection. A tag that passes the check is at least 9
            // characters long, so the substring bounds hold, and "layout/_0" gives an empty name
            // whose lookup fails.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A layout id that is not in the table still gives 0, even when the field exists.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int id) {
        // The bindings declare no bindable variables.
        return null;
    }
}
