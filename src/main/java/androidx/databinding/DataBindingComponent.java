package androidx.databinding;

/**
 * The binding component that the data-binding runtime passes to every binding. The app's binding
 * adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
