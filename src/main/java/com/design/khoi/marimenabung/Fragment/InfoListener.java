/*
 * Callback with one method through which an implementer receives a single string result.
 */
package com.design.khoi.marimenabung.Fragment;

public interface InfoListener {
    void onSuccess(String s);
}
