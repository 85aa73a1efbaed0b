// Stand-in for the electronic social-security card SDK (PingAn EsscSDK,
// hc.mhis.paic.com.essclibrary.listener.ESSCCallBack): the SDK's answer, a JSON result.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
