/*
 * Binds the receive-code screen. It holds the views of the inflated layout and four variables, and
 * turns changes to those variables into view updates. Each setter stores its value, sets a dirty
 * bit under the object lock and asks for a rebind. executeBindings later takes and clears those
 * bits and touches only the views whose bits are set. The remaining seconds drive the wait-timer
 * text and also decide whether the wait container or the resend button is shown. Static inflate
 * and bind methods build an instance from the fragment_receive_code layout.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import ru.norlavo.aponec.R;

public class FragmentReceiveCodeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id rather than by a binding tag: et_code goes to slot 5 of the bindings
     * array. That is why the constructor reads etCode from bindings[5] and leaves its tag alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_code, 5);
    }

    // views
    @NonNull
    public final android.widget.Button btnGetSms;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText etCode;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView phoneNumberView;
    @NonNull
    private final android.widget.LinearLayout waitContainer;
    @NonNull
    private final android.widget.TextView waitTimerView;
    // variables
    @Nullable
    private android.view.View.OnClickListener mResendClickListener;
    @Nullable
    private String mPhoneNumber;
    /**
     * executeBindings treats a null value here the same as zero, so it shows the resend button and
     * hides the wait container.
     */
    @Nullable
    private Integer mSecondsRemind;
    @Nullable
    private String mCodeFromSms;

    /**
     * mapBindings fills a six-slot array from the layout and the id table, and the tags of the
     * views bound by expression are cleared afterwards. invalidateAll at the end queues the first
     * full bind. It also replaces the all-ones starting value of mDirtyFlags with 0x10.
     */
    public FragmentReceiveCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btnGetSms = (android.widget.Button) bindings[4];
        this.btnGetSms.setTag(null);
        this.etCode = (android.support.v7.widget.AppCompatEditText) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneNumberView = (android.widget.TextView) bindings[1];
        this.phoneNumberView.setTag(null);
        this.waitContainer = (android.widget.LinearLayout) bindings[2];
        this.waitContainer.setTag(null);
        this.waitTimerView = (android.widget.TextView) bindings[3];
        this.waitTimerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x10. Every test in executeBindings (0x11, 0x12, 0x14) includes that bit, so the
     * next pass refreshes all views whatever the per-variable bits were.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the full-rebind bit 0x10.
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
        // Maps generic variable ids to typed setters. A value of the wrong type makes the cast
        // throw ClassCastException. An unknown id changes nothing and returns false, so the caller
        // can tell the variable was not taken.
        if (43 == variableId) {
            setResendClickListener((android.view.View.OnClickListener) variable);
        } else if (37 == variableId) {
            setPhoneNumber((String) variable);
        } else if (44 == variableId) {
            setSecondsRemind((Integer) variable);
        } else if (9 == variableId) {
            setCodeFromSms((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 belongs to the listener. notifyPropertyChanged(43) informs observers of this
     * binding, and requestRebind schedules the pass that attaches the listener to btnGetSms.
     */
    public void setResendClickListener(@Nullable android.view.View.OnClickListener ResendClickListener) {
        this.mResendClickListener = ResendClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getResendClickListener() {
        return mResendClickListener;
    }

    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Nullable
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    /**
     * Bit 0x4 makes the next pass recompute the timer text and both visibilities together. For
     * example, going from 5 to 0 hides waitContainer and shows btnGetSms.
     */
    public void setSecondsRemind(@Nullable Integer SecondsRemind) {
        this.mSecondsRemind = SecondsRemind;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Nullable
    public Integer getSecondsRemind() {
        return mSecondsRemind;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings
     * never reads it, so no view changes. getCodeFromSms returns what was stored.
     */
    public void setCodeFromSms(@Nullable String CodeFromSms) {
        this.mCodeFromSms = CodeFromSms;
    }

    @Nullable
    public String getCodeFromSms() {
        return mCodeFromSms;
    }

    /**
     * Always false. The constructor passed zero observable fields to the superclass, so there are
     * no field changes to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock before any view work. A setter called during
        // this pass therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener resendClickListener = mResendClickListener;
        java.lang.String waitTimerViewAndroidStringWaitSeconds = null;
        int waitVisibility = 0;
        java.lang.String phoneNumber = mPhoneNumber;
        java.lang.Integer secondsRemind = mSecondsRemind;
        int btnGetSmsVisibility = 0;

        // Runs when the seconds changed (0x4) or on a full rebind (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            // read String.format(waitTimerView.res.getString(R.string.receive_code_wait_seconds),secondsRemind)
            waitTimerViewAndroidStringWaitSeconds = String.format(this.waitTimerView.getResources().getString(R.string.receive_code_wait_seconds), secondsRemind);
            // read secondsRemind == 0
            boolean secondsRemindZero = (DynamicUtil.safeUnbox(secondsRemind) == 0);
            if ((dirtyFlags & 0x14L) != 0) {
                if (secondsRemindZero) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }

            // read secondsRemind == 0 ? View.GONE : View.VISIBLE
            waitVisibility = ((secondsRemindZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read secondsRemind == 0 ? View.VISIBLE : View.GONE
            btnGetSmsVisibility = ((secondsRemindZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Listener changed or full rebind. A null listener is handed straight to
        // setOnClickListener.
        if ((dirtyFlags & 0x11L) != 0) {
            this.btnGetSms.setOnClickListener(resendClickListener);
        }
        // The timer text view and the wait container share waitVisibility, while the button always
        // gets the opposite value.
        if ((dirtyFlags & 0x14L) != 0) {
            this.btnGetSms.setVisibility(btnGetSmsVisibility);
            this.waitContainer.setVisibility(waitVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.waitTimerView, waitTimerViewAndroidStringWaitSeconds);
            this.waitTimerView.setVisibility(waitVisibility);
        }
        // Phone number changed or full rebind. A null number is passed on to the text adapter
        // unchanged.
        if ((dirtyFlags & 0x12L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberView, phoneNumber);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Overloads without a component use DataBindingUtil's default one. Variants with a parent go
     * through DataBindingUtil.inflate; the parentless ones inflate a detached view and then call
     * bind.
     */
    @NonNull
    public static FragmentReceiveCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReceiveCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentReceiveCodeBinding>inflate(inflater, ru.norlavo.aponec.R.layout.fragment_receive_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentReceiveCodeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentReceiveCodeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(ru.norlavo.aponec.R.layout.fragment_receive_code, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentReceiveCodeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Accepts only a view whose tag equals the layout marker string checked below. Any other view,
     * including one with a null tag, throws RuntimeException instead of being bound.
     */
    @NonNull
    public static FragmentReceiveCodeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_receive_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReceiveCodeBinding(bindingComponent, view);
    }

}
