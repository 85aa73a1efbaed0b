package com.zenratix.bean;

/**
 * Answer of renshe/record/user: state 200 saved, 700 the token is no longer valid, anything else
 * comes with describe.
 */
public class CollectionCommit {

    private int state;
    private String describe;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }
}
