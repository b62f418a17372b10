/*
 * Declares generic CRUD operations on entity T, keyed either by a String primary key or by a
 * criteria object T2.
 */
package io.springboot.plugin.goview.common.base;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BaseService<T, T2> {
	int deleteByPrimaryKey(String id);

	int insertSelective(T t);

	T selectByPrimaryKey(String id);

	int updateByPrimaryKeySelective(T t);

	/**
	 * The Param names let mapper SQL refer to the record and example arguments.
	 */
	int updateByExampleSelective(@Param("record") T t, @Param("example") T2 example);

	int updateByExample(@Param("record") T t, @Param("example") T2 example);

	List<T> selectByExample(T2 example);

	long countByExample(T2 example);

	int deleteByExample(T2 example);
}
