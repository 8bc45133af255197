package com.talrafen.estore.contacts.model;

import android.view.View;

/**
 * One contacts row: label, value, and an icon that acts on the value when tapped.
 */
public class ContactIBindObj {

    private final String title;
    private final String value;
    private final int imgId;
    private final View.OnClickListener onClick;

    public ContactIBindObj(String title, String value, int imgId, View.OnClickListener onClick) {
        this.title = title;
        this.value = value;
        this.imgId = imgId;
        this.onClick = onClick;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getImgId() {
        return imgId;
    }

    public View.OnClickListener onClick() {
        return onClick;
    }
}
