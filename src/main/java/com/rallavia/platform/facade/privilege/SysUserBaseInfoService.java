/*
 * Declares an empty service contract with no methods of its own.
 */
package com.rallavia.platform.facade.privilege;

public interface SysUserBaseInfoService {
}
