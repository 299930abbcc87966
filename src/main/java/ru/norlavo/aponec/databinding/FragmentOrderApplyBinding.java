/*
 * Fills the order-accepted layout from four variables: a text, a phone string, a click listener
 * for the phone view and a click listener for the about-delivery button. Setters, reached directly
 * or through setVariable ids 35, 49, 36 and 2, store the value, set one dirty bit and request a
 * rebind. executeBindings snapshots and clears the flags under the lock, then updates each view
 * whose own bit or the full-rebind bit 0x10 is set. The phone view is driven by two variables: its
 * text and its listener change independently. The static inflate and bind factories check the
 * root's layout tag before building the binding.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the order-accepted layout: the accept text, the phone with its click listener and the
 * about-delivery button.
 */
public class FragmentOrderApplyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private String mPhone;
    @Nullable
    private String mText;
    @Nullable
    private View.OnClickListener mPhoneClickListener;
    @Nullable
    private View.OnClickListener mAboutDeliveryClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView3;

    public FragmentOrderApplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // No id table, so the four slots are the root, the two text views and the button, at
        // indexes 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Called after every field is assigned; the first pass then writes all four views, with
        // nulls where nothing has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 marks every binding as dirty
            mDirtyFlags = 0x10L;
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
        // The ids map to phone, text, phone listener and about-delivery listener, in that order. A
        // value of the wrong type throws ClassCastException in the cast.
        if (35 == variableId) {
            setPhone((String) variable);
        } else if (49 == variableId) {
            setText((String) variable);
        } else if (36 == variableId) {
            setPhoneClickListener((android.view.View.OnClickListener) variable);
        } else if (2 == variableId) {
            setAboutDeliveryClickListener((android.view.View.OnClickListener) variable);
        } else {
            // An unknown id stores nothing and reports false.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Dirty bits: 0x1 phone, 0x2 text, 0x4 phone listener, 0x8 about-delivery listener; 0x10 is
     * the invalidate-all bit.
     */
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The property is notified before the rebind is requested, and this order is the same in
        // all four setters.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Nullable
    public String getPhone() {
        return mPhone;
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Nullable
    public String getText() {
        return mText;
    }

    public void setPhoneClickListener(@Nullable View.OnClickListener PhoneClickListener) {
        this.mPhoneClickListener = PhoneClickListener;
        synchronized (this) {
            // The lock pairs with the read-and-clear in executeBindings, so a listener set during
            // a pass is applied on the next one.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getPhoneClickListener() {
        return mPhoneClickListener;
    }

    public void setAboutDeliveryClickListener(@Nullable View.OnClickListener AboutDeliveryClickListener) {
        this.mAboutDeliveryClickListener = AboutDeliveryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getAboutDeliveryClickListener() {
        return mAboutDeliveryClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // A setter that runs after this clear sets its bit again, so its value is not lost.
            mDirtyFlags = 0;
        }
        // All four fields are read after the clear, so values set between the clear and these
        // reads are used now and again on the next pass.
        java.lang.String phone = mPhone;
        java.lang.String text = mText;
        android.view.View.OnClickListener phoneClickListener = mPhoneClickListener;
        android.view.View.OnClickListener aboutDeliveryClickListener = mAboutDeliveryClickListener;

        // 0x12 is the text bit plus the full-rebind bit; the text goes to the first TextView.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, text);
        }
        // 0x14 selects only the phone listener, so a new phone string leaves the listener alone.
        if ((dirtyFlags & 0x14L) != 0) {
            // A null listener is passed through and removes any listener set before.
            this.mboundView2.setOnClickListener(phoneClickListener);
        }
        // Example: after setPhone("1") the flags are 0x1; 0x1 & 0x11 matches, while 0x12, 0x14 and
        // 0x18 do not, so only the phone text is rewritten.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, phone);
        }
        // 0x18 selects the about-delivery listener bit plus the full-rebind bit, for the button at
        // index 3.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView3.setOnClickListener(aboutDeliveryClickListener);
        }
    }

    @NonNull
    public static FragmentOrderApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout is given by its fully qualified R class, since this file imports none.
        return (FragmentOrderApplyBinding) DataBindingUtil.<FragmentOrderApplyBinding>inflate(inflater, ru.norlavo.aponec.R.layout.fragment_order_apply, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrderApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(ru.norlavo.aponec.R.layout.fragment_order_apply, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrderApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderApplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout throws a RuntimeException that shows the tag it found.
        if (!"layout/fragment_order_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrderApplyBinding(bindingComponent, view);
    }
}
