package app.di;

import dagger.Binds;
import dagger.Module;

/**
 * Dagger için ActivityRetained bileşeni oluşturmaya yardımcı modül
 */
@Module(subcomponents = ActivityRetainedComponent.class)
public interface ActivityRetainedBindingModule {
    /**
     * Exposes the retained builder under the generic RetainedBuilder type.
     */
    @Binds
    builders.RetainedBuilder bindActivityRetainedBuilder(ActivityRetainedComponent.ActivityRetainedComponentBuilder builder);
}
