package io.springboot.plugin.goview.config;

import lombok.experimental.UtilityClass;

@UtilityClass
public class TenantContextHolder {

	private static final ThreadLocal<Long> THREAD_LOCAL_TENANT = new ThreadLocal<>();

	/**
	 * 设置当前租户
	 *
	 * @param tenantId 租户ID
	 */
	public static void setTenantId(Long tenantId) {
		THREAD_LOCAL_TENANT.set(tenantId);
	}

	/**
	 * 获取当前租户ID
	 *
	 * @return 当前租户ID
	 */
	public static Long getTenantId() {
		return THREAD_LOCAL_TENANT.get();
	}

	/**
	 * 清除当前租户ID
	 */
	public static void clear() {
		THREAD_LOCAL_TENANT.remove();
	}
}
