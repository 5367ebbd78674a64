package com.gamekit.engine.framework.gl;

import com.engine.framework.base.gl.SpriteBatcher;

/**
 * A bitmap font: the glyphs of the printable characters from the space to '~', in that order, in
 * a grid of glyphsPerRow cells from the given pixel.
 */
public class Animation {
    final TextureRegion[] glyphs = new TextureRegion['~' - ' ' + 1];

    public Animation(Texture texture, int x, int y, int glyphsPerRow, int glyphWidth, int glyphHeight) {
        for (int index = 0; index < glyphs.length; index++) {
            glyphs[index] = new TextureRegion(texture, x + index % glyphsPerRow * glyphWidth,
                    y + index / glyphsPerRow * glyphHeight, glyphWidth, glyphHeight);
        }
    }

    /**
     * Draws each character width by height, centred on x, y, the next one width further right.
     */
    public void drawText(SpriteBatcher batcher, String text, float x, float y, float width, float height) {
        for (int i = 0; i < text.length(); i++) {
            int index = text.charAt(i) - ' ';
            if (index >= 0 && index < glyphs.length) {
                batcher.drawSprite(x, y, width, height, glyphs[index]);
            }
            x += width;
        }
    }
}
