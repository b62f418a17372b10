package io.springboot.plugin.goview.controller;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Slf4j
@Controller
@RequestMapping
@AllArgsConstructor
public class GoviewPageController {




	/**
	 * 首页
	 */
	@GetMapping({"/", "/chart/**", "/project/**"})
	public String index() {
		return "index";
	}



}
