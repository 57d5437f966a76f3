/*
 * Output rises from 0 to 1 over the first third of progress, then falls back to 0 along a squared
 * sine over the rest; inputs below 0 or at 1 and above give 0.
 */
package app.pass.view;

import android.view.animation.Interpolator;

//两段正弦脉冲：前段为正弦，后段为正弦的平方
public class PulseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float x) {
        float xNew = x * 6;
        float result;
        float amplitude=0.5f;

        if (xNew >= 0 && xNew < ( 1 - 0.6666666f ) * 6) {
            result =(float)( Math.sin( ( 3.1416f/ (0.33333334f * 6) ) * ((xNew) - ( (0.33333334f * 6)/2.0f ) - 0) ) * amplitude + amplitude ) ;
        } else if (xNew >= ( 1 - 0.6666666f ) * 6 && xNew < 6) {
            // Example: at x=0.5, xNew=3 and the angle is (π/4)(3−8)=−5π/4; the sine is about
            // 0.707, so 0.854 squared gives about 0.73.
            result =(float)( Math.pow( Math.sin( ( 3.1416f / ( 0.6666666f * 6) ) * ((xNew) - ( (2.6666667f * 6)/2.0f ) -  0) ) * amplitude + amplitude, 2) );
        } else result = 0;

        return result;
    }
}
