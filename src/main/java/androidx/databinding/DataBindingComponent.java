package androidx.databinding;

/**
 * The data-binding compiler writes this interface for the app: it would hold a getter for each
 * class of instance binding adapters. Every adapter of this app is static, so it has none.
 */
public interface DataBindingComponent {
}
