/*
 * Shows a subcategory name above a product list and routes taps on the name to a listener. Each
 * setter stores its value, sets its dirty bit under the lock, notifies observers through the
 * matching BR id and schedules a rebind. executeBindings takes and clears the bits. It applies the
 * listener when bit 0x1 or 0x4 is set, and the text and visibility when 0x2 or 0x4 is set. The
 * list is only looked up by id, and the bindings never touch it.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.norlavo.aponec.BR;
import ru.norlavo.aponec.R;

/**
 * Binds fragment_product_list: the subcategory chooser above the product list. Dirty bits are 0x1
 * sub_category_click_listener, 0x2 sub_category_name and 0x4 for a full rebind.
 */
public class FragmentProductListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list takes slot 2, after the root at 0 and the name view at 1. The constructor's
        // cast of bindings[2] depends on this number.
        sViewsWithIds.put(R.id.rv_list, 2);
    }
    @NonNull
    public final RecyclerView rvList;
    @Nullable
    private View.OnClickListener mSubCategoryClickListener;
    @Nullable
    private String mSubCategoryName;

    /**
     * Starts with every bit set, so hasPendingBindings is true from creation. The constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public FragmentProductListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clears the tag mapBindings used to find the bound view. The id-only list keeps its own
        // tag.
        this.mboundView1.setTag(null);
        this.rvList = (RecyclerView) bindings[2];
        setRootTag(root);
        // Because 0x4 is set, the first pass applies the listener, the text and the visibility
        // even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids are matched against the BR constants. An unknown id returns false, and a non-null
        // value of the wrong type fails the cast.
        if (BR.sub_category_click_listener == variableId) {
            setSubCategoryClickListener((View.OnClickListener) variable);
        }
        else if (BR.sub_category_name == variableId) {
            setSubCategoryName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubCategoryClickListener(@Nullable View.OnClickListener SubCategoryClickListener) {
        this.mSubCategoryClickListener = SubCategoryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sub_category_click_listener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getSubCategoryClickListener() {
        return mSubCategoryClickListener;
    }
    public void setSubCategoryName(@Nullable String SubCategoryName) {
        this.mSubCategoryName = SubCategoryName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sub_category_name);
        super.requestRebind();
    }
    @Nullable
    public String getSubCategoryName() {
        return mSubCategoryName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs after the copy
            // sets a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener subCategoryClickListener = mSubCategoryClickListener;
        String subCategoryName = mSubCategoryName;
        int textUtilsIsEmptySubCategoryNameViewGONEViewVISIBLE = 0;

        // The chooser is hidden while there is no subcategory name, null or empty.
        if ((dirtyFlags & 0x6L) != 0) {
            // For example, a null or "" name gives View.GONE, while "Tea" gives View.VISIBLE. The
            // initial 0 is never applied, because the code that uses it below has the same 0x6
            // test.
            textUtilsIsEmptySubCategoryNameViewGONEViewVISIBLE = ((TextUtils.isEmpty(subCategoryName)) ? (View.GONE) : (View.VISIBLE));
        }

        // A change to the listener alone leaves flags 0x1. Since 0x1 & 0x6 is 0, the text and
        // visibility below are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(subCategoryClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Text and visibility are set in the same step, so whenever the text is empty the view
            // is also GONE.
            TextViewBindingAdapter.setText(this.mboundView1, subCategoryName);
            this.mboundView1.setVisibility(textUtilsIsEmptySubCategoryNameViewGONEViewVISIBLE);
        }
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The generic call already returns this binding type.
        return DataBindingUtil.<FragmentProductListBinding>inflate(inflater, R.layout.fragment_product_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no parent LayoutParams,
        // then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_product_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentProductListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProductListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_product_list carries this tag. For example, a view
        // with a null tag throws with "view tag isn't correct on view:null".
        if (!"layout/fragment_product_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProductListBinding(bindingComponent, view);
    }
}
