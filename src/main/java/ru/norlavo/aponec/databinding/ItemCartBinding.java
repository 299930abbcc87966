/*
 * Binds one cart row. It keeps the row's views and four variables (counter, image path, product
 * name and price) and pushes changed variables into the views. Setters store a value, set that
 * variable's dirty bit under the object lock and request a rebind. executeBindings then takes and
 * clears the bits and updates only the views whose own bit, or the full-rebind bit, is set. The
 * counter is shown through a format string, the price through
 * SpannableUtilsKt.getRoubleProductCartItem and the image through BindingAdaptersKt.loadImage.
 */
package ru.norlavo.aponec.databinding;

import a.evtuh.corelin.utils.BindingAdaptersKt;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.view.View;

import ru.norlavo.aponec.R;
import ru.norlavo.aponec.utils.SpannableUtilsKt;

public class ItemCartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // iv_remove and iv_add are found by id into slots 5 and 6 and keep their tags. They are
        // exposed as public fields, and executeBindings never touches them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_remove, 5);
        sViewsWithIds.put(R.id.iv_add, 6);
    }

    // views
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivRemove;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView priceView;
    @NonNull
    private final android.widget.TextView counterView;
    // variables
    @Nullable
    private Integer mCounter;
    @Nullable
    private String mImagePath;
    @Nullable
    private String mProductName;
    @Nullable
    private Integer mProductPrice;

    /**
     * Seven slots. Slots 0 to 4 hold the root, image, name, price and counter views, and their
     * tags are cleared; slots 5 and 6 come from the id table. invalidateAll then queues the first
     * full bind and overwrites the all-ones starting flags.
     */
    public ItemCartBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivAdd = (android.widget.ImageView) bindings[6];
        this.ivRemove = (android.widget.ImageView) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[3];
        this.priceView.setTag(null);
        this.counterView = (android.widget.TextView) bindings[4];
        this.counterView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits per variable: counter 0x1, image path 0x2, name 0x4, price 0x8. This sets only 0x10,
     * and every mask in executeBindings contains that bit, so all four views refresh on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including 0x10 right after construction.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 10, 15, 40 and 41 map to the four typed setters. A wrong value type throws
        // ClassCastException. An unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (10 == variableId) {
            setCounter((Integer) variable);
        } else if (15 == variableId) {
            setImagePath((String) variable);
        } else if (40 == variableId) {
            setProductName((String) variable);
        } else if (41 == variableId) {
            setProductPrice((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * For example, setCounter(3) sets 0x1. The next pass matches only the 0x11 tests, so only
     * counterView gets new text.
     */
    public void setCounter(@Nullable Integer Counter) {
        this.mCounter = Counter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public Integer getCounter() {
        return mCounter;
    }

    public void setImagePath(@Nullable String ImagePath) {
        this.mImagePath = ImagePath;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public String getImagePath() {
        return mImagePath;
    }

    public void setProductName(@Nullable String ProductName) {
        this.mProductName = ProductName;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Nullable
    public String getProductName() {
        return mProductName;
    }

    /**
     * A price change sets 0x8, which the 0x18 tests catch. The Spannable is rebuilt and priceView
     * is updated, and no other view changes.
     */
    public void setProductPrice(@Nullable Integer ProductPrice) {
        this.mProductPrice = ProductPrice;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Nullable
    public Integer getProductPrice() {
        return mProductPrice;
    }

    /**
     * Always false, because the constructor registered no observable fields with the superclass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock first, so a setter called while views update
        // sets new bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer counter = mCounter;
        java.lang.String imagePath = mImagePath;
        Spannable productPriceText = null;
        java.lang.String productName = mProductName;
        java.lang.String counterViewAndroidStringCounterFormatCounter = null;
        java.lang.Integer productPrice = mProductPrice;

        // The counter is passed boxed to String.format, so a null counter is not turned into 0,
        // unlike the price below.
        if ((dirtyFlags & 0x11L) != 0) {
            // read String.format(counterView.res.getString(R.string.counter_format),counter)
            counterViewAndroidStringCounterFormatCounter = String.format(this.counterView.getResources().getString(R.string.counter_format), counter);
        }
        // safeUnbox maps a null price to 0, so the helper always receives a number. For example,
        // null and 0 yield the same price text.
        if ((dirtyFlags & 0x18L) != 0) {
            // read SpannableUtilsKt.getRoubleProductCartItem(productPrice)
            productPriceText = SpannableUtilsKt.getRoubleProductCartItem(DynamicUtil.safeUnbox(productPrice));
        }

        // Image path changed or full rebind. The min_logo drawable is fetched from the image
        // view's resources on every such pass and passed to loadImage with the path, which may be
        // null.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdaptersKt.loadImage(this.imageView, imagePath, getDrawableFromResource(this.imageView, R.drawable.min_logo));
        }
        // These update tests reuse the same masks as the computations above, so a value is applied
        // only in a pass where it was also computed.
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, productName);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, productPriceText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.counterView, counterViewAndroidStringCounterFormatCounter);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Overloads without a component fall back to DataBindingUtil's default one. The parentless
     * variants inflate item_cart detached and route through bind, so they share its tag check.
     */
    @NonNull
    public static ItemCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemCartBinding>inflate(inflater, ru.norlavo.aponec.R.layout.item_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(ru.norlavo.aponec.R.layout.item_cart, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCartBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view whose tag equals the item_cart marker string is accepted. Any other tag, or
     * none, throws RuntimeException before a binding is created.
     */
    @NonNull
    public static ItemCartBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCartBinding(bindingComponent, view);
    }

}
