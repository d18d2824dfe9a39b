/*
 * Builds a b_2 for the case of showing an ad that was not loaded, and reports "GMA" as its domain.
 */
package com.unity3d.scar.adapter.common;

import com.applovin.impl.ku_2;

import model2.Info;

public final class b_2 extends l_2 {
    @Override
    public final String getDomain() {
        return "GMA";
    }

    public b_2(Enum<?> location, String message, Object[] args) {
        super(location, message, args);
    }

    public static b_2 a(Info request) {
        String message = ku_2.b("Cannot show ad that is not loaded for placement ", request.name);
        // The args array holds the name and label of the request, followed by the same message,
        // and is passed with c_2.AD_NOT_LOADED_ERROR.
        return new b_2(c_2.AD_NOT_LOADED_ERROR, message, new Object[]{
                request.name, request.label, message
        });
    }
}
