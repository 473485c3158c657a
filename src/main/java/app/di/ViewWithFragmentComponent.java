package app.di;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Dagger için View seviyesinde bileşen (Fragment'a bağlı View'lar için)
 * 
 * Bu bileşen, Fragment'a bağlı View'ların yaşam döngüsü boyunca var olan bağımlılıkları içerir.
 * ViewWithFragmentComponent, Fragment'a bağlı View seviyesindeki bağımlılıkları sağlar.
 */
@Subcomponent
public abstract class ViewWithFragmentComponent implements dagger.hilt.internal.GeneratedComponent {
    
    /**
     * Binds the View for views that are attached inside a fragment, which is separate from the
     * plain ViewComponent.
     */
    @Subcomponent.Builder
    public interface ViewWithFragmentComponentBuilder extends builders.ViewWithFragmentBuilder {
        @Override
        builders.ViewWithFragmentBuilder setView(@BindsInstance View view);
    }
}
