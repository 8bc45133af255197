/*
 * Gson-mapped contact block: a picture URL, a company name, address and phone lists, a site, and
 * an email with its label. The accessor names differ from the field names, but Gson uses the field
 * names as JSON keys. So getPhoneList, getAddressList, getEmail and getEmailLabel still read and
 * write the keys phones, addresses, mail and mailDesc. Only picUrl has no setter.
 */
package com.talrafen.estore.contacts.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactsDto {

    @Expose
    private String picUrl;

    /**
     * The JSON key is siteDesc rather than companyName, so renaming the Java field leaves the JSON
     * format unchanged.
     */
    @Expose
    @SerializedName("siteDesc")
    private String companyName;

    @Expose
    private List<ContactAddressDto> addresses;
    @Expose
    private List<ContactPhoneDto> phones;
    @Expose
    private String site;
    @Expose
    private String mail;
    @Expose
    private String mailDesc;

    public String getPicUrl() {
        return picUrl;
    }

    public List<ContactPhoneDto> getPhoneList() {
        return phones;
    }

    public void setPhoneList(List<ContactPhoneDto> phones) {
        this.phones = phones;
    }

    public List<ContactAddressDto> getAddressList() {
        return addresses;
    }

    public void setAddressList(List<ContactAddressDto> addresses) {
        this.addresses = addresses;
    }

    public String getEmail() {
        return mail;
    }

    public void setEmail(String mail) {
        this.mail = mail;
    }


    public String getEmailLabel() {
        return mailDesc;
    }

    public void setEmailLabel(String mailDesc) {
        this.mailDesc = mailDesc;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
