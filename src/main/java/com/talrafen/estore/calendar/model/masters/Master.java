package com.talrafen.estore.calendar.model.masters;

public class Master {

    private String id;
    private String name;
    private String surname;

    /**
     * A master known only by id, as carried by a time slot.
     */
    public Master(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }
}
