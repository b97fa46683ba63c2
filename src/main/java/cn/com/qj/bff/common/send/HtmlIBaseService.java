/*
 * Sends one platform call per request. The caller's PostParamMap becomes a form holding apiCode
 * plus every entry as text, and the form is POSTed to the configured platform.url. The JSON reply
 * is first read as plain maps and lists. The injected ObjectMapper then converts it into the
 * requested type: a HtmlJsonReBean, any given class, or a SupQueryResult whose list elements have
 * that class.
 */
package cn.com.qj.bff.common.send;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 以表单把 API 代码和参数发给平台后台，读取 JSON 应答
 */
@Service
public class HtmlIBaseService {
	private final RestTemplate restTemplate = new RestTemplate();

	@Value("${platform.url}")
	private String url;

	@Autowired
	private ObjectMapper objectMapper;

	public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
		return senReObject(pmap, HtmlJsonReBean.class);
	}

	public <T> T senReObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		return send(pmap, objectMapper.constructType(clazz));
	}

	/**
	 * 分页查询
	 */
	public <T> SupQueryResult<T> senBySupQueryResult(PostParamMap<String, Object> pmap, Class<T> clazz) {
		// The parametric type makes the list elements become clazz objects instead of plain maps.
		return send(pmap, objectMapper.getTypeFactory().constructParametricType(SupQueryResult.class, clazz));
	}

	private <T> T send(PostParamMap<String, Object> pmap, JavaType type) {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("apiCode", pmap.getApiCode());
		// Values become text through String.valueOf, and nulls stay null. Because add appends, a
		// map key named apiCode would send a second apiCode value.
		pmap.forEach((key, value) -> form.add(key, null == value ? null : String.valueOf(value)));
		// An empty reply body makes postForObject return null, and converting null gives null, so
		// callers such as getFchannel can receive null.
		return objectMapper.convertValue(restTemplate.postForObject(url, form, Object.class), type);
	}
}
