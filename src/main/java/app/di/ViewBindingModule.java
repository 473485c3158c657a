package app.di;

import dagger.Binds;
import dagger.Module;

/**
 * Dagger için View bileşeni oluşturmaya yardımcı modül
 * 
 * Bu modül, ViewComponent oluşturmak için gereken bağlamaları yapar.
 */
@Module(subcomponents = ViewComponent.class)
public interface ViewBindingModule {
    /**
     * Maps the generic ViewBuilder to this component's builder.
     */
    @Binds
    builders.ViewBuilder bindViewBuilder(ViewComponent.ViewComponentBuilder builder);
}
