/*
 * Models a notice response: an int state and describe text around a list of ResultEntity notices.
 * Each notice has a title, a type, a code, a time string and an InfoEntity. That InfoEntity holds
 * content, a person name, a module id, int platform targets and a list of ItemEntity rows with
 * target strings and left and right text. The nested classes are inner rather than static and nest
 * three levels deep. Building an ItemEntity therefore needs an InfoEntity, which needs a
 * ResultEntity, which needs a NoticBean: notic.new ResultEntity(), then result.new InfoEntity(),
 * then info.new ItemEntity().
 */
package com.zenratix.bean;

import java.util.List;

public class NoticBean {


    /**
     * The list is stored as passed in, so a caller that later modifies its own list also changes
     * what getResult returns; an unset list reads as null.
     */
    private List<ResultEntity> result;
    private String describe;
    private int state;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public String getDescribe() {
        return describe;
    }

    public int getState() {
        return state;
    }

    public class ResultEntity {

        private String title;
        private int noticeType;
        /**
         * noticeType and noticecode are separate ints with no link enforced between them, and both
         * stay 0 until set.
         */
        private int noticecode;
        private String noticeTime;
        private InfoEntity info;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public void setNoticecode(int noticecode) {
            this.noticecode = noticecode;
        }

        public void setNoticeTime(String noticeTime) {
            this.noticeTime = noticeTime;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public int getNoticecode() {
            return noticecode;
        }

        public String getNoticeTime() {
            return noticeTime;
        }

        public InfoEntity getInfo() {
            return info;
        }

        public class InfoEntity {
            private List<ItemEntity> item;
            /**
             * iosTo and androidTo are ints here but Strings in ItemEntity, so values at the two
             * levels cannot be compared directly without converting one side.
             */
            private int iosTo;
            private String successInfo;
            private String person_name;
            private int moduleId;
            private int androidTo;
            private String content;

            public void setItem(List<ItemEntity> item) {
                this.item = item;
            }

            public void setIosTo(int iosTo) {
                this.iosTo = iosTo;
            }

            public void setSuccessInfo(String successInfo) {
                this.successInfo = successInfo;
            }

            public void setPerson_name(String person_name) {
                this.person_name = person_name;
            }

            public void setModuleId(int moduleId) {
                this.moduleId = moduleId;
            }

            public void setAndroidTo(int androidTo) {
                this.androidTo = androidTo;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<ItemEntity> getItem() {
                return item;
            }

            public int getIosTo() {
                return iosTo;
            }

            public String getSuccessInfo() {
                return successInfo;
            }

            public String getPerson_name() {
                return person_name;
            }

            public int getModuleId() {
                return moduleId;
            }

            public int getAndroidTo() {
                return androidTo;
            }

            public String getContent() {
                return content;
            }

            /**
             * to, androidTo and iosTo are three independent strings; setting one leaves the others
             * unchanged, so code reading any one of them must handle null even when another is
             * set.
             */
            public class ItemEntity {

                private String to;
                private String androidTo;
                private String iosTo;
                private String textLeft;
                private String textRight;

                public void setTo(String to) {
                    this.to = to;
                }

                public void setAndroidTo(String androidTo) {
                    this.androidTo = androidTo;
                }

                public void setIosTo(String iosTo) {
                    this.iosTo = iosTo;
                }

                public void setTextLeft(String textLeft) {
                    this.textLeft = textLeft;
                }

                public void setTextRight(String textRight) {
                    this.textRight = textRight;
                }

                public String getTo() {
                    return to;
                }

                public String getAndroidTo() {
                    return androidTo;
                }

                public String getIosTo() {
                    return iosTo;
                }

                public String getTextLeft() {
                    return textLeft;
                }

                public String getTextRight() {
                    return textRight;
                }
            }
        }
    }
}
