/*
 * Looks up a resource id by reflection on a nested class of R in a configured package. For package
 * "a.b" and type drawable, it reads the named static field of a.b.R$drawable.
 */
package com.selsatec.android;

/**
 * 按资源名取资源id（反射读取R类的内部类字段）。
 */
public class HelloR
{
	private String defaultRClassPath = null;

	/** @param rClassPackage R类所在的包名 */
	public void setDefaultRClassPath(String rClassPackage)
	{
		this.defaultRClassPath = rClassPackage;
	}

	public int drawable(String name) throws Exception
	{
		return getId("drawable", name);
	}

	public int getId(String type, String name) throws Exception
	{
		// setDefaultRClassPath must be called first. An unknown class or field name throws.
		Class<?> c = Class.forName(defaultRClassPath + ".R$" + type);
		return c.getField(name).getInt(null);
	}
}
