/*
 * Holds permission name strings as compile-time constants in a nested class, so code can refer to
 * each permission by field name instead of repeating its full text.
 */
package com.zenratix.kankan;

public final class Manifest {
  public static final class permission {
    public static final String PUSH_PROVIDER = "com.zenratix.kankan.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "com.zenratix.kankan.permission.PUSH_WRITE_PROVIDER";
    /**
     * Unlike the other names here, this one sits under the andpermission segment rather than
     * permission.
     */
    public static final String bridge = "com.zenratix.kankan.andpermission.bridge";
    public static final String MIPUSH_RECEIVE = "com.zenratix.kankan.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.zenratix.kankan.permission.PROCESS_PUSH_MSG";
    public static final String TT_PANGOLIN = "com.zenratix.kankan.openadsdk.permission.TT_PANGOLIN";
  }
}
