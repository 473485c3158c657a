package app.di;

import android.app.Activity;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Dagger için Activity seviyesinde bileşen
 * 
 * Bu bileşen, aktivite yaşam döngüsü boyunca var olan bağımlılıkları içerir.
 * ActivityComponent, ActivityContext seviyesindeki bağımlılıkları sağlar.
 */
@Subcomponent(
    modules = {
        FragmentBindingModule.class,
        ViewBindingModule.class,
        contexts.ActivityContextModule.class,
        factories.ActivityFactoriesModule.class
    }
)
public abstract class ActivityComponent implements
    // Hilt için gerekli interface'ler
    app.home.ActivityInjector,
    login.ActivityInjector,
    splash.ActivityInjector,
    app.story.ui.ActivityInjector,
    welcome.ActivityInjector,
    markers.ActivityComponentMarker,
    factories.ViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
    
    // The builder must receive a non-null Activity before build; the bound instance is available
    // to the activity-level modules.
    @Subcomponent.Builder
    public interface ActivityComponentBuilder extends builders.ActivityBuilder {
        @Override
        builders.ActivityBuilder setActivity(@BindsInstance Activity activity);
    }
}
