/*
 * Binds the activity_fragment layout to one variable, titleText, which is shown in the TextView
 * inside the toolbar. setTitleText records a dirty bit and schedules a rebind. executeBindings
 * later takes and clears the bits under the lock and writes the title only when its bit or the
 * full-rebind bit is set. The static inflate and bind methods create the binding, and bind refuses
 * a root whose tag does not name this layout.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.norlavo.aponec.BR;
import ru.norlavo.aponec.R;

/**
 * Binds activity_fragment: the title text inside the toolbar. Dirty bits are 0x1 for titleText and
 * 0x2 for a full rebind.
 */
public class ActivityFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get fixed slots in the array that
        // mapBindings fills: container takes slot 2 and toolbar slot 3. Slots 0 and 1 go to the
        // root and the title TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private String mTitleText;

    /**
     * Starts with every bit set; invalidateAll in the constructor then narrows it to the
     * full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ActivityFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the number of slots: root, title text, container and toolbar.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag only served to find this view during mapping, so it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the title even if setTitleText is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleText(@Nullable String TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleText);
        // The write is deferred: the TextView changes only when the scheduled pass or
        // executePendingBindings runs executeBindings.
        super.requestRebind();
    }
    @Nullable
    public String getTitleText() {
        return mTitleText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits in one locked step means that a setter called during
            // the pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        String titleText = mTitleText;

        // 0x3 is a titleText change (0x1) or a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, titleText);
        }
    }

    @NonNull
    public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityFragmentBinding>inflate(inflater, R.layout.activity_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated unattached and goes through bind, so the tag
        // check still applies.
        return bind(inflater.inflate(R.layout.activity_fragment, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check makes sure the root came from activity_fragment; any other view raises
        // RuntimeException.
        if (!"layout/activity_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFragmentBinding(bindingComponent, view);
    }
}
