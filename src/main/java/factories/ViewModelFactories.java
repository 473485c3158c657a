package factories;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Set;

/**
 * Entry points through which Hilt's DefaultViewModelFactories gets the view model keys and the
 * view model component builder of an activity or fragment component.
 */
public final class ViewModelFactories {
  private ViewModelFactories() {}

  /** Hilt's factory factory, made from the view model keys and the view model component builder. */
  public static final class FactoryInputs {
    /**
     * Final and set once in the constructor, so a FactoryInputs never hands out a different
     * factory.
     */
    public final DefaultViewModelFactories.InternalFactoryFactory factory;

    public FactoryInputs(Set<String> keySet, ViewModelComponentBuilder builder) {
      factory = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, builder);
    }
  }

  /**
   * Lets a component that supplies FactoryInputs serve as Hilt's activity entry point; the default
   * method unwraps the factory.
   */
  public interface ActivityEntryPoint extends DefaultViewModelFactories.ActivityEntryPoint {
    FactoryInputs createViewModelFactoryComponents();

    @Override
    default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return createViewModelFactoryComponents().factory;
    }
  }

  /**
   * Same bridge for fragment components.
   */
  public interface FragmentEntryPoint extends DefaultViewModelFactories.FragmentEntryPoint {
    FactoryInputs createViewModelFactoryComponents();

    @Override
    default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return createViewModelFactoryComponents().factory;
    }
  }
}
