/*
 * Calls the platform's file channel API. Each method tags a PostParamMap with its API code, fills
 * it, and hands it to HtmlIBaseService to post and convert. Beans and query maps travel as one
 * JSON text parameter, while ids and states go as plain values turned into text.
 */
package cn.com.qj.bff.service.fm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fm.FmFchannelDomainBean;
import cn.com.qj.bff.domain.fm.FmFchannelReDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 文件存储管道定义服务的操作
 */
@Repository
public class FchannelService extends SupperFacade {
	public HtmlJsonReBean saveFchannel(FmFchannelDomainBean fmFchannelDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("fm.fchannel.saveFchannel");
		pmap.putParamToJson("fmFchannelDomainBean", fmFchannelDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Returns null when the backend answers with an empty body, as it does for an unknown id in
	 * the tests.
	 */
	public FmFchannelReDomainBean getFchannel(Integer fchannelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("fm.fchannel.getFchannel");
		pmap.putParam("fchannelId", fchannelId);
		return htmlIBaseService.senReObject(pmap, FmFchannelReDomainBean.class);
	}

	/**
	 * The whole bean is sent, so null fields go as JSON null; the id inside it picks the row.
	 */
	public HtmlJsonReBean updateFchannel(FmFchannelDomainBean fmFchannelDomainBean) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("fm.fchannel.updateFchannel");
		pmap.putParamToJson("fmFchannelDomainBean", fmFchannelDomainBean);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	public HtmlJsonReBean deleteFchannel(Integer fchannelId) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("fm.fchannel.deleteFchannel");
		pmap.putParam("fchannelId", fchannelId);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * Every key of map, filters and page and rows alike, goes along unchanged inside one JSON
	 * text.
	 */
	public SupQueryResult<FmFchannelReDomainBean> queryFchannelPage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("fm.fchannel.queryFchannelPage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senBySupQueryResult(pmap, FmFchannelReDomainBean.class);
	}

	/**
	 * The tests expect this to fail when oldDataState differs from the stored state. A new channel
	 * moves from 0 to 1, but a move from 1 to 2 fails.
	 */
	public HtmlJsonReBean updateFchannelState(Integer fchannelId, Integer dataState, Integer oldDataState) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("fm.fchannel.updateFchannelState");
		pmap.putParam("fchannelId", fchannelId);
		pmap.putParam("dataState", dataState);
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}
}
