package com.talrafen.estore.main.rest;

/**
 * Request body naming one server module; platform is "android" or null, token is the user's
 * (or the anonymous) token.
 */
public class ModuleName {

    private String moduleName;
    private String platform;
    private String token;

    public ModuleName(String moduleName, String platform, String token) {
        this.moduleName = moduleName;
        this.platform = platform;
        this.token = token;
    }
}
