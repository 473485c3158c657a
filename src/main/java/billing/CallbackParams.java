package billing;

/** Parameters of a consume request: value is the purchase token. */
public final class CallbackParams {
  public final String value;

  public CallbackParams(String value) {
    this.value = value;
  }
}
