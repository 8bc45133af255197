package com.talrafen.estore.common.utils;

/**
 * Picasso cannot load a null or empty path, so a missing picture is replaced by an address that
 * fails at once and shows the error picture.
 */
public class PicUtils {

    public static final String NO_PICTURE_URL = "file:///no_picture";

    public static String getNotNullPicUrl(String picUrl) {
        return StringUtils.isNotEmptyString(picUrl) ? picUrl : NO_PICTURE_URL;
    }

    /**
     * The first picture, or the missing one.
     */
    public static String getNotNullPicUrl(String[] picUrls) {
        return picUrls != null && picUrls.length > 0 ? getNotNullPicUrl(picUrls[0]) : NO_PICTURE_URL;
    }

    /**
     * At least one entry, none of them null or empty.
     */
    public static String[] getNotNullPicUrls(String[] picUrls) {
        if (picUrls == null || picUrls.length == 0) {
            return new String[]{NO_PICTURE_URL};
        }
        String[] urls = new String[picUrls.length];
        for (int i = 0; i < picUrls.length; i++) {
            urls[i] = getNotNullPicUrl(picUrls[i]);
        }
        return urls;
    }
}
