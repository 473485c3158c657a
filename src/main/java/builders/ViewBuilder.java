package builders;

import android.view.View;

/** Builder of the view component. */
public interface ViewBuilder {
  /**
   * Returns the builder so that calls can be chained.
   */
  ViewBuilder setView(View view);
}
