package io.springboot.plugin.goview.config;

/**
 * 租户上下文工具类
 *
 */
public final class TenantContextHolder {
    /**
     * 保存特定于当前线程状态的 ThreadLocal 对象
     */
    private static final ThreadLocal<Long> THREAD_LOCAL_TENANT = new ThreadLocal<>();

    /**
     * 将租户ID设置到当前线程的 ThreadLocal 中
     *
     * @param tenantId 需要设置的租户ID
     */
    public static void setTenantId(Long tenantId) {
        THREAD_LOCAL_TENANT.set(tenantId);
    }

    /**
     * 获取当前线程 ThreadLocal 中存储的租户ID
     *
     * @return 租户ID
     */
    public static Long getTenantId() {
        return THREAD_LOCAL_TENANT.get();
    }

    /**
     * 清除当前线程 ThreadLocal 中存储的租户ID
     */
    public static void clear() {
        THREAD_LOCAL_TENANT.remove();
    }

    /**
     * 不允许 new TenantContextHolder
     */
    private TenantContextHolder() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
