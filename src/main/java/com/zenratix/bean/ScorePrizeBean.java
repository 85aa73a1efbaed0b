/*
 * Holds an int code, a String des and a list of ResultBean records, each a flat set of String and
 * int fields whose getters and setters store and return values unchanged. Both classes implement
 * Serializable, but the list serializes only if the List implementation placed in result is
 * serializable too, as ArrayList is. The two toString methods chain: the outer one appends result,
 * whose toString calls ResultBean.toString on each element, so one call prints the whole tree for
 * logging.
 */
package com.zenratix.bean;

import java.io.Serializable;
import java.util.List;

public class ScorePrizeBean implements Serializable {

    private int code;
    private String des;
    /**
     * getResult hands back this same list object, so changes made through it change the bean; a
     * null list prints as null in toString.
     */
    private List<ResultBean> result;

    @Override
    public String toString() {
        // String concatenation turns a null des into the text null instead of failing.
        return "ScorePrizeBean{" +
                "code=" + code +
                ", des='" + des + '\'' +
                ", result=" + result +
                '}';
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested class, so elements can be built without an outer instance, e.g. new
     * ScorePrizeBean.ResultBean().
     */
    public static class ResultBean implements Serializable {

        private String ticketNo;
        /**
         * recordId and giftNum are primitive ints, so a missing value reads as 0; every other
         * field is a String and reads as null when unset.
         */
        private int recordId;
        private String giftName;
        private String giftId;
        /**
         * expressTelphone and expressTelephone further down are two separate fields with their own
         * accessors; setting one leaves the other unchanged, so code must read the same spelling
         * it wrote.
         */
        private String expressTelphone;
        private String reviceStr;
        private String lotterStatus;
        /**
         * Times and amounts such as createTime, payTime and randomMoney are kept as Strings, so
         * sorting or arithmetic needs them parsed first; compared as Strings they order character
         * by character, e.g. "9" sorts after "10".
         */
        private String createTime;
        private String userorderno;
        private String validityData;
        private String payScreenName;
        private String payIcoUrl;
        private int giftNum;
        private String payOrderNo;
        private String payTime;
        private String orderRequestTime;
        private String randomMoney;
        private String expressName;
        private String expressTelephone;
        private String expressAdress;
        private String expressOrderNO;
        private String remark;

        public String getExpressName() {
            return expressName;
        }

        public void setExpressName(String expressName) {
            this.expressName = expressName;
        }

        public String getExpressTelephone() {
            return expressTelephone;
        }

        public void setExpressTelephone(String expressTelephone) {
            this.expressTelephone = expressTelephone;
        }

        public String getExpressAdress() {
            return expressAdress;
        }

        public void setExpressAdress(String expressAdress) {
            this.expressAdress = expressAdress;
        }

        public String getExpressOrderNO() {
            return expressOrderNO;
        }

        public void setExpressOrderNO(String expressOrderNO) {
            this.expressOrderNO = expressOrderNO;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRandomMoney() {
            return randomMoney;
        }

        public void setRandomMoney(String randomMoney) {
            this.randomMoney = randomMoney;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        public String getOrderRequestTime() {
            return orderRequestTime;
        }

        public void setOrderRequestTime(String orderRequestTime) {
            this.orderRequestTime = orderRequestTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getExpressTelphone() {
            return expressTelphone;
        }

        public void setExpressTelphone(String expressTelphone) {
            this.expressTelphone = expressTelphone;
        }

        public String getReviceStr() {
            return reviceStr;
        }

        public void setReviceStr(String reviceStr) {
            this.reviceStr = reviceStr;
        }

        public String getLotterStatus() {
            return lotterStatus;
        }

        public void setLotterStatus(String lotterStatus) {
            this.lotterStatus = lotterStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserorderno() {
            return userorderno;
        }

        public void setUserorderno(String userorderno) {
            this.userorderno = userorderno;
        }

        public String getValidityData() {
            return validityData;
        }

        public void setValidityData(String validityData) {
            this.validityData = validityData;
        }

        public String getPayScreenName() {
            return payScreenName;
        }

        public void setPayScreenName(String payScreenName) {
            this.payScreenName = payScreenName;
        }

        public String getPayIcoUrl() {
            return payIcoUrl;
        }

        public void setPayIcoUrl(String payIcoUrl) {
            this.payIcoUrl = payIcoUrl;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        @Override
        public String toString() {
            // Wraps each String value in single quotes and leaves ints bare, e.g. ticketNo='A1',
            // recordId=5, so an empty String shows as '' while a null one shows as 'null'. Both
            // telephone spellings are printed, each under its own name.
            return "ResultBean{" +
                    "ticketNo='" + ticketNo + '\'' +
                    ", recordId=" + recordId +
                    ", giftName='" + giftName + '\'' +
                    ", giftId='" + giftId + '\'' +
                    ", expressTelphone='" + expressTelphone + '\'' +
                    ", reviceStr='" + reviceStr + '\'' +
                    ", lotterStatus='" + lotterStatus + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", userorderno='" + userorderno + '\'' +
                    ", validityData='" + validityData + '\'' +
                    ", payScreenName='" + payScreenName + '\'' +
                    ", payIcoUrl='" + payIcoUrl + '\'' +
                    ", giftNum=" + giftNum +
                    ", payOrderNo='" + payOrderNo + '\'' +
                    ", payTime='" + payTime + '\'' +
                    ", orderRequestTime='" + orderRequestTime + '\'' +
                    ", randomMoney='" + randomMoney + '\'' +
                    ", expressName='" + expressName + '\'' +
                    ", expressTelephone='" + expressTelephone + '\'' +
                    ", expressAdress='" + expressAdress + '\'' +
                    ", expressOrderNO='" + expressOrderNO + '\'' +
                    ", remark='" + remark + '\'' +
                    '}';
        }
    }
}
