package com.talrafen.estore.loyalty.model;

/**
 * Texts of the prize confirmation dialog and the id of the promo whose prize is claimed.
 */
public class PrizeDialogDto {

    private String title;
    private String message;
    private String actionId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }
}
