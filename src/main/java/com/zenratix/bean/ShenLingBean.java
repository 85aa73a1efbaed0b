package com.zenratix.bean;

import java.util.List;

/**
 * Application records with their review steps (renshe/record/examinereocrd). personName and
 * identityNumber arrive AES-encrypted.
 */
public class ShenLingBean {

    private int state;
    private String describe;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String personName;
        private String identityNumber;
        private String verifyType;
        private String dataState;
        private List<ProgressesBean> progresses;

        public String getPersonName() {
            return personName;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public String getVerifyType() {
            return verifyType;
        }

        public String getDataState() {
            return dataState;
        }

        public List<ProgressesBean> getProgresses() {
            return progresses;
        }

        /**
         * One review step: who reviewed, the outcome and when, as display text.
         */
        public static class ProgressesBean {
            private String role;
            private String examineState;
            private String examineTime;

            public String getRole() {
                return role;
            }

            public String getExamineState() {
                return examineState;
            }

            public String getExamineTime() {
                return examineTime;
            }
        }
    }
}
