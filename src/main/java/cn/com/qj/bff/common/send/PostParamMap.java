/*
 * Carries the platform API code alongside the call's parameters; values stored here turn into text
 * only when HtmlIBaseService builds the form.
 */
package cn.com.qj.bff.common.send;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;

/**
 * 服务调用参数：API 代码和参数
 */
public class PostParamMap<K, V> extends HashMap<K, V> {
	/**
	 * Uses its own default mapper, not the one injected into HtmlIBaseService.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();
	private final String apiCode;

	public PostParamMap(String apiCode) {
		this.apiCode = apiCode;
	}

	public String getApiCode() {
		return apiCode;
	}

	/**
	 * 参数以文本传递
	 */
	public void putParam(K key, V value) {
		put(key, value);
	}

	/**
	 * 参数以 JSON 文本传递
	 */
	@SuppressWarnings("unchecked")
	public void putParamToJson(K key, Object value) {
		try {
			// Stores JSON text, a String whatever V is; a map holding fchannelName page- becomes
			// the text {"fchannelName":"page-"}.
			put(key, (V) MAPPER.writeValueAsString(value));
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
