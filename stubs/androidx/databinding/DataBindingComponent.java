// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime), which is not served.
package androidx.databinding;

/**
 * Marker for the component that supplies binding adapters to generated bindings. The app defines
 * no adapters of its own, so the interface carries no members.
 */
public interface DataBindingComponent {
}
