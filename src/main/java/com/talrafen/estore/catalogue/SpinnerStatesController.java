/*
 * Keeps app-wide navigation state for the category browser in static fields. These are a stack of
 * category-name lists with one entry per browsed level, a stack of the selected category names,
 * and a running list of every category seen for lookups by name. Callers push a level with
 * addState and addLastSelectedCategory, read the tops with peek and getTopCategoryName, and pop or
 * duplicate entries as they move back or forward. clearController resets everything, including the
 * product-card flag.
 */
package com.talrafen.estore.catalogue;

import android.util.Log;

import com.talrafen.estore.catalogue.rest.CategoryDetails;
import com.talrafen.estore.common.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

public class SpinnerStatesController {

    private static List<CategoryDetails> categoriesInfo = new ArrayList<>();

    private static Stack<List<String>> spinnerStates = new Stack<>();

    private static Stack<String> breadCrumbs = new Stack<>();

    private static boolean isPreviousFragmentIsProductCard = false;

    public static void setIsPreviousFragmentIsProductCard(boolean isPreviousFragmentIsProductCard) {
        SpinnerStatesController.isPreviousFragmentIsProductCard = isPreviousFragmentIsProductCard;
    }

    public static boolean getIsPreviousFragmentIsProductCard() {
        return SpinnerStatesController.isPreviousFragmentIsProductCard;
    }

    private SpinnerStatesController() {
    }

    public static void addLastSelectedCategory(String category) {
        breadCrumbs.push(category);
        Log.e("addLastSelectedCategory", category);
    }

    public static void duplicateLastSelectedCategory() {

        if (breadCrumbs.size() > 0)
            breadCrumbs.push(breadCrumbs.peek());

        Log.e("", "duplicateLastSelectedCategory");
    }

    public static void removeLastSelectedCategory() {

        if (breadCrumbs.size() > 0)
            breadCrumbs.pop();

        Log.e("", "removeLastSelectedCategory");
    }

    /**
     * Adds each category both to the new level's name list and to categoriesInfo. That list only
     * grows until clearController, so a category added twice appears twice there.
     */
    public static void addState(List<CategoryDetails> categories) {

        ArrayList<String> temp = new ArrayList<>();

        for (CategoryDetails categoryDetails : categories) {
            temp.add(categoryDetails.getName());
            categoriesInfo.add(categoryDetails);
        }

        spinnerStates.push(temp);
        Log.e("", "addState");

    }

    public static void duplicatePreviousState() {

        if (spinnerStates.size() > 0) {
            spinnerStates.push(spinnerStates.peek());
            Log.e("", "duplicatePreviousState");
        }
    }

    public static void removePreviousState() {

        if (spinnerStates.size() > 0)
            spinnerStates.pop();

        Log.e("", "removePreviousState");
    }

    /**
     * Returns an empty list when no level is stored. The cast holds because addState only pushes
     * ArrayList instances, and the list returned is the one held on the stack.
     */
    public static ArrayList<String> peek() {

        ArrayList<String> temp = new ArrayList<>();

        if (spinnerStates.size() > 0)
            temp = (ArrayList<String>) spinnerStates.peek();

        return temp;
    }

    public static String getTopCategoryName() {

        if (breadCrumbs.size() > 0)
            return breadCrumbs.peek();
        else
            return null;
    }

    /**
     * Scans every stored category and keeps the last one whose name matches, so among duplicates
     * the latest addition wins. If none matches or its path is null or empty, the name alone is
     * returned; otherwise the name is appended to that category's path.
     */
    public static String getPathByCategoryName(String name) {

        String path = "";

        for (CategoryDetails category : categoriesInfo) {
            if (category.getName().equals(name))
                path = category.getPath();
        }

        return path != null && !path.isEmpty() ? PathUtils.appendToPath(path, name) : name;
    }

    public static CategoryDetails getCategoryByName(String name) {

        CategoryDetails categoryDetails = null;

        for (CategoryDetails category : categoriesInfo) {
            if (Objects.equals(category.getName(), name))
                categoryDetails = category;
        }

        return categoryDetails;
    }

    public static void clearController() {
        spinnerStates.clear();
        breadCrumbs.clear();
        categoriesInfo.clear();
        isPreviousFragmentIsProductCard = false;
    }
}
