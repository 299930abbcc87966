/*
 * Holds the views of the fragment_history layout and puts one click listener, onMoreClickListener,
 * on its button. The static inflate and bind factories check the root's layout tag and then build
 * the binding, whose constructor maps the views and marks everything dirty. Setters store the
 * value, set a dirty bit and request a rebind. executeBindings later takes and clears the bits
 * under the object's lock and applies the listener when its bit or the full-rebind bit is present.
 * rvList is only exposed and is never written here.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import ru.norlavo.aponec.BR;
import ru.norlavo.aponec.R;

/**
 * Binds fragment_history: the order history list and the button under it. Dirty bits are 0x1 for
 * onMoreClickListener and 0x2 for a full rebind.
 */
public class FragmentHistoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // rv_list takes slot 2 of the bindings array, after the root at 0 and the button at 1,
        // which is why the constructor asks mapBindings for 3 slots and reads rvList from index 2.
        sViewsWithIds.put(R.id.rv_list, 2);
    }
    @NonNull
    public final RecyclerView rvList;
    @Nullable
    private View.OnClickListener mOnMoreClickListener;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x2, so a
     * fresh binding reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;

    public FragmentHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root and the button have their tags cleared; rvList keeps its own.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.rvList = (RecyclerView) bindings[2];
        setRootTag(root);
        // Runs last, after every final field is assigned, so the first binding pass can reach the
        // button.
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
        // Only the listener id is accepted; any other id returns false, and nothing is stored.
        if (BR.onMoreClickListener == variableId) {
            // Throws ClassCastException if the value is not a View.OnClickListener.
            setOnMoreClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnMoreClickListener(@Nullable View.OnClickListener OnMoreClickListener) {
        this.mOnMoreClickListener = OnMoreClickListener;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onMoreClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnMoreClickListener() {
        return mOnMoreClickListener;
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
            mDirtyFlags = 0;
        }
        View.OnClickListener onMoreClickListener = mOnMoreClickListener;

        // 0x3 covers the listener bit and the full-rebind bit. For example, after
        // setOnMoreClickListener the flags are 0x1, and 0x1 & 0x3 = 0x1, so the button is updated;
        // a null listener is passed through as well.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(onMoreClickListener);
        }
    }

    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentHistoryBinding>inflate(inflater, R.layout.fragment_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_history, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from any other layout fails here with a RuntimeException that shows the
        // tag it found.
        if (!"layout/fragment_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHistoryBinding(bindingComponent, view);
    }
}
