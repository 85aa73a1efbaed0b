/*
 * Callback reporting successful authentication with name, ID, signed flag and box count.
 */
package com.zenratix.inter_face;

public interface MainActivityAuthSuccessPeople {
    void authSuccess(String userName,String personID,boolean isSign,int boxNum);
}
