/*
 * Supplies MyBatis-Plus with the tenant ID to add to SQL, read from TenantContextHolder on each
 * call, and applies that condition to every table.
 */
package io.springboot.plugin.goview.config;

import com.baomidou.mybatisplus.extension.plugins.handler.TenantLineHandler;

import lombok.NoArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.LongValue;

/**
 * @description : 租户隔离
 */
@Slf4j
@NoArgsConstructor
public class DataVTenantHandler implements TenantLineHandler {


	@Override
	public Expression getTenantId() {
		Long tenantId = TenantContextHolder.getTenantId();
		// 打印日志
		log.debug("当前租户为 >> {}", tenantId);

		// 返回一个 Long 类型的租户 ID
		if (tenantId == null) {
			// With no tenant set in the context, queries fall back to tenant 1.
			return new LongValue(1);
		} else {
			return new LongValue(tenantId);
		}
	}

	@Override
	public boolean ignoreTable(String tableName) {
		return false;
	}
}
