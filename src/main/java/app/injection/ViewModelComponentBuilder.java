package app.injection;

import androidx.lifecycle.c0_2;

import dagger.BindsInstance;

import app.di.ViewModelComponentImpl;
import app.viewmodel.ViewModelScopeHandle;

public interface ViewModelComponentBuilder {
    
    /**
     * Both owners must be set before build(), and each is bound as an instance in the new
     * component.
     */
    ViewModelComponentBuilder setSavedStateRegistryOwner(
            @BindsInstance ViewModelScopeHandle savedStateRegistryOwner
    );

    
    ViewModelComponentBuilder setViewModelStoreOwner(
            @BindsInstance c0_2 viewModelStoreOwner
    );

    
    ViewModelComponentImpl build();
}
