/*
 * Mutable 2D float vector. Static operations return new vectors, while setXY, copyFrom and add
 * change this one and return it for chaining.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

public class Vector2D {
    private float x;
    private float y;

    public Vector2D() {
    }

    public Vector2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2D(Vector2D other) {
        this.x = other.x;
        this.y = other.y;
    }

    /**
     * Returns a minus b as a new vector.
     */
    public static Vector2D subtract(Vector2D a, Vector2D b) {
        return new Vector2D(a.x - b.x, a.y - b.y);
    }

    /**
     * Signed angle in radians from v1 to v2, not wrapped, so results fall in (-2π, 2π). Example:
     * (1,0) to (0,1) gives π/2.
     */
    public static float angleBetween(Vector2D v1, Vector2D v2) {
        Vector2D a = normalize(v1);
        Vector2D b = normalize(v2);
        return (float) (Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x));
    }

    public static Vector2D normalize(Vector2D v) {
        float len = v.length();
        // A zero-length input returns a zero vector instead of dividing by zero; its atan2 is 0 in
        // angleBetween.
        if (len == 0.0f) {
            return new Vector2D();
        }
        return new Vector2D(v.x / len, v.y / len);
    }

    public float getX() {
        return this.x;
    }

    public Vector2D setXY(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2D copyFrom(Vector2D other) {
        this.x = other.getX();
        this.y = other.getY();
        return this;
    }

    public float getY() {
        return this.y;
    }

    public Vector2D add(Vector2D vb) {
        this.x += vb.getX();
        this.y += vb.getY();
        return this;
    }

    /**
     * Euclidean length. Example: (3,4) gives 5.
     */
    public float length() {
        return (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
    }

    @Override
    public String toString() {
        return String.format("(%.4f, %.4f)", new Object[]{Float.valueOf(this.x), Float.valueOf(this.y)});
    }
}
