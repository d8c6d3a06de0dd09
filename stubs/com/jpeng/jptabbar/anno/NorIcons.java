// Stand-in for JPTabBar's com.jpeng.jptabbar.anno.NorIcons: marks the hosting activity's int[]
// of normal-tab icon resources, read by JPTabBar through reflection.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NorIcons {
}
