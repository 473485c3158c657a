package markers;

/** Marks the activity-retained component for Hilt. */
public interface RetainedComponentMarker extends dagger.hilt.android.components.ActivityRetainedComponent {
}
