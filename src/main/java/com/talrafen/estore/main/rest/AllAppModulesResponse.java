/*
 * Deserialized module list: besides the BaseResponse fields, data holds one CommonModule per
 * module, each giving its title, key, visibility flag and sort value.
 */
package com.talrafen.estore.main.rest;

import com.talrafen.estore.common.utils.BaseResponse;

import java.util.List;

/**
 * The app's module list.
 */
public class AllAppModulesResponse extends BaseResponse {

    private List<CommonModule> data;

    public List<CommonModule> getData() {
        return data;
    }

    public static class CommonModule {

        private String moduleName;
        private String programName;
        private boolean isVisible;
        private int sortValue;

        /**
         * The title the server gives the module.
         */
        public String getModuleName() {
            return moduleName;
        }

        /**
         * The module key, such as "catalogue".
         */
        public String getProgramName() {
            return programName;
        }

        /**
         * The flag is read through isVisible() rather than a getX accessor.
         */
        public boolean isVisible() {
            return isVisible;
        }

        /**
         * Returned as received; nothing in this class sorts the list by it.
         */
        public int getSortValue() {
            return sortValue;
        }
    }
}
