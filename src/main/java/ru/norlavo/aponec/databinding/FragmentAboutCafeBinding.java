/*
 * Binds the about-cafe screen's views to ten nullable String properties: an about text, a minimum
 * price, a payment-types value, and seven weekday values shown through seven included
 * two-text-view rows. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose masks intersect them. The constructor maps the inflated tree into fields and then
 * calls invalidateAll, whose 0x400 bit makes the first pass set every view, including the fixed
 * day titles. Instances come from the static inflate and bind factories.
 */
package ru.norlavo.aponec.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.norlavo.aponec.R;

public class FragmentAboutCafeBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout tree is mapped into 18 slots. setIncludes records that view slot 1 holds
        // seven includes of layout_two_text_views, placed at slots 6 to 12, and these become
        // mboundView11 to mboundView17.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"layout_two_text_views", "layout_two_text_views", "layout_two_text_views", "layout_two_text_views", "layout_two_text_views", "layout_two_text_views", "layout_two_text_views"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {ru.norlavo.aponec.R.layout.layout_two_text_views, ru.norlavo.aponec.R.layout.layout_two_text_views, ru.norlavo.aponec.R.layout.layout_two_text_views, ru.norlavo.aponec.R.layout.layout_two_text_views, ru.norlavo.aponec.R.layout.layout_two_text_views, ru.norlavo.aponec.R.layout.layout_two_text_views, ru.norlavo.aponec.R.layout.layout_two_text_views});
        // Views that are reached only by resource id get slots 13 to 17, and the constructor casts
        // those slots into the public fields below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.norlavo.aponec.R.id.flViewPager, 13);
        sViewsWithIds.put(ru.norlavo.aponec.R.id.viewPager, 14);
        sViewsWithIds.put(ru.norlavo.aponec.R.id.indicator, 15);
        sViewsWithIds.put(ru.norlavo.aponec.R.id.ll_addresses, 16);
        sViewsWithIds.put(ru.norlavo.aponec.R.id.fb_payments, 17);
    }
    /**
     * fbPayments, flViewPager, indicator, llAddresses and viewPager are exposed for the caller to
     * fill; no binding expression in this class writes to them.
     */
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout fbPayments;
    @NonNull
    public final android.widget.FrameLayout flViewPager;
    @NonNull
    public final a.evtuh.corelin.ui.widgets.indicator.LoopingCirclePageIndicator indicator;
    @NonNull
    public final android.widget.LinearLayout llAddresses;
    @NonNull
    public final ViewPager viewPager;
    /**
     * These fields hold the latest values handed to the setters, and executeBindings reads them on
     * each pass. Null is accepted for every one of them.
     */
    @Nullable
    private String mAboutCafe;
    @Nullable
    private String mValueSunday;
    @Nullable
    private String mValueTuesday;
    @Nullable
    private String mValueFriday;
    @Nullable
    private String mMinPrice;
    @Nullable
    private String mValueMonday;
    @Nullable
    private String mValueWednesday;
    @Nullable
    private String mPaymentTypes;
    @Nullable
    private String mValueThursday;
    @Nullable
    private String mValueSaturday;

    /**
     * Pending-change bits: 0x1 aboutCafe, 0x2 Sunday, 0x4 Tuesday, 0x8 Friday, 0x10 minPrice, 0x20
     * Monday, 0x40 Wednesday, 0x80 paymentTypes, 0x100 Thursday, 0x200 Saturday, and 0x400 for
     * everything. Reads and writes are guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Slots 0 to 5 hold, in order, the scroll root, the row container, the min-price text, the
     * payment text, the payment image and the about text.
     */
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * These are the included weekday rows. Despite the numbering in their names, mboundView11 sits
     * at slot 6 (Monday) and mboundView17 at slot 12 (Sunday), as the titles set in
     * executeBindings show.
     */
    @Nullable
    private final ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding mboundView11;
    @Nullable
    private final ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding mboundView12;
    @Nullable
    private final ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding mboundView13;
    @Nullable
    private final ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding mboundView14;
    @Nullable
    private final ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding mboundView15;
    @Nullable
    private final ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding mboundView16;
    @Nullable
    private final ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding mboundView17;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public FragmentAboutCafeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root and fills the array by slot index using sIncludes and
        // sViewsWithIds. Every cast below depends on those slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.fbPayments = (com.google.android.flexbox.FlexboxLayout) bindings[17];
        this.flViewPager = (android.widget.FrameLayout) bindings[13];
        this.indicator = (a.evtuh.corelin.ui.widgets.indicator.LoopingCirclePageIndicator) bindings[15];
        this.llAddresses = (android.widget.LinearLayout) bindings[16];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding) bindings[6];
        // Registers the included row's binding as a child of this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding) bindings[7];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding) bindings[8];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding) bindings[9];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding) bindings[10];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding) bindings[11];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding) bindings[12];
        setContainedBinding(this.mboundView17);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.viewPager = (ViewPager) bindings[14];
        // Stores this binding on the root view's tag, so a later lookup from the root can find it.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills every view, including the
        // weekday titles, which only bit 0x400 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x400 alone hits every mask in
                // executeBindings and any earlier per-field bits add nothing.
                mDirtyFlags = 0x400L;
        }
        // Each included row keeps its own dirty state, so each one must be invalidated separately.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        // Requests a rebind pass, which will run executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags under the lock first, then asks each included row in
            // turn; any single pending row makes the whole binding report pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was ignored. A known id with a non-String value fails with ClassCastException at the
        // cast, while null passes through.
        boolean variableSet = true;
        if (ru.norlavo.aponec.BR.aboutCafe == variableId) {
            setAboutCafe((String) variable);
        }
        else if (ru.norlavo.aponec.BR.value_sunday == variableId) {
            setValueSunday((String) variable);
        }
        else if (ru.norlavo.aponec.BR.value_tuesday == variableId) {
            setValueTuesday((String) variable);
        }
        else if (ru.norlavo.aponec.BR.value_friday == variableId) {
            setValueFriday((String) variable);
        }
        else if (ru.norlavo.aponec.BR.minPrice == variableId) {
            setMinPrice((String) variable);
        }
        else if (ru.norlavo.aponec.BR.value_monday == variableId) {
            setValueMonday((String) variable);
        }
        else if (ru.norlavo.aponec.BR.value_wednesday == variableId) {
            setValueWednesday((String) variable);
        }
        else if (ru.norlavo.aponec.BR.paymentTypes == variableId) {
            setPaymentTypes((String) variable);
        }
        else if (ru.norlavo.aponec.BR.value_thursday == variableId) {
            setValueThursday((String) variable);
        }
        else if (ru.norlavo.aponec.BR.value_saturday == variableId) {
            setValueSaturday((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock, notify
     * observers with its BR id, then request a rebind. The field write itself happens outside the
     * lock.
     */
    public void setAboutCafe(@Nullable String AboutCafe) {
        this.mAboutCafe = AboutCafe;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ru.norlavo.aponec.BR.aboutCafe);
        super.requestRebind();
    }
    @Nullable
    public String getAboutCafe() {
        return mAboutCafe;
    }
    /**
     * Sunday's bit is 0x2, which the 0x402 mask tests before updating mboundView17.
     */
    public void setValueSunday(@Nullable String ValueSunday) {
        this.mValueSunday = ValueSunday;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ru.norlavo.aponec.BR.value_sunday);
        super.requestRebind();
    }
    @Nullable
    public String getValueSunday() {
        return mValueSunday;
    }
    public void setValueTuesday(@Nullable String ValueTuesday) {
        this.mValueTuesday = ValueTuesday;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ru.norlavo.aponec.BR.value_tuesday);
        super.requestRebind();
    }
    @Nullable
    public String getValueTuesday() {
        return mValueTuesday;
    }
    public void setValueFriday(@Nullable String ValueFriday) {
        this.mValueFriday = ValueFriday;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ru.norlavo.aponec.BR.value_friday);
        super.requestRebind();
    }
    @Nullable
    public String getValueFriday() {
        return mValueFriday;
    }
    /**
     * minPrice is written as text into mboundView2 whenever mask 0x410 hits.
     */
    public void setMinPrice(@Nullable String MinPrice) {
        this.mMinPrice = MinPrice;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(ru.norlavo.aponec.BR.minPrice);
        super.requestRebind();
    }
    @Nullable
    public String getMinPrice() {
        return mMinPrice;
    }
    public void setValueMonday(@Nullable String ValueMonday) {
        this.mValueMonday = ValueMonday;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(ru.norlavo.aponec.BR.value_monday);
        super.requestRebind();
    }
    @Nullable
    public String getValueMonday() {
        return mValueMonday;
    }
    public void setValueWednesday(@Nullable String ValueWednesday) {
        this.mValueWednesday = ValueWednesday;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(ru.norlavo.aponec.BR.value_wednesday);
        super.requestRebind();
    }
    @Nullable
    public String getValueWednesday() {
        return mValueWednesday;
    }
    /**
     * Setting paymentTypes marks bit 0x80 even when the value is unchanged, so the empty check and
     * the image lookup both run again.
     */
    public void setPaymentTypes(@Nullable String PaymentTypes) {
        this.mPaymentTypes = PaymentTypes;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(ru.norlavo.aponec.BR.paymentTypes);
        super.requestRebind();
    }
    @Nullable
    public String getPaymentTypes() {
        return mPaymentTypes;
    }
    public void setValueThursday(@Nullable String ValueThursday) {
        this.mValueThursday = ValueThursday;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(ru.norlavo.aponec.BR.value_thursday);
        super.requestRebind();
    }
    @Nullable
    public String getValueThursday() {
        return mValueThursday;
    }
    public void setValueSaturday(@Nullable String ValueSaturday) {
        this.mValueSaturday = ValueSaturday;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(ru.norlavo.aponec.BR.value_saturday);
        super.requestRebind();
    }
    @Nullable
    public String getValueSaturday() {
        return mValueSaturday;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 to super, so there
        // is never a field change to handle and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setter that runs during this pass sets
        // a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field into a local once, so all views in this pass use the same value for a
        // given property.
        java.lang.String aboutCafe = mAboutCafe;
        java.lang.String valueSunday = mValueSunday;
        java.lang.String valueTuesday = mValueTuesday;
        java.lang.String valueFriday = mValueFriday;
        java.lang.String minPrice = mMinPrice;
        java.lang.String valueMonday = mValueMonday;
        java.lang.String valueWednesday = mValueWednesday;
        java.lang.String paymentTypes = mPaymentTypes;
        java.lang.String valueThursday = mValueThursday;
        java.lang.String valueSaturday = mValueSaturday;
        boolean textUtilsIsEmptyPaymentTypes = false;
        java.lang.String imageMapperImagePathPaymentTypes = null;
        int textUtilsIsEmptyPaymentTypesViewGONEViewVISIBLE = 0;

        // Mask 0x480 means either paymentTypes (0x80) or full invalidation (0x400). For example,
        // after setPaymentTypes("") the flags are 0x80, isEmpty is true, and both payment views
        // get GONE; a null value also counts as empty.
        if ((dirtyFlags & 0x480L) != 0) {
                textUtilsIsEmptyPaymentTypes = TextUtils.isEmpty(paymentTypes);

                // The mapped image path is computed whenever this mask hits, even for empty input,
                // and its result is used only by loadImage below.
                imageMapperImagePathPaymentTypes = ru.norlavo.aponec.mappers.ImageMapper.imagePath(paymentTypes);
            if((dirtyFlags & 0x480L) != 0) {
                if(textUtilsIsEmptyPaymentTypes) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

            // payment type views are hidden when no payment types are set
            textUtilsIsEmptyPaymentTypesViewGONEViewVISIBLE = ((textUtilsIsEmptyPaymentTypes) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The weekday titles come from string resources and are set only on full invalidation,
        // because no setter touches them.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView11.setTitle(getRoot().getResources().getString(ru.norlavo.aponec.R.string.monday));
            this.mboundView12.setTitle(getRoot().getResources().getString(ru.norlavo.aponec.R.string.tuesday));
            this.mboundView13.setTitle(getRoot().getResources().getString(ru.norlavo.aponec.R.string.wednesday));
            this.mboundView14.setTitle(getRoot().getResources().getString(ru.norlavo.aponec.R.string.thursday));
            this.mboundView15.setTitle(getRoot().getResources().getString(ru.norlavo.aponec.R.string.friday));
            this.mboundView16.setTitle(getRoot().getResources().getString(ru.norlavo.aponec.R.string.saturday));
            this.mboundView17.setTitle(getRoot().getResources().getString(ru.norlavo.aponec.R.string.sunday));
        }
        // Each row mask pairs one setter bit with 0x400. For example, after setValueMonday the
        // flags are 0x20: 0x20 & 0x420 is nonzero, so Monday's row updates, while 0x20 & 0x404 is
        // zero, so Tuesday's row is skipped.
        if ((dirtyFlags & 0x420L) != 0) {
            this.mboundView11.setValue(valueMonday);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.mboundView12.setValue(valueTuesday);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.mboundView13.setValue(valueWednesday);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            this.mboundView14.setValue(valueThursday);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.mboundView15.setValue(valueFriday);
        }
        // Saturday's bit is 0x200, which gives its mask 0x600; Thursday's bit 0x100 gives 0x500 in
        // the same way.
        if ((dirtyFlags & 0x600L) != 0) {
            this.mboundView16.setValue(valueSaturday);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.mboundView17.setValue(valueSunday);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text it already shows
            // equals the new value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, minPrice);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // Both payment views share one visibility value, so they are always shown or hidden
            // together.
            this.mboundView3.setVisibility(textUtilsIsEmptyPaymentTypesViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(textUtilsIsEmptyPaymentTypesViewGONEViewVISIBLE);
            // The min_logo drawable is looked up and passed as the third argument to loadImage
            // each time this block runs.
            a.evtuh.corelin.utils.BindingAdaptersKt.loadImage(this.mboundView4, imageMapperImagePathPaymentTypes, getDrawableFromResource(this.mboundView4, R.drawable.min_logo));
        }
        if ((dirtyFlags & 0x401L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, aboutCafe);
        }
        // Runs the included rows' pending bindings after their titles and values were set above,
        // so each row applies this pass's changes.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
    }

    @NonNull
    public static FragmentAboutCafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutCafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAboutCafeBinding) DataBindingUtil.inflate(inflater, ru.norlavo.aponec.R.layout.fragment_about_cafe, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAboutCafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutCafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(ru.norlavo.aponec.R.layout.fragment_about_cafe, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAboutCafeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAboutCafeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals "layout/fragment_about_cafe_0". A null tag or any
        // other value throws a RuntimeException that names the tag found.
        if (!"layout/fragment_about_cafe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // bindingComponent may be null here and is passed straight to the constructor.
        return new FragmentAboutCafeBinding(bindingComponent, view);
    }
}
