/*
 * Connects the ordering form's views to two click listeners and exposes its inputs as fields. A
 * setter stores its listener, sets its own dirty bit under the lock and schedules a rebind.
 * executeBindings later takes and clears the bits in one locked step. It then re-sets only the
 * listeners whose bit, or the full-rebind bit 0x4, is present. The static inflate and bind methods
 * all end in the constructor, which maps the view tree into slots, registers the binding on the
 * root and marks everything dirty.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.ScrollView;

import ru.norlavo.aponec.R;

/**
 * Binds the ordering form: the apply button and the pre-order field take listeners, the other
 * inputs are only looked up by id.
 */
public class FragmentOrderingBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with an id and no expression take slots 3 to 9, after the bound views at 0 to 2.
        sViewsWithIds = new SparseIntArray();
        // Each number must match a cast in the constructor, because mapBindings puts the view with
        // this id at that index of its result. Changing a number here needs the same change there.
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.et_email, 5);
        sViewsWithIds.put(R.id.et_address, 6);
        sViewsWithIds.put(R.id.rb_delivery, 7);
        sViewsWithIds.put(R.id.rb_money, 8);
        sViewsWithIds.put(R.id.et_comment, 9);
    }

    @NonNull
    public final AppCompatEditText etAddress;
    @NonNull
    public final AppCompatEditText etComment;
    @NonNull
    public final AppCompatEditText etEmail;
    @NonNull
    public final AppCompatEditText etName;
    @NonNull
    public final AppCompatEditText etPhone;
    @NonNull
    public final AppCompatEditText etPreOrder;
    @NonNull
    public final RadioButton rbDelivery;
    @NonNull
    public final RadioButton rbMoney;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private View.OnClickListener mApplyClickListener;
    @Nullable
    private View.OnClickListener mOnDateClickListener;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final Button mboundView2;

    public FragmentOrderingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has 10 slots. Slots 0 to 2 hold the views the layout marks for binding, and
        // slots 3 to 9 hold the views found by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.etAddress = (AppCompatEditText) bindings[6];
        this.etComment = (AppCompatEditText) bindings[9];
        this.etEmail = (AppCompatEditText) bindings[5];
        this.etName = (AppCompatEditText) bindings[3];
        this.etPhone = (AppCompatEditText) bindings[4];
        this.etPreOrder = (AppCompatEditText) bindings[1];
        // Clears the tag that mapBindings read to find this view, which frees the tag for other
        // use. The id-only views in slots 3 to 9 keep theirs.
        this.etPreOrder.setTag(null);
        this.rbDelivery = (RadioButton) bindings[7];
        this.rbMoney = (RadioButton) bindings[8];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Because 0x4 is set, the first executeBindings applies both listeners even if no setter
        // was called, so null listeners are installed until real ones arrive.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks every binding as dirty
            mDirtyFlags = 0x4L;
        }
        // requestRebind schedules a pass that runs executeBindings later; it does not bind right
        // away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until executeBindings clears the flags, and true
            // again after any setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id this layout doesn't declare returns false, so the caller can tell the variable was
        // not applied. A non-null value of the wrong type fails the cast with ClassCastException,
        // while null just clears the listener.
        if (4 == variableId) {
            setApplyClickListener((android.view.View.OnClickListener) variable);
        } else if (26 == variableId) {
            setOnDateClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Dirty bits: 0x1 apply listener, 0x2 date listener; 0x4 is the invalidate-all bit.
     */
    public void setApplyClickListener(@Nullable View.OnClickListener ApplyClickListener) {
        this.mApplyClickListener = ApplyClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getApplyClickListener() {
        return mApplyClickListener;
    }

    public void setOnDateClickListener(@Nullable View.OnClickListener OnDateClickListener) {
        this.mOnDateClickListener = OnDateClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnDateClickListener() {
        return mOnDateClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step keeps changes from being lost. A
            // setter that runs after the copy sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener applyClickListener = mApplyClickListener;
        android.view.View.OnClickListener onDateClickListener = mOnDateClickListener;

        // 0x6 combines the date bit 0x2 with the full-rebind bit 0x4. For example, after only
        // setApplyClickListener the flags are 0x1, and 0x1 & 0x6 is 0. The pre-order field keeps
        // its listener, and only the button is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            // The pre-order field is not focusable, so a tap reaches this listener.
            this.etPreOrder.setOnClickListener(onDateClickListener);
        }
        // 0x5 combines the apply bit 0x1 with the full-rebind bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView2.setOnClickListener(applyClickListener);
        }
    }

    @NonNull
    public static FragmentOrderingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_ordering into root, attaching it only if attachToRoot
        // is true, and returns the binding it builds for that layout.
        return (FragmentOrderingBinding) DataBindingUtil.<FragmentOrderingBinding>inflate(inflater, ru.norlavo.aponec.R.layout.fragment_ordering, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrderingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the layout's root gets no LayoutParams
        // from a parent. It then goes through the tag check in bind.
        return bind(inflater.inflate(ru.norlavo.aponec.R.layout.fragment_ordering, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrderingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of a view inflated from fragment_ordering carries this tag, and any other view
        // is rejected. For example, a view with no tag fails with the message "view tag isn't
        // correct on view:null".
        if (!"layout/fragment_ordering_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderingBinding(bindingComponent, view);
    }
}
