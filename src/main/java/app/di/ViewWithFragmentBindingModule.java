package app.di;

import dagger.Binds;
import dagger.Module;

/**
 * Dagger için View bileşeni oluşturmaya yardımcı modül (Fragment'a bağlı View'lar için)
 * 
 * Bu modül, Fragment'a bağlı View'lar için ViewWithFragmentComponent oluşturmak için gereken bağlamaları yapar.
 */
@Module(subcomponents = ViewWithFragmentComponent.class)
public interface ViewWithFragmentBindingModule {
    /**
     * Maps the generic ViewWithFragmentBuilder to this builder so fragment-scoped code can create
     * view components.
     */
    @Binds
    builders.ViewWithFragmentBuilder bindViewWithFragmentBuilder(ViewWithFragmentComponent.ViewWithFragmentComponentBuilder builder);
}
