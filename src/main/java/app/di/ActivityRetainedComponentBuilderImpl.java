/*
 * Creates a new ActivityRetainedComponentImpl over the app component it holds. It takes no other
 * inputs, so build can be called without any setup.
 */
package app.di;

/**
 * Dagger tarafından otomatik oluşturulan ActivityRetainedComponent Builder sınıfı.
 */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponent.ActivityRetainedComponentBuilder {
  public final AppComponentImpl appImpl;
  
  public ActivityRetainedComponentBuilderImpl(AppComponentImpl appImpl) {
    this.appImpl = appImpl;
  }

  @Override
  public ActivityRetainedComponentImpl build() {
    return new ActivityRetainedComponentImpl(appImpl);
  }
}
