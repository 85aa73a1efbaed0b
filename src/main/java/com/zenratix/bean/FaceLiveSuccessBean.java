package com.zenratix.bean;

/**
 * Answer of renshe/record/auth (POST): state 200 means the photos were handled and result.code
 * gives the outcome (200100 passed, 200200 failed, 200300 more information needed, with desc); 700
 * the token is no longer valid; any other state comes with describe.
 */
public class FaceLiveSuccessBean {

    private int state;
    private String describe;
    private ResultBean result;

    public int getState() {
        return state;
    }

    public String getDescribe() {
        return describe;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int code;
        private String desc;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean {

            private Long recordId;
            private String defaultPhoto;
            /**
             * true when the record still needs photos of the ID card.
             */
            private boolean idcardPic;

            public Long getRecordId() {
                return recordId;
            }

            public String getDefaultPhoto() {
                return defaultPhoto;
            }

            public boolean isIdcardPic() {
                return idcardPic;
            }
        }
    }
}
