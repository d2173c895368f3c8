package com.design.khoi.marimenabung.Recycler;

/**
 * A tabung of type "saving": a card with its title, owner name and current total.
 */
public class Saving {
    String id;
    String title;
    String name;

    public Saving(String id, String title, String name) {
        this.id = id;
        this.title = title;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
