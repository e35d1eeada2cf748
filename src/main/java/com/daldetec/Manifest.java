/*
 * Declares a custom MAPS_RECEIVE permission name as a nested string constant.
 */
package com.daldetec;

public final class Manifest {
   public static final class permission {
       public static final String MAPS_RECEIVE="com.daldetec.permission.MAPS_RECEIVE";
   }
}
