/*
 * Calls one method by name through reflection and hands back its result, turning any failure into
 * null.
 */
package com.selsatec.epc.common.util;

import java.lang.reflect.Method;

/**
 * 反射调用工具。
 */
public class ReflectHelper
{
	/**
	 * 调用clazz中声明的方法（可为非public方法）。
	 *
	 * @param clazz 声明该方法的类
	 * @param target 调用对象（静态方法时为null）
	 * @param methodName 方法名
	 * @param paramTypes 参数类型
	 * @param params 参数值
	 * @param accessible 是否允许调用非public方法
	 * @return 方法返回值（调用失败时为null，错误打印到标准错误）
	 */
	public static Object invokeMethod(Class<?> clazz, Object target, String methodName
			, Class<?>[] paramTypes, Object[] params, boolean accessible)
	{
		try
		{
			// getDeclaredMethod looks only at clazz itself, so an inherited method is not found
			// and the call returns null.
			Method m = clazz.getDeclaredMethod(methodName, paramTypes);
			if(accessible)
				m.setAccessible(true);
			// For a static method, target is ignored by invoke.
			return m.invoke(target, params);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
