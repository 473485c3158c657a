package builders;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/** Builder of the activity-retained component; it has no setters. */
public interface RetainedBuilder extends ActivityRetainedComponentBuilder {
}
