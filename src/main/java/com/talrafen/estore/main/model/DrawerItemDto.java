package com.talrafen.estore.main.model;

/**
 * A drawer row: title is the module key the row opens, moduleName the label it shows.
 */
public class DrawerItemDto {

    private String title;
    private String moduleName;

    public DrawerItemDto(String title, String moduleName) {
        this.title = title;
        this.moduleName = moduleName;
    }

    public String getTitle() {
        return title;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
