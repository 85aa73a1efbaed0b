/*
 * Holds the result of an ID photo processing call: a status code, an info text and the photo as a
 * base64 string, each set and read through plain accessors.
 */
package com.zenratix.bean;

public class IdPhotoBean {
    /**
     * status	0	说明证件照处理成功
     * 1	参数错误
     * 2	图像识别错误
     * 3	不支持的图片类型
     * 4	解压错误
     * error_info	证件照信息
     * result_64	base64证件照
     */

    private String error_info;
    private String result_64;
    /**
     * Defaults to 0 when never set, which is the value documented above for success, so an unset
     * bean reads as successful.
     */
    private int status;

    public String getError_info() {
        return error_info;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }

    public void setResult_64(String result_64) {
        this.result_64 = result_64;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getResult_64() {
        return result_64;
    }

    public int getStatus() {
        return status;
    }
}
