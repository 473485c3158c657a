/*
 * Builder step that binds a View instance into the component being built.
 */
package app.injection;

import android.view.View;

import dagger.BindsInstance;

public interface ViewComponentBuilder {
    
    ViewComponentBuilder setView(@BindsInstance View view);
}
