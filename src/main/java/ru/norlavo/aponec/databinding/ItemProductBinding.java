/*
 * Binds one product card layout to two variables, a Product and an Integer counter, and copies
 * their values into the card's views. Each setter stores its value, raises one bit in mDirtyFlags
 * and requests a rebind. executeBindings later copies and clears those bits and updates only the
 * views whose inputs changed. Bit 0x1 marks the counter, 0x2 the product and 0x4 a full refresh. A
 * full refresh is the only case that also reads the theme and repaints the card background.
 * Instances come from the static inflate and bind methods, which end in the constructor.
 */
package ru.norlavo.aponec.databinding;

import a.evtuh.corelin.utils.BindingAdaptersKt;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.norlavo.aponec.R;
import ru.norlavo.aponec.db.models.Product;
import ru.norlavo.aponec.mappers.ImageMapper;
import ru.norlavo.aponec.utils.SpannableUtilsKt;
import ru.norlavo.aponec.utils.ThemeUtils;

public class ItemProductBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_item, 6);
        sViewsWithIds.put(R.id.fl_image, 7);
        sViewsWithIds.put(R.id.iv_remove, 8);
        sViewsWithIds.put(R.id.iv_add, 9);
    }
    @NonNull
    public final CardView cvItem;
    @NonNull
    public final FrameLayout flImage;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivRemove;
    @NonNull
    public final RelativeLayout rlItem;
    @Nullable
    private Integer mCounter;
    @Nullable
    private Product mProduct;
    /**
     * Starts with every bit set, so the binding counts as pending from the start. The
     * constructor's invalidateAll then replaces this value with 0x4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvIntro;
    @NonNull
    private final TextView tvPrice;
    @NonNull
    private final TextView tvCounter;


    public ItemProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: index 0 is the root card, 1 to 5 are the image and the four text views, and 6
        // to 9 are the views listed in sViewsWithIds. Tagged views have their tags cleared once
        // captured; views found by id keep theirs.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cvItem = (CardView) bindings[0];
        this.cvItem.setTag(null);
        this.flImage = (FrameLayout) bindings[7];
        this.ivAdd = (ImageView) bindings[9];
        this.ivImage = (ImageView) bindings[1];
        this.ivImage.setTag(null);
        this.ivRemove = (ImageView) bindings[8];
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvIntro = (TextView) bindings[3];
        this.tvIntro.setTag(null);
        this.tvPrice = (TextView) bindings[4];
        this.tvPrice.setTag(null);
        this.tvCounter = (TextView) bindings[5];
        this.tvCounter.setTag(null);
        this.rlItem = (RelativeLayout) bindings[6];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, including the
        // theme background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x4 alone passes every mask in
                // executeBindings (0x5, 0x6 and 0x4), so any pending bits are already covered.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, whether for the counter, the product or a full
            // refresh.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken. A value of the wrong type for a known id fails at the cast.
        if (10 == variableId) {
            setCounter((Integer) variable);
        }
        else if (39 == variableId) {
            setProduct((Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCounter(@Nullable Integer Counter) {
        this.mCounter = Counter;
        // Bit 0x1 makes the next pass rebuild only the counter text; the product views and the
        // background are left alone.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public Integer getCounter() {
        return mCounter;
    }
    public void setProduct(@Nullable Product Product) {
        this.mProduct = Product;
        // Bit 0x2 makes the next pass update the image, title, intro and price, but not the
        // counter or the background.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Nullable
    public Product getProduct() {
        return mProduct;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no variable here is observed field by field; changes arrive only
        // through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter called while views are being
        // updated raises a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer counter = mCounter;
        Product product = mProduct;
        String tvCounterJavaLangObjectNullTvCounterGetResourcesGetStringRStringCounterFormatCounter = null;
        String tvFoto = null;
        String pagetitle = null;
        String imagePathTvFoto = null;
        Drawable ivImageAndroidDrawableMinLogoViewGetDrawableFromResourceIvImageR = null;
        int cvItemAndroidColorBlackCvItemGetColorFromResourceCvItemRColorBlackCvItemAndroidColorWhiteCvItemGetColorFromResourceCvItemRColorWhite = 0;
        Spannable productSpannedTvPrice = null;
        boolean getIsDark = false;
        int tvPrice1 = 0;
        String introtext = null;

        // Mask 0x5 is the counter bit or the full-refresh bit. Example: after setCounter(3) the
        // flags are 0x1, and 0x1 & 0x5 is nonzero, so the counter text is rebuilt from the
        // counter_format string and 3.
        if ((dirtyFlags & 0x5L) != 0) {
                // read String.format(tvCounter.getResources().getString(R.string.counter_format), counter)
                tvCounterJavaLangObjectNullTvCounterGetResourcesGetStringRStringCounterFormatCounter = String.format(tvCounter.getResources().getString(R.string.counter_format), counter);
        }
        // Mask 0x6 is the product bit or the full-refresh bit. With a null product the fields
        // below stay null and the price stays 0, so the views are still updated: the image path is
        // built from null and the price text from 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (product != null) {
                    // read product.tv_foto
                    tvFoto = product.getTv_foto();
                    // read product.pagetitle
                    pagetitle = product.getPagetitle();
                    // read product.tv_price
                    tvPrice1 = product.getTv_price();
                    // read product.introtext
                    introtext = product.getIntrotext();
                }

                // read ImageMapper.imagePath(product.tv_foto)
                imagePathTvFoto = ImageMapper.imagePath(tvFoto);
                // read ivImage.getDrawableFromResource(ivImage, R.drawable.min_logo)
                ivImageAndroidDrawableMinLogoViewGetDrawableFromResourceIvImageR = getDrawableFromResource(ivImage, R.drawable.min_logo);

            // read SpannableUtilsKt.getRoubleProductItem(product.tv_price)
            productSpannedTvPrice = SpannableUtilsKt.getRoubleProductItem(tvPrice1);
        }
        // Only a full refresh reads the theme, so a theme change shows only after invalidateAll,
        // not after setCounter or setProduct.
        if ((dirtyFlags & 0x4L) != 0) {
                // read ThemeUtils.isDark()
                getIsDark = ThemeUtils.isDark();
            if((dirtyFlags & 0x4L) != 0) {
                if(getIsDark) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read ThemeUtils.isDark() ? cvItem.getColorFromResource(cvItem, R.color.black) : cvItem.getColorFromResource(cvItem, R.color.white)
                cvItemAndroidColorBlackCvItemGetColorFromResourceCvItemRColorBlackCvItemAndroidColorWhiteCvItemGetColorFromResourceCvItemRColorWhite = getIsDark ? getColorFromResource(cvItem, R.color.black) : getColorFromResource(cvItem, R.color.white);
        }

            // Views are written only after all values are computed, and each group is guarded by
            // the same mask that computed its values. A view is therefore never given a default
            // left by a skipped branch.
            if ((dirtyFlags & 0x6L) != 0) {
                    // Passes the photo path to loadImage together with the min_logo drawable.
                    BindingAdaptersKt.loadImage(this.ivImage, imagePathTvFoto, ivImageAndroidDrawableMinLogoViewGetDrawableFromResourceIvImageR);
                    TextViewBindingAdapter.setText(this.tvTitle, pagetitle);
                    TextViewBindingAdapter.setText(this.tvIntro, introtext);
                    TextViewBindingAdapter.setText(this.tvPrice, productSpannedTvPrice);
            }
            if ((dirtyFlags & 0x5L) != 0) {
                    TextViewBindingAdapter.setText(this.tvCounter, tvCounterJavaLangObjectNullTvCounterGetResourcesGetStringRStringCounterFormatCounter);
            }
            if ((dirtyFlags & 0x4L) != 0) {
                    // Wraps the resolved color in a drawable and sets it as the card background.
                    ViewBindingAdapter.setBackground(this.cvItem, Converters.convertColorToDrawable(cvItemAndroidColorBlackCvItemGetColorFromResourceCvItemRColorBlackCvItemAndroidColorWhiteCvItemGetColorFromResourceCvItemRColorWhite));
            }
    }
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the four-argument form inflates item_product through
        // DataBindingUtil and optionally attaches the result to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemProductBinding)DataBindingUtil.<ItemProductBinding>inflate(inflater, R.layout.item_product, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind, which checks
        // the root tag.
        return bind(inflater.inflate(R.layout.item_product, null, false), bindingComponent);
    }
    @NonNull
    public static ItemProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemProductBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from item_product carries this root tag. Any other view, or one
        // with no tag, is refused with a RuntimeException before any field is cast.
        if (!"layout/item_product_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemProductBinding(bindingComponent, view);
    }
}
