/*
 * Copies values between two objects by reflection, pairing a source getter with the target setter
 * of the same property name. Getters and setters are found by scanning each class's declared
 * methods by name. Each value is read with invoke and written to the matching setter. Null values
 * and empty collections are never written, so the target keeps what it had. Copying can skip an
 * exclusion list or be limited to an inclusion list. Reflection failures are thrown to the caller.
 */
package com.zallato.town.pub.util;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BeanPropertiesUtil {

    /**
     * A null exclusion list means every matching property is copied.
     */
    public static void copyProperties(Object source, Object target) throws Exception {

        copyPropertiesExcluding(source, target, null);
    }

    public static void copyPropertiesExcluding(Object source, Object target, String[] ignoreProperties) throws Exception {

        List<String> ignoreList = null;
        if (ignoreProperties != null && ignoreProperties.length > 0) {
            ignoreList = Arrays.asList(ignoreProperties);
        }

        // getDeclaredMethods returns only methods declared in the class itself, so getters and
        // setters inherited from a superclass are neither read nor written.
        Method[] sourceMethods = source.getClass().getDeclaredMethods();
        Method[] targetMethods = target.getClass().getDeclaredMethods();

        // Any method whose name contains "get", except names containing "getId", is treated as a
        // getter; the property name is the text after the first three characters.
        for (int i = 0; i < sourceMethods.length; i++) {
            Method sm = sourceMethods[i];
            String sourceMethodName = sm.getName();

            // 获取sourceMethodName的get方法
            if (sourceMethodName.contains("get") && !sourceMethodName.contains("getId")) {
                // 属性名称
                String property = sourceMethodName.substring(3);
                // For getUserName the property is UserName, and it is skipped if the list holds
                // "username" or "userName"; the isEmpty check keeps substring from failing on a
                // method named exactly "get".
                if (ignoreList != null && (ignoreList.contains(property.toLowerCase())
                        || !property.isEmpty() && ignoreList.contains(property.substring(0, 1).toLowerCase() + property.substring(1)))) {
                    continue;
                }
                // 方法名
                String methodName = "set" + sourceMethodName.substring(3);
                // 获取target的set方法
                Method tm = findMethod(targetMethods, methodName);
                // Setters are matched by name only, so a target with no such setter is skipped
                // silently. A setter whose parameter type does not fit makes invoke throw.
                if (tm != null) {
                    Object value = sm.invoke(source);
                    if (value != null) {
                        // 集合 需要判断注入的集合是否为空
                        if (value instanceof Collection) {
                            Collection<?> collection = (Collection<?>) value;
                            if (collection.size() > 0) {
                                tm.invoke(target, value);
                            }
                        } else {
                            tm.invoke(target, value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike the excluding form, getId getters are not skipped here, so ids are copied when
     * listed.
     */
    public static void copyPropertiesIncluding(Object source, Object target, String[] includeProperties) throws Exception {

        List<String> includeList = null;
        if (includeProperties != null && includeProperties.length > 0) {
            includeList = Arrays.asList(includeProperties);
        }

        // A null or empty inclusion list copies nothing.
        if (includeList != null) {
            Method[] sourceMethods = source.getClass().getDeclaredMethods();
            Method[] targetMethods = target.getClass().getDeclaredMethods();

            for (int i = 0; i < sourceMethods.length; i++) {
                Method sm = sourceMethods[i];
                String sourceMethodName = sm.getName();

                // 获取sourceMethodName的get方法
                if (sourceMethodName.contains("get")) {
                    // 属性名称
                    String property = sourceMethodName.substring(3);
                    // Only the lower-camel form is matched: getUserName is copied only if
                    // "userName" is listed.
                    if (includeList.contains(property.substring(0, 1).toLowerCase() + property.substring(1))) {
                        // 方法名
                        String methodName = "set" + sourceMethodName.substring(3);
                        // 获取target的set方法
                        Method tm = findMethod(targetMethods, methodName);
                        if (tm != null) {
                            Object value = sm.invoke(source);
                            if (value != null) {
                                // 集合 需要判断注入的集合是否为空
                                if (value instanceof Collection) {
                                    Collection<?> collection = (Collection<?>) value;
                                    if (collection.size() > 0) {
                                        tm.invoke(target, value);
                                    }
                                } else {
                                    tm.invoke(target, value);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns the first method with that exact name, ignoring parameter types, or
     * null when none matches.
     */
    public static Method findMethod(Method[] list, String methodName) {
        for (int i = 0; i < list.length; i++) {
            if (list[i].getName().equals(methodName)) {
                return list[i];
            }
        }
        return null;
    }

}
