/*
 * Registers the MyBatis-Plus interceptor, which adds the tenant condition and pagination to mapper
 * queries. Also registers the filter that sets the tenant for each request.
 */
package io.springboot.plugin.goview.config;

import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.TenantLineInnerInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * MyBatis-Plus 插件: 租户隔离与分页; 注册租户过滤器
 */
@Configuration(proxyBeanMethods = false)
public class MybatisAutoConfiguration {

	@Bean
	public MybatisPlusInterceptor mybatisPlusInterceptor() {
		MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
		// 租户插件须在分页插件之前, 分页的 count 查询才带租户条件
		interceptor.addInnerInterceptor(new TenantLineInnerInterceptor(new DataVTenantHandler()));
		// Pagination lets selectPage in the controller return one page of records plus a total
		// count, which list and the tests read.
		interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
		return interceptor;
	}

	@Bean
	public TenantContextHolderFilter tenantContextHolderFilter() {
		return new TenantContextHolderFilter();
	}
}
