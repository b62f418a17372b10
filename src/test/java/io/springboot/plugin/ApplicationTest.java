/*
 * Starts the full application on a random port and drives the project API and pages over HTTP,
 * using a test API key, model and image folder. The call helper sends a request under the project
 * prefix and returns the JSON body; refusal checks read the status field of Spring's error body.
 * All tests share one running application, so the counting test uses tenant 11, which no other
 * test writes to.
 */
package io.springboot.plugin;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.http.HttpMethod.*;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.alibaba.dashscope.utils.Constants;
import com.fasterxml.jackson.databind.JsonNode;

import io.springboot.plugin.dashscope.config.DashscopeProperties;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT,
		properties = {"dashscope.api-key=K", "dashscope.model=qwen-plus", "gv.img-path=target/test-img"})
class ApplicationTest {

	@Autowired
	TestRestTemplate rest;

	@Autowired
	DashscopeProperties dashscope;

	@Test
	void pagesAnswerWithTheIndexPage() {
		// Each front-end route must return the index page, recognised by its app mount element.
		for (String path : List.of("/", "/chart/x", "/project/x")) {
			ResponseEntity<String> page = rest.getForEntity(path, String.class);
			assertEquals(HttpStatus.OK, page.getStatusCode());
			assertTrue(page.getBody().contains("<div id=\"app\">"), path);
		}
	}

	@Test
	void dashscopeSettingsAreBoundAndAnUnsetKeyLeavesTheSdkKey() {
		// The api-key property is copied into the SDK's static key. Seed is not set here, so the
		// 1234 comes from the properties class itself.
		assertEquals("K", Constants.apiKey);
		assertEquals("qwen-plus", dashscope.getModel());
		assertEquals(1234, dashscope.getSeed());
		// A second context binds DashscopeProperties with no key and must leave the static key at
		// K, showing that an unset key does not overwrite it.
		new ApplicationContextRunner()
				.withConfiguration(AutoConfigurations.of(ConfigurationPropertiesAutoConfiguration.class))
				.withUserConfiguration(DashscopeProperties.class)
				.run(context -> {
					assertNull(context.getBean(DashscopeProperties.class).getApiKey());
					assertEquals("K", Constants.apiKey);
				});
	}

	@Test
	void projectsAreCreatedListedEditedAndDeleted() {
		JsonNode one = create("11", "one");
		assertEquals(-1, one.path("state").asInt());
		String two = create("11", "two").path("id").asText();
		JsonNode edited = call(POST, "/edit", "11", Map.of("id", one.path("id").asText(), "projectName", "renamed", "state", 1));
		assertEquals("renamed", edited.path("projectName").asText());
		assertEquals(1, edited.path("state").asInt());
		JsonNode page = call(GET, "/list?page=1&limit=10", "11", null);
		// Tenant 11 holds exactly these two projects, and two comes first because list sorts
		// newest first.
		assertEquals(2, page.path("total").asInt());
		assertEquals(two, page.path("records").get(0).path("id").asText());
		call(DELETE, "/delete?ids=" + two, "11", null);
		page = call(GET, "/list?page=1&limit=10", "11", null);
		assertEquals(1, page.path("total").asInt());
		assertEquals("renamed", page.path("records").get(0).path("projectName").asText());
	}

	@Test
	void contentIsSavedReplacedAndReadBack() {
		String id = create(null, "content").path("id").asText();
		// Without a tenant header the filter uses tenant 1, and a fresh project has null content
		// until saved.
		assertTrue(call(GET, "/getData?projectId=" + id, null, null).path("content").isNull());
		call(POST, "/save/data", null, Map.of("projectId", id, "content", "v1"));
		call(POST, "/save/data", null, Map.of("projectId", id, "content", "v2"));
		assertEquals("v2", call(GET, "/getData?projectId=" + id, null, null).path("content").asText());
	}

	@Test
	void tenantsSeeOnlyTheirOwnProjects() {
		String id = create("2", "t2").path("id").asText();
		// The same tenant is chosen by the header or by the tenantId parameter.
		assertEquals(id, call(GET, "/list", "2", null).path("records").get(0).path("id").asText());
		assertEquals(id, call(GET, "/list?tenantId=2", null, null).path("records").get(0).path("id").asText());
		// A missing header and the string undefined both fall back to tenant 1, which must not see
		// tenant 2's project.
		for (String other : Arrays.asList(null, "undefined")) {
			assertFalse(call(GET, "/list?limit=100", other, null).toString().contains(id));
			assertEquals(404, call(GET, "/getData?projectId=" + id, other, null).path("status").asInt());
		}
		// Edit and delete from tenant 1 do not reach the project: edit answers 404, and the
		// project survives the delete.
		assertEquals(404, call(POST, "/edit", null, Map.of("id", id, "projectName", "x")).path("status").asInt());
		call(DELETE, "/delete?ids=" + id, null, null);
		assertEquals("t2", call(GET, "/getData?projectId=" + id, "2", null).path("projectName").asText());
	}

	@Test
	void blankNameAndUnknownProjectAreRefused() {
		// A blank name is refused with 400, and saving content for an unknown project with 404.
		assertEquals(400, call(POST, "/create", null, Map.of("projectName", " ")).path("status").asInt());
		assertEquals(404, call(POST, "/save/data", null, Map.of("projectId", "none", "content", "x")).path("status").asInt());
	}

	@Test
	void uploadedImageIsReadBackAndAnEmptyFileIsRefused() {
		byte[] bytes = {1, 2, 3, 4};
		JsonNode saved = upload(bytes, "a.png");
		assertTrue(saved.path("fileName").asText().endsWith(".png"));
		// The returned URL must serve back exactly the uploaded bytes.
		assertArrayEquals(bytes, rest.getForObject(saved.path("url").asText(), byte[].class));
		assertEquals(400, upload(new byte[0], "e.png").path("status").asInt());
	}

	JsonNode create(String tenant, String name) {
		return call(POST, "/create", tenant, Map.of("projectName", name));
	}

	JsonNode call(HttpMethod method, String path, String tenant, Object body) {
		HttpHeaders headers = new HttpHeaders();
		// The header is set only when a tenant is given, so null exercises the filter's fallback
		// to tenant 1.
		if (tenant != null) {
			headers.set("Tenant-Id", tenant);
		}
		return rest.exchange("/api/gv/project" + path, method, new HttpEntity<>(body, headers), JsonNode.class).getBody();
	}

	JsonNode upload(byte[] bytes, String name) {
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
		// Overriding getFilename gives the multipart part a file name, from which upload takes the
		// extension.
		form.add("file", new ByteArrayResource(bytes) {
			@Override
			public String getFilename() {
				return name;
			}
		});
		return rest.postForObject("/api/gv/project/upload", form, JsonNode.class);
	}
}
