package io.springboot.plugin.goview.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import io.springboot.plugin.goview.common.domain.GoviewProject;

import org.apache.ibatis.annotations.Mapper;

/**
 * [GoviewProject]的Mapper接口
 */
@Mapper
public interface GoviewProjectMapper extends BaseMapper<GoviewProject> {

}
