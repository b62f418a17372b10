/*
 * Maps goview_project_data, which holds a project's content. saveData deletes a project's rows
 * before inserting, so it keeps one row per project.
 */
package io.springboot.plugin.goview.common.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 项目内容
 */
@Data
@TableName("goview_project_data")
public class GoviewProjectData {

	@TableId(type = IdType.ASSIGN_ID)
	private String id;

	private String projectId;

	private String content;
}
