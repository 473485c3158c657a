package app.di;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Dagger için Service seviyesinde bileşen
 * 
 * Bu bileşen, servis yaşam döngüsü boyunca var olan bağımlılıkları içerir.
 * ServiceComponent, Service seviyesindeki bağımlılıkları sağlar.
 */
@Subcomponent
public abstract class ServiceComponent implements dagger.hilt.internal.GeneratedComponent {
    
    /**
     * Requires a Service instance to be bound before the component is built.
     */
    @Subcomponent.Builder
    public interface ServiceComponentBuilder extends builders.ServiceBuilder {
        @Override
        builders.ServiceBuilder setService(@BindsInstance Service service);
    }
}
