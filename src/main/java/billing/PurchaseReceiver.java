package billing;

/** Holds the listener that purchase updates are delivered to; it may be null. */
public final class PurchaseReceiver {
  /**
   * Fixed at construction. Anyone delivering purchase updates has to check it for null first.
   */
  public final PurchasesUpdatedListener listener;

  public PurchaseReceiver(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }
}
