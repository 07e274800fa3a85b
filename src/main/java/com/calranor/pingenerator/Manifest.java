/*
 * Exposes one permission name as a string constant for other code to reference.
 */
package com.calranor.pingenerator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=
                "com.calranor.pingenerator.permission.C2D_MESSAGE";
    }
}
