package androidx.databinding;

/**
 * The component the binding classes pass to their binding adapters. The app's binding adapters are
 * static, so it declares no getters.
 */
public interface DataBindingComponent {
}
