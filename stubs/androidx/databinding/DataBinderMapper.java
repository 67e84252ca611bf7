// Stand-in for androidx.databinding.DataBinderMapper (data binding runtime), which is not served.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout root into its binding class. Each module has one mapper; a mapper may
 * name the mappers of the modules it depends on through collectDependencies.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/fragment_cart_0", or 0 when the tag is not known. */
    public abstract int getLayoutId(String tag);

    /** The name of a variable id, or null when this mapper does not know it. */
    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the modules this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
