/*
 * Base for service classes, giving each the injected platform sender.
 */
package cn.com.qj.bff.common.send;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 服务基类
 */
public abstract class SupperFacade {
	@Autowired
	protected HtmlIBaseService htmlIBaseService;
}
