package com.gamekit.engine.framework.gl;

/**
 * A rectangle of a texture, given in pixels of its image and kept as texture coordinates.
 */
public class TextureRegion {
    public final float u1, v1, u2, v2;
    public final Texture texture;

    public TextureRegion(Texture texture, float x, float y, float width, float height) {
        this.texture = texture;
        u1 = x / texture.width;
        v1 = y / texture.height;
        u2 = (x + width) / texture.width;
        v2 = (y + height) / texture.height;
    }
}
