package com.rd.recorder;

/**
 *	本机错误
 */
public class NativeErrorInfo {
	/**
	 * 应用错误值
	 */
	public int appResult;
	/**
	 * 本机错误值
	 */
	public int nativeErrorNo;
	/**
	 * 本机错误描述
	 * */
	public String errorInfo;
	/**
	 * 本地错误行号
	 */
	public int nativeErrorLine;
	/**
	 * 
	 * @param nativeErrorNo 本机错误值
	 * @param appResult 应用错误值
	 * @param errorInfo 本机错误信息
	 */
	public NativeErrorInfo(int nativeErrorNo, int appResult, String errorInfo) {
       // The line number is 0 when the caller does not supply one.
       this(nativeErrorNo, appResult, errorInfo, 0);
	}
	
	
	@Override
	public String toString(){
		return "NativeErrorInfo [nAppResult=" + appResult + ", nNativeErrorNo=" + nativeErrorNo + ", strErrorInfo=" + errorInfo + ", nNativeErrorLine=" + nativeErrorLine +  "]";
	}
	
	/**
	 * 
	 * @param nativeErrorNo 本机错误值
	 * @param appResult 应用错误值
	 * @param errorInfo 本机错误信息
	 * @param nativeErrorLine 本机错误行号
	 */
	public NativeErrorInfo(int nativeErrorNo, int appResult, String errorInfo, int nativeErrorLine) {
		// The native error number comes first and the app result second, the reverse of the field
		// order, so check argument order at call sites.
		super();
		this.nativeErrorNo = nativeErrorNo;
		this.appResult = appResult;
		this.errorInfo = errorInfo;
		this.nativeErrorLine = nativeErrorLine;
	}
}
