package app.di;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Dagger için View seviyesinde bileşen
 * 
 * Bu bileşen, view yaşam döngüsü boyunca var olan bağımlılıkları içerir.
 * ViewComponent, View seviyesindeki bağımlılıkları sağlar.
 */
@Subcomponent
public abstract class ViewComponent implements dagger.hilt.internal.GeneratedComponent {
    
    /**
     * Requires a View instance to be bound before the component is built.
     */
    @Subcomponent.Builder
    public interface ViewComponentBuilder extends builders.ViewBuilder {
        @Override
        builders.ViewBuilder setView(@BindsInstance View view);
    }
}
