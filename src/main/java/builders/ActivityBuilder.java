package builders;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builder of the activity component; Hilt's ActivityComponentManager reaches it as an
 * ActivityComponentBuilder.
 */
public interface ActivityBuilder extends ActivityComponentBuilder {
  ActivityBuilder setActivity(Activity activity);

  @Override
  default ActivityBuilder activity(Activity activity) {
    return setActivity(activity);
  }
}
