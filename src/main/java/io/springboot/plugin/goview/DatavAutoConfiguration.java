package io.springboot.plugin.goview;

import io.springboot.plugin.goview.config.GoviewProperties;
import io.springboot.plugin.goview.config.MybatisAutoConfiguration;
import io.springboot.plugin.goview.config.YamlPropertySourceFactory;
import io.springboot.plugin.goview.controller.GoViewProjectAPIController;
import io.springboot.plugin.goview.controller.GoviewPageController;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;

/**
 * DataV自动装配
 */
@Slf4j
@AutoConfiguration
@Import({MybatisAutoConfiguration.class, GoViewProjectAPIController.class, GoviewPageController.class, })
@EnableConfigurationProperties(GoviewProperties.class)
@PropertySource(value = "classpath:goview-config.yml",factory = YamlPropertySourceFactory.class)
public class DatavAutoConfiguration {

}
