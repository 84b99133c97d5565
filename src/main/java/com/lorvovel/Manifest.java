package com.lorvovel;

public final class Manifest {

    /**
     * Package-scoped permission name that guards delivery of C2DM/GCM messages to this app.
     */
    public static final class permission {
        /**
         * Permission to register and receive C2DM messages.
         */
        public static final String C2D_MESSAGE = "com.lorvovel.permission.C2D_MESSAGE";
    }
}
