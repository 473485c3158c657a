package factories;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

/** Entry point through which Hilt's HiltViewModelFactory gets the view model providers. */
public final class ViewModelFactory {
  private ViewModelFactory() {}

  /** Providers keyed by the view model's class name. */
  public interface ProvidersEntryPoint extends HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    Map<String, Provider<ViewModel>> getViewModelProviders();

    /**
     * Hilt reads its map through this default, so the component implements only
     * getViewModelProviders.
     */
    @Override
    default Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return getViewModelProviders();
    }
  }
}
