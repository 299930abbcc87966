/*
 * Shows one Action as a picture and a title. setAction stores the action, sets bit 0x1 under the
 * lock and schedules a rebind. executeBindings takes and clears the bits. If the action bit or the
 * full-rebind bit 0x2 is set, it reads the photo field and page title and turns the photo field
 * into a path with ImageMapper. It then passes that path and the min_logo drawable to loadImage
 * and the title to the text view. The static inflate and bind methods all end in the constructor,
 * which marks everything dirty.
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
import ru.norlavo.aponec.db.models.Action;
import ru.norlavo.aponec.mappers.ImageMapper;

/**
 * Binds one Action into fragment_page_action: its picture and its title. Dirty bits are 0x1 for
 * the action and 0x2 for a full rebind.
 */
public class FragmentPageActionBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private Action mAction;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public FragmentPageActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are three slots, one per bound view. The layout has no id-only views, so
        // sViewsWithIds is null here.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find each bound view, which frees the tag for other
        // use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Because 0x2 is set, the first pass loads an image and sets the title even if setAction
        // is never called.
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
        // Only id 3 is accepted, and it goes to setAction. Any other id returns false, and a
        // non-null value that is not an Action fails the cast.
        if (3 == variableId) {
            setAction((Action) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAction(@Nullable Action Action) {
        this.mAction = Action;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, the same id setVariable maps to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Action getAction() {
        return mAction;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting the flags in one locked step means a setAction after the copy
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Action action = mAction;
        String actionTvFoto = null;
        String actionPagetitle = null;
        // ImageMapper and loadImage take non-null paths: without an action the path stays empty
        // and loadImage shows min_logo.
        String imagePathActionTvFoto = "";
        Drawable boundView1AndroidDrawableMinLogo = null;

        // 0x3 combines the action bit 0x1 with the full-rebind bit 0x2. For example, setAction(a)
        // leaves 0x1, and 0x1 & 0x3 is 1, so a's tv_foto and pagetitle are read. With a null
        // action, both stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (action != null) {
                // read action.tv_foto
                actionTvFoto = action.getTv_foto();
                // read action.pagetitle
                actionPagetitle = action.getPagetitle();
                // read ImageMapper.imagePath(action.tv_foto)
                imagePathActionTvFoto = ImageMapper.imagePath(actionTvFoto);
            }
            // The placeholder drawable is loaded from the view's resources on every pass that
            // binds, whether or not there is an action.
            boundView1AndroidDrawableMinLogo = getDrawableFromResource(this.mboundView1, R.drawable.min_logo);
        }

        // Uses the same test as above. All values are computed first and then applied together, so
        // the image and the title always come from the same action.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdaptersKt.loadImage(this.mboundView1, imagePathActionTvFoto, boundView1AndroidDrawableMinLogo);
            // A null action passes a null title.
            TextViewBindingAdapter.setText(this.mboundView2, actionPagetitle);
        }
    }

    @NonNull
    public static FragmentPageActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPageActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPageActionBinding) DataBindingUtil.<FragmentPageActionBinding>inflate(inflater, R.layout.fragment_page_action, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPageActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPageActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.fragment_page_action, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPageActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPageActionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_page_action carries this tag. Any other view,
        // including one with no tag, throws a RuntimeException that shows the tag it found.
        if (!"layout/fragment_page_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPageActionBinding(bindingComponent, view);
    }
}
