package com.engine.framework.base.gl;

import com.gamekit.engine.framework.impl.GameActivity;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows a world of frustumWidth by frustumHeight units, origin at the lower left, on the whole
 * surface.
 */
public class Camera2D {
    final GameActivity renderer;
    final float frustumWidth, frustumHeight;

    public Camera2D(GameActivity renderer, float frustumWidth, float frustumHeight) {
        this.renderer = renderer;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
    }

    public void setViewportAndMatrices() {
        GL10 gl = renderer.getGL();
        gl.glViewport(0, 0, renderer.width, renderer.height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(0, frustumWidth, 0, frustumHeight, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }
}
