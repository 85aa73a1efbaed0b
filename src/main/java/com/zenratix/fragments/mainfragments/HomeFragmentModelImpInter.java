/*
 * Declares two sign actions: signEssCard with user details, signAliEssCard without.
 */
package com.zenratix.fragments.mainfragments;

public interface HomeFragmentModelImpInter {
    void signEssCard(String username,String idCard,String phone);
    void signAliEssCard();
}
