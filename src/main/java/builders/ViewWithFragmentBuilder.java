package builders;

import android.view.View;

/** Builder of the component of a view inside a fragment. */
public interface ViewWithFragmentBuilder {
  /**
   * Returns the builder so that calls can be chained.
   */
  ViewWithFragmentBuilder setView(View view);
}
