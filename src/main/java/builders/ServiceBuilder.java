package builders;

import android.app.Service;

/** Builder of the service component. */
public interface ServiceBuilder {
  /**
   * Returns the builder so that calls can be chained.
   */
  ServiceBuilder setService(Service service);
}
