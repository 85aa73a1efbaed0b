/*
 * Holds a query response: a state code, a description and a list of person records. Each record
 * carries name, identity number, bank details, play time and an integer money amount. Most record
 * fields are typed Object, so they accept any value and must be checked or cast before use.
 * ResultBean is a static nested class, so records can be created without an outer JinTieFaFangBean
 * instance. All accessors just store and return values.
 */
package com.zenratix.bean;

import java.util.List;

public class JinTieFaFangBean {

    /**
     * describe : 查询用户金帖发放领取名单成功
     * state : 1
     */

    private String describe;
    private int state;
    /**
     * Null until setResult runs, because no empty default list exists.
     */
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so new JinTieFaFangBean.ResultBean() works directly and the record holds no hidden
     * reference to an outer object.
     */
    public static class ResultBean {

        /**
         * A field typed Object accepts any value, so its getter may return a String, a Number, a
         * collection or null; callers must test with instanceof before casting, or the cast throws
         * ClassCastException.
         */
        private Object comparisonvalue;
        private Object bakInt;
        private Object grade;
        private Object age;
        /**
         * Separate from playTime below: this one is an Object and that one a String, and setting
         * either leaves the other unchanged.
         */
        private Object playTimeApp;
        private Object palyStatus;
        private String bankName;
        private String playTime;
        private Object recordphoto;
        private Object addressrelation;
        private Object userid;
        private String bankNo;
        private Object bak01;
        private Object recordfeature;
        private Object birthday;
        private Object id;
        /**
         * As a primitive int this reads 0 when never set, so a zero amount and an absent amount
         * look the same to callers of getMoney.
         */
        private int money;
        private Object matchState;
        private Object indentityfacephoto;
        private Object createtime;
        private Object nowaddress;
        private Object lal;
        private Object frommodel;
        private Object cardId;
        private String personName;
        private Object verYear;
        private Object verMonth;
        private Object areaId;
        private Object verifyTypes;
        private Object libId;
        private String identityNumber;

        /**
         * None of the accessors below copy or check anything; each setter replaces the stored
         * reference and each getter returns it unchanged.
         */
        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

        /**
         * Returns Object, so a caller that expects a numeric id must cast and unbox, and unboxing
         * a null result throws NullPointerException.
         */
        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getUserid() {
            return userid;
        }

        public void setUserid(Object userid) {
            this.userid = userid;
        }

        public Object getLibId() {
            return libId;
        }

        public void setLibId(Object libId) {
            this.libId = libId;
        }

        public Object getAreaId() {
            return areaId;
        }

        public void setAreaId(Object areaId) {
            this.areaId = areaId;
        }
        public Object getVerifyTypes() {
            return verifyTypes;
        }

        public void setVerifyTypes(Object verifyTypes) {
            this.verifyTypes = verifyTypes;
        }
        /**
         * Typed Object rather than a date class, so any date handling needs a type check and
         * parsing first.
         */
        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }


        public Object getRecordphoto() {
            return recordphoto;
        }

        public void setRecordphoto(Object recordphoto) {
            this.recordphoto = recordphoto;
        }

        public Object getRecordfeature() {
            return recordfeature;
        }

        public void setRecordfeature(Object recordfeature) {
            this.recordfeature = recordfeature;
        }

        public Object getComparisonvalue() {
            return comparisonvalue;
        }

        public void setComparisonvalue(Object comparisonvalue) {
            this.comparisonvalue = comparisonvalue;
        }

        public Object getMatchState() {
            return matchState;
        }

        public void setMatchState(Object matchState) {
            this.matchState = matchState;
        }

        /**
         * Typed Object, so nothing limits it to integer codes; compare it with equals, not ==,
         * which would only test identity.
         */
        public Object getFrommodel() {
            return frommodel;
        }

        public void setFrommodel(Object frommodel) {
            this.frommodel = frommodel;
        }
        public Object getAddressrelation() {
            return addressrelation;
        }

        public void setAddressrelation(Object addressrelation) {
            this.addressrelation = addressrelation;
        }

        public Object getLal() {
            return lal;
        }

        public void setLal(Object lal) {
            this.lal = lal;
        }

        public Object getNowaddress() {
            return nowaddress;
        }

        public void setNowaddress(Object nowaddress) {
            this.nowaddress = nowaddress;
        }
        public Object getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Object createtime) {
            this.createtime = createtime;
        }


        public Object getIndentityfacephoto() {
            return indentityfacephoto;
        }

        public void setIndentityfacephoto(Object indentityfacephoto) {
            this.indentityfacephoto = indentityfacephoto;
        }

        public Object getBak01() {
            return bak01;
        }

        public void setBak01(Object bak01) {
            this.bak01 = bak01;
        }

        public Object getBakInt() {
            return bakInt;
        }

        public void setBakInt(Object bakInt) {
            this.bakInt = bakInt;
        }

        public Object getVerMonth() {
            return verMonth;
        }

        public void setVerMonth(Object verMonth) {
            this.verMonth = verMonth;
        }

        public Object getGrade() {
            return grade;
        }

        public void setGrade(Object grade) {
            this.grade = grade;
        }

        public Object getAge() {
            return age;
        }

        public void setAge(Object age) {
            this.age = age;
        }

        public Object getVerYear() {
            return verYear;
        }

        public void setVerYear(Object verYear) {
            this.verYear = verYear;
        }

        public Object getPalyStatus() {
            return palyStatus;
        }

        public void setPalyStatus(Object palyStatus) {
            this.palyStatus = palyStatus;
        }

        public Object getCardId() {
            return cardId;
        }

        public void setCardId(Object cardId) {
            this.cardId = cardId;
        }

        /**
         * One of the few String-typed fields, so it can be read without a cast, but it is still
         * null if never set.
         */
        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public Object getPlayTimeApp() {
            return playTimeApp;
        }

        public void setPlayTimeApp(Object playTimeApp) {
            this.playTimeApp = playTimeApp;
        }

        /**
         * Returns the String field; the Object-typed playTimeApp has to be read through
         * getPlayTimeApp instead.
         */
        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        /**
         * Returns the primitive field, so unlike the Object getters above it never returns null.
         */
        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
