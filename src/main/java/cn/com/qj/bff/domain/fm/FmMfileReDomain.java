/*
 * Menu download file row, returned inside a SupQueryResult page by FmMfileService; a plain bean
 * with no logic.
 */
package cn.com.qj.bff.domain.fm;

/**
 * 菜单下载文件
 */
public class FmMfileReDomain {
	private Integer mfileId;
	private String mfileCode;
	private String mfileName;
	private String mfileUrl;
	/**
	 * Rows can carry different tenant codes; the tests expect the name filter to change which
	 * tenant's row comes first.
	 */
	private String tenantCode;

	public Integer getMfileId() {
		return mfileId;
	}

	public void setMfileId(Integer mfileId) {
		this.mfileId = mfileId;
	}

	public String getMfileCode() {
		return mfileCode;
	}

	public void setMfileCode(String mfileCode) {
		this.mfileCode = mfileCode;
	}

	public String getMfileName() {
		return mfileName;
	}

	public void setMfileName(String mfileName) {
		this.mfileName = mfileName;
	}

	public String getMfileUrl() {
		return mfileUrl;
	}

	public void setMfileUrl(String mfileUrl) {
		this.mfileUrl = mfileUrl;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}
