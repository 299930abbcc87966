/*
 * Shows one image in the root ImageView of fragment_image_page, taken from an image path.
 * setImagePath or setVariable with id 15 stores the path, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock. When the path bit or the full-rebind
 * bit is set, it maps a non-null path through ImageMapper.imagePath, reads the min_logo drawable,
 * and passes both to BindingAdaptersKt.loadImage. The static inflate and bind factories check the
 * root's layout tag before building the binding.
 */
package ru.norlavo.aponec.databinding;

import a.evtuh.corelin.utils.BindingAdaptersKt;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ru.norlavo.aponec.R;
import ru.norlavo.aponec.mappers.ImageMapper;

/**
 * Binds an image path into fragment_image_page, whose only view is the root ImageView. Dirty bits
 * are 0x1 for the path and 0x2 for a full rebind.
 */
public class FragmentImagePageBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings maps only the root, so the constructor asks for a single slot
     * and reads the ImageView from index 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private String mImagePath;
    @NonNull
    private final ImageView mboundView0;

    public FragmentImagePageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ImageView) bindings[0];
        // Clears the root's tag before setRootTag stores the binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the full-rebind bit so that the first pass calls loadImage even if no path is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks every binding as dirty
            mDirtyFlags = 0x2L;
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
        // Id 15 is the only variable; the same number is passed to notifyPropertyChanged in
        // setImagePath.
        if (15 == variableId) {
            // A value that is not a String throws ClassCastException.
            setImagePath((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImagePath(@Nullable String ImagePath) {
        this.mImagePath = ImagePath;
        synchronized (this) {
            // The lock pairs with the read-and-clear in executeBindings, so a path set during a
            // pass keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public String getImagePath() {
        return mImagePath;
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
            mDirtyFlags = 0;
        }
        // The field is read after the flags are cleared, so a path set just after the clear is
        // shown now and again on the pass that its own bit schedules.
        String imagePath = mImagePath;
        // The path is the shop's; without one it stays empty and loadImage shows min_logo.
        String imagePathImagePath = "";
        Drawable boundView0AndroidDrawableMinLogo = null;

        // 0x3 is the path bit plus the full-rebind bit; after setImagePath("a") the flags are 0x1,
        // and 0x1 & 0x3 is non-zero, so both values below are computed.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null path skips the mapper, so ImageMapper.imagePath is never called with null,
            // and imagePathImagePath keeps its initial value.
            if (imagePath != null) {
                // read ImageMapper.imagePath(imagePath)
                imagePathImagePath = ImageMapper.imagePath(imagePath);
            }
            // read getDrawableFromResource(mboundView0, R.drawable.min_logo)
            boundView0AndroidDrawableMinLogo = getDrawableFromResource(this.mboundView0, R.drawable.min_logo);
        }
        // Uses the same mask as the block above, so loadImage runs exactly when both values were
        // computed on this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.loadImage(this.mboundView0, imagePathImagePath, boundView0AndroidDrawableMinLogo);
        }
    }

    @NonNull
    public static FragmentImagePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImagePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentImagePageBinding) DataBindingUtil.<FragmentImagePageBinding>inflate(inflater, R.layout.fragment_image_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentImagePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImagePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_image_page, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentImagePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentImagePageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root that was not inflated from fragment_image_page, by throwing a
        // RuntimeException that shows the tag it found.
        if (!"layout/fragment_image_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentImagePageBinding(bindingComponent, view);
    }
}
