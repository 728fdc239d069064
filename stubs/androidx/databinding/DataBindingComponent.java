// Stand-in for the androidx data-binding runtime, which no registry here serves: the component
// type that the generated bindings pass along. This app's bindings use no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
