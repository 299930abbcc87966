/*
 * Binds fragment_cart to five values and two click listeners. Each setter stores its value, sets
 * one dirty bit and schedules a rebind. executeBindings takes and clears the bits. It builds the
 * formatted texts only for values whose own bit or the full-rebind bit 0x80 is set. It then writes
 * those texts, the visibility pair that isSignedIn drives and the listeners to their views. The
 * list and the bonus input field are exposed through their ids but are not bound here.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.norlavo.aponec.BR;
import ru.norlavo.aponec.R;
import ru.norlavo.aponec.utils.SpannableUtilsKt;

/**
 * Binds fragment_cart: order sum, total, the bonus row for a signed-in user or the sign-in line for
 * a guest, and the order button. Dirty bits are 0x1 isSignedIn, 0x2 signBonusesCounter, 0x4
 * totalBonuses, 0x8 orderSum, 0x10 totalSum, 0x20 orderClickListener, 0x40 signClickListener and
 * 0x80 for a full rebind.
 */
public class FragmentCartBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The id-only views get the last slots: rvList takes 7 and etSpendBonuses 8, after the
        // root and the six bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_list, 7);
        sViewsWithIds.put(R.id.et_spend_bonuses, 8);
    }
    @NonNull
    public final AppCompatEditText etSpendBonuses;
    @NonNull
    public final RecyclerView rvList;
    private boolean mIsSignedIn;
    private int mSignBonusesCounter;
    private int mTotalBonuses;
    private int mOrderSum;
    private int mTotalSum;
    @Nullable
    private View.OnClickListener mOrderClickListener;
    @Nullable
    private View.OnClickListener mSignClickListener;

    /**
     * All bits are set at first; the constructor's invalidateAll then leaves only 0x80.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final Button mboundView6;

    public FragmentCartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 9 slots: 0 root, 1 order sum, 2 sign-in line, 3 bonus row, 4 bonus count, 5
        // total, 6 order button, 7 list and 8 bonus input.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etSpendBonuses = (AppCompatEditText) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags on bound views only served to find them during mapping, so they are cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.rvList = (RecyclerView) bindings[7];
        setRootTag(root);
        // Makes the first pass fill every text, visibility and listener before any setter runs.
        // The ints start at 0, the flag at false and the listeners at null, so the guest layout
        // with zero amounts shows until real values arrive.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        if (BR.isSignedIn == variableId) {
            setIsSignedIn((boolean) variable);
        }
        else if (BR.signBonusesCounter == variableId) {
            // (int) on an Object needs an Integer. A different type throws ClassCastException, and
            // null throws NullPointerException.
            setSignBonusesCounter((int) variable);
        }
        else if (BR.totalBonuses == variableId) {
            setTotalBonuses((int) variable);
        }
        else if (BR.orderSum == variableId) {
            setOrderSum((int) variable);
        }
        else if (BR.totalSum == variableId) {
            setTotalSum((int) variable);
        }
        else if (BR.orderClickListener == variableId) {
            setOrderClickListener((View.OnClickListener) variable);
        }
        else if (BR.signClickListener == variableId) {
            setSignClickListener((View.OnClickListener) variable);
        }
        else {
            // An unknown id leaves every field untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSignedIn(boolean IsSignedIn) {
        this.mIsSignedIn = IsSignedIn;
        synchronized(this) {
            // The bit only records the change; the views update in the next executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSignedIn);
        super.requestRebind();
    }
    public boolean getIsSignedIn() {
        return mIsSignedIn;
    }
    public void setSignBonusesCounter(int SignBonusesCounter) {
        this.mSignBonusesCounter = SignBonusesCounter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.signBonusesCounter);
        super.requestRebind();
    }
    public int getSignBonusesCounter() {
        return mSignBonusesCounter;
    }
    public void setTotalBonuses(int TotalBonuses) {
        this.mTotalBonuses = TotalBonuses;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.totalBonuses);
        super.requestRebind();
    }
    public int getTotalBonuses() {
        return mTotalBonuses;
    }
    public void setOrderSum(int OrderSum) {
        this.mOrderSum = OrderSum;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.orderSum);
        super.requestRebind();
    }
    public int getOrderSum() {
        return mOrderSum;
    }
    public void setTotalSum(int TotalSum) {
        this.mTotalSum = TotalSum;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.totalSum);
        super.requestRebind();
    }
    public int getTotalSum() {
        return mTotalSum;
    }
    public void setOrderClickListener(@Nullable View.OnClickListener OrderClickListener) {
        this.mOrderClickListener = OrderClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.orderClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOrderClickListener() {
        return mOrderClickListener;
    }
    public void setSignClickListener(@Nullable View.OnClickListener SignClickListener) {
        this.mSignClickListener = SignClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.signClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getSignClickListener() {
        return mSignClickListener;
    }

    /**
     * No observable fields are bound in this layout, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and cleared under one lock, so a setter running during this pass
            // marks the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean isSignedIn = mIsSignedIn;
        int signBonusesCounter = mSignBonusesCounter;
        int totalBonuses = mTotalBonuses;
        int orderSum = mOrderSum;
        int totalSum = mTotalSum;
        View.OnClickListener orderClickListener = mOrderClickListener;
        View.OnClickListener signClickListener = mSignClickListener;
        // These locals keep their defaults when their masks miss. Each one is then written only
        // under that same mask, so a default never reaches a view.
        int isSignedInViewGONEViewVISIBLE = 0;
        int isSignedInViewVISIBLEViewGONE = 0;
        Spannable authTextCart = null;
        Spannable availableBonuses = null;
        Spannable roubleOrderSum = null;
        Spannable roubleTotalSum = null;

        // A guest sees the sign-in line, a signed-in user the bonus row; never both.
        if ((dirtyFlags & 0x81L) != 0) {
            isSignedInViewGONEViewVISIBLE = ((isSignedIn) ? (View.GONE) : (View.VISIBLE));
            isSignedInViewVISIBLEViewGONE = ((isSignedIn) ? (View.VISIBLE) : (View.GONE));
        }
        // Texts are rebuilt only for changed values. After setTotalSum(500) alone the flags are
        // 0x10, so only 0x90 matches, and just the total text is built and set.
        if ((dirtyFlags & 0x82L) != 0) {
            authTextCart = SpannableUtilsKt.getAuthTextCart(signBonusesCounter);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // The available-bonus text comes from totalBonuses, while signBonusesCounter feeds
            // only the sign-in text.
            availableBonuses = SpannableUtilsKt.getAvailableBonuses(totalBonuses);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // The order sum and the total share one formatter, so both amounts appear in the same
            // form.
            roubleOrderSum = SpannableUtilsKt.getRoubleProductCart(orderSum);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            roubleTotalSum = SpannableUtilsKt.getRoubleProductCart(totalSum);
        }

        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, roubleOrderSum);
        }
        // 0xc0 is signClickListener (0x40) or a full rebind. The listener goes on the sign-in
        // line, which is also the view that shows authTextCart.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView2.setOnClickListener(signClickListener);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, authTextCart);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // mboundView2 is the sign-in line and mboundView3 the bonus row. Both are set in the
            // same step, so they switch over together.
            this.mboundView2.setVisibility(isSignedInViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(isSignedInViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, availableBonuses);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, roubleTotalSum);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // 0xa0 is orderClickListener (0x20) or a full rebind.
            this.mboundView6.setOnClickListener(orderClickListener);
        }
    }

    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and attaches it only if attachToRoot
        // is true.
        return DataBindingUtil.<FragmentCartBinding>inflate(inflater, R.layout.fragment_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.fragment_cart, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted; any other view raises
        // RuntimeException naming the tag it found.
        if (!"layout/fragment_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCartBinding(bindingComponent, view);
    }
}
