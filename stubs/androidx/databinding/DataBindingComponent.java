// Stand-in for the interface the data-binding compiler generates into every app that uses data binding
// (the runtime library refers to it but does not ship it). This app declares no binding adapters of its own,
// so the generated interface has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
