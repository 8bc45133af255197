/*
 * Builds the profile save body from the rows of the profile form.
 */
package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.auth.AuthActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile save request: every server field (type 2) by id, plus operator code and phone under
 * the same keys that login and registration use.
 */
public class FieldsUpdateRequest {

    @Expose
    private String userId;
    @Expose
    private String token;
    @Expose
    private Map<String, String> fields;

    /**
     * Private, so instances come only from buildFromData.
     */
    private FieldsUpdateRequest(String userId, String token, Map<String, String> fields) {
        this.userId = userId;
        this.token = token;
        this.fields = fields;
    }

    /**
     * Rows {id "name", type 2, value "Ann"} and a password row (type 1), with operator "op" and
     * phone "555", give a map of name to Ann plus the operator and phone keys; rows of other types
     * are left out.
     */
    public static FieldsUpdateRequest buildFromData(String userId, String token, List<Field> fieldList,
                                                    String operator, String phone) {
        Map<String, String> fields = new HashMap<>();
        for (Field field : fieldList) {
            if (field.getType() == 2) {
                fields.put(field.getId(), field.getValue());
            }
        }
        // Operator and phone are put last, so they replace a server field that has the same id;
        // among server fields a repeated id keeps the later row's value.
        fields.put(AuthActivity.AUTH_OPERATOR_ID, operator);
        fields.put(AuthActivity.AUTH_PHONE_ID, phone);
        return new FieldsUpdateRequest(userId, token, fields);
    }
}
