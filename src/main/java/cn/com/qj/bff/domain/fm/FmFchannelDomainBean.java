/*
 * Editable fields of a file storage channel. FchannelService sends the whole bean as JSON text for
 * save and update, so fields left null travel as JSON null.
 */
package cn.com.qj.bff.domain.fm;

/**
 * 文件存储管道定义
 */
public class FmFchannelDomainBean {
	/**
	 * Left null on save, where the backend assigns it; on update it selects the channel to change.
	 */
	private Integer fchannelId;
	private String fchannelCode;
	private String fchannelName;
	private String fchannelType;
	/**
	 * The tests put member codes here and expect queryFcInfo totals to change with who is signed
	 * in.
	 */
	private String fchannelUser;
	private String fileSort;
	private String tenantCode;

	public Integer getFchannelId() {
		return fchannelId;
	}

	public void setFchannelId(Integer fchannelId) {
		this.fchannelId = fchannelId;
	}

	public String getFchannelCode() {
		return fchannelCode;
	}

	public void setFchannelCode(String fchannelCode) {
		this.fchannelCode = fchannelCode;
	}

	public String getFchannelName() {
		return fchannelName;
	}

	public void setFchannelName(String fchannelName) {
		this.fchannelName = fchannelName;
	}

	public String getFchannelType() {
		return fchannelType;
	}

	public void setFchannelType(String fchannelType) {
		this.fchannelType = fchannelType;
	}

	public String getFchannelUser() {
		return fchannelUser;
	}

	public void setFchannelUser(String fchannelUser) {
		this.fchannelUser = fchannelUser;
	}

	public String getFileSort() {
		return fileSort;
	}

	public void setFileSort(String fileSort) {
		this.fileSort = fileSort;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
