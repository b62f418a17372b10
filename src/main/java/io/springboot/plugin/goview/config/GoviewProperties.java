/*
 * Holds settings bound from configuration keys under the gv prefix, which the application reads
 * through generated accessors.
 */
package io.springboot.plugin.goview.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Spring binds through the setters Lombok generates; unset keys keep their initial values, leaving
 * imgPath and license null.
 */
@Data
@ConfigurationProperties("gv")
public class GoviewProperties {
    /**
     * 后端服务地址 默认空
     */
    private String host = "";

    /**
     * 网关 访问前缀 默认 /api/gv
     */
    private String gatewayPrefix = "/api/gv";

    /**
     * 文件上传存储目录
     */
    private String imgPath;

    /**
     * 授权码
     */
    private String license;

    /**
     * 是否检查更新
     */
    private boolean checkUpdate = true;
}
