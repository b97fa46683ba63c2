/*
 * A channel as read back, adding dataState, which updateFchannelState changes only from a matching
 * old state.
 */
package cn.com.qj.bff.domain.fm;

/**
 * 文件存储管道定义（含状态）
 */
public class FmFchannelReDomainBean extends FmFchannelDomainBean {
	private Integer dataState;

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}
}
