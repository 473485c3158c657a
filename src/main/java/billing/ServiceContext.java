package billing;

/** Passed to ServiceCallable alongside a query; it carries nothing the call reads. */
public final class ServiceContext {
}
