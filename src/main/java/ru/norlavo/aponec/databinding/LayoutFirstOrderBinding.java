/*
 * Holds a layout_first_order view tree and wires two click listeners: one on a TextView and one on
 * a Button. Setters store the listener, OR in a dirty bit under the instance lock, notify
 * listeners by BR id and request a rebind. executeBindings takes and clears the bits and
 * reattaches only the listeners whose bits are set. The constructor ends with invalidateAll, so
 * the first pass attaches both listeners, null ones included. inflate and bind create instances,
 * and bind refuses views that lack the layout_first_order tag.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.norlavo.aponec.BR;
import ru.norlavo.aponec.R;

/**
 * Binds the close and button listeners of layout_first_order. Dirty bits are 0x1 for
 * onCloseClickListener, 0x2 for onButtonClickListener and 0x4 for a full rebind.
 */
public class LayoutFirstOrderBinding extends ViewDataBinding {
    /**
     * Both tables are null because nothing is included and no view is reached by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Read only during executeBindings, so a new listener does nothing until that pass attaches
     * it.
     */
    @Nullable
    private View.OnClickListener mOnCloseClickListener;
    @Nullable
    private View.OnClickListener mOnButtonClickListener;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x4, so
     * the binding reports pending work from the start.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Button mboundView2;

    public LayoutFirstOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, so onFieldChange returns false.
        super(bindingComponent, root, 0);
        // Slots: the root at 0, the close text at 1 and the button at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that mapBindings relied on to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        // Registers this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Must follow the field assignments, since the scheduled pass calls setOnClickListener on
        // both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over, including the initial 0x4, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the two BR ids are accepted, and any other id returns false. A value that is not a
        // View.OnClickListener fails the cast with a ClassCastException.
        if (BR.onCloseClickListener == variableId) {
            setOnCloseClickListener((View.OnClickListener) variable);
        }
        else if (BR.onButtonClickListener == variableId) {
            setOnButtonClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnCloseClickListener(@Nullable View.OnClickListener OnCloseClickListener) {
        this.mOnCloseClickListener = OnCloseClickListener;
        synchronized(this) {
            // ORing keeps other pending bits: setting both listeners before a pass gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCloseClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnCloseClickListener() {
        return mOnCloseClickListener;
    }
    public void setOnButtonClickListener(@Nullable View.OnClickListener OnButtonClickListener) {
        this.mOnButtonClickListener = OnButtonClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onButtonClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnButtonClickListener() {
        return mOnButtonClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter called during the
            // pass schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onCloseClickListener = mOnCloseClickListener;
        View.OnClickListener onButtonClickListener = mOnButtonClickListener;

        // 0x5 is the close bit plus 0x4. A button-only change leaves 0x2, and 0x2 & 0x5 is 0, so
        // the close view keeps its listener.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null listener is passed through, which removes any listener set earlier.
            this.mboundView1.setOnClickListener(onCloseClickListener);
        }
        // 0x6 is the button bit plus 0x4; on the first pass the flags are 0x4, so this branch
        // runs.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(onButtonClickListener);
        }
    }
    @NonNull
    public static LayoutFirstOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFirstOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null; the layout is attached only when attachToRoot is true.
        return (LayoutFirstOrderBinding)DataBindingUtil.<LayoutFirstOrderBinding>inflate(inflater, R.layout.layout_first_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutFirstOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFirstOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and relies on bind to check the tag.
        return bind(inflater.inflate(R.layout.layout_first_order, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutFirstOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutFirstOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws, so only a layout_first_order root is accepted.
        if (!"layout/layout_first_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFirstOrderBinding(bindingComponent, view);
    }
}
