package com.almevel.mvps.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记该字段需要注入
 * 根据名字注入
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface Inject {

	/**
	 * 根据的方法的名字或者字段的名字去注入
	 */
	String value() default "";

	/**
	 * 是否从父节点注入，默认不从父节点注入
	 */
	boolean receiveFromParent() default false;

}
