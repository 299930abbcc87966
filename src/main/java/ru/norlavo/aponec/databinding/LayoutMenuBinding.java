/*
 * Binds a side-menu layout to three variables: a phone number string, a click listener for the
 * developer and phone lines, and a menu listener shared by seven menu entries. Each setter stores
 * its value, raises one dirty bit (0x1 phone, 0x2 click listener, 0x4 menu listener) and requests
 * a rebind, and invalidateAll raises 0x8. executeBindings copies and clears the bits, then updates
 * only the views tied to the bits present; 0x8 matches every group. Instances come from the static
 * inflate and bind methods.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.norlavo.aponec.R;

public class LayoutMenuBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // llMenu sits in slot 10, after the ten tagged views in slots 0 to 9.
        sViewsWithIds.put(R.id.ll_menu, 10);
    }
    @NonNull
    public final LinearLayout llMenu;
    @NonNull
    public final TextView mAboutCafe;
    @NonNull
    public final TextView mAboutDelivery;
    @NonNull
    public final TextView mBonuses;
    @NonNull
    public final TextView mCategory;
    @NonNull
    public final TextView mMain;
    @NonNull
    public final TextView mOrderHistory;
    @NonNull
    public final TextView mProfile;
    @Nullable
    private String mPhone;
    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private View.OnClickListener mOnMenuClickListener;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final TextView tvDeveloper;
    @NonNull
    public final TextView tvPhone;


    public LayoutMenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: 0 is the root layout, 1 to 7 are the menu entries, 8 is the phone line, 9
        // is the developer line and 10 is llMenu, found by id. Only the tagged views have their
        // tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.llMenu = (LinearLayout) bindings[10];
        this.mAboutCafe = (TextView) bindings[4];
        this.mAboutCafe.setTag(null);
        this.mAboutDelivery = (TextView) bindings[3];
        this.mAboutDelivery.setTag(null);
        this.mBonuses = (TextView) bindings[6];
        this.mBonuses.setTag(null);
        this.mCategory = (TextView) bindings[2];
        this.mCategory.setTag(null);
        this.mMain = (TextView) bindings[1];
        this.mMain.setTag(null);
        this.mOrderHistory = (TextView) bindings[5];
        this.mOrderHistory.setTag(null);
        this.mProfile = (TextView) bindings[7];
        this.mProfile.setTag(null);
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvDeveloper = (TextView) bindings[9];
        this.tvDeveloper.setTag(null);
        this.tvPhone = (TextView) bindings[8];
        this.tvPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xc, 0xa, 0x9), so the first pass
                // sets the phone text and both listeners even while they are still null.
                mDirtyFlags = 0x8L;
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
        // Ids 35, 8 and 28 select the phone, the click listener and the menu listener; any other
        // id returns false. A value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (35 == variableId) {
            setPhone((String) variable);
        }
        else if (8 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setOnMenuClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Nullable
    public String getPhone() {
        return mPhone;
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setOnMenuClickListener(@Nullable View.OnClickListener OnMenuClickListener) {
        this.mOnMenuClickListener = OnMenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnMenuClickListener() {
        return mOnMenuClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setter called mid-update from being
            // lost, because it raises a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String phone = mPhone;
        View.OnClickListener clickListener = mClickListener;
        View.OnClickListener menuListener = mOnMenuClickListener;

        // Mask 0xc is the menu-listener bit or the full-refresh bit. Example:
        // setOnMenuClickListener(l) leaves the flags at 0x4, so 0x4 & 0xc is nonzero while 0x4 &
        // 0xa and 0x4 & 0x9 are zero, and only the seven entries get l. Passing null clears their
        // listener.
        if ((dirtyFlags & 0xcL) != 0) {
                    this.mAboutCafe.setOnClickListener(menuListener);
                    this.mAboutDelivery.setOnClickListener(menuListener);
                    this.mBonuses.setOnClickListener(menuListener);
                    this.mCategory.setOnClickListener(menuListener);
                    this.mMain.setOnClickListener(menuListener);
                    this.mOrderHistory.setOnClickListener(menuListener);
                    this.mProfile.setOnClickListener(menuListener);
        }
        // Mask 0xa is the click-listener bit or the full-refresh bit. Both lines receive the same
        // listener, which is handed the clicked view.
        if ((dirtyFlags & 0xaL) != 0) {
                    this.tvDeveloper.setOnClickListener(clickListener);
                    this.tvPhone.setOnClickListener(clickListener);
        }
        // Mask 0x9 is the phone bit or the full-refresh bit. A new phone string changes only the
        // text of tvPhone, not its listener.
        if ((dirtyFlags & 0x9L) != 0) {
                        TextViewBindingAdapter.setText(this.tvPhone, phone);
            }
    }
    @NonNull
    public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutMenuBinding)DataBindingUtil.<LayoutMenuBinding>inflate(inflater, R.layout.layout_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then lets bind check the root tag.
        return bind(inflater.inflate(R.layout.layout_menu, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying the layout_menu root tag is accepted; anything else throws before
        // any view is cast.
        if (!"layout/layout_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMenuBinding(bindingComponent, view);
    }
}
