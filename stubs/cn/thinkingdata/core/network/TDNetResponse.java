// Stand-in for ThinkingData core: HTTP result (status code, body text; -1 and errorMsg on a connection failure).
package cn.thinkingdata.core.network;

public class TDNetResponse {
    public final int statusCode;
    public final String responseData;
    public final String errorMsg;

    public TDNetResponse(int statusCode, String responseData, String errorMsg) {
        this.statusCode = statusCode;
        this.responseData = responseData;
        this.errorMsg = errorMsg;
    }
}
