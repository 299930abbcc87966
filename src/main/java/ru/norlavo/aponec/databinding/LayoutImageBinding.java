/*
 * Binds a single image view to one String variable, an image path, and hands that path to
 * loadImage together with the min_logo drawable. setImagePath raises bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings acts on either bit through mask 0x3.
 * Instances come from the static inflate and bind methods, which end in the constructor.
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

public class LayoutImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private String mImagePath;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ImageView ivImage;

    public LayoutImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot: index 0 is the root image view itself, whose tag is cleared once it is
        // captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.ivImage = (ImageView) bindings[0];
        this.ivImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 passes mask 0x3, so the first pass loads the image even if setImagePath
                // was never called. In that case the path is null.
                mDirtyFlags = 0x2L;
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
        // Only id 15 is accepted; any other id returns false and leaves the binding unchanged.
        if (15 == variableId) {
            setImagePath((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImagePath(@Nullable String ImagePath) {
        this.mImagePath = ImagePath;
        synchronized(this) {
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
        synchronized(this) {
            // Copies and clears under the lock, so a path set during the update raises a new bit
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imagePath = mImagePath;
        Drawable ivImageAndroidDrawableMinLogoViewGetDrawableFromResourceIvImageR = null;

        // Both checks use the same mask, so the drawable is resolved exactly when loadImage runs.
        // A null path still reaches loadImage.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ivImage.getDrawableFromResource(ivImage, R.drawable.min_logo)
                ivImageAndroidDrawableMinLogoViewGetDrawableFromResourceIvImageR = getDrawableFromResource(ivImage, R.drawable.min_logo);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.loadImage(this.ivImage, imagePath, ivImageAndroidDrawableMinLogoViewGetDrawableFromResourceIvImageR);
        }
    }
    @NonNull
    public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutImageBinding)DataBindingUtil.<LayoutImageBinding>inflate(inflater, R.layout.layout_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_image, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any view whose root tag is not the layout_image marker, throwing before the
        // constructor runs.
        if (!"layout/layout_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutImageBinding(bindingComponent, view);
    }
}
