// Stand-in for androidx.databinding.DataBindingUtil (data binding runtime), which is not served.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Entry points that make a binding for a layout: the mapper (androidx.databinding.DataBinderMapperImpl,
 * which hands on to the app's mapper) picks the binding class from the layout root's tag.
 */
public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Sets the activity's content to the layout and returns the layout's binding, or null when the
     * mapper knows no binding for it.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = decorView.findViewById(android.R.id.content);
        int childCount = contentView.getChildCount();
        if (childCount == 1) {
            return bind(null, contentView.getChildAt(0), layoutId);
        }
        View[] children = new View[childCount];
        for (int i = 0; i < childCount; i++) {
            children[i] = contentView.getChildAt(i);
        }
        return castBinding(sMapper.getDataBinder(null, children, layoutId));
    }

    /**
     * The binding of an inflated binding layout root: the one already made for it, or a new one.
     *
     * @throws IllegalArgumentException when root is not the root of a binding layout
     */
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = sMapper.getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return castBinding(sMapper.getDataBinder(null, root, layoutId));
    }

    /** The binding made for this layout root, or null. */
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return castBinding(ViewDataBinding.getBinding(view));
    }

    private static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        return castBinding(sMapper.getDataBinder(component, root, layoutId));
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T castBinding(ViewDataBinding binding) {
        return (T) binding;
    }
}
