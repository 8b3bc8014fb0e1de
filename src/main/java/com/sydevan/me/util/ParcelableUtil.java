/*
 * Each list type has one method that builds a new Gson and parses with a TypeToken of that element
 * type. The other methods of the same type only delegate to it, so they all parse the same way.
 */
package com.sydevan.me.util;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Reads the list columns of the product tables back from the Gson JSON they are stored as. A null
 * column gives null.
 */
public final class ParcelableUtil {

    /**
     * Aliases of this method and of the other parsers follow; changing one parser changes every
     * alias of it.
     */
    public static List<String> toMetaKeyword(String value) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime. Without it
        // Gson would fill the list with its own default types, such as maps for the model classes.
        return new Gson().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }

    public static List<String> stringToMetaKeyword(String value) {
        return toMetaKeyword(value);
    }

    public static List<String> toStringList(String value) {
        return toMetaKeyword(value);
    }

    public static List<BundleProductOptions> toBundleProductOptions(String value) {
        // Objects in the JSON array become BundleProductOptions by field name. Malformed JSON
        // makes Gson throw JsonSyntaxException rather than return null.
        return new Gson().fromJson(value, new TypeToken<List<BundleProductOptions>>() {
        }.getType());
    }

    public static List<BundleProductOptions> stringToBundleProductOptions(String value) {
        return toBundleProductOptions(value);
    }

    public static List<ConfigurableProductOption> toConfigurableProductOptions(String value) {
        return new Gson().fromJson(value, new TypeToken<List<ConfigurableProductOption>>() {
        }.getType());
    }

    public static List<ConfigurableProductOption> stringToConfigurableProductOptions(String value) {
        return toConfigurableProductOptions(value);
    }

    public static List<Item> toItemsList(String value) {
        return new Gson().fromJson(value, new TypeToken<List<Item>>() {
        }.getType());
    }

    public static List<Item> stringToItemsList(String value) {
        return toItemsList(value);
    }

    public static List<Item> toItemList(String value) {
        return toItemsList(value);
    }
}
