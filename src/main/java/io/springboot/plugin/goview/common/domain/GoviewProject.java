/*
 * Maps one row of goview_project. The content field is not a column: only the controller's getData
 * fills it, from goview_project_data.
 */
package io.springboot.plugin.goview.common.domain;

import java.time.LocalDateTime;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 项目
 */
@Data
@TableName("goview_project")
public class GoviewProject {

	/**
	 * Left null on insert so MyBatis-Plus assigns an id; create clears any id the client sends.
	 */
	@TableId(type = IdType.ASSIGN_ID)
	private String id;

	private String projectName;

	/**
	 * 1 已发布, -1 未发布
	 */
	private Integer state;

	private String indexImage;

	private String remarks;

	private LocalDateTime createTime;

	/**
	 * 项目内容, 存于 goview_project_data
	 */
	@TableField(exist = false)
	private String content;
}
