package app.text3d;

/**
 * Row-major 3x3 matrix using the same nine-slot layout as android.graphics.Matrix, indexed by the
 * M* constants below.
 */
public class Matrix3 {

    private float[] values = new float[9];

    public Matrix3(){

    }

    public Matrix3(float[] values){
        this();
        setValues(values);
    }

     public Matrix3 copy() {
        return new Matrix3(getValues());
    }

    /**
     * Returns a fresh array, so callers cannot change this matrix through it.
     */
    public float[] getValues() {
        float[] copy = new float[9];
        System.arraycopy(values, 0, copy, 0, 9);
        return copy;
    }

    /**
     * Inverts only scale and translation; skew and perspective are reset.
     */
    public Matrix3 invert() {

        float[] copy = copy().getValues();

        float scaleX = copy[MSCALE_X];
        float scaleY = copy[MSCALE_Y];

        copy[MSCALE_X] = 1 / scaleX;
        copy[MSKEW_X] = 0f;
        // Example: scale 2 and translation 10 give scale 0.5 and translation -5, since x = (x' -
        // 10) / 2. A zero scale gives infinite or NaN entries, not an exception.
        copy[MTRANS_X] = values[MTRANS_X] / scaleX * -1;
        copy[MSKEW_Y] = 0f;
        copy[MSCALE_Y] = 1 / scaleY;
        copy[MTRANS_Y] = values[MTRANS_Y] / scaleY * -1;
        copy[MPERSP_0] = 0f;
        copy[MPERSP_1] = 0f;
        copy[MPERSP_2] = 1f;

        return new Matrix3(copy);
    }

    final static int MSCALE_X = 0;  /* horizontal scale factor */
    final static int MSKEW_X = 1;   /* horizontal skew factor */
    final static int MTRANS_X = 2; /* horizontal translation */
    final static int MSKEW_Y = 3;   /* vertical skew factor */
    final static int MSCALE_Y = 4;  /* vertical scale factor */
    final static int MTRANS_Y = 5;  /* vertical translation */
    final static int MPERSP_0 = 6;  /* input x perspective factor */
    final static int MPERSP_1 = 7;  /* input y perspective factor */
    final static int MPERSP_2 = 8;  /* perspective scale factor */

    /**
     * Copies values.length entries. A shorter array leaves the rest unchanged, and a longer one
     * throws ArrayIndexOutOfBoundsException.
     */
    public void setValues(float[] values) {
        int length = values.length;
        for (int i = 0; i < length; ++i)
            this.values[i] = values[i];
    }
}
