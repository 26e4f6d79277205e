// Stand-in for the stark imgedit library's 3x3 matrix helper (row-major values as in android.graphics.Matrix#getValues).
package com.stark.imgedit.utils;

public class Matrix3 {
    private final float[] data;

    public Matrix3(float[] values) {
        data = values.clone();
    }

    public float[] getValues() {
        return data.clone();
    }

    /** The inverse, from the adjugate divided by the determinant. */
    public Matrix3 inverseMatrix() {
        float a = data[0], b = data[1], c = data[2], d = data[3], e = data[4], f = data[5], g = data[6], h = data[7], i = data[8];
        float[] inv = {e * i - f * h, c * h - b * i, b * f - c * e,
                f * g - d * i, a * i - c * g, c * d - a * f,
                d * h - e * g, b * g - a * h, a * e - b * d};
        float det = a * inv[0] + b * inv[3] + c * inv[6];
        if (det == 0) throw new IllegalArgumentException("matrix is not invertible");
        for (int k = 0; k < 9; k++) inv[k] /= det;
        return new Matrix3(inv);
    }
}
