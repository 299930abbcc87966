/*
 * Holds a layout_product view tree and fills it from a Product, a cart counter and three click
 * listeners. Each setter stores its value, ORs its own bit into mDirtyFlags under the instance
 * lock, notifies listeners by BR id and requests a rebind. executeBindings takes and clears the
 * bits, computes the product texts, image path and counter text for the bits present, then writes
 * only those views. 0x20 is part of every mask, so a full rebind rewrites all ten views. The
 * constructor calls invalidateAll, so the first pass does exactly that.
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
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.norlavo.aponec.BR;
import ru.norlavo.aponec.R;
import ru.norlavo.aponec.db.models.Product;
import ru.norlavo.aponec.mappers.ImageMapper;
import ru.norlavo.aponec.utils.SpannableUtilsKt;

/**
 * Binds a Product, its cart counter and three click listeners into layout_product. Dirty bits are
 * 0x1 for the product, 0x2 for the counter, 0x4 for onCloseClickListener, 0x8 for
 * onAddClickListener, 0x10 for onRemoveClickListener and 0x20 for a full rebind.
 */
public class LayoutProductBinding extends ViewDataBinding {
    /**
     * Both tables are null because nothing is included and no view is reached by id alone, so all
     * ten views come from their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Only read in executeBindings; changes to the object itself are not observed, so a mutated
     * product shows up only after setProduct or invalidateAll.
     */
    @Nullable
    private Product mProduct;
    /**
     * Boxed and nullable; executeBindings unboxes it only when building the counter text.
     */
    @Nullable
    private Integer mCounter;
    @Nullable
    private View.OnClickListener mOnCloseClickListener;
    @Nullable
    private View.OnClickListener mOnAddClickListener;
    @Nullable
    private View.OnClickListener mOnRemoveClickListener;

    /**
     * All bits set until the constructor's invalidateAll narrows them to 0x20.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final ImageView mboundView9;

    /**
     * The 0 passed to super means no observable fields are tracked, which is why onFieldChange
     * returns false.
     */
    public LayoutProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots: root 0, close 1, picture 2, title 3, intro 4, price 5, weight 6, remove 7,
        // counter 8, add 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) removes the marker tag mapBindings used to locate that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Registers this binding on the root so it can be retrieved from the view.
        setRootTag(root);
        // Runs after all ten fields are set, because the first pass writes to every one of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the bit that every branch in executeBindings tests, so one value
                // rewrites all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after any of the five
            // setters.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Five BR ids are accepted and any other returns false. A value of the wrong type for its
        // id fails the cast with a ClassCastException.
        if (BR.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BR.counter == variableId) {
            setCounter((Integer) variable);
        }
        else if (BR.onCloseClickListener == variableId) {
            setOnCloseClickListener((View.OnClickListener) variable);
        }
        else if (BR.onAddClickListener == variableId) {
            setOnAddClickListener((View.OnClickListener) variable);
        }
        else if (BR.onRemoveClickListener == variableId) {
            setOnRemoveClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProduct(@Nullable Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Bits accumulate: setProduct then setCounter before a pass gives 0x3, so both the
            // product views and the counter are rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }
    @Nullable
    public Product getProduct() {
        return mProduct;
    }
    public void setCounter(@Nullable Integer Counter) {
        this.mCounter = Counter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.counter);
        super.requestRebind();
    }
    @Nullable
    public Integer getCounter() {
        return mCounter;
    }
    public void setOnCloseClickListener(@Nullable View.OnClickListener OnCloseClickListener) {
        this.mOnCloseClickListener = OnCloseClickListener;
        synchronized(this) {
            // The listener bits are 0x4, 0x8 and 0x10, one per setter, so each listener is
            // reattached on its own.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onCloseClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnCloseClickListener() {
        return mOnCloseClickListener;
    }
    public void setOnAddClickListener(@Nullable View.OnClickListener OnAddClickListener) {
        this.mOnAddClickListener = OnAddClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onAddClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnAddClickListener() {
        return mOnAddClickListener;
    }
    public void setOnRemoveClickListener(@Nullable View.OnClickListener OnRemoveClickListener) {
        this.mOnRemoveClickListener = OnRemoveClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onRemoveClickListener);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnRemoveClickListener() {
        return mOnRemoveClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset in one locked step. A setter that runs during the pass
            // sets its bit again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = mProduct;
        Integer counter = mCounter;
        View.OnClickListener onCloseClickListener = mOnCloseClickListener;
        View.OnClickListener onAddClickListener = mOnAddClickListener;
        View.OnClickListener onRemoveClickListener = mOnRemoveClickListener;
        String pagetitle = null;
        String introtext = null;
        // Starts as "" rather than null, so loadImage receives an empty path when the product is
        // null.
        String imagePathTvFoto = "";
        Drawable mboundView2AndroidDrawableMinLogo = null;
        Spannable productPrice = null;
        Spannable productWeight = null;
        String counterText = null;

        // Runs on a product change or a full rebind (0x1 | 0x20). With a null product the texts
        // stay empty and the picture falls back to min_logo; nothing is read from the product.
        if ((dirtyFlags & 0x21L) != 0) {
                if (product != null) {
                    // read product.pagetitle
                    pagetitle = product.getPagetitle();
                    // read product.introtext
                    introtext = product.getIntrotext();
                    // read ImageMapper.imagePath(product.tv_foto)
                    imagePathTvFoto = ImageMapper.imagePath(product.getTv_foto());
                    // read SpannableUtilsKt.getRoubleFullProductItem(product.tv_price)
                    productPrice = SpannableUtilsKt.getRoubleFullProductItem(product.getTv_price());
                    // read SpannableUtilsKt.getWeightProduct(product.tv_ves)
                    productWeight = SpannableUtilsKt.getWeightProduct(product.getTv_ves());
                }
                mboundView2AndroidDrawableMinLogo = getDrawableFromResource(mboundView2, R.drawable.min_logo);
        }
        // Runs on a counter change or a full rebind (0x2 | 0x20). A null counter shows 0.
        if ((dirtyFlags & 0x22L) != 0) {
                // Example: a counter of 3 gives String.format(counter_format, 3), formatted with
                // the default locale.
                counterText = String.format(mboundView8.getResources().getString(R.string.counter_format), safeUnbox(counter));
        }

        // 0x24 is the close bit plus 0x20. After setCounter alone the flags are 0x2, so this
        // branch and the other listener branches are skipped.
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView1.setOnClickListener(onCloseClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // All five product views are rewritten together, so a null product clears every
            // product text.
            BindingAdaptersKt.loadImage(this.mboundView2, imagePathTvFoto, mboundView2AndroidDrawableMinLogo);
            TextViewBindingAdapter.setText(this.mboundView3, pagetitle);
            TextViewBindingAdapter.setText(this.mboundView4, introtext);
            TextViewBindingAdapter.setText(this.mboundView5, productPrice);
            TextViewBindingAdapter.setText(this.mboundView6, productWeight);
        }
        // 0x30 pairs the remove bit 0x10 with 0x20; the remove listener sits on mboundView7.
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView7.setOnClickListener(onRemoveClickListener);
        }
        // counterText was computed above under the same mask, so it is never stale when this runs.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, counterText);
        }
        // 0x28 pairs the add bit 0x8 with 0x20; the add listener sits on mboundView9.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView9.setOnClickListener(onAddClickListener);
        }
    }
    @NonNull
    public static LayoutProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null; the layout is attached only when attachToRoot is true.
        return (LayoutProductBinding)DataBindingUtil.<LayoutProductBinding>inflate(inflater, R.layout.layout_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.layout_product, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws, so only a layout_product root is accepted.
        if (!"layout/layout_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutProductBinding(bindingComponent, view);
    }
}
