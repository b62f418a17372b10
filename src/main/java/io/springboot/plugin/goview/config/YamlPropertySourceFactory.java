/*
 * Loads a YAML resource named by @PropertySource into a property source. YamlPropertiesFactoryBean
 * flattens nested keys into dotted names such as a.b.
 */
package io.springboot.plugin.goview.config;

import java.util.Properties;

import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;

/**
 * 读取 @PropertySource 指定的 YAML 文件
 */
public class YamlPropertySourceFactory implements PropertySourceFactory {

	@Override
	public PropertySource<?> createPropertySource(String name, EncodedResource resource) {
		YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
		factory.setResources(resource.getResource());
		Properties properties = factory.getObject();
		// When the annotation gives no name, the resource's file name names the source.
		return new PropertiesPropertySource(name != null ? name : resource.getResource().getFilename(), properties);
	}
}
