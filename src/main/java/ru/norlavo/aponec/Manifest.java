/*
 * Holds the name of the C2D_MESSAGE permission as a String constant under the app package.
 */
package ru.norlavo.aponec;

public final class Manifest {
  public static final class permission {
    /**
     * Permission to C2D
     */
    public static final java.lang.String C2D_MESSAGE="ru.norlavo.aponec.permission.C2D_MESSAGE";
  }
}
