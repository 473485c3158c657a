/*
 * Builder step that binds the current Service instance into the component being built.
 */
package app.injection;

import android.app.Service;

import dagger.BindsInstance;

public interface ServiceComponentBuilder {
    
    ServiceComponentBuilder setService(@BindsInstance Service service);
}
