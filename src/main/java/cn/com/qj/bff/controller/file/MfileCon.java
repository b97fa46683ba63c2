/*
 * Lists menu download entries page by page under /web/fm/mfile by collecting the request
 * parameters, turning on ordering and fuzzy matching, and querying FmMfileService.
 */
package cn.com.qj.bff.controller.file;

import cn.com.qj.bff.domain.fm.FmMfileReDomain;
import cn.com.qj.bff.service.fm.FmMfileService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 
 *
 * 菜单下载服务
 */

@Controller
@RequestMapping(value = "/web/fm/mfile", name = "菜单下载服务")
public class MfileCon extends SpringmvcController {

	/**
	 * Prefix for log entries, naming this controller.
	 */
	private static final String CODE = "fm.mfile.con";

	@Override
	protected String getContext() {
		return "mfile";
	}

	@Autowired
	private FmMfileService fmMfileService;

	/**
	 * 查询菜单下载服务分页列表
	 * 
	 */
	@RequestMapping(value = "queryMfilePage.json", name = "查询菜单下载服务分页列表")
	@ResponseBody
	public SupQueryResult<FmMfileReDomain> queryMfilePage(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		SupQueryResult<FmMfileReDomain> result = fmMfileService
				.queryMfilePage(param);
		// When the first query returns no rows, one retry runs with tenantCode set to the fixed
		// value 00000000. The retry's result is returned even if it is empty too.
		if (ListUtil.isEmpty(result.getList())) {
			param.put("tenantCode", "00000000");
			result = fmMfileService.queryMfilePage(param);
		}
		return result;
	}
}
