/*
 * Holds one string and writes it into the root TextView, the layout's only view, on the next
 * binding pass. setValue stores the string, sets bit 0x1 under the lock and requests a rebind.
 * executeBindings takes and clears the bits and writes the text if the value bit or the
 * full-rebind bit is set. The constructor marks everything dirty, so the first pass runs even
 * without setValue.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.norlavo.aponec.BR;
import ru.norlavo.aponec.R;

/**
 * Binds a value into layout_vew_text, whose only view is the root TextView. Dirty bits are 0x1 for
 * the value and 0x2 for a full rebind.
 */
public class LayoutVewTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private String mValue;

    /**
     * All bits are set at creation; invalidateAll in the constructor replaces them with 0x2 before
     * any pass.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final TextView mboundView0;

    public LayoutVewTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument, 0, is the number of observed fields. With none, onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        // The root and the bound view are the same object. Clearing its tag makes a second bind on
        // this view fail the check in bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because the mask 0x3 in executeBindings covers 0x2
                // either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.value == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }
    @Nullable
    public String getValue() {
        return mValue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setValue racing with this pass sets a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String value = mValue;

        // 0x3 joins the value bit 0x1 and the full-rebind bit 0x2. After the constructor the flags
        // are 0x2, and 0x2 & 0x3 is non-zero, so the text is written even while mValue is still
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, value);
        }
    }
    @NonNull
    public static LayoutVewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutVewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutVewTextBinding)DataBindingUtil.<LayoutVewTextBinding>inflate(inflater, R.layout.layout_vew_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutVewTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutVewTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent; the caller adds the root to its container.
        return bind(inflater.inflate(R.layout.layout_vew_text, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutVewTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutVewTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout throws here. So does one already bound, since the constructor
        // cleared its tag; the message then ends in null.
        if (!"layout/layout_vew_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutVewTextBinding(bindingComponent, view);
    }
}
