package app.di;

import dagger.Binds;
import dagger.Module;

/**
 * Dagger için Activity bileşeni oluşturmaya yardımcı modül
 * 
 * Bu modül, ActivityComponent oluşturmak için gereken bağlamaları yapar.
 */
@Module(subcomponents = ActivityComponent.class)
public interface ActivityBindingModule {
    /**
     * Lets code that only knows the generic ActivityBuilder get this component's builder.
     */
    @Binds
    builders.ActivityBuilder bindActivityBuilder(ActivityComponent.ActivityComponentBuilder builder);
}
