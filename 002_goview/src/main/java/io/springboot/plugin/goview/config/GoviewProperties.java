package io.springboot.plugin.goview.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(value = "gv")
public class GoviewProperties {

	private String host = "";

	private String gatewayPrefix = "/api/gv";

	private String imgPath;

	private String license;

	/**
	 * 是否检查更新
	 */
	private boolean checkUpdate = true;
}
