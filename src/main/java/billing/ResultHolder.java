/*
 * Holds a single name copied from a builder whose int constructor leaves that name null.
 */
package billing;

public final class ResultHolder {
  public final String name;

  public ResultHolder(Builder builder) {
    this.name = builder.name;
  }

  public final static class Builder {

    public String name;

    private Builder() {}

    public Builder(int i) {}
  }
}
