// Stand-in for androidx.databinding.ViewDataBinding (data binding runtime), which is not served.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's binding classes: it owns the layout root, finds the layout's views for the
 * generated constructors (mapBindings), keeps the binding on the root view and runs pending
 * bindings on the main thread after a rebind is requested.
 */
public abstract class ViewDataBinding {

    /**
     * Key under which a binding is kept on its root view. View.setTag(int, Object) wants a key that
     * looks like an app resource id (top byte 2 or more); package id 0x7e is used by neither the
     * framework (0x01) nor the app (0x7f), so the key cannot clash with a real id.
     */
    private static final int BINDING_TAG_KEY = 0x7e0000db;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;
    private final int mLocalFieldCount;

    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
        mLocalFieldCount = localFieldCount;
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this(bindingComponent instanceof DataBindingComponent ? (DataBindingComponent) bindingComponent : null,
                root, localFieldCount);
    }

    /** The outermost view of the layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Marks every expression as changed and asks for a rebind. */
    public abstract void invalidateAll();

    /** True while some expression has changed and its views have not been updated yet. */
    public abstract boolean hasPendingBindings();

    /** Updates the views from the changed expressions. */
    protected abstract void executeBindings();

    /** Sets a layout variable; these layouts declare none, so no id is known. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Called when an observed field changes; nothing is observed here. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules executePendingBindings on the main thread, once for any number of requests. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        MAIN_HANDLER.post(mRebindRunnable);
    }

    /** Drops a scheduled rebind; nothing else is held, as no observable is watched. */
    public void unbind() {
        synchronized (this) {
            mPendingRebind = false;
        }
        MAIN_HANDLER.removeCallbacks(mRebindRunnable);
    }

    /** Keeps this binding on the root view, where DataBindingUtil.getBinding and bind find it. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /** The binding kept on a layout root by setRootTag, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /**
     * Walks the view tree under root and returns the views a generated binding needs, by index:
     * the root, whose tag is a layout tag such as "layout/fragment_cart_0", goes to the number after
     * its last '_' (0); a view tagged "binding_N" goes to N; any other view whose id is a key of
     * viewsWithIds goes to the mapped index. Included binding layouts are not expanded (the app
     * declares none, includes is always null).
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapView(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        boolean placed = false;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            int index = -1;
            if (isRoot && text.startsWith("layout")) {
                index = parseIndex(text, text.lastIndexOf('_') + 1);
            } else if (text.startsWith("binding_")) {
                index = parseIndex(text, "binding_".length());
            }
            if (index >= 0 && index < bindings.length) {
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                placed = true;
            }
        }
        if (!placed && viewsWithIds != null) {
            int id = view.getId();
            if (id != View.NO_ID) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && index < bindings.length && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapView(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String text, int start) {
        if (start <= 0 || start >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /**
     * The binding layouts a layout includes. The app's layouts include none (every binding passes
     * null), so the class only has to exist as a type.
     */
    protected static class IncludedLayouts {
    }
}
