/*
 * Binds activity_main. Four variables drive the logo visibility and the included menu binding,
 * which this class holds as a contained binding. Setters mark a dirty bit and schedule a rebind.
 * executeBindings then hands each changed value to layoutMenu, sets the logo visibility and runs
 * the menu's own pass. invalidateAll and hasPendingBindings also reach into layoutMenu, so the
 * parent and the menu are invalidated and checked together.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ru.norlavo.aponec.BR;
import ru.norlavo.aponec.R;

/**
 * Binds activity_main: the toolbar logo and the drawer menu included from layout_menu, which gets
 * the phone and both listeners handed on. Dirty bits are 0x1 phone, 0x2 isLogoVisible, 0x4
 * clickListener, 0x8 onMenuClickListener and 0x10 for a full rebind.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The menu is included directly under the root, so it hangs on slot 0 and takes slot 2.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_menu"},
            new int[] {2},
            new int[] {R.layout.layout_menu});
        sViewsWithIds = new SparseIntArray();
        // The toolbar and container have ids but no expressions, so they get slots 3 and 4, after
        // the root, the logo and the menu.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.container, 4);
    }
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final DrawerLayout drawerLayout;
    @Nullable
    public final LayoutMenuBinding layoutMenu;
    @NonNull
    public final Toolbar toolbar;
    @Nullable
    private String mPhone;
    private boolean mIsLogoVisible;
    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private View.OnClickListener mOnMenuClickListener;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ImageView mboundView1;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are 5 slots: 0 is the drawer root, 1 the logo, 2 the menu binding, 3 the toolbar
        // and 4 the container.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[4];
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.layoutMenu = (LayoutMenuBinding) bindings[2];
        // Links the menu binding to this one as its containing binding.
        setContainedBinding(this.layoutMenu);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar = (Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidating the menu too makes a full rebind reach the included layout, not only this
        // binding's own views.
        layoutMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the menu counts as pending here, because the menu is bound inside this
        // binding's pass.
        if (layoutMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.phone == variableId) {
            setPhone((String) variable);
        }
        else if (BR.isLogoVisible == variableId) {
            // (boolean) on an Object unboxes a Boolean. A different type throws
            // ClassCastException, and null throws NullPointerException.
            setIsLogoVisible((boolean) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.onMenuClickListener == variableId) {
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
            // Only the bit is set here; the phone reaches the menu during the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.phone);
        super.requestRebind();
    }
    @Nullable
    public String getPhone() {
        return mPhone;
    }
    public void setIsLogoVisible(boolean IsLogoVisible) {
        this.mIsLogoVisible = IsLogoVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLogoVisible);
        super.requestRebind();
    }
    public boolean getIsLogoVisible() {
        return mIsLogoVisible;
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }
    public void setOnMenuClickListener(@Nullable View.OnClickListener OnMenuClickListener) {
        this.mOnMenuClickListener = OnMenuClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onMenuClickListener);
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits together, so setters called during this pass are kept for
            // the next one.
            mDirtyFlags = 0;
        }
        String phone = mPhone;
        boolean isLogoVisible = mIsLogoVisible;
        View.OnClickListener clickListener = mClickListener;
        View.OnClickListener onMenuClickListener = mOnMenuClickListener;
        // Stays 0 when neither isLogoVisible nor a full rebind is dirty. It is then not applied
        // either, since the same 0x12 test guards setVisibility.
        int isLogoVisibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x12L) != 0) {
            isLogoVisibleViewVISIBLEViewGONE = ((isLogoVisible) ? (View.VISIBLE) : (View.GONE));
        }

        // Each mask pairs one variable bit with the full-rebind bit 0x10. After setPhone alone the
        // flags are 0x1, so only 0x11 matches and just the phone goes to the menu. A full rebind
        // (0x10) matches every mask.
        if ((dirtyFlags & 0x11L) != 0) {
            // Values are handed to the menu's setters before the menu pass below runs, so that
            // pass sees them.
            this.layoutMenu.setPhone(phone);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.layoutMenu.setClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.layoutMenu.setOnMenuClickListener(onMenuClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // true shows the logo; false hides it with GONE, so it takes no space in the layout.
            this.mboundView1.setVisibility(isLogoVisibleViewVISIBLEViewGONE);
        }
        // The menu binds in this same pass.
        executeBindingsOn(layoutMenu);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and builds this binding for it.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag names this layout is accepted; any other view raises
        // RuntimeException.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
