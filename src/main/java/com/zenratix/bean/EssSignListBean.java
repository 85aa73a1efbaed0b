package com.zenratix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of issuance/bindListNoTransfer: state 200 gives the family members whose cards the user
 * holds.
 */
public class EssSignListBean {

    private int state;
    private List<ResultDTO> result;

    public int getState() {
        return state;
    }

    public List<ResultDTO> getResult() {
        return result;
    }

    /**
     * Serializable, because the list travels to FamilyListActivity and FamilyListEditActivity as
     * the "list" extra.
     */
    public static class ResultDTO implements Serializable {

        /**
         * Sent back as "id" to update the remark or delete the member.
         */
        private int id;
        /**
         * name and idCard are DES-encrypted.
         */
        private String name;
        private String idCard;
        private String remark;
        private boolean deletable;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getRemark() {
            return remark;
        }

        public boolean isDeletable() {
            return deletable;
        }
    }
}
