package markers;

/** Marks the fragment component for Hilt and declares its lifecycle hooks. */
public interface FragmentComponentMarker extends dagger.hilt.android.components.FragmentComponent {
  /**
   * Only destroy, start and stop: fragments get no pause or resume hook here.
   */
  void onDestroyHook();

  void onStartHook();

  void onStopHook();
}
