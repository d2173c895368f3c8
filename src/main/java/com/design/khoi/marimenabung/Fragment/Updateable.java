/*
 * Contract for fragments that expose a title and can refresh on request.
 */
package com.design.khoi.marimenabung.Fragment;

public interface Updateable {
    String getTitle();
    void update();
}
