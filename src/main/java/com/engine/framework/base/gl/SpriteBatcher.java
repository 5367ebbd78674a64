/*
 * beginBatch binds the sheet and empties the batch, and each drawSprite or drawSpriteFaded appends
 * four vertices to the float array. endBatch copies those vertices into a direct buffer and draws
 * them with indices built once in the constructor. Calls must come in that order, and no more than
 * maxSprites draws may fall between beginBatch and endBatch.
 */
package com.engine.framework.base.gl;

import com.gamekit.engine.framework.gl.Texture;
import com.gamekit.engine.framework.gl.TextureRegion;
import com.gamekit.engine.framework.impl.GameActivity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Gathers up to maxSprites sprites of one texture and draws them in one call: two triangles each,
 * every vertex with its position, colour and texture coordinates.
 */
public class SpriteBatcher {
    /**
     * Floats per vertex: x, y, then red, green, blue, alpha, then u, v.
     */
    static final int VERTEX_SIZE = 8;
    final GameActivity renderer;
    final float[] vertices;
    final FloatBuffer vertexBuffer;
    final ShortBuffer indexBuffer;
    int bufferIndex;
    int numSprites;

    public SpriteBatcher(GameActivity renderer, int maxSprites) {
        this.renderer = renderer;
        // Four corners a sprite, so 200 sprites take 200 * 4 * 8 = 6400 floats.
        vertices = new float[maxSprites * 4 * VERTEX_SIZE];
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        short[] indices = new short[maxSprites * 6];
        // Two triangles per quad share corners 0 and 2, and j moves four per sprite, so the second
        // sprite gets 4, 5, 6, 6, 7, 4. Indices are shorts, so maxSprites must stay at or below
        // 8192.
        for (int i = 0, j = 0; i < indices.length; i += 6, j += 4) {
            indices[i] = (short) j;
            indices[i + 1] = (short) (j + 1);
            indices[i + 2] = (short) (j + 2);
            indices[i + 3] = (short) (j + 2);
            indices[i + 4] = (short) (j + 3);
            indices[i + 5] = (short) j;
        }
        indexBuffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        // flip sets the limit and returns to position 0, so GL reads every index from the start.
        indexBuffer.put(indices).flip();
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        // Resetting both counters drops anything drawn since the last endBatch.
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch() {
        GL10 gl = renderer.getGL();
        vertexBuffer.clear();
        vertexBuffer.put(vertices, 0, bufferIndex);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // One interleaved buffer with a 32-byte stride; positions 0, 2 and 6 are the float offsets
        // of position, colour and texture coordinates in each vertex.
        vertexBuffer.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertexBuffer);
        vertexBuffer.position(2);
        gl.glColorPointer(4, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertexBuffer);
        vertexBuffer.position(6);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_SIZE * 4, vertexBuffer);
        // Six indices for each sprite drawn: 3 sprites draw 18.
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        drawSpriteFaded(x, y, width, height, region, 1);
    }

    /**
     * Draws the region width by height, centred on x, y, with the given alpha.
     */
    public void drawSpriteFaded(float x, float y, float width, float height, TextureRegion region, float alpha) {
        // Corners come from the centre: x 6, y 4, width 12, height 8 gives left 0, bottom 0, right
        // 12, top 8.
        float left = x - width / 2, bottom = y - height / 2;
        float right = x + width / 2, top = y + height / 2;
        // v1 comes from the region's top pixel row, so it goes on the top corners and v2 on the
        // bottom ones.
        addVertex(left, bottom, alpha, region.u1, region.v2);
        addVertex(right, bottom, alpha, region.u2, region.v2);
        addVertex(right, top, alpha, region.u2, region.v1);
        addVertex(left, top, alpha, region.u1, region.v1);
        numSprites++;
    }

    private void addVertex(float x, float y, float alpha, float u, float v) {
        vertices[bufferIndex++] = x;
        vertices[bufferIndex++] = y;
        vertices[bufferIndex++] = 1;
        vertices[bufferIndex++] = 1;
        vertices[bufferIndex++] = 1;
        vertices[bufferIndex++] = alpha;
        vertices[bufferIndex++] = u;
        vertices[bufferIndex++] = v;
    }
}
