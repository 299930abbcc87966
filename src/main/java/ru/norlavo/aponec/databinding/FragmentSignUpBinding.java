/*
 * Shows a description text, wires the register button to a listener and exposes the phone input by
 * id. setDescription and setRegistrationClickListener each store their value, set their own dirty
 * bit under the lock, notify observers and schedule a rebind. executeBindings takes and clears the
 * bits. It updates the text when bit 0x1 or 0x4 is set, and the button's listener when 0x2 or 0x4
 * is set. The static inflate and bind methods all end in the constructor, which maps four slots
 * and marks everything dirty.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.norlavo.aponec.R;

/**
 * Binds the sign-up layout: the description text and the register button's listener; the phone
 * input is only looked up by id.
 */
public class FragmentSignUpBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The phone field takes slot 3, after the bound views at 0 to 2. The constructor's cast of
        // bindings[3] depends on this number.
        sViewsWithIds.put(R.id.et_phone, 3);
    }

    @NonNull
    public final AppCompatEditText etPhone;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private String mDescription;
    @Nullable
    private View.OnClickListener mRegistrationClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Button mboundView2;

    public FragmentSignUpBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are four slots: the root, the text and the button at 0 to 2, and the phone field
        // at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.etPhone = (AppCompatEditText) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find the bound views. The id-only phone field keeps
        // its own tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Because 0x4 is set, the first pass sets the text and the listener before any setter
        // runs, applying nulls until values arrive.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks every binding as dirty
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 13 goes to the description and id 42 to the listener, the same ids the setters
        // notify. Other ids return false, and a non-null value of the wrong type fails the cast.
        if (13 == variableId) {
            setDescription((String) variable);
        } else if (42 == variableId) {
            setRegistrationClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Dirty bits: 0x1 description, 0x2 registration listener; 0x4 is the invalidate-all bit.
     */
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public String getDescription() {
        return mDescription;
    }

    public void setRegistrationClickListener(@Nullable View.OnClickListener RegistrationClickListener) {
        this.mRegistrationClickListener = RegistrationClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getRegistrationClickListener() {
        return mRegistrationClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting in one locked step means a setter that runs after the copy
            // sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String description = mDescription;
        android.view.View.OnClickListener registrationClickListener = mRegistrationClickListener;

        // For example, after only setDescription the flags are 0x1. Since 0x1 & 0x5 is 1, the text
        // is set, and since 0x1 & 0x6 is 0, the button keeps its listener.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, description);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView2.setOnClickListener(registrationClickListener);
        }
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSignUpBinding) DataBindingUtil.<FragmentSignUpBinding>inflate(inflater, ru.norlavo.aponec.R.layout.fragment_sign_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no parent LayoutParams,
        // then goes through the tag check in bind.
        return bind(inflater.inflate(ru.norlavo.aponec.R.layout.fragment_sign_up, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_sign_up carries this tag. Any other view throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/fragment_sign_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignUpBinding(bindingComponent, view);
    }
}
