/*
 * Response body of the contacts call: the base response plus the contacts payload Gson reads from
 * the data field.
 */
package com.talrafen.estore.contacts.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.contacts.model.ContactsDto;

public class ContactsModuleResponse extends BaseResponse {

    @Expose
    private ContactsDto data;

    public ContactsDto getData() {
        return data;
    }
}
