package io.springboot.plugin.goview.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import io.springboot.plugin.goview.common.domain.GoviewProjectData;

import org.apache.ibatis.annotations.Mapper;

/**
 * [GoviewProjectData]的Mapper接口
 */
@Mapper
public interface GoviewProjectDataMapper extends BaseMapper<GoviewProjectData> {

}
