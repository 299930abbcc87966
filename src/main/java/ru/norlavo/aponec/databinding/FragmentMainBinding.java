/*
 * Connects four click listeners to the four buttons of fragment_main and exposes the pager, its
 * frame and its indicator without binding them. Each setter stores its listener, sets its own
 * dirty bit and requests a rebind. executeBindings snapshots and clears the flags under the lock.
 * It then checks each button against a mask made of that button's bit plus the full-rebind bit
 * 0x10, so a change to one listener leaves the other buttons alone. The static inflate and bind
 * factories check the root's layout tag before building the binding.
 */
package ru.norlavo.aponec.databinding;

import a.evtuh.corelin.ui.widgets.indicator.LoopingCirclePageIndicator;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ru.norlavo.aponec.BR;
import ru.norlavo.aponec.R;

/**
 * Binds fragment_main: the four buttons under the actions pager get their listeners. Dirty bits are
 * 0x1 onMenuClickListener, 0x2 onDeliveryClickListener, 0x4 onAboutCafeClickListener, 0x8
 * onBonusesClickListener and 0x10 for a full rebind.
 */
public class FragmentMainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three ids take slots 5 to 7, after the root at 0 and the buttons at 1 to 4, which is
        // why the constructor asks mapBindings for 8 slots.
        sViewsWithIds.put(R.id.flViewPager, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.indicator, 7);
    }
    @NonNull
    public final FrameLayout flViewPager;
    @NonNull
    public final LoopingCirclePageIndicator indicator;
    @NonNull
    public final ViewPager viewPager;
    @Nullable
    private View.OnClickListener mOnMenuClickListener;
    @Nullable
    private View.OnClickListener mOnDeliveryClickListener;
    @Nullable
    private View.OnClickListener mOnAboutCafeClickListener;
    @Nullable
    private View.OnClickListener mOnBonusesClickListener;

    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;

    public FragmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The frame, indicator and pager keep their tags; only the root and the four buttons have
        // theirs cleared.
        this.flViewPager = (FrameLayout) bindings[5];
        this.indicator = (LoopingCirclePageIndicator) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        this.viewPager = (ViewPager) bindings[6];
        setRootTag(root);
        // Runs after every field is set and makes the first pass assign all four listeners, null
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits above the four variable bits, so each button's mask in executeBindings
                // includes it.
                mDirtyFlags = 0x10L;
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
        // Each id routes to its own setter; the value is cast to View.OnClickListener, and a value
        // of another type throws ClassCastException.
        if (BR.onMenuClickListener == variableId) {
            setOnMenuClickListener((View.OnClickListener) variable);
        }
        else if (BR.onDeliveryClickListener == variableId) {
            setOnDeliveryClickListener((View.OnClickListener) variable);
        }
        else if (BR.onAboutCafeClickListener == variableId) {
            setOnAboutCafeClickListener((View.OnClickListener) variable);
        }
        else if (BR.onBonusesClickListener == variableId) {
            setOnBonusesClickListener((View.OnClickListener) variable);
        }
        else {
            // An unknown id stores nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnMenuClickListener(@Nullable View.OnClickListener OnMenuClickListener) {
        this.mOnMenuClickListener = OnMenuClickListener;
        synchronized(this) {
            // Bit 0x1 belongs to the menu button only; the lock pairs with the read-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onMenuClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnMenuClickListener() {
        return mOnMenuClickListener;
    }
    public void setOnDeliveryClickListener(@Nullable View.OnClickListener OnDeliveryClickListener) {
        this.mOnDeliveryClickListener = OnDeliveryClickListener;
        synchronized(this) {
            // Bit 0x2 selects only the second button's update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onDeliveryClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnDeliveryClickListener() {
        return mOnDeliveryClickListener;
    }
    public void setOnAboutCafeClickListener(@Nullable View.OnClickListener OnAboutCafeClickListener) {
        this.mOnAboutCafeClickListener = OnAboutCafeClickListener;
        synchronized(this) {
            // Bit 0x4 selects only the third button's update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onAboutCafeClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnAboutCafeClickListener() {
        return mOnAboutCafeClickListener;
    }
    public void setOnBonusesClickListener(@Nullable View.OnClickListener OnBonusesClickListener) {
        this.mOnBonusesClickListener = OnBonusesClickListener;
        synchronized(this) {
            // Bit 0x8 selects only the fourth button's update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onBonusesClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnBonusesClickListener() {
        return mOnBonusesClickListener;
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
            // Clearing inside the lock means a setter that runs during this pass sets its bit
            // again for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The listeners are read after the flags are cleared, so a value set just after the clear
        // is applied now and again on the next pass.
        View.OnClickListener onMenuClickListener = mOnMenuClickListener;
        View.OnClickListener onDeliveryClickListener = mOnDeliveryClickListener;
        View.OnClickListener onAboutCafeClickListener = mOnAboutCafeClickListener;
        View.OnClickListener onBonusesClickListener = mOnBonusesClickListener;

        // Example: after only setOnDeliveryClickListener the flags are 0x2; 0x2 & 0x11 is 0 and
        // 0x2 & 0x12 is 0x2, so only the second button is touched. After invalidateAll the flags
        // are 0x10, and all four masks match.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView1.setOnClickListener(onMenuClickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView2.setOnClickListener(onDeliveryClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView3.setOnClickListener(onAboutCafeClickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The fourth button gets the bonuses listener, or null if none was set.
            this.mboundView4.setOnClickListener(onBonusesClickListener);
        }
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMainBinding>inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_main, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout throws a RuntimeException that shows the tag it found.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainBinding(bindingComponent, view);
    }
}
