/*
 * Binds the fragment_about_delivery layout to five settable values: a delivery time, a card-pay
 * text, a card image path, a Spanned payment description and a click listener. Each setter stores
 * its value, sets one bit of mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and pushes only the changed values into the
 * views. An empty card image path hides the image view and two text views together, and the same
 * path drives the image load. Instances come from the static inflate and bind methods, which
 * require this layout's root tag.
 */
package ru.norlavo.aponec.databinding;

import a.evtuh.corelin.utils.BindingAdaptersKt;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import ru.norlavo.aponec.R;
import ru.norlavo.aponec.mappers.ImageMapper;

/**
 * Dirty bits: 0x1 card-pay text, 0x2 click listener, 0x4 payment description, 0x8 delivery time,
 * 0x10 card image path, 0x20 full rebind; each view update in executeBindings tests its own bit
 * together with 0x20.
 */
public class FragmentAboutDeliveryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the WebView has an id entry, at slot 7 of the bindings array; every other view is
        // found through its layout tag.
        sViewsWithIds.put(R.id.vw_delivery_zones, 7);
    }

    @NonNull
    public final WebView vwDeliveryZones;
    /**
     * Starts as -1, with every bit set; the constructor's invalidateAll then replaces it with
     * 0x20.
     */
    private long mDirtyFlags = -1;
    private String mCardPayText;
    private View.OnClickListener mOnClickListener;
    private Spanned mPaymentDescription;
    private String mDeliveryTime;
    private String mCardImagePath;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final Button mboundView6;

    public FragmentAboutDeliveryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's 8 views into slots 0 to 7, tagged views by their index and the
        // WebView through its id entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clearing each tag after lookup removes the binding markers from the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.vwDeliveryZones = (WebView) bindings[7];
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Forces the first pass to write every value, including the nulls the fields start with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 marks every binding as dirty
            mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings; with 0x20 set every mask check there passes (0x20 & 0x28 is
        // nonzero, for example), so each view is rewritten.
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
        if (7 == variableId) {
            setCardPayText((String) variable);
        } else if (24 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else if (33 == variableId) {
            setPaymentDescription((android.text.Spanned) variable);
        } else if (12 == variableId) {
            setDeliveryTime((String) variable);
        } else if (6 == variableId) {
            setCardImagePath((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The field is written before its bit is ORed in under the lock, so an executeBindings pass
     * either already reads the new value or finds the bit still set and runs again; listeners then
     * hear property id 7 and a rebind is requested.
     */
    public void setCardPayText(@Nullable String CardPayText) {
        this.mCardPayText = CardPayText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public String getCardPayText() {
        return mCardPayText;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setPaymentDescription(@Nullable Spanned PaymentDescription) {
        this.mPaymentDescription = PaymentDescription;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Nullable
    public Spanned getPaymentDescription() {
        return mPaymentDescription;
    }

    public void setDeliveryTime(@Nullable String DeliveryTime) {
        this.mDeliveryTime = DeliveryTime;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public String getDeliveryTime() {
        return mDeliveryTime;
    }

    public void setCardImagePath(@Nullable String CardImagePath) {
        this.mCardImagePath = CardImagePath;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public String getCardImagePath() {
        return mCardImagePath;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them in one locked step, so a setter that runs
        // after this point marks its bit again and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local so every view in this pass uses the same values.
        java.lang.String cardPayText = mCardPayText;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        android.text.Spanned paymentDescription = mPaymentDescription;
        java.lang.String deliveryTime = mDeliveryTime;
        java.lang.String cardImagePath = mCardImagePath;
        int boundViewBoundView2AndroidVisibilityVISIBLEViewGONE = 0;
        java.lang.String ImageMapperImagePathCardImagePath = null;
        boolean emptyCardImagePath = false;

        // 0x30 is the card image bit plus the full-rebind bit; TextUtils.isEmpty treats null and
        // "" alike.
        if ((dirtyFlags & 0x30L) != 0) {
            emptyCardImagePath = TextUtils.isEmpty(cardImagePath);
            // read ImageMapper.imagePath(cardImagePath)
            ImageMapperImagePathCardImagePath = ImageMapper.imagePath(cardImagePath);
            if ((dirtyFlags & 0x30L) != 0) {
                if (emptyCardImagePath) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // read EmptyCardImagePath ? View.GONE : View.VISIBLE
            boundViewBoundView2AndroidVisibilityVISIBLEViewGONE = ((emptyCardImagePath) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x28 is the delivery time bit 0x8 plus 0x20.
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, deliveryTime);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView2.setVisibility(boundViewBoundView2AndroidVisibilityVISIBLEViewGONE);
            this.mboundView3.setVisibility(boundViewBoundView2AndroidVisibilityVISIBLEViewGONE);
            // The mapped path and the min_logo drawable are passed to loadImage even when the
            // views were just set to GONE.
            BindingAdaptersKt.loadImage(this.mboundView3, ImageMapperImagePathCardImagePath,
                    getDrawableFromResource(this.mboundView3, R.drawable.min_logo));
            this.mboundView4.setVisibility(boundViewBoundView2AndroidVisibilityVISIBLEViewGONE);
        }
        // View 4 takes its text from the card-pay bit (mask 0x21) but its visibility from the
        // image bit above, so setting the text alone never shows it again.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, cardPayText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, paymentDescription);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // A null listener is passed on as well, which removes any earlier listener from the
            // button.
            this.mboundView6.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    public static FragmentAboutDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentAboutDeliveryBinding)DataBindingUtil.<FragmentAboutDeliveryBinding>inflate(inflater, ru.norlavo.aponec.R.layout.fragment_about_delivery, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAboutDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(ru.norlavo.aponec.R.layout.fragment_about_delivery, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAboutDeliveryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutDeliveryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_about_delivery_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAboutDeliveryBinding(bindingComponent, view);
    }
}
