/*
 * Binds the fragment_bonus layout to a bonus count, a description and two button click listeners.
 * Setters record the value, mark one bit of mDirtyFlags under the lock and request a rebind.
 * executeBindings then copies and clears the bits and updates only the views whose bits are set.
 * The bonus count is shown as text, and a null count is shown as "0". Instances are made through
 * the static inflate or bind methods; bind rejects any view whose tag is not this layout's root
 * tag.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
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

import ru.norlavo.aponec.R;

/**
 * Dirty bits: 0x1 bonuses, 0x2 history listener, 0x4 description, 0x8 order listener, 0x10 full
 * rebind; each mask in executeBindings pairs one value bit with 0x10.
 */
public class FragmentBonusBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Button btnHistory;
    @NonNull
    public final Button btnOrder;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1;
    private Integer mBonuses;
    private View.OnClickListener mHistoryClickListener;
    private String mDescription;
    private View.OnClickListener mOrderClickListener;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public FragmentBonusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills five slots: the root LinearLayout at 0, two text views at 1 and 2, the history
        // button at 3 and the order button at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btnHistory = (Button) bindings[3];
        this.btnHistory.setTag(null);
        this.btnOrder = (Button) bindings[4];
        this.btnOrder.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first pass write all four values, even if none was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 marks every binding as dirty
            mDirtyFlags = 0x10L;
        }
        // With 0x10 set, each check such as 0x10 & 0x12 is nonzero, so the next pass rewrites both
        // listeners and both texts.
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
        if (5 == variableId) {
            setBonuses((Integer) variable);
        } else if (14 == variableId) {
            setHistoryClickListener((android.view.View.OnClickListener) variable);
        } else if (13 == variableId) {
            setDescription((String) variable);
        } else if (31 == variableId) {
            setOrderClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value, marks bit 0x1 under the lock, notifies property 5 and then requests a
     * rebind; if the bit is set after executeBindings has cleared the flags, another pass follows.
     */
    public void setBonuses(@Nullable Integer Bonuses) {
        this.mBonuses = Bonuses;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public Integer getBonuses() {
        return mBonuses;
    }

    public void setHistoryClickListener(@Nullable View.OnClickListener HistoryClickListener) {
        this.mHistoryClickListener = HistoryClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getHistoryClickListener() {
        return mHistoryClickListener;
    }

    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public String getDescription() {
        return mDescription;
    }

    public void setOrderClickListener(@Nullable View.OnClickListener OrderClickListener) {
        this.mOrderClickListener = OrderClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOrderClickListener() {
        return mOrderClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step, so updates that arrive during this pass
        // are kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer bonuses = mBonuses;
        android.view.View.OnClickListener historyClickListener = mHistoryClickListener;
        java.lang.String description = mDescription;
        android.view.View.OnClickListener orderClickListener = mOrderClickListener;
        java.lang.String bonusesString = null;
        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox turns a null Integer into 0, so a null count shows "0" and 150 shows
            // "150"; the string is built only when bit 0x1 or 0x10 is set.
            bonusesString = String.valueOf(DynamicUtil.safeUnbox(bonuses));
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // Passing a null listener clears the button's click handler.
            this.btnHistory.setOnClickListener(historyClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.btnOrder.setOnClickListener(orderClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Uses the same 0x11 mask as the conversion above, so bonusesString is never its
            // initial null here.
            TextViewBindingAdapter.setText(this.mboundView1, bonusesString);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, description);
        }
    }

    @NonNull
    public static FragmentBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBonusBinding) DataBindingUtil.<FragmentBonusBinding>inflate(inflater, ru.norlavo.aponec.R.layout.fragment_bonus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBonusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBonusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag in bind.
        return bind(inflater.inflate(ru.norlavo.aponec.R.layout.fragment_bonus, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBonusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBonusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that quotes the tag found.
        if (!"layout/fragment_bonus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBonusBinding(bindingComponent, view);
    }
}
