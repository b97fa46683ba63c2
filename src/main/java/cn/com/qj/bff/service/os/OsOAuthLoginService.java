/*
 * Builds and sends requests to a remote OAuth service for login, logout, session reload and token
 * handling, and returns the reply. Each method names one remote service code in a PostParamMap,
 * fills in parameters, and sends it through the inherited htmlIBaseService. Most methods put each
 * argument in as its own named parameter. validateLoginMap, LoginOutMap, validateLoginByAll and
 * getToken instead pack values into a map that is sent as one JSON parameter called "map". The
 * class keeps no state of its own between calls, so the methods can be called in any order.
 */
package cn.com.qj.bff.service.os;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 对应服务的操作
 */
@Repository
public class OsOAuthLoginService extends SupperFacade {
	/**
	 * 从session中重新加载数据
	 * @param oauthTokenToken
	 * @param key
	 * @param value
	 * @param appmanageIcode
	 * @param tenantCode
	 * @return
	 */
	public HtmlJsonReBean reLoadUserSession(String oauthTokenToken, String key, String value,String appmanageIcode,String tenantCode) {
		// Unlike the other methods, this one uses sendMesReBean, so the caller gets the raw
		// HtmlJsonReBean wrapper rather than a reply converted to a given class.
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.reLoadUserSession");
		pmap.putParam("oauthTokenToken", oauthTokenToken);
		pmap.putParam("key", key);
		pmap.putParam("value", value);
		pmap.putParam("appmanageIcode", appmanageIcode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.sendMesReBean(pmap);
	}
	
	/**
	 * 获取登陆页面的方法
	 * @param uri
	 * @param browType
	 * @param clientId
	 * @param tenantCode
	 * @return
	 */
	public String getLoginPage(String uri, String browType, String clientId,String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.getLoginPage");
		pmap.putParam("uri", uri);
		pmap.putParam("browType", browType);
		pmap.putParam("clientId", clientId);
		pmap.putParam("tenantCode", tenantCode);
		// The reply is converted to a String, and it is returned without any check on this side.
		return htmlIBaseService.senReObject(pmap, String.class);
	}

	/**
	 * 只通过用户名来登陆
	 * 
	 * @param userName
	 * @param browType
	 * @param app_id
	 * @param tenantCode
	 * @return
	 */
	public UserSession validateLogin(String userName, String browType, String app_id,String tenantCode) {
		// The app_id argument goes out under the name "proappCode". The password overload below
		// sends its app code as "appmanageIcode" instead, so each parameter name must match what
		// its remote code reads.
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.LoginWithName");
		pmap.putParam("userName", userName);
		pmap.putParam("browType", browType);
		pmap.putParam("proappCode", app_id);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}
	
	/**
	 * 通过用户名和密码来登陆
	 * 
	 * @param userName
	 * @param userPasswd
	 * @param browType
	 * @param proappCode
	 * @param tenantCode
	 * @return
	 */
	public UserSession validateLogin(String userName, String userPasswd, String browType, String proappCode,String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.validateLogin");
		pmap.putParam("userName", userName);
		pmap.putParam("userPasswd", userPasswd);
		pmap.putParam("browType", browType);
		// Here the proappCode argument is sent under the key "appmanageIcode", not "proappCode".
		pmap.putParam("appmanageIcode", proappCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}
	
	/**
	 * 通过用户名和密码等参数来登陆,参数以map方式传递
	 * 
	 * @param userName
	 * @param userPasswd
	 * @param browType
	 * @param proappCode
	 * @param tenantCode
	 * @return
	 */
	public UserSession validateLoginMap(String userName, String userPasswd, String browType, String proappCode,String tginfoCode,String tenantCode,String orgUsercode,String memberCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.validateLoginMap");
		// The eight arguments go into one HashMap, which putParamToJson sends as the single
		// parameter "map". A HashMap allows null values, so a null argument still becomes an entry
		// rather than being dropped.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userName", userName);
		map.put("userPasswd", userPasswd);
		map.put("browType", browType);
		map.put("proappCode", proappCode);
		map.put("tginfoCode", tginfoCode);
		map.put("tenantCode", tenantCode);
		map.put("orgUsercode", orgUsercode);
		map.put("memberCode", memberCode);
		// The whole map is nested under the one key "map", so the remote side must read its values
		// from inside that object.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}
	
	/**
	 * 退出登陆
	 * @param oauthTokenToken
	 * @param browType
	 * @param proappCode
	 * @param tginfoCode
	 * @param tenantCode
	 * @param orgUsercode
	 * @return
	 */
	public Map<String, Object> LoginOutMap(String oauthTokenToken,String browType, String proappCode,String tginfoCode,String tenantCode,String orgUsercode) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.LoginOutMap");
		// The logout map uses the key "proappCode", while the plain LoginOut below sends the same
		// value as "appmanageIcode".
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("oauthTokenToken", oauthTokenToken);
		map.put("browType", browType);
		map.put("proappCode", proappCode);
		map.put("tginfoCode", tginfoCode);
		map.put("tenantCode", tenantCode);
		map.put("orgUsercode", orgUsercode);
		pmap.putParamToJson("map", map);
		// Passing the raw Map.class gives an unchecked conversion to Map<String, Object>. The
		// value types inside depend on how the reply is converted.
		return htmlIBaseService.senReObject(pmap, Map.class);
	}
	/**
	 * 页面退出
	 * 
	 * @param oauthTokenToken
	 * @param browType
	 * @param proappCode
	 * @param tenantCode
	 * @return
	 */
	public Map<String, Object> LoginOut(String oauthTokenToken,String browType, String proappCode,String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.LoginOut");
		pmap.putParam("oauthTokenToken", oauthTokenToken);
		pmap.putParam("browType", browType);
		// The app code is sent as "appmanageIcode" here, matching validateLogin with a password.
		pmap.putParam("appmanageIcode", proappCode);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, Map.class);
	}

	/**
	 * 登陆
	 * @param userName
	 * @param passWord
	 * @param browType
	 * @param app_id
	 * @param tenantCode
	 * @return
	 */
	public String login(String userName, String passWord, String browType, String app_id,String tenantCode) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.Login");
		pmap.putParam("userName", userName);
		// The password key here is "passWord", not the "userPasswd" key used by validateLogin.
		pmap.putParam("passWord", passWord);
		pmap.putParam("browType", browType);
		pmap.putParam("proappCode", app_id);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, String.class);
	}

	/**
	 * 通过map中的参数来重新模拟登录
	 * @param map
	 * @return
	 */
	public UserSession validateLoginByAll(Map<String, String> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.validateLoginByAll");
		// The caller's map is sent as it is, so its keys must be the ones the remote code expects.
		// Nothing is added or checked here.
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}

	/**
	 * Only the token comes from the caller. The app and tenant codes are fixed, so every check
	 * runs against the same app and tenant.
	 */
	public UserSession validateToken(String oauthTokenToken) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.saasValidateToken");
		pmap.putParam("oauthTokenToken", oauthTokenToken);
		//系统固定APP
		pmap.putParam("proappCode", "A02");
		//平台代码
		pmap.putParam("tenantCode", "00000000");
		return htmlIBaseService.senReObject(pmap, UserSession.class);
	}

	/**
	 * Plain parameters and a JSON map are sent together in one request.
	 */
	public String getToken(String userCode,String tenantCode,Map<String, String> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("os.oauthserver.getToken");
		pmap.putParam("userCode", userCode);
		pmap.putParam("tenantCode", tenantCode);
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senReObject(pmap, String.class);
	}

	public String getOauthToken(String code,String tenantCode) {
		// Uses a service code under "busdata.exUser" rather than "os.oauthserver". It sends a code
		// and tenant, and returns the token as a String.
		PostParamMap<String, Object> pmap = new PostParamMap<>("busdata.exUser.getAccessToken");
		pmap.putParam("code", code);
		pmap.putParam("tenantCode", tenantCode);
		return htmlIBaseService.senReObject(pmap, String.class);
	}
}
