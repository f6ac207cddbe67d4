package androidx.databinding;

/**
 * Stand-in for the DataBindingComponent that the data-binding compiler generates for an app (no
 * such compiler runs here; the databinding runtime names the type). The app's binding classes
 * call no component getter, as their binding adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
