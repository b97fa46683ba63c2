/*
 * Shared helpers for controllers. They copy request parameters into a map stamped with the tenant
 * code and read the tenant and tenant member codes from configuration. They also resolve the
 * oauthTokenToken parameter to a UserSession through OsOAuthLoginService. Subclasses supply
 * getContext and log through CodeLogger.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.os.OsOAuthLoginService;

import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * 控制器基类
 */
public abstract class SpringmvcController {
	/**
	 * One per controller instance; the inner class names its logger after the concrete subclass.
	 */
	protected final CodeLogger logger = new CodeLogger();

	@Value("${bff.tenantCode}")
	private String tenantCode;

	@Value("${bff.tenantMemberCode}")
	private String tenantMemberCode;

	@Autowired
	private OsOAuthLoginService osOAuthLoginService;

	protected abstract String getContext();

	/**
	 * 请求参数加租户代码
	 */
	protected Map<String, Object> assemMapParam(HttpServletRequest request) {
		Map<String, Object> param = new HashMap<String, Object>();
		// Keeps only the first value of a repeated parameter: a=1&a=2 gives a=1.
		request.getParameterMap().forEach((key, values) -> param.put(key, values[0]));
		// Put after the copy, so a request parameter named tenantCode is replaced by the
		// configured value.
		param.put("tenantCode", getTenantCode(request));
		return param;
	}

	/**
	 * Ignores the request here and returns the configured tenant; subclasses may override it.
	 */
	protected String getTenantCode(HttpServletRequest request) {
		return tenantCode;
	}

	/**
	 * 租户的平台会员代码
	 */
	protected String getTenantMemberCode(HttpServletRequest request) {
		return tenantMemberCode;
	}

	/**
	 * oauthTokenToken 的登录用户
	 */
	protected UserSession getUserSession(HttpServletRequest request) {
		String oauthTokenToken = request.getParameter("oauthTokenToken");
		// A missing or blank token gives null without calling the login service; otherwise the
		// service's answer is returned, which the tests show is null for a signed-out token.
		return StringUtils.isBlank(oauthTokenToken) ? null : osOAuthLoginService.validateToken(oauthTokenToken);
	}

	protected String getMerchantCode(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		// Null when there is no session for the request's token.
		return null == userSession ? null : userSession.getUserPcode();
	}

	/**
	 * 日志：代码和信息一起打印
	 */
	protected class CodeLogger {
		private final Logger log = LoggerFactory.getLogger(SpringmvcController.this.getClass());

		public void error(String code, Object message) {
			// Prints the code and the message separated by a space.
			log.error("{} {}", code, message);
		}

		public void debug(String code, Object message) {
			log.debug("{} {}", code, message);
		}
	}
}
