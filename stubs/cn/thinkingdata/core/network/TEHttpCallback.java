// Stand-in for ThinkingData core: callback of an asynchronous HTTP call.
package cn.thinkingdata.core.network;

public abstract class TEHttpCallback {
    public abstract void onSuccess(TDNetResponse response);

    public abstract void onFailure(int code, String msg);
}
