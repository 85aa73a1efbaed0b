/*
 * Write-only data holder. Callers fill it through setters, and Gson serializes the private fields
 * under their own names. The nested DataBean and ContentBean build the data.content object.
 */
package com.zenratix.utils;

/**
 * 微信一次性订阅消息的请求体（POST cgi-bin/message/template/subscribe），用 Gson 转 json，
 * 字段名即 json 的键：touser、template_id、url、scene、title、data.content.{value,color}。
 */
public class JsonBody {
    private String touser;
    private String template_id;
    private String url;
    /**
     * scene is a primitive int, so it serializes as 0 when never set. The String fields are
     * omitted by Gson's default settings while they are null.
     */
    private int scene;
    private String title;
    private DataBean data;

    public void setTouser(String touser) {
        this.touser = touser;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so Gson can create and serialize it without an enclosing JsonBody instance.
     */
    public static class DataBean {
        private ContentBean content;

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {
            private String value;
            private String color;

            public void setValue(String value) {
                this.value = value;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
