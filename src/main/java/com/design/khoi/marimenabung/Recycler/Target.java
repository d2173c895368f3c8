package com.design.khoi.marimenabung.Recycler;

/**
 * A tabung of type "target": a card with its title, owner name, current total and target.
 */
public class Target {
    String id;
    String title;
    String name;
    String targetSaving;

    public Target(String id, String title, String name, String targetSaving) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.targetSaving = targetSaving;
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

    public String getTargetSaving() {
        return targetSaving;
    }
}
