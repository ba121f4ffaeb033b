/*
 * Base bridge class whose methods are all no-ops or return an empty string, so subclasses override
 * only what they support. One delegate instance is kept in a static field.
 */
package com.zalnoren.jni;

import app.pay.PayRecord;

import com.zalnoren.util.ZalnoRenBundle;

public class ZalnoRenJniBase {
	
	/**
	 * 显示广告
	 * @param pType 类型
	 * @param pParam 参数
	 */
	public void showAD(int pType ,String pParam){
	}
	
	/**
	 * 显示指定大小的广告
	 * @param pType 类型
	 * @param pWidth 最大宽度
	 * @param pHeight 最大高度
	 */
	public void showAD(int pType ,String pParam,int pWidth,int pHeight){
	}
	
	/**
	 * 关闭广告
	 */
	public void closeAD(int pType ){
	}
	
	/**
	 * 支付
	 * @param pPayID 支付ID
	 */
	public void toPay(int pPayID ,int pPayType){		
	}
	
	public void toPay(PayRecord pPayRecord){
	}
	
	public void customMethod(String pMethod,String pParam1){
	}
	
	public void customMethod(String pMethod,String pParam1,String pParam2){
	}
	
	/**
	 * Both string-returning variants return an empty string, never null, unless overridden.
	 */
	public String customMethodByString(String pMethod ,String pParam1){
		return "";
	}
	
	public String customMethodByString(String pMethod ,String pParam1,String pParam2){
		return "";
	}
	
	/**
	 * java发送事件到unity
	 */
	public void UnitySendMessage(String gameObject, String methodName, String parameter) {
	}
	
	/**
	 * Although this is an instance method, it writes the static m_delegate, so the last call from
	 * any instance wins; getDelegate returns null until the first call.
	 */
	public void setDelegate(ZalnoRenJniBase pDelegate){
		m_delegate = pDelegate;
	}
	
	public static ZalnoRenJniBase getDelegate(){
		return m_delegate;
	}

	/**
    *    初始化 SDK
    *
    */
    public void InitSdk(int from) {
    }


    public void onEventCount(String eventName, ZalnoRenBundle bundle){

    }

   public String getLeaderBoardId(int leaderboardKey){
   	return "";
   }


    public boolean IsShowAdCustomize = false;//是否显示ad自定义画面
    static ZalnoRenJniBase   m_delegate = null;
}
