package com.talrafen.estore.common.utils;

/**
 * Category paths join the names of the levels with '|', e.g. "a|b|c".
 */
public class PathUtils {

    public static final String SEPARATOR = "|";

    /**
     * An empty or null path gives the bare name.
     */
    public static String appendToPath(String path, String name) {
        if (path == null || path.isEmpty()) {
            return name;
        }
        return path + SEPARATOR + name;
    }
}
