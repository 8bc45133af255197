package com.talrafen.estore.auth.model;

/**
 * The last row of the registration form: spam checkbox and submit button.
 */
public class SubmitItem implements BaseRvItem {

    private boolean checkboxInitialState;

    public SubmitItem(boolean checkboxInitialState) {
        this.checkboxInitialState = checkboxInitialState;
    }

    @Override
    public int getType() {
        return 4;
    }

    public Boolean getCheckboxInitialState() {
        return checkboxInitialState;
    }

    public void setCheckboxInitialState(boolean checkboxInitialState) {
        this.checkboxInitialState = checkboxInitialState;
    }
}
