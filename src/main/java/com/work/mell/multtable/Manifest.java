/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.work.mell.multtable;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.work.mell.multtable.permission.C2D_MESSAGE";
  }
}
