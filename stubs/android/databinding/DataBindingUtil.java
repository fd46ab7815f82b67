// Stand-in for the Android data-binding runtime (android.databinding, 3.4-era API; not served here):
// inflates a data-binding layout and creates its binding class, found by name from the layout:
// layout <pkg>:layout/fragment_quiz_slide -> <pkg>.databinding.FragmentQuizSlideBindingImpl, or
// <pkg>.databinding.FragmentQuizSlideBinding when there is no Impl, through its public
// (DataBindingComponent or Object, View) constructor.
package android.databinding;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

public class DataBindingUtil {

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(getDefaultComponent(), content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    public static DataBindingComponent getDefaultComponent() {
        // The app never sets a default component.
        return null;
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean attached = parent != null && attachToParent;
        int index = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // When attached, inflate returns the parent and the layout's root is the child just added.
        return bind(bindingComponent, attached ? parent.getChildAt(index) : view, layoutId);
    }

    /** The binding already made for root, else a new one of the layout's binding class. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding == null) {
            Resources res = root.getResources();
            String name = res.getResourcePackageName(layoutId) + ".databinding."
                    + toClassName(res.getResourceEntryName(layoutId)) + "Binding";
            try {
                // A layout with no matching binding class throws RuntimeException here; the
                // library looks the class up in its generated mapper instead.
                binding = (ViewDataBinding) bindingConstructor(name).newInstance(bindingComponent, root);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create the binding " + name + " for " + root, e);
            }
        }
        return (T) binding;
    }

    private static Constructor<?> bindingConstructor(String name) throws ReflectiveOperationException {
        Class<?> type;
        try {
            type = Class.forName(name + "Impl");
        } catch (ClassNotFoundException e) {
            type = Class.forName(name);
        }
        for (Constructor<?> constructor : type.getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 2 && params[1] == View.class) {
                return constructor;
            }
        }
        throw new NoSuchMethodException(type.getName() + "(DataBindingComponent, View)");
    }

    /** fragment_quiz_slide -> FragmentQuizSlide */
    private static String toClassName(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.toString();
    }
}
