/*
 * Collects annotations of a given type from the methods of every class in a package. For
 * Permission annotations it also writes derived values into the annotation itself. Each class's
 * first RequestMapping path and each method name give a permission code and a url. setValue stores
 * them by reaching into the annotation proxy's invocation handler and changing its memberValues
 * map, so later reads of those members on the same instance return the new values.
 */
package com.ixrero.waterinspection.util;

import com.ixrero.waterinspection.common.anno.Permission;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @description: 根据包/注解扫描
 */
public class AnnotationScanner {

    /**
     * @description 获取包下所有类中加了指定注解的方法上的注解
     */
    public static <T extends Annotation> List<T> packageScan(Package pack, Class<T> clz) {
        List<T> list = new ArrayList<>();
        List<Class<?>> classList = ClassUtil.getAllClassByPackageName(pack);
        if (classList != null && classList.size() > 0) {
            classList.forEach((c) -> {
                String clzUrl = getClzUrl(c);
                //获取类下方法加了指定注解的方法
                Method[] methods = c.getDeclaredMethods();
                // getDeclaredMethods returns only methods declared on the class itself, so
                // inherited methods are not scanned.
                for (Method method : methods) {
                    T annotation = method.getAnnotation(clz);
                    if (annotation != null) {
                        //是接口权限注解时，设置权限集合中对应权限码的值
                        if (annotation instanceof Permission) {
                            Map<String, Object> map = new HashMap<>(2);
                            String className = c.getSimpleName();
                            String methodName = method.getName();
                            map.put("clz", className);
                            map.put("method", methodName);
                            // Example: class UserController mapped to "/user" with method save
                            // gives permissionCode "User:save" and url "user/save". replaceAll
                            // removes every "Controller" in the name, not just a suffix.
                            map.put("permissionCode", StrBuilderUtil.concat(className.replaceAll("Controller", ""),
                                    ":", methodName));
                            map.put("url", getUrl(clzUrl, methodName));
                            setValue(annotation, map);
                        }
                        list.add(annotation);
                    }
                }
            });
        }
        return list;
    }

    private static String getClzUrl(Class<?> c) {
        RequestMapping annotation = c.getAnnotation(RequestMapping.class);
        if (annotation == null) {
            return "";
        }
        // Only the first path of the class-level mapping is used.
        return annotation.value()[0];
    }

    private static String getUrl(String clzUrl, String methodUrl) {
        String url = "";
        if (StringUtil.isEmpty(clzUrl)) {
            url = methodUrl;
        } else {
            url = StrBuilderUtil.concat(clzUrl, "/", methodUrl);
        }
        // The url is built from the method name, not from a method-level mapping. Only the first
        // "/" in the string is removed, so "/user" + "/" + "save" gives "user/save".
        return url.replaceFirst("/", "");
    }

    /**
     * @description 给注解覆盖成员变量
     */
    public static <T extends Annotation> void setValue(T t, String key, Object value) {
        // Wraps the single key and value in a map for the private overload.
        Map<String, Object> map = new HashMap<>(1);
        map.put(key, value);
        setValue(t, map);
    }

    /**
     * @description 给注解覆盖成员变量
     */
    private static <T extends Annotation> void setValue(T t, Map<String, Object> map) {
        // Expects t to be a JDK annotation proxy whose handler class declares a memberValues
        // field. Failures inside the try are printed, and the annotation is then left unchanged.
        final InvocationHandler h = Proxy.getInvocationHandler(t);
        final Field field;
        try {
            field = h.getClass().getDeclaredField("memberValues");
            field.setAccessible(true);
            // putAll overwrites members that have matching names and also adds any other keys in
            // the map.
            Map memberValues = (Map) field.get(h);
            memberValues.putAll(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
