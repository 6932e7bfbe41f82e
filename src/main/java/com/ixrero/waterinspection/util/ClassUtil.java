package com.ixrero.waterinspection.util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReaderFactory;

/**
 * @description: 类扫描工具
 */
public class ClassUtil {

    /**
     * @description 获取包下所有类(支持目录及jar包)
     */
    public static List<Class<?>> getAllClassByPackageName(Package pack) {
        List<Class<?>> list = new ArrayList<>();
        PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();
        MetadataReaderFactory readerFactory = new CachingMetadataReaderFactory(resolver);
        String pattern = "classpath*:" + pack.getName().replace('.', '/') + "/*.class";
        try {
            for (Resource resource : resolver.getResources(pattern)) {
                String className = readerFactory.getMetadataReader(resource).getClassMetadata().getClassName();
                // Class.forName also runs the class's static initializers.
                list.add(Class.forName(className));
            }
        } catch (Exception e) {
            // On any failure the stack trace is printed and the classes gathered so far are
            // returned.
            e.printStackTrace();
        }
        return list;
    }
}
