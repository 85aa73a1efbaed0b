package com.zenratix.bean;

import java.util.List;

/**
 * Answer of issuance/kinship: state 200 gives the names of the kinships to choose from.
 */
public class EsskinshipListBean {

    private int state;
    private List<String> result;

    public int getState() {
        return state;
    }

    public List<String> getResult() {
        return result;
    }
}
