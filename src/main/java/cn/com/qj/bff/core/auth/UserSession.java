/*
 * Plain bean for the signed-in user; SpringmvcController gets it from a token and reads userPcode
 * as the merchant code.
 */
package cn.com.qj.bff.core.auth;

/**
 * 登录用户
 */
public class UserSession {
	private String userCode;
	private String userName;
	private String userPcode;

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPcode() {
		return userPcode;
	}

	public void setUserPcode(String userPcode) {
		this.userPcode = userPcode;
	}
}
