package app.di;

import dagger.Binds;
import dagger.Module;

/**
 * Dagger için Service bileşeni oluşturmaya yardımcı modül
 */
@Module(subcomponents = ServiceComponent.class)
public interface ServiceBindingModule {
    /**
     * Maps the generic ServiceBuilder to this component's builder.
     */
    @Binds
    builders.ServiceBuilder bindServiceBuilder(ServiceComponent.ServiceComponentBuilder builder);
}
