// Stand-in for the Android data-binding runtime (android.databinding, 3.4-era API; not served here):
// the component type the binding classes pass around. No binding adapter needs an instance here.
package android.databinding;

public interface DataBindingComponent {
}
