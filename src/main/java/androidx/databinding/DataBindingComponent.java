package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates into an app. This app's
 * bindings call only static binding adapters, so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
