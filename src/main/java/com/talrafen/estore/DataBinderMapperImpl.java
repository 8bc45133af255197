/*
 * Connects Android layout resources to the data binding classes that bind them, for use by the
 * AndroidX data binding runtime. A layout resource id is first turned into a small local constant
 * through a sparse lookup table. A switch on that constant then checks the root view's tag before
 * it builds the matching binding class. Two holder classes provide the reverse lookups: one from a
 * tag string back to its layout id, and one from a binding variable id to its name. The tag
 * strings tested in getDataBinder must stay identical to the keys in InnerLayoutIdLookup, or the
 * two directions will disagree.
 */
package com.talrafen.estore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrafen.estore.databinding.FragmentCallbackBindingImpl;
import com.talrafen.estore.databinding.FragmentDialogLoyaltyBindingImpl;
import com.talrafen.estore.databinding.FragmentLoginBindingImpl;
import com.talrafen.estore.databinding.FragmentLoyaltyBindingImpl;
import com.talrafen.estore.databinding.FragmentLoyaltyPrizeBindingImpl;
import com.talrafen.estore.databinding.FragmentProfileDialogFieldBindingImpl;
import com.talrafen.estore.databinding.FragmentProfileDialogPasswordBindingImpl;
import com.talrafen.estore.databinding.FragmentPromoItemFullBindingImpl;
import com.talrafen.estore.databinding.FragmentServiceItemBindingImpl;
import com.talrafen.estore.databinding.ItemAddressBindingImpl;
import com.talrafen.estore.databinding.ItemAuthDescBindingImpl;
import com.talrafen.estore.databinding.ItemAuthEditTextBindingImpl;
import com.talrafen.estore.databinding.ItemAuthPhoneBindingImpl;
import com.talrafen.estore.databinding.ItemAuthSubmitBindingImpl;
import com.talrafen.estore.databinding.ItemBlockHeadingBindingImpl;
import com.talrafen.estore.databinding.ItemCategoryBindingImpl;
import com.talrafen.estore.databinding.ItemChipBindingImpl;
import com.talrafen.estore.databinding.ItemContactsBindingImpl;
import com.talrafen.estore.databinding.ItemImageSliderBindingImpl;
import com.talrafen.estore.databinding.ItemInfoBindingImpl;
import com.talrafen.estore.databinding.ItemLoyaltyBindingImpl;
import com.talrafen.estore.databinding.ItemMainMenuBindingImpl;
import com.talrafen.estore.databinding.ItemProductBindingImpl;
import com.talrafen.estore.databinding.ItemProductCardBindingImpl;
import com.talrafen.estore.databinding.ItemProfileFieldBindingImpl;
import com.talrafen.estore.databinding.ItemProfileLogoutBindingImpl;
import com.talrafen.estore.databinding.ItemProfileSaveBindingImpl;
import com.talrafen.estore.databinding.ItemPromoBindingImpl;
import com.talrafen.estore.databinding.ItemServiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles the 29 layouts listed below and refers every other layout id to the mapper returned by
 * collectDependencies. For any layout it does not know, it returns null or 0 and does not throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 29 with no gaps. None of them may be 0, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of
   * ours".
   */
  private static final int LAYOUT_FRAGMENTCALLBACK = 1;

  private static final int LAYOUT_FRAGMENTDIALOGLOYALTY = 2;

  private static final int LAYOUT_FRAGMENTLOGIN = 3;

  private static final int LAYOUT_FRAGMENTLOYALTY = 4;

  private static final int LAYOUT_FRAGMENTLOYALTYPRIZE = 5;

  private static final int LAYOUT_FRAGMENTPROFILEDIALOGFIELD = 6;

  private static final int LAYOUT_FRAGMENTPROFILEDIALOGPASSWORD = 7;

  private static final int LAYOUT_FRAGMENTPROMOITEMFULL = 8;

  private static final int LAYOUT_FRAGMENTSERVICEITEM = 9;

  private static final int LAYOUT_ITEMADDRESS = 10;

  private static final int LAYOUT_ITEMAUTHDESC = 11;

  private static final int LAYOUT_ITEMAUTHEDITTEXT = 12;

  private static final int LAYOUT_ITEMAUTHPHONE = 13;

  private static final int LAYOUT_ITEMAUTHSUBMIT = 14;

  private static final int LAYOUT_ITEMBLOCKHEADING = 15;

  private static final int LAYOUT_ITEMCATEGORY = 16;

  private static final int LAYOUT_ITEMCHIP = 17;

  private static final int LAYOUT_ITEMCONTACTS = 18;

  private static final int LAYOUT_ITEMIMAGESLIDER = 19;

  private static final int LAYOUT_ITEMINFO = 20;

  private static final int LAYOUT_ITEMLOYALTY = 21;

  private static final int LAYOUT_ITEMMAINMENU = 22;

  private static final int LAYOUT_ITEMPRODUCT = 23;

  private static final int LAYOUT_ITEMPRODUCTCARD = 24;

  private static final int LAYOUT_ITEMPROFILEFIELD = 25;

  private static final int LAYOUT_ITEMPROFILELOGOUT = 26;

  private static final int LAYOUT_ITEMPROFILESAVE = 27;

  private static final int LAYOUT_ITEMPROMO = 28;

  private static final int LAYOUT_ITEMSERVICE = 29;

  /**
   * Maps each R.layout resource id to its local constant. The initial capacity of 29 matches the
   * number of entries added in the static block. The table is filled once, during class
   * initialization, and is only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each resource id must be added exactly once. A second put with the same key would silently
    // replace the first mapping and send that layout to the wrong switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_callback, LAYOUT_FRAGMENTCALLBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_loyalty, LAYOUT_FRAGMENTDIALOGLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty, LAYOUT_FRAGMENTLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_prize, LAYOUT_FRAGMENTLOYALTYPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_dialog_field, LAYOUT_FRAGMENTPROFILEDIALOGFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_dialog_password, LAYOUT_FRAGMENTPROFILEDIALOGPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promo_item_full, LAYOUT_FRAGMENTPROMOITEMFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_item, LAYOUT_FRAGMENTSERVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address, LAYOUT_ITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_desc, LAYOUT_ITEMAUTHDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_edit_text, LAYOUT_ITEMAUTHEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_phone, LAYOUT_ITEMAUTHPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auth_submit, LAYOUT_ITEMAUTHSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_block_heading, LAYOUT_ITEMBLOCKHEADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chip, LAYOUT_ITEMCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contacts, LAYOUT_ITEMCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_image_slider, LAYOUT_ITEMIMAGESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info, LAYOUT_ITEMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loyalty, LAYOUT_ITEMLOYALTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_menu, LAYOUT_ITEMMAINMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_card, LAYOUT_ITEMPRODUCTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_field, LAYOUT_ITEMPROFILEFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_logout, LAYOUT_ITEMPROFILELOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_save, LAYOUT_ITEMPROFILESAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_promo, LAYOUT_ITEMPROMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_service, LAYOUT_ITEMSERVICE);
  }

  /**
   * Builds the binding for a single root view. The layout id is translated to a local constant,
   * the view's tag is checked against the one tag that layout may carry, and only then is the
   * matching binding constructed with the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0. For example, a resource id missing from the table
    // yields 0, skips the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids registered in the lookup table get as far as the tag check. Every other id falls
    // through without looking at the view at all.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here. A view with no tag
      // therefore fails only for these 29 layouts.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a handled layout is a hard error rather than a null result, so the
        // caller cannot mistake it for "unknown layout".
        throw new RuntimeException("view must have a tag");
      }
      // Every local constant from 1 to 29 has a case, and every case either returns or throws.
      // Example: R.layout.item_chip maps to 17. The tag "layout/item_chip_0" then produces an
      // ItemChipBindingImpl, and any other tag throws IllegalArgumentException naming item_chip
      // and the tag that was received.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCALLBACK: {
          // The comparison is written as constant.equals(tag), so a tag of any type is allowed. A
          // non-String tag simply fails the match and reaches the throw below instead of causing a
          // ClassCastException.
          if ("layout/fragment_callback_0".equals(tag)) {
            return new FragmentCallbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_callback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGLOYALTY: {
          if ("layout/fragment_dialog_loyalty_0".equals(tag)) {
            return new FragmentDialogLoyaltyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_loyalty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOYALTY: {
          if ("layout/fragment_loyalty_0".equals(tag)) {
            return new FragmentLoyaltyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loyalty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOYALTYPRIZE: {
          if ("layout/fragment_loyalty_prize_0".equals(tag)) {
            return new FragmentLoyaltyPrizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loyalty_prize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEDIALOGFIELD: {
          if ("layout/fragment_profile_dialog_field_0".equals(tag)) {
            return new FragmentProfileDialogFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_dialog_field is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEDIALOGPASSWORD: {
          if ("layout/fragment_profile_dialog_password_0".equals(tag)) {
            return new FragmentProfileDialogPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_dialog_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROMOITEMFULL: {
          if ("layout/fragment_promo_item_full_0".equals(tag)) {
            return new FragmentPromoItemFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promo_item_full is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEITEM: {
          if ("layout/fragment_service_item_0".equals(tag)) {
            return new FragmentServiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESS: {
          if ("layout/item_address_0".equals(tag)) {
            return new ItemAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHDESC: {
          if ("layout/item_auth_desc_0".equals(tag)) {
            return new ItemAuthDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHEDITTEXT: {
          if ("layout/item_auth_edit_text_0".equals(tag)) {
            return new ItemAuthEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHPHONE: {
          if ("layout/item_auth_phone_0".equals(tag)) {
            return new ItemAuthPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUTHSUBMIT: {
          if ("layout/item_auth_submit_0".equals(tag)) {
            return new ItemAuthSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_auth_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLOCKHEADING: {
          if ("layout/item_block_heading_0".equals(tag)) {
            return new ItemBlockHeadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_block_heading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new ItemCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHIP: {
          if ("layout/item_chip_0".equals(tag)) {
            return new ItemChipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTS: {
          if ("layout/item_contacts_0".equals(tag)) {
            return new ItemContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGESLIDER: {
          if ("layout/item_image_slider_0".equals(tag)) {
            return new ItemImageSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFO: {
          if ("layout/item_info_0".equals(tag)) {
            return new ItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOYALTY: {
          if ("layout/item_loyalty_0".equals(tag)) {
            return new ItemLoyaltyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loyalty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINMENU: {
          if ("layout/item_main_menu_0".equals(tag)) {
            return new ItemMainMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTCARD: {
          if ("layout/item_product_card_0".equals(tag)) {
            return new ItemProductCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEFIELD: {
          if ("layout/item_profile_field_0".equals(tag)) {
            return new ItemProfileFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILELOGOUT: {
          if ("layout/item_profile_logout_0".equals(tag)) {
            return new ItemProfileLogoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILESAVE: {
          if ("layout/item_profile_save_0".equals(tag)) {
            return new ItemProfileSaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_save is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROMO: {
          if ("layout/item_promo_0".equals(tag)) {
            return new ItemPromoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_promo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERVICE: {
          if ("layout/item_service_0".equals(tag)) {
            return new ItemServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_service is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // that this mapper has no binding for that layout.
    return null;
  }

  /**
   * The overload for layouts whose binding spans several root views. Every path through it returns
   * null or throws, so it never constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // going out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a handled layout, a null tag there throws the
      // same RuntimeException as the single-view overload, and the method then still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag string into the R.layout id it
   * stands for. Example: "layout/item_promo_0" gives R.layout.item_promo.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 right away, so the HashMap is never queried with a null key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null check comes before auto-unboxing. It turns an unknown tag into 0 instead
    // of throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable from its numeric id. An id outside 0 to 25 returns
   * null, because SparseArray.get returns null for a missing key. Example: 21 gives "score".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new single-element list on every call. The list holds a new instance of the base
   * adapters mapper, which is asked about layouts this class does not handle.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the 26-entry table is built only when convertBrIdToString first touches
   * sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 26 matches the ids 0 through 25 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // The names are in alphabetical order and have consecutive ids starting at 0. Id 0 holds
      // "_all", and each id appears once, so the lookup is one-to-one.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "callback");
      sKeys.put(3, "category");
      sKeys.put(4, "chip");
      sKeys.put(5, "click");
      sKeys.put(6, "contact");
      sKeys.put(7, "desc");
      sKeys.put(8, "dialog");
      sKeys.put(9, "favoritesHandler");
      sKeys.put(10, "field");
      sKeys.put(11, "images");
      sKeys.put(12, "info");
      sKeys.put(13, "isPicLoaded");
      sKeys.put(14, "login");
      sKeys.put(15, "loyalty");
      sKeys.put(16, "menu");
      sKeys.put(17, "password");
      sKeys.put(18, "product");
      sKeys.put(19, "progressVisibility");
      sKeys.put(20, "promo");
      sKeys.put(21, "score");
      sKeys.put(22, "selectedOperatorIndex");
      sKeys.put(23, "service");
      sKeys.put(24, "submit");
      sKeys.put(25, "title");
    }
  }

  /**
   * A holder that is initialized lazily on the first getLayoutId call. Its keys are exactly the 29
   * tag strings accepted by the switch in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string rather than by int, so a HashMap is used here instead of a sparse array.
     * Its capacity matches the 29 entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each key follows the form "layout/<name>_0" and must match the string tested in the
      // matching getDataBinder case. If the two drift apart, getLayoutId would return an id whose
      // binding can never be built for that tag.
      sKeys.put("layout/fragment_callback_0", R.layout.fragment_callback);
      sKeys.put("layout/fragment_dialog_loyalty_0", R.layout.fragment_dialog_loyalty);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_loyalty_0", R.layout.fragment_loyalty);
      sKeys.put("layout/fragment_loyalty_prize_0", R.layout.fragment_loyalty_prize);
      sKeys.put("layout/fragment_profile_dialog_field_0", R.layout.fragment_profile_dialog_field);
      sKeys.put("layout/fragment_profile_dialog_password_0", R.layout.fragment_profile_dialog_password);
      sKeys.put("layout/fragment_promo_item_full_0", R.layout.fragment_promo_item_full);
      sKeys.put("layout/fragment_service_item_0", R.layout.fragment_service_item);
      sKeys.put("layout/item_address_0", R.layout.item_address);
      sKeys.put("layout/item_auth_desc_0", R.layout.item_auth_desc);
      sKeys.put("layout/item_auth_edit_text_0", R.layout.item_auth_edit_text);
      sKeys.put("layout/item_auth_phone_0", R.layout.item_auth_phone);
      sKeys.put("layout/item_auth_submit_0", R.layout.item_auth_submit);
      sKeys.put("layout/item_block_heading_0", R.layout.item_block_heading);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_chip_0", R.layout.item_chip);
      sKeys.put("layout/item_contacts_0", R.layout.item_contacts);
      sKeys.put("layout/item_image_slider_0", R.layout.item_image_slider);
      sKeys.put("layout/item_info_0", R.layout.item_info);
      sKeys.put("layout/item_loyalty_0", R.layout.item_loyalty);
      sKeys.put("layout/item_main_menu_0", R.layout.item_main_menu);
      sKeys.put("layout/item_product_0", R.layout.item_product);
      sKeys.put("layout/item_product_card_0", R.layout.item_product_card);
      sKeys.put("layout/item_profile_field_0", R.layout.item_profile_field);
      sKeys.put("layout/item_profile_logout_0", R.layout.item_profile_logout);
      sKeys.put("layout/item_profile_save_0", R.layout.item_profile_save);
      sKeys.put("layout/item_promo_0", R.layout.item_promo);
      sKeys.put("layout/item_service_0", R.layout.item_service);
    }
  }
}
