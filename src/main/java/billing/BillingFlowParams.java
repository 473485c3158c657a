/*
 * Immutable parameter holders built from mutable builders; each constructor copies the builder's
 * public fields, so later changes to a builder do not reach a built object.
 */
package billing;

import playbilling.ImmutableList;

public final class BillingFlowParams {

  public final ImmutableList details;

  public BillingFlowParams(Builder builder) {
    this.details = builder.details;
  }

  public final static class Builder {

    public ImmutableList details;

    private Builder() {}

    /**
     * The int argument is ignored, and details stays null until a caller assigns it before
     * construction.
     */
    public Builder(int i) {}
  }

  public final static class ProductParams {
    public final String offerToken;
    public final String productId;

    public ProductParams(Builder builder) {
      productId = builder.productId;
      offerToken = builder.offerToken;
    }

    public final static class Builder {
      private Builder() {}

      public Builder(int i) {}

      public String offerToken;
      public String productId;
    }
  }
}
