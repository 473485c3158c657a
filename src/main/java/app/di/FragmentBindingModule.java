package app.di;

import dagger.Binds;
import dagger.Module;

/**
 * Dagger için Fragment bileşeni oluşturmaya yardımcı modül
 * 
 * Bu modül, FragmentComponent oluşturmak için gereken bağlamaları yapar.
 */
@Module(subcomponents = FragmentComponent.class)
public interface FragmentBindingModule {
    /**
     * Maps the generic FragmentBuilder to this component's builder.
     */
    @Binds
    builders.FragmentBuilder bindFragmentBuilder(FragmentComponent.FragmentComponentBuilder builder);
}
