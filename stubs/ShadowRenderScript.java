/*
 * Stand-in for the device's RenderScript renderer, which does nothing under Robolectric: a
 * Robolectric shadow whose create() reports RenderScript as unavailable, so Blurry falls back to
 * its own Java blur. robolectric.properties names it for every test run.
 */
package com.telvilor.yaziyaz;

import android.content.Context;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(RenderScript.class)
public class ShadowRenderScript {
    @Implementation
    protected static RenderScript create(Context context) {
        throw new RSRuntimeException("RenderScript yok");
    }
}
