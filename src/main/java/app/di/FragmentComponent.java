package app.di;

import androidx.fragment.app.Fragment;

import dagger.BindsInstance;
import dagger.Subcomponent;

/**
 * Dagger için Fragment seviyesinde bileşen
 * 
 * Bu bileşen, fragment yaşam döngüsü boyunca var olan bağımlılıkları içerir.
 * FragmentComponent, FragmentContext seviyesindeki bağımlılıkları sağlar.
 */
@Subcomponent(
    modules = {
        ViewWithFragmentBindingModule.class,
        storylist.StoryListModule.class,
        userlist.UserListModule.class
    }
)
public abstract class FragmentComponent implements
    // Hilt için gerekli interface'ler
    app.home.FragmentInjector,
    subscriptions.FragmentInjector,
    userlist.FragmentInjector,
    app.story.ui.FragmentInjector,
    app.story.ui.SecondFragmentInjector,
    markers.FragmentComponentMarker,
    factories.ViewModelFactories.FragmentEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
    
    // A Fragment must be set before build, and it is the instance that fragment-level providers
    // receive.
    @Subcomponent.Builder
    public interface FragmentComponentBuilder extends builders.FragmentBuilder {
        @Override
        builders.FragmentBuilder setFragment(@BindsInstance Fragment fragment);
    }
}
