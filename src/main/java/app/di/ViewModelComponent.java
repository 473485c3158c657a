package app.di;

import androidx.lifecycle.SavedStateHandle;

import app.home.ViewModelBindsModule;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Dagger için ViewModel seviyesinde bileşen
 * 
 * Bu bileşen, ViewModel seviyesindeki bağımlılıkları içerir.
 * ViewModelComponent, ViewModelContext seviyesindeki bağımlılıkları sağlar.
 */
@Subcomponent(
    modules = {
        factories.ViewModelFactoryModule.class,
        ViewModelBindsModule.class,
        login.ViewModelBindsModule.class,
        splash.ViewModelBindsModule.class,
        app.story.ui.ViewModelBindsModule.class,
        subscriptions.ViewModelBindsModule.class,
        userlist.ViewModelBindsModule.class,
        welcome.ViewModelBindsModule.class
    }
)
public abstract class ViewModelComponent implements
    // Hilt için gerekli interface'ler
    factories.ViewModelFactory.ProvidersEntryPoint,
    dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.internal.GeneratedComponent {
    
    // Both owners must be set before build, because build checks each of them.
    @Subcomponent.Builder
    public interface ViewModelComponentBuilder extends builders.ViewModelBuilder {
        /**
         * Binds the view model's SavedStateHandle, under the lifecycle owner name.
         */
        @Override
        builders.ViewModelBuilder setLifecycleOwner(@BindsInstance SavedStateHandle lifecycleOwner);
        
        /**
         * Binds the saved-state owner used by the ViewModel-level graph.
         */
        @Override
        builders.ViewModelBuilder setSavedStateRegistryOwner(@BindsInstance dagger.hilt.android.ViewModelLifecycle owner);
    }
}
