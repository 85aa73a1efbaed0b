/*
 * Holds the app's fixed configuration strings along with mutable static fields that act as
 * process-wide shared state. The final constants are certificate text, keys, identifiers and
 * endpoint addresses. The non-final fields can be read and changed from anywhere in the process.
 */
package com.zenratix.utils;

public class KKConfig {
    /**
     * Compile-time false, so any branch that checks this flag is fixed at build time.
     */
    public static final boolean USE_CER_AUTH = false;

    /**
     * PEM text for one certificate, kept as a single string with a newline after each Base64 line.
     */
    public static final String OAID_CER = "-----BEGIN CERTIFICATE-----\n" +
            "MIIFlDCCA3ygAwIBAgIDALuJMA0GCSqGSIb3DQEBCwUAMIGAMQswCQYDVQQGEwJD\n" +
            "TjEQMA4GA1UECAwHQmVpamluZzEMMAoGA1UECgwDTVNBMREwDwYDVQQLDAhPQUlE\n" +
            "X1NESzEeMBwGA1UEAwwVY29tLmJ1bi5taWl0bWRpZC5zaWduMR4wHAYJKoZIhvcN\n" +
            "AQkBFg9tc2FAY2FpY3QuYWMuY24wHhcNMjQwNTMwMTgwMDU0WhcNMjUwNTMxMTgw\n" +
            "MDU0WjCBhTELMAkGA1UEBhMCQ04xEDAOBgNVBAgMB0JlaWppbmcxEDAOBgNVBAcM\n" +
            "B0JlaWppbmcxEzARBgNVBAoMCjE0NzkwMzU0MDAxGjAYBgNVBAMMEWNvbS53ZWZh\n" +
            "Y2Uua2Fua2FuMSEwHwYJKoZIhvcNAQkBFhJ0ZWNoQHdlZmFjZS5jb20uY24wggIi\n" +
            "MA0GCSqGSIb3DQEBAQUAA4ICDwAwggIKAoICAQCyGC9T3GW4BSsvnVNqb8+HlnjJ\n" +
            "AQvTPd7H13m1f945uUsUYYMaaZuICYjb4qefZUyQgyxBUTYfBOTpE7ccdcNoZgCp\n" +
            "05RTng30zvkc4pjawJIkNeIC2NGlN7RquO4Ka/06LSuq5N+bfL78E0MwZAinoxSs\n" +
            "wf/yNY5R1LJ2b3I7BnW7rVSb7KbB0Q4z5KmuJ04hPVl7BtSdfVnvnRVTBDRm/cMg\n" +
            "yupEl+CCGW8HUejzPHdHeHRK1rx7fuwQI+5jgMmDYRNXZD4AmJ0vClurQR5avN2x\n" +
            "OuxB8HbtB+lQitsNnQCvYY1Xp4s7FtfmT6JzDNQ//vRgXxYrOaVFfoY/ugrO+SfZ\n" +
            "tqej+mdKR3KgOaAA75t8zcJfM6WGrbPJl3xHc2bhD4kGwRkTAcHJ7WQOIrWz85CP\n" +
            "CfIoYh8nZlBlsCNamJJh6Pl2nAtmnfMtDuYZJo/2QK6J/KFtywsYIekU6fiRsJaa\n" +
            "unBf5sD9IxbvJcRRB+HRCsySKYEg8z7Xlh90fHimfUgT0Gt44/o+nzPh7Cq9Ay6d\n" +
            "WtMxYFx78Z1epapOJdUNpZWIET8wQHriJmbJ18TlidGRAW85kW2ka2cr4u6Ed68J\n" +
            "Qa+nN+kbS0dDeuvOBGOsiqqCy5aeA0oz88HRWWIga02PLTZbEs4PdYrNzHWCISjn\n" +
            "k34KpwwxYJUn6Zpy1wIDAQABoxAwDjAMBgNVHRMBAf8EAjAAMA0GCSqGSIb3DQEB\n" +
            "CwUAA4ICAQCnhVYC8Z0qOFoqlUlWxjwze57JXQKfGNylg56rcRNCEvOT4LwRG4Ih\n" +
            "7d3Qc5gHhaFjayHB4raaMe27S750nVxwk1AnEYbcBXn99jaL6PHem8ERw2wyL9Tw\n" +
            "N6N7oYIZrcskw/n982OTvaD933Ff96EoQzFlRHSLNg86mIbzoQeJU2IWPHOrpZ6L\n" +
            "7tbbnX3vAlCJw+4EDY7p7nDSNPrsE3v9Gb+XDQHFg3TYeRV6LNZxuLP62gahMqMT\n" +
            "PvIDXrLXX/BDLgPO7pR6Mf1/5ppyatTWrZqaHgEtIBCLAGpUUKc+hmt40BTBQPdD\n" +
            "f8ofVugyRySt5x9/cF2eWsBJl/5oBrGxbfMjglPQgU2H2i6LtJceasqXaJc3w3rC\n" +
            "78COkrCb8ecVAzQrgLLYv5uo6WgSFZPTHyJBcm3lYZ+ywSbo31zYRc3SJzpPvUHY\n" +
            "IpDaTUT/ioJbEGVTTSsLazrg2rwkJ0gdzLgQSfc1qDqPQgv5JkRU8xoeSIDrAQpN\n" +
            "jRiwrSF9pwz9YT6ercrUGh5QQqg10VHhODGnkZsVg1etMYdRPo0c/rSqNf28UEvS\n" +
            "lzcIMuV/OFT/LEdbnXx2qkukCZBYQEZAstVfeHC33Cdt8yJNNFSwpzSjqn9QdqN5\n" +
            "7ABZaJW50Z5t+AUX7nxmcPWOmN4sx6ZxDtxvkhPilyhq82SXd5s7Iw==\n" +
            "-----END CERTIFICATE-----\n";


    /**
     * Sent under the "fromApp" key in every body built by InsuranceUtils.getBody.
     */
    public final static String FROMAPP = "kkmz";

    /**
     * Its 16 characters give 16 bytes in a single-byte encoding, which is the 128-bit key length
     * AES accepts.
     */
    public static final String AES_key = "Ex8jUfRn3dS7uC8g";

    public static final String AUTHFROMAPP = "minzheng";

    /**
     * Both this field and ESS_RELEASE hold the same value.
     */
    public static final String baseAppInfoUrl = "https://web.example:444";

    public static final String ESS_RELEASE = "https://web.example:444";

    public static final String OssImagePath = "http://image-bucket.example/";

    public static final String eventUrl = "http://kk.example/statistic/event";

    public static final String wannianliUrl = "https://nginx.example/appH5/calendar/#/";

    public static final String JISU_WENZHEN = "https://m.haodf.com/nopen/activity?partnerkey=YOUR_PARTNER_KEY";


    public static final String ZNKF_URL = "https://nginx.example/appH5/appoutlink/#/customer";


    /**
     * The name and the stored string differ; code that uses it gets the string, not the field
     * name.
     */
    public static final String APP_NO_NORMAL_CLOSE_TAB = "APP_LAST_CLOSE_TIME";

    public static final String UP_APP_LIST_TAB = "UP_APP_LIST_TIME";

    /* 保存卡片加载的情况  ADD_TAG
     *  加载成功  ADD_LOAD_SUCCESS == 1
     * */
    public static int ADD_LOAD_SUCCESS = 1;
    public static String ADD_TAG = "";

    // app 处于前台和后台
    // 1 前台  0 后台
    public static int front = 1;
    // 模块 前台
    public static int front_m = 1;


    /**
     * 0 until it is set somewhere in the app.
     */
    public static long APP_OPEN_TIME = 0;
    // app 是否是正常关闭
    // true 正常关闭 否则不正常
    public static boolean APP_NORMAL_CLOSE = false;

    /**
     * Not final, unlike USE_CER_AUTH, so it can be switched while the app runs.
     */
    public static boolean DEBUG = false;

}
