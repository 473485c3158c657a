package app.di;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Dagger için uygulama genelini kapsayan ana bileşen
 * 
 * Bu, uygulama seviyesindeki tüm bağımlılıkları içeren temel bileşendir.
 * Singleton ömürlü nesneleri ve uygulama genelinde ihtiyaç duyulan sınıfları sağlar.
 */
@Singleton
@Component(
    modules = {
        modules.StorageModule.class,
        ActivityRetainedBindingModule.class,
        ServiceBindingModule.class,
        contexts.AppContextModule.class,
        flags.BooleanFlagsModule.class,
        modules.RepositoryModule.class,
        modules.NetworkModule.class,
        modules.DataModule.class
    }
)
public abstract class AppComponent implements
    AppInjector,
    flags.BooleanFlags.EntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
