package builders;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builder of the view model component; Hilt's HiltViewModelFactory reaches it as a
 * ViewModelComponentBuilder and hands it the SavedStateHandle and the ViewModelLifecycle.
 */
public interface ViewModelBuilder extends ViewModelComponentBuilder {
  ViewModelBuilder setLifecycleOwner(SavedStateHandle lifecycleOwner);

  ViewModelBuilder setSavedStateRegistryOwner(ViewModelLifecycle owner);

  /**
   * setLifecycleOwner receives the SavedStateHandle and setSavedStateRegistryOwner the
   * ViewModelLifecycle. The parameter types decide where each Hilt call goes, not the method
   * names.
   */
  @Override
  default ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
    return setLifecycleOwner(handle);
  }

  @Override
  default ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    return setSavedStateRegistryOwner(viewModelLifecycle);
  }
}
