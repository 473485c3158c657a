package app.di;

import dagger.Binds;
import dagger.Module;

/**
 * Dagger için ViewModel bileşeni oluşturmaya yardımcı modül
 */
@Module(subcomponents = ViewModelComponent.class)
public interface ViewModelBindingModule {
    /**
     * Maps the generic ViewModelBuilder to this component's builder.
     */
    @Binds
    builders.ViewModelBuilder bindViewModelBuilder(ViewModelComponent.ViewModelComponentBuilder builder);
}
