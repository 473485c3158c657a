/*
 * Wraps one product query as a Callable so that it can be submitted to an executor and awaited.
 * call() reads the bound service and the app's package name when it runs. It forwards them to
 * queryItems with the stored API version, type, id and extras.
 */
package billing;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.Callable;

import playbilling.InAppBillingService;

public final class ServiceCallable implements Callable {
  public final BillingService billingService;
  public final int apiVersion;
  public final String skuType;
  public final String productId;
  public final Bundle extraParams;

  public ServiceCallable(
      BillingService billingService,
      int apiVersion,
      String skuType,
      String productId,
      ServiceContext serviceContext,
      Bundle extraParams) {
    this.billingService = billingService;
    this.apiVersion = apiVersion;
    this.skuType = skuType;
    this.productId = productId;
    this.extraParams = extraParams;
  }

  @Override
  public final Object call() throws RemoteException {
    BillingService billingService = this.billingService;
    InAppBillingService service = billingService.service;
    int apiVersion = this.apiVersion;
    String packageName = billingService.context.getPackageName();
    String skuType = this.skuType;
    String productId = this.productId;
    Bundle bundle = this.extraParams;
    return service.queryItems(apiVersion, packageName, skuType, productId, bundle);
  }
}
