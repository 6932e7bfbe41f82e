/*
 * Renders the equipment map page, putting a map key under AK and the caller's IP address, as
 * resolved by RequestUtil.getIp, into the model.
 */
package com.ixrero.waterinspection.controller;

import com.ixrero.waterinspection.common.anno.Logger;
import com.ixrero.waterinspection.common.anno.Permission;
import com.ixrero.waterinspection.common.util.RequestUtil;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 设备地图
 */
@Controller
@RequestMapping(value = "/map")
public class MapController {

    @Permission(name = "设备地图", type = 0)
    @Logger("设备地图首页")
    @RequestMapping("/index")
    public String index(ModelMap modelMap, HttpServletRequest request) {
        modelMap.addAttribute("AK", "YOUR_MAP_AK");
        // Resolved per request, so each caller gets their own address in the model.
        modelMap.addAttribute("ip", RequestUtil.getIp(request));
        return "map/index";
    }
}
