/*
 * Answers the home page and every path under /chart and /project with the index view, so front-end
 * routes opened directly get the same page.
 */
package io.springboot.plugin.goview.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping
public class GoviewPageController {

    private static final Logger log = LoggerFactory.getLogger(GoviewPageController.class);


    /**
     * / 首页
     * /chart Goview 可视化编码页面
     * /project Goview 项目列表页面
     */
    @GetMapping({"/", "/chart/**", "/project/**"})
    public String index() {
        return "index";
    }
}
