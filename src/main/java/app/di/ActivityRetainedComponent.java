package app.di;

import app.home.ViewModelKeyModule;

import dagger.Subcomponent;

/**
 * Dagger için ActivityRetained seviyesinde bileşen
 * 
 * Bu bileşen, aktivite yeniden oluşturulduğunda (örn. ekran döndürme) korunması
 * gereken bağımlılıkları içerir. ActivityRetainedComponent uzun ömürlü bağımlılıkları sağlar.
 */
@Subcomponent(
    modules = {
        ActivityBindingModule.class,
        ViewModelBindingModule.class,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        ViewModelKeyModule.class,
        login.ViewModelKeyModule.class,
        modules.AnalyzerModule.class,
        splash.ViewModelKeyModule.class,
        app.story.ui.ViewModelKeyModule.class,
        subscriptions.ViewModelKeyModule.class,
        userlist.ViewModelKeyModule.class,
        welcome.ViewModelKeyModule.class
    }
)
public abstract class ActivityRetainedComponent implements
    // Hilt için gerekli interface'ler
    markers.RetainedComponentMarker,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
    
    // Has no setters, so this component needs no bound instance to be created.
    @Subcomponent.Builder
    public interface ActivityRetainedComponentBuilder extends builders.RetainedBuilder {
    }
}
