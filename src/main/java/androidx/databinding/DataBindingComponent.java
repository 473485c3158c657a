package androidx.databinding;

/**
 * The data-binding compiler generates this interface; no compiler runs here and no binding adapter
 * needs an instance, so it is empty.
 */
public interface DataBindingComponent {
}
