/*
 * Serves web endpoints under /web/fm/fchannel that save, read, list, update, delete and change the
 * state of file storage channel definitions. Each endpoint checks its input, adjusts it, hands it
 * to the injected FchannelService and returns that service's result as the JSON body. Save and
 * update set the tenant code from the request before delegating. The two list endpoints call the
 * same service query with different filters. queryFcInfo needs a logged-in session and narrows
 * results to the caller's merchant, while queryFchannelPage only adds ordering and fuzzy matching.
 */
package cn.com.qj.bff.controller.file;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fm.FmFchannelDomainBean;
import cn.com.qj.bff.domain.fm.FmFchannelReDomainBean;
import cn.com.qj.bff.service.fm.FchannelService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 文件存储管道定义服务
 * 
 *
 */
@Controller
@RequestMapping(value = "/web/fm/fchannel", name = "文件存储管道定义")
public class FchannelCon extends SpringmvcController {
    /**
     * Prefix for log entries; it is joined with the method name so each message shows which
     * endpoint logged it.
     */
    private static String CODE = "fm.fchannel.con";

    @Override
    protected String getContext() {
        return "fchannel";
    }

    @Autowired
    private FchannelService fchannelService;

    /**
     * 增加文件存储管道定义信息
     * 
     */
    @RequestMapping(value = "saveFchannel.json", name = "增加文件存储管道定义")
    @ResponseBody
    public HtmlJsonReBean saveFchannel(HttpServletRequest request, FmFchannelDomainBean fmFchannelDomainBean) {
        // A null bean returns an error result carrying the text "null" and never reaches the
        // service.
        if (null == fmFchannelDomainBean) {
            logger.error(CODE + ".saveFchannel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant code is taken from the request, replacing any value bound from the submitted
        // parameters.
        fmFchannelDomainBean.setTenantCode(getTenantCode(request));
        return fchannelService.saveFchannel(fmFchannelDomainBean);
    }

    /**
     * 获取文件存储管道定义信息
     * 
     */
    @RequestMapping(value = "getFchannel.json", name = "获取文件存储管道定义信息")
    @ResponseBody
    public FmFchannelReDomainBean getFchannel(Integer fchannelId) {
        // A missing id returns null rather than an error bean, unlike the delete and state
        // endpoints.
        if (StringUtils.isBlank(fchannelId)) {
            logger.error(CODE + ".getFchannel", "param is null");
            return null;
        }
        return fchannelService.getFchannel(fchannelId);
    }

    /**
     * 查询文件存储管道定义分页列表
     * 
     */
    @RequestMapping(value = "queryFcInfo.json", name = "查询文件存储管道定义分页列表")
    @ResponseBody
    public SupQueryResult<FmFchannelReDomainBean> queryFcInfo(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        // Without a session the caller gets an empty result object and no query runs.
        if (null == userSession) {
            logger.debug(CODE + ".queryFcInfo.userSession.", "未登录");
            return new SupQueryResult<FmFchannelReDomainBean>();
        }
        String memberCode = getMerchantCode(request);
        String platMem = getTenantMemberCode(request);
        // These fixed filters overwrite any request parameters with the same names: ordering on,
        // file sort FILE_IMPORT, channel type -1, and the owner set to the caller's merchant code.
        if (null != param) {
            param.put("order", true);
            param.put("fileSort", "FILE_IMPORT");
            param.put("fchannelType", -1);
            param.put("fchannelUser", memberCode);
            String isPlat = (String) param.get("isPlat");
            // The owner filter is removed only when isPlat is "plat" and the session's user pcode
            // equals the tenant member code, so that user's query is not limited to one merchant.
            // Any other caller asking for plat keeps the merchant filter.
            if (StringUtils.isNotBlank(isPlat) && "plat".equals(isPlat) &&
                platMem.equals(userSession.getUserPcode())) {
                param.remove("fchannelUser");
            }
        }
        return fchannelService.queryFchannelPage(param);
    }

    /**
     * 更新文件存储管道定义
     * 
     */
    @RequestMapping(value = "updateFchannel.json", name = "更新文件存储管道定义")
    @ResponseBody
    public HtmlJsonReBean updateFchannel(HttpServletRequest request, FmFchannelDomainBean fmFchannelDomainBean) {
        if (null == fmFchannelDomainBean) {
            logger.error(CODE + ".updateFchannel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As in save, the tenant code from the request replaces any bound value before the update
        // is delegated.
        fmFchannelDomainBean.setTenantCode(getTenantCode(request));
        return fchannelService.updateFchannel(fmFchannelDomainBean);
    }

    /**
     * 删除文件存储管道定义
     * 
     */
    @RequestMapping(value = "deleteFchannel.json", name = "删除文件存储管道定义")
    @ResponseBody
    public HtmlJsonReBean deleteFchannel(Integer fchannelId) {
        if (StringUtils.isBlank(fchannelId)) {
            logger.error(CODE + ".deleteFchannel", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return fchannelService.deleteFchannel(fchannelId);
    }

    /**
     * 查询文件存储管道定义分页列表
     * 
     */
    @RequestMapping(value = "queryFchannelPage.json", name = "查询文件存储管道定义分页列表")
    @ResponseBody
    public SupQueryResult<FmFchannelReDomainBean> queryFchannelPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        // Unlike queryFcInfo, this endpoint checks no session and adds no owner filter; it only
        // adds ordering and fuzzy matching to the request's parameters.
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return fchannelService.queryFchannelPage(param);
    }

    /**
     * 更新文件存储管道定义状态
     * 
     */
    @RequestMapping(value = "updateFchannelState.json", name = "更新文件存储管道定义状态")
    @ResponseBody
    public HtmlJsonReBean updateFchannelState(String fchannelId, Integer dataState, Integer oldDataState) {
        // The id arrives as text here, unlike the Integer ids of get and delete. A non-numeric
        // value makes Integer.valueOf throw NumberFormatException, and dataState and oldDataState
        // pass to the service unchecked.
        if (StringUtils.isBlank(fchannelId)) {
            logger.error(CODE + ".updateFchannelState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return fchannelService.updateFchannelState(Integer.valueOf(fchannelId), dataState, oldDataState);
    }
}
