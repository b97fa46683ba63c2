/*
 * Page result holding rows and a total.
 */
package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.List;

/**
 * 替身（stand-in）：平台库的分页结果，列表和总数
 */
public class SupQueryResult<T> {
	private List<T> list;
	private long total;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}
}
