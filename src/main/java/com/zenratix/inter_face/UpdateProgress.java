/*
 * Single-method callback that passes one int value to its implementer.
 */
package com.zenratix.inter_face;

public interface UpdateProgress {
    void progress(int b);
}
