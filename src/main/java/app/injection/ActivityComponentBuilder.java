/*
 * Builder step that binds the current Activity instance into the component being built.
 */
package app.injection;

import android.app.Activity;

import dagger.BindsInstance;

public interface ActivityComponentBuilder {
    
    ActivityComponentBuilder setActivity(@BindsInstance Activity activity);
}
