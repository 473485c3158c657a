/*
 * Builder for ViewModelComponentImpl: it binds a ViewModelLifecycle and a SavedStateHandle as
 * instances, then build returns the component. Both setters return the builder, so the calls can
 * be chained.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;

import dagger.BindsInstance;

import app.di.ViewModelComponentImpl;
import dagger.hilt.android.ViewModelLifecycle;

public interface ViewModelComponentBuilder {
    
    ViewModelComponentBuilder setSavedStateRegistryOwner(
            @BindsInstance ViewModelLifecycle savedStateRegistryOwner
    );

    
    ViewModelComponentBuilder setViewModelStoreOwner(
            @BindsInstance SavedStateHandle viewModelStoreOwner
    );

    
    ViewModelComponentImpl build();
}
