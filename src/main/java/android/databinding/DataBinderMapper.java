/*
 * Turns a layout resource id or a layout tag string into the generated binding for
 * ru.norlavo.aponec layouts, and turns a bindable property id back into its name. The single-view
 * getDataBinder dispatches on the layout id and hands the view and component to that layout's
 * static bind. getLayoutId resolves a tag such as "layout/item_cart_0" to the same R.layout ids
 * that getDataBinder accepts, so a caller can go from tag to id to binding. convertBrIdToString
 * reads the nested InnerBrLookup table. No method here writes any field, so one mapper can serve
 * any number of calls in any order.
 */
package android.databinding;

import ru.norlavo.aponec.databinding.ActivityFragmentBinding;
import ru.norlavo.aponec.databinding.ActivityMainBinding;
import ru.norlavo.aponec.databinding.ActivitySplashScreenBinding;
import ru.norlavo.aponec.databinding.FragmentAboutCafeBinding;
import ru.norlavo.aponec.databinding.FragmentAboutDeliveryBinding;
import ru.norlavo.aponec.databinding.FragmentBonusBinding;
import ru.norlavo.aponec.databinding.FragmentCartBinding;
import ru.norlavo.aponec.databinding.FragmentHistoryBinding;
import ru.norlavo.aponec.databinding.FragmentImagePageBinding;
import ru.norlavo.aponec.databinding.FragmentListBinding;
import ru.norlavo.aponec.databinding.FragmentMainBinding;
import ru.norlavo.aponec.databinding.FragmentOrderApplyBinding;
import ru.norlavo.aponec.databinding.FragmentOrderingBinding;
import ru.norlavo.aponec.databinding.FragmentPageActionBinding;
import ru.norlavo.aponec.databinding.FragmentProductListBinding;
import ru.norlavo.aponec.databinding.FragmentProfileBinding;
import ru.norlavo.aponec.databinding.FragmentReceiveCodeBinding;
import ru.norlavo.aponec.databinding.FragmentSignUpBinding;
import ru.norlavo.aponec.databinding.ItemCartBinding;
import ru.norlavo.aponec.databinding.ItemCategoryBinding;
import ru.norlavo.aponec.databinding.ItemCategoryMainBinding;
import ru.norlavo.aponec.databinding.ItemHistoryBinding;
import ru.norlavo.aponec.databinding.ItemProductBinding;
import ru.norlavo.aponec.databinding.LayoutFirstOrderBinding;
import ru.norlavo.aponec.databinding.LayoutImageBinding;
import ru.norlavo.aponec.databinding.LayoutMenuBinding;
import ru.norlavo.aponec.databinding.LayoutProductBinding;
import ru.norlavo.aponec.databinding.LayoutTwoTextViewsBinding;
import ru.norlavo.aponec.databinding.LayoutVewTextBinding;

/**
 * The class is package-private, so only code in android.databinding can name it, even though its
 * constructor is public.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    /**
     * Needs no setup, because every method works only from its arguments and the static tables.
     */
    public DataBinderMapper() {
    }

    /**
     * Returns the binding for layoutId, or null when the id is not one of the 29 layouts listed,
     * so callers must check for null. The argument order flips here: this method takes the
     * component first, while each bind call takes the view first. Example: R.layout.item_cart with
     * a view inflated from that layout returns ItemCartBinding.bind(view, bindingComponent).
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        // Switching on R.layout fields requires them to be compile-time constant ints; if they
        // were not, this switch would not compile.
        switch(layoutId) {
        
            case ru.norlavo.aponec.R.layout.activity_fragment:
                return ActivityFragmentBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.activity_splash_screen:
                return ActivitySplashScreenBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_about_cafe:
                return FragmentAboutCafeBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_about_delivery:
                return FragmentAboutDeliveryBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_bonus:
                return FragmentBonusBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_cart:
                return FragmentCartBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_history:
                return FragmentHistoryBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_image_page:
                return FragmentImagePageBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_list:
                return FragmentListBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_main:
                return FragmentMainBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_order_apply:
                return FragmentOrderApplyBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_ordering:
                return FragmentOrderingBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_page_action:
                return FragmentPageActionBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_product_list:
                return FragmentProductListBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_profile:
                return FragmentProfileBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_receive_code:
                return FragmentReceiveCodeBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.fragment_sign_up:
                return FragmentSignUpBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.item_cart:
                return ItemCartBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.item_category:
                return ItemCategoryBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.item_category_main:
                return ItemCategoryMainBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.item_history:
                return ItemHistoryBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.item_product:
                return ItemProductBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.layout_first_order:
                return LayoutFirstOrderBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.layout_image:
                return LayoutImageBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.layout_menu:
                return LayoutMenuBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.layout_product:
                return LayoutProductBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.layout_two_text_views:
                return LayoutTwoTextViewsBinding.bind(view, bindingComponent);
            case ru.norlavo.aponec.R.layout.layout_vew_text:
                return LayoutVewTextBinding.bind(view, bindingComponent);
        }
        // Reached for any id without a case, including the 0 that getLayoutId returns for an
        // unknown tag, so an unknown tag ends up as a null binding.
        return null;
    }

    /**
     * Ignores all three arguments and returns null for every layout id, so the array form produces
     * no binding for any layout listed above.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View[] views, int layoutId) {
        //do nothing
        return null;
    }

    /**
     * Maps a layout tag to its R.layout id, and returns 0 for null or for any tag not listed.
     * Android resource ids are never 0, so 0 can serve as the not-found value. The 29 tags cover
     * exactly the layouts that the single-view getDataBinder accepts, and each is written as
     * layout/, then the layout name, then _0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            // Returning here before hashCode is called avoids the NullPointerException a null tag
            // would otherwise throw.
            return 0;
        }
        // The hash lets one switch jump straight to a single candidate case instead of comparing
        // the tag with every string in turn. The case constants only pick that candidate; they do
        // not confirm the match.
        final int code = tag.hashCode();
        switch(code) {
            // Each case confirms the tag with equals, because two different strings can share a
            // hashCode. On a mismatch, break leaves the switch and falls to the final return 0; it
            // does not run into the next case. Example: R.layout.item_cart can be returned only
            // through this case, while "layout/item_cart_1" passes no equals check in any case and
            // ends at 0.
            case -1774739944: {
                if(tag.equals("layout/item_cart_0")) {
                    return ru.norlavo.aponec.R.layout.item_cart;
                }
                break;
            }
            case -1575124700: {
                if(tag.equals("layout/fragment_receive_code_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_receive_code;
                }
                break;
            }
            case -1514122656: {
                if(tag.equals("layout/layout_first_order_0")) {
                    return ru.norlavo.aponec.R.layout.layout_first_order;
                }
                break;
            }
            case -1492983751: {
                if(tag.equals("layout/item_product_0")) {
                    return ru.norlavo.aponec.R.layout.item_product;
                }
                break;
            }
            case -1478038836: {
                if(tag.equals("layout/activity_fragment_0")) {
                    return ru.norlavo.aponec.R.layout.activity_fragment;
                }
                break;
            }
            case -1368148755: {
                if(tag.equals("layout/fragment_page_action_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_page_action;
                }
                break;
            }
            case -1271905605: {
                if(tag.equals("layout/fragment_cart_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_cart;
                }
                break;
            }
            case -1264707226: {
                if(tag.equals("layout/fragment_bonus_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_bonus;
                }
                break;
            }
            case -1006825287: {
                if(tag.equals("layout/fragment_list_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_list;
                }
                break;
            }
            case -985887980: {
                if(tag.equals("layout/fragment_main_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_main;
                }
                break;
            }
            case -954847300: {
                if(tag.equals("layout/layout_image_0")) {
                    return ru.norlavo.aponec.R.layout.layout_image;
                }
                break;
            }
            case -616009248: {
                if(tag.equals("layout/layout_menu_0")) {
                    return ru.norlavo.aponec.R.layout.layout_menu;
                }
                break;
            }
            case -277527388: {
                if(tag.equals("layout/fragment_sign_up_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_sign_up;
                }
                break;
            }
            case -155078806: {
                if(tag.equals("layout/fragment_about_cafe_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_about_cafe;
                }
                break;
            }
            case 146999809: {
                if(tag.equals("layout/fragment_about_delivery_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_about_delivery;
                }
                break;
            }
            case 346810021: {
                if(tag.equals("layout/layout_vew_text_0")) {
                    return ru.norlavo.aponec.R.layout.layout_vew_text;
                }
                break;
            }
            case 376215323: {
                if(tag.equals("layout/fragment_history_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_history;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return ru.norlavo.aponec.R.layout.activity_main;
                }
                break;
            }
            case 505668854: {
                if(tag.equals("layout/item_category_0")) {
                    return ru.norlavo.aponec.R.layout.item_category;
                }
                break;
            }
            case 576592462: {
                if(tag.equals("layout/fragment_image_page_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_image_page;
                }
                break;
            }
            case 1159859332: {
                if(tag.equals("layout/fragment_order_apply_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_order_apply;
                }
                break;
            }
            case 1229925680: {
                if(tag.equals("layout/layout_two_text_views_0")) {
                    return ru.norlavo.aponec.R.layout.layout_two_text_views;
                }
                break;
            }
            case 1284350622: {
                if(tag.equals("layout/item_history_0")) {
                    return ru.norlavo.aponec.R.layout.item_history;
                }
                break;
            }
            case 1340809808: {
                if(tag.equals("layout/layout_product_0")) {
                    return ru.norlavo.aponec.R.layout.layout_product;
                }
                break;
            }
            case 1511332873: {
                if(tag.equals("layout/fragment_product_list_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_product_list;
                }
                break;
            }
            case 1645391396: {
                if(tag.equals("layout/item_category_main_0")) {
                    return ru.norlavo.aponec.R.layout.item_category_main;
                }
                break;
            }
            case 1814340106: {
                if(tag.equals("layout/activity_splash_screen_0")) {
                    return ru.norlavo.aponec.R.layout.activity_splash_screen;
                }
                break;
            }
            case 1887177583: {
                if(tag.equals("layout/fragment_ordering_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_ordering;
                }
                break;
            }
            case 1940278000: {
                if(tag.equals("layout/fragment_profile_0")) {
                    return ru.norlavo.aponec.R.layout.fragment_profile;
                }
                break;
            }
        }
        // Reached when no case matches the hash, or after a break when equals fails. A new layout
        // needs a case here, keyed by its tag's hashCode and checked with equals on the same tag,
        // and also a case in getDataBinder; otherwise its tag resolves to 0 and its binding to
        // null.
        return 0;
    }

    /**
     * Returns the name at index id of InnerBrLookup.sKeys, or null when id is negative or past the
     * end. With 62 names, id 0 gives "_all", 61 gives "value_wednesday", and both 62 and -1 give
     * null.
     */
    String convertBrIdToString(int id) {
        // Checking both bounds turns an out-of-range id into null instead of an
        // ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Java initializes this nested class, and so fills sKeys, only on first use. That first use
     * happens in convertBrIdToString, when the bounds check reads the array's length.
     */
    private static class InnerBrLookup {
        /**
         * Index i holds the name whose BR constant equals i, in the same ascending string order.
         * Inserting or reordering a name without renumbering BR makes every later id convert to
         * the wrong name. For example, imagePath must stay at 15 and image_path at 16.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"aboutCafe"
            ,"aboutDeliveryClickListener"
            ,"action"
            ,"applyClickListener"
            ,"bonuses"
            ,"cardImagePath"
            ,"cardPayText"
            ,"clickListener"
            ,"codeFromSms"
            ,"counter"
            ,"date"
            ,"deliveryTime"
            ,"description"
            ,"historyClickListener"
            ,"imagePath"
            ,"image_path"
            ,"isLogoVisible"
            ,"isSignedIn"
            ,"minPrice"
            ,"onAboutCafeClickListener"
            ,"onAddClickListener"
            ,"onBonusesClickListener"
            ,"onButtonClickListener"
            ,"onClickListener"
            ,"onCloseClickListener"
            ,"onDateClickListener"
            ,"onDeliveryClickListener"
            ,"onMenuClickListener"
            ,"onMoreClickListener"
            ,"onRemoveClickListener"
            ,"orderClickListener"
            ,"orderSum"
            ,"paymentDescription"
            ,"paymentTypes"
            ,"phone"
            ,"phoneClickListener"
            ,"phoneNumber"
            ,"price"
            ,"product"
            ,"productName"
            ,"productPrice"
            ,"registrationClickListener"
            ,"resendClickListener"
            ,"secondsRemind"
            ,"signBonusesCounter"
            ,"signClickListener"
            ,"sub_category_click_listener"
            ,"sub_category_name"
            ,"text"
            ,"title"
            ,"titleText"
            ,"totalBonuses"
            ,"totalSum"
            ,"value"
            ,"value_friday"
            ,"value_monday"
            ,"value_saturday"
            ,"value_sunday"
            ,"value_thursday"
            ,"value_tuesday"
            ,"value_wednesday"
        };
    }
}
