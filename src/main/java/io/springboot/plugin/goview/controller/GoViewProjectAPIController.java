/*
 * Serves the REST API for projects, their stored content and uploaded images under the configured
 * gateway prefix. Projects and content live in two tables linked by projectId. create and edit
 * change projects, saveData replaces a project's content row, getData joins the two, and delete
 * removes both. Mapper calls run under the tenant set by the request filter, so, as the tests
 * check, another tenant's project reads as missing and answers 404. upload writes images under
 * imgPath, and img serves them back through the URL upload returns.
 */
package io.springboot.plugin.goview.controller;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import cn.hutool.core.io.file.FileNameUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import io.springboot.plugin.goview.common.domain.GoviewProject;
import io.springboot.plugin.goview.common.domain.GoviewProjectData;
import io.springboot.plugin.goview.config.GoviewProperties;
import io.springboot.plugin.goview.mapper.GoviewProjectDataMapper;
import io.springboot.plugin.goview.mapper.GoviewProjectMapper;

import lombok.AllArgsConstructor;

import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.*;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.server.ResponseStatusException;

/**
 * 项目接口; 租户条件由 TenantContextHolderFilter 与 DataVTenantHandler 加上
 */
@RestController
@RequestMapping("${gv.gateway-prefix:/api/gv}/project")
@AllArgsConstructor
public class GoViewProjectAPIController {

	private final GoviewProjectMapper projectMapper;

	private final GoviewProjectDataMapper projectDataMapper;

	private final GoviewProperties goviewProperties;

	/**
	 * Page numbers start at 1. Newest projects come first, and the page carries the total count.
	 */
	@GetMapping("/list")
	public Page<GoviewProject> list(@RequestParam(defaultValue = "1") long page, @RequestParam(defaultValue = "10") long limit) {
		return projectMapper.selectPage(new Page<>(page, limit),
				Wrappers.<GoviewProject>lambdaQuery().orderByDesc(GoviewProject::getCreateTime));
	}

	@PostMapping("/create")
	public GoviewProject create(@RequestBody GoviewProject project) {
		if (StrUtil.isBlank(project.getProjectName())) {
			throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "projectName is required");
		}
		// Clearing id lets MyBatis-Plus assign one; new projects always start unpublished (-1)
		// with the server's current time.
		project.setId(null);
		project.setState(-1);
		project.setCreateTime(LocalDateTime.now());
		projectMapper.insert(project);
		return project;
	}

	@PostMapping("/edit")
	public GoviewProject edit(@RequestBody GoviewProject project) {
		// Zero updated rows means no project with this id is visible to the current tenant, which
		// answers 404.
		if (project.getId() == null || projectMapper.updateById(project) == 0) {
			throw notFound();
		}
		// Reads the row back so the response shows stored values, not only the fields that were
		// sent.
		return projectMapper.selectById(project.getId());
	}

	@DeleteMapping("/delete")
	public int delete(@RequestParam List<String> ids) {
		// Content rows go first, keyed by project id; the returned number counts deleted projects
		// only.
		projectDataMapper.delete(Wrappers.<GoviewProjectData>lambdaQuery().in(GoviewProjectData::getProjectId, ids));
		return projectMapper.deleteByIds(ids);
	}

	@PostMapping("/save/data")
	public GoviewProjectData saveData(@RequestBody GoviewProjectData data) {
		if (data.getProjectId() == null || projectMapper.selectById(data.getProjectId()) == null) {
			throw notFound();
		}
		// Deleting before inserting keeps one content row per project, which selectOne in getData
		// relies on; saving v1 then v2 leaves only v2.
		projectDataMapper.delete(Wrappers.<GoviewProjectData>lambdaQuery().eq(GoviewProjectData::getProjectId, data.getProjectId()));
		data.setId(null);
		projectDataMapper.insert(data);
		return data;
	}

	@GetMapping("/getData")
	public GoviewProject getData(@RequestParam String projectId) {
		GoviewProject project = projectMapper.selectById(projectId);
		if (project == null) {
			throw notFound();
		}
		GoviewProjectData data = projectDataMapper.selectOne(
				Wrappers.<GoviewProjectData>lambdaQuery().eq(GoviewProjectData::getProjectId, projectId));
		// A project with no saved content is returned with content null.
		project.setContent(data == null ? null : data.getContent());
		return project;
	}

	@PostMapping("/upload")
	public Map<String, String> upload(@RequestParam(value = "file", required = false) MultipartFile file) throws IOException {
		if (file == null || file.isEmpty()) {
			throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "file is empty");
		}
		String extName = FileNameUtil.extName(file.getOriginalFilename());
		// Example: a.png becomes a random 32-character hex name plus .png, while a name without an
		// extension gets no dot.
		String fileName = IdUtil.fastSimpleUUID() + (StrUtil.isEmpty(extName) ? "" : "." + extName);
		Path dir = Files.createDirectories(Path.of(goviewProperties.getImgPath()));
		file.transferTo(dir.resolve(fileName));
		// The URL points at the img endpoint, built from the configured host and gateway prefix.
		return Map.of("fileName", fileName,
				"url", goviewProperties.getHost() + goviewProperties.getGatewayPrefix() + "/project/img/" + fileName);
	}

	@GetMapping("/img/{fileName}")
	public ResponseEntity<FileSystemResource> img(@PathVariable String fileName) {
		FileSystemResource resource = new FileSystemResource(Path.of(goviewProperties.getImgPath(), fileName));
		// Missing or unreadable files answer 404. The content type is guessed from the file name
		// and falls back to octet-stream.
		if (!resource.isReadable()) {
			throw notFound();
		}
		return ResponseEntity.ok()
				.contentType(MediaTypeFactory.getMediaType(resource).orElse(MediaType.APPLICATION_OCTET_STREAM))
				.body(resource);
	}

	private static ResponseStatusException notFound() {
		return new ResponseStatusException(HttpStatus.NOT_FOUND);
	}
}
