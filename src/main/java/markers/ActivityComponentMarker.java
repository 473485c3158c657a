package markers;

/** Marks the activity component for Hilt and declares its lifecycle hooks. */
public interface ActivityComponentMarker extends dagger.hilt.android.components.ActivityComponent {
  /**
   * Abstract methods, so an implementation must supply all five lifecycle hooks.
   */
  void onPauseHook();

  void onDestroyHook();

  void onResumeHook();

  void onStartHook();

  void onStopHook();
}
