/*
 * Chooses the tenant for each request before the rest of the chain runs. It takes the Tenant-Id
 * header first, then the tenantId parameter, and otherwise uses tenant 1. The id is stored in
 * TenantContextHolder for the request's queries and cleared when the chain returns.
 */
package io.springboot.plugin.goview.config;

import cn.hutool.core.util.StrUtil;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.web.filter.GenericFilterBean;

/**
 * 设置租户上下文
 *
 */
public class TenantContextHolderFilter extends GenericFilterBean implements Ordered {
    private static final Logger log = LoggerFactory.getLogger(TenantContextHolderFilter.class);

    /**
     * A client may send the literal string undefined; it is treated like a missing value.
     */
    private static final String UNDEFINED_STR = "undefined";

    @Override
    @SneakyThrows
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse,
                         FilterChain filterChain) {
        // 获取请求中的租户ID
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        String headerTenantId = request.getHeader("Tenant-Id");
        String paramTenantId = request.getParameter("tenantId");
        log.debug("获取header中的租户ID为:{}", headerTenantId);
        if (StrUtil.isNotBlank(headerTenantId) &&
                !StrUtil.equals(UNDEFINED_STR, headerTenantId)) {
            // A non-numeric value makes parseLong throw, so the request fails before the chain
            // runs.
            TenantContextHolder.setTenantId(Long.parseLong(headerTenantId));
        } else if (StrUtil.isNotBlank(paramTenantId) &&
                !StrUtil.equals(UNDEFINED_STR, paramTenantId)) {
            TenantContextHolder.setTenantId(Long.parseLong(paramTenantId));
        } else {
            TenantContextHolder.setTenantId(1L);
        }
        // 继续执行其他过滤器
        //核心请求逻辑
        try {
            // Clearing in finally keeps one request's tenant from reaching a later request on the
            // same thread, even when the chain throws.
            filterChain.doFilter(request, servletResponse);
        } finally {
            // 清除当前租户信息
            TenantContextHolder.clear();
        }
    }

    @Override
    public int getOrder() {
        return Ordered.HIGHEST_PRECEDENCE;
    }
}
