/*
 * Callback that receives the string result of an asynchronous lookup.
 */
package com.zenratix.imp;

public interface ForeignToken {
    void getForeignToken(String token);
}
