/*
 * Calls the platform's menu download file query and returns one page of FmMfileReDomain rows.
 */
package cn.com.qj.bff.service.fm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.fm.FmMfileReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 菜单下载服务的操作
 */
@Repository
public class FmMfileService extends SupperFacade {
	/**
	 * The map, filters and paging included, goes as one JSON text under the key map.
	 */
	public SupQueryResult<FmMfileReDomain> queryMfilePage(Map<String, Object> map) {
		PostParamMap<String, Object> pmap = new PostParamMap<>("fm.mfile.queryMfilePage");
		pmap.putParamToJson("map", map);
		return htmlIBaseService.senBySupQueryResult(pmap, FmMfileReDomain.class);
	}
}
