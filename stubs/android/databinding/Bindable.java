// Stand-in for the Android data-binding runtime (android.databinding, 3.4-era API; not served here):
// the marker the binding base classes put on their variable fields.
package android.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Without runtime retention here, unlike the library's annotation, reflection cannot see it.
 */
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Bindable {
}
