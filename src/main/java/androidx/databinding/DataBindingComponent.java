package androidx.databinding;

/**
 * The component that generated bindings receive for instance binding adapters. The app declares
 * none, so it has no methods.
 */
public interface DataBindingComponent {
}
