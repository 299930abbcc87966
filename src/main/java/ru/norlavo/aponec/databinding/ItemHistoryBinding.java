/*
 * Holds an item_history row and shows a date string and a Spannable price in two TextViews.
 * Setters store the value, OR in a dirty bit under the instance lock, notify listeners and request
 * a rebind. executeBindings takes and clears the bits and sets only the texts whose bits are set.
 * The constructor's invalidateAll makes the first pass set both texts. inflate and bind create
 * instances, and bind refuses views that lack the item_history tag.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds one order of the history list: its date and its price. Dirty bits are 0x1 for the date,
 * 0x2 for the price and 0x4 for a full rebind.
 */
public class ItemHistoryBinding extends ViewDataBinding {
    /**
     * Both tables are null: no included layouts and no views known only by id, so the three views
     * come from their binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private String mDate;
    /**
     * A Spannable, so styled text reaches the TextView unchanged in form.
     */
    @Nullable
    private Spannable mPrice;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * Passing 0 to super means no observable fields are tracked, so onFieldChange ignores every
     * call.
     */
    public ItemHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Placed after the view fields are filled, since the scheduled pass writes to them.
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
            // Stays true from construction until the first executeBindings, and again after every
            // setter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 maps to the date and 38 to the price; any other id returns false. Passing a plain
        // String as the price fails the Spannable cast with a ClassCastException.
        if (11 == variableId) {
            setDate((String) variable);
        } else if (38 == variableId) {
            setPrice((android.text.Spannable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized (this) {
            // Bits are ORed, so a date change and a price change before one pass leave 0x3 and
            // both texts are set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public String getDate() {
        return mDate;
    }

    public void setPrice(@Nullable Spannable Price) {
        this.mPrice = Price;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public Spannable getPrice() {
        return mPrice;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // One locked step takes and resets the flags. A setter that runs meanwhile marks its
            // bit again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        android.text.Spannable price = mPrice;

        // 0x5 is the date bit plus the full-rebind bit. A price-only change leaves 0x2, and 0x2 &
        // 0x5 is 0, so the date view is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, date);
        }
        // 0x6 is the price bit plus 0x4. After construction the flags are 0x4, so both texts are
        // set on the first pass.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, price);
        }
    }

    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null; the layout joins it only when attachToRoot is true.
        return (ItemHistoryBinding) DataBindingUtil.<ItemHistoryBinding>inflate(inflater, ru.norlavo.aponec.R.layout.item_history, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(ru.norlavo.aponec.R.layout.item_history, null, false), bindingComponent);
    }
    @NonNull
    public static ItemHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag fails equals too, so only an item_history root gets through.
        if (!"layout/item_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHistoryBinding(bindingComponent, view);
    }
}
