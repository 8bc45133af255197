/*
 * Defines the module program-name strings the app matches against and builds the drawer and menu
 * item lists from them. Each builder returns a newly allocated list, so callers may reorder or
 * trim it without affecting later calls. The insertion order of each list is the order its items
 * are returned in. The lookup method maps a single program name to a menu item with its selector
 * icon. Names it does not recognise yield null.
 */
package com.talrafen.estore.main;

import android.content.res.Resources;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.model.RwItem;
import com.talrafen.estore.main.model.DrawerItemDto;
import com.talrafen.estore.main.model.MenuItemDto;

import java.util.ArrayList;
import java.util.List;

public abstract class Modules {

    public static final String CATALOGUE = "catalogue";
    public static final String SERVICES = "services";
    public static final String FAVORITES = "favorites";
    public static final String REGISTRATION = "registration";
    public static final String CONTACTS = "contacts";
    public static final String MAIN_PAGE = "main";
    public static final String BANNER = "banners";
    public static final String VIDEOS = "videos";
    public static final String FRAME = "frame";
    public static final String CALENDAR = "calendar";
    public static final String GALLERY = "gallery";
    public static final String INFO = "info";
    public static final String CART = "basket";
    public static final String CALLBACK = "callback";
    /**
     * PROFILE and REGISTRATION hold the same string, so a program name of "registration" equals
     * both constants.
     */
    public static final String PROFILE = "registration";
    public static final String EMAIL = "email";
    public static final String PLATFORM = "android";
    /**
     * Holds a null reference rather than a string, so comparing it with equals on the constant
     * itself throws NullPointerException.
     */
    public static final String PLATFORM_NULL = null;
    public static final String ORDER_HISTORY = "orders";
    public static final String FAST_CALL = "clicktocall";
    public static final String LOYALTY = "loyalty";
    public static final String LOYALTY_SYSTEM = "loyaltysystem";
    public static final String RECENT = "recent";
    public static final String RECOMMENDED = "recommended";
    public static final String PROMO = "promo";
    public static final String BESTSELLERS = "hits";

    /**
     * @return ordered list of DrawerItemDtos
     */
    public static List<DrawerItemDto> getOrderedDrawerItemList() {
        // The second constructor argument is null for all fourteen entries built here.
        List<DrawerItemDto> drawerItemDtos = new ArrayList<>();
        drawerItemDtos.add(new DrawerItemDto(CATALOGUE, null));
        drawerItemDtos.add(new DrawerItemDto(SERVICES, null));
        drawerItemDtos.add(new DrawerItemDto(PROMO, null));
        drawerItemDtos.add(new DrawerItemDto(LOYALTY, null));
        drawerItemDtos.add(new DrawerItemDto(LOYALTY_SYSTEM, null));
        drawerItemDtos.add(new DrawerItemDto(VIDEOS, null));
        drawerItemDtos.add(new DrawerItemDto(INFO, null));
        drawerItemDtos.add(new DrawerItemDto(CONTACTS, null));
        drawerItemDtos.add(new DrawerItemDto(CALLBACK, null));
        drawerItemDtos.add(new DrawerItemDto(PROFILE, null));
        drawerItemDtos.add(new DrawerItemDto(GALLERY, null));
        drawerItemDtos.add(new DrawerItemDto(FRAME, null));
        drawerItemDtos.add(new DrawerItemDto(CALENDAR, null));
        drawerItemDtos.add(new DrawerItemDto(ORDER_HISTORY, null));
        return drawerItemDtos;
    }

    /**
     * @return ordered list of MenuItemDtos
     */
    public static List<RwItem> getOrderedMenuItemList(Resources res) {
        // Each MenuItemDto is added to a List of RwItem, so MenuItemDto must be an RwItem. The res
        // parameter is not read in this method.
        List<RwItem> menuItemDtos = new ArrayList<>();
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_catalogue_selector, null, CATALOGUE));
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_services_selector, null, SERVICES));
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_promos_selector, null, PROMO));
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_loyalty_selector, null, LOYALTY));
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_loyalty_system_selector, null, LOYALTY_SYSTEM));
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_video_selector, null, VIDEOS));
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_information_selector, null, INFO));
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_contacts_selector, null, CONTACTS));
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_callback_selector, null, CALLBACK));
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_profile_selector, null, PROFILE));
        // FAST_CALL appears in this list but not in the drawer list. GALLERY, FRAME and CALENDAR
        // appear in the drawer list but not here.
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_click_to_call_selector, null, FAST_CALL));
        // ORDER_HISTORY is shown with the calendar selector icon, as it is in the lookup method
        // below.
        menuItemDtos.add(new MenuItemDto(R.drawable.ic_calendar_selector, null, ORDER_HISTORY));
        return menuItemDtos;
    }

    /**
     * Builds a new MenuItemDto for the given program name, or returns null when no case matches.
     * For example, "basket" (CART) or "hits" (BESTSELLERS) both return null. A switch on a null
     * String throws NullPointerException, so callers must pass a non-null name.
     */
    public static MenuItemDto getMenuItemDtoByModuleProgramName(String moduleProgramName) {
        MenuItemDto result = null;
        switch (moduleProgramName) {
            case CATALOGUE:
                result = new MenuItemDto(R.drawable.ic_catalogue_selector, null, CATALOGUE);
                break;

            case SERVICES:
                result = new MenuItemDto(R.drawable.ic_services_selector, null, SERVICES);
                break;

            case PROMO:
                result = new MenuItemDto(R.drawable.ic_promos_selector, null, Modules.PROMO);
                break;

            case FRAME:
                result = new MenuItemDto(R.drawable.ic_frame_selector, null, FRAME);
                break;

            case CALENDAR:
                result = new MenuItemDto(R.drawable.ic_calendar_selector, null, CALENDAR);
                break;

            case ORDER_HISTORY:
                result = new MenuItemDto(R.drawable.ic_calendar_selector, null, ORDER_HISTORY);
                break;

            case GALLERY:
                result = new MenuItemDto(R.drawable.ic_gallery_selector, null, GALLERY);
                break;

            case INFO:
                result = new MenuItemDto(R.drawable.ic_information_selector, null, INFO);
                break;

            case CALLBACK:
                result = new MenuItemDto(R.drawable.ic_callback_selector, null, CALLBACK);
                break;

            // Also handles PROFILE, because it holds the same value; a second case label with that
            // constant would not compile.
            case REGISTRATION:
                result = new MenuItemDto(R.drawable.ic_profile_selector, null, REGISTRATION);
                break;

            case FAST_CALL:
                result = new MenuItemDto(R.drawable.ic_click_to_call_selector, null, FAST_CALL);
                break;

            case VIDEOS:
                result = new MenuItemDto(R.drawable.ic_video_selector, null, VIDEOS);
                break;

            case CONTACTS:
                result = new MenuItemDto(R.drawable.ic_contacts_selector, null, CONTACTS);
                break;

            case LOYALTY:
                result = new MenuItemDto(R.drawable.ic_loyalty_selector, null, LOYALTY);
                break;

            case LOYALTY_SYSTEM:
                result = new MenuItemDto(R.drawable.ic_loyalty_system_selector, null, LOYALTY_SYSTEM);
                break;
        }
        return result;
    }

    /**
     * Returns a one-element list holding the cart item, whose second constructor argument is
     * vendorPhone. vendorEmail is not read.
     */
    public static List<DrawerItemDto> getConstantDrawerItems(String vendorPhone, String vendorEmail) {
        List<DrawerItemDto> drawerItemDtos = new ArrayList<>();
        drawerItemDtos.add(new DrawerItemDto(CART, vendorPhone));
        return drawerItemDtos;
    }

    /**
     * Returns the program names recent, recommended and hits, in that order, in a new list.
     */
    public static List<String> getAdditionalModules() {
        List<String> additionalModules = new ArrayList<>();
        additionalModules.add(RECENT);
        additionalModules.add(RECOMMENDED);
        additionalModules.add(BESTSELLERS);
        return additionalModules;
    }
}
