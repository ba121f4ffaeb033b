package com.zalnoren.ad;

public interface ZalnoRenAdCallback {
    /**
     * Argument order differs: status comes before type here, but onCallBack takes type before
     * status.
     */
    void onAdStatusListen( int status,  int type,   String adInstanceId,  String msg,  String name,  String data);
    void onCallBack( int type,  int status,  String adInstanceId, String msg, String name,  String data);
}
