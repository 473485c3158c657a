/*
 * Builder step that binds the current Fragment instance into the component being built.
 */
package app.injection;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;

public interface FragmentComponentBuilder {
    
    FragmentComponentBuilder setFragment(@BindsInstance Fragment fragment);
}
