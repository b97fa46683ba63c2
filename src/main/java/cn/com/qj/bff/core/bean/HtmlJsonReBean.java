/*
 * Reply of a platform call, holding a success flag, error code, message and payload, filled from
 * JSON by HtmlIBaseService.
 */
package cn.com.qj.bff.core.bean;

/**
 * 服务应答：是否成功、错误代码、信息、数据
 */
public class HtmlJsonReBean {
	public static final String ERRORCODE = "error";
	/**
	 * Defaults to true, so a reply with no success field reads as a success.
	 */
	private boolean success = true;
	private String errorCode;
	private String msg;
	private Object dataObj;

	public HtmlJsonReBean() {
	}

	/**
	 * Builds a failure reply; success is forced to false.
	 */
	public HtmlJsonReBean(String errorCode, String msg) {
		this.success = false;
		this.errorCode = errorCode;
		this.msg = msg;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}
}
