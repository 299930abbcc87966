/*
 * Holds an item_category_main view tree and fills its ImageView from an image path and its
 * TextView from a title. Setters record the value, OR in a dirty bit under the instance lock,
 * notify listeners and request a rebind. executeBindings swaps the pending bits for zero and
 * rewrites only the affected views. The constructor ends with invalidateAll, so the first pass
 * fills both views. It differs from the plain category binding in calling loadImage rather than
 * loadImageRounded.
 */
package ru.norlavo.aponec.databinding;

import a.evtuh.corelin.utils.BindingAdaptersKt;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.norlavo.aponec.R;

/**
 * Binds a category into item_category_main: its picture and its title. Dirty bits are 0x1 for
 * the image path, 0x2 for the title and 0x4 for a full rebind.
 */
public class ItemCategoryMainBinding extends ViewDataBinding {
    /**
     * With no included layouts and no id-only views, mapBindings locates all three views through
     * their binding tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;
    /**
     * Kept for executeBindings; changing it has no visible effect until the next pass.
     */
    @Nullable
    private String mImagePath;
    @Nullable
    private String mTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * The 0 passed to super declares no observed fields, matching the onFieldChange that ignores
     * every call.
     */
    public ItemCategoryMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the marker tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root, where it can be looked up from the view.
        setRootTag(root);
        // Must follow the field assignments, because the scheduled pass writes to mboundView1 and
        // mboundView2.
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
            // Any leftover bit, including the initial 0x4, counts as pending until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 15 and 50 are handled; others return false. The cast throws ClassCastException
        // for a value that is not a String.
        if (15 == variableId) {
            setImagePath((String) variable);
        } else if (50 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImagePath(@Nullable String ImagePath) {
        this.mImagePath = ImagePath;
        synchronized (this) {
            // Bits accumulate: a path change followed by a title change before the pass gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public String getImagePath() {
        return mImagePath;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and reset in one locked step, so a setter called during the pass
            // schedules a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imagePath = mImagePath;
        String title = mTitle;
        Drawable boundView1AndroidDrawableMinLogo = null;

        // 0x5 combines the image bit with 0x4. After only setTitle the flags are 0x2, so 0x2 & 0x5
        // is 0 and the drawable is neither fetched nor loaded.
        if ((dirtyFlags & 0x5L) != 0) {
            // read getDrawableFromResource(mboundView1, R.drawable.min_logo)
            boundView1AndroidDrawableMinLogo = getDrawableFromResource(this.mboundView1, R.drawable.min_logo);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The fallback drawable fetched above is passed along with the path, which may be
            // null.
            BindingAdaptersKt.loadImage(this.mboundView1, imagePath, boundView1AndroidDrawableMinLogo);
        }
        // 0x6 is the title bit plus 0x4; a path-only change (0x1) skips this branch.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }

    @NonNull
    public static ItemCategoryMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null; the layout is added to it only when attachToRoot is true.
        return (ItemCategoryMainBinding) DataBindingUtil.<ItemCategoryMainBinding>inflate(inflater, R.layout.item_category_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCategoryMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.item_category_main, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCategoryMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCategoryMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, makes this throw.
        if (!"layout/item_category_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryMainBinding(bindingComponent, view);
    }
}
