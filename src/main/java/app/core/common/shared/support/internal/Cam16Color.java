/*
 * Converts colors between ARGB and the CAM16 appearance model, storing hue in degrees, chroma,
 * lightness J and the derived uniform-space coordinates J*, a* and b*. fromArgb runs the forward
 * model under ViewingConditions.DEFAULT: it linearizes the sRGB channels, converts them to XYZ and
 * then to the model's RGB space, adapts and compresses them, and derives hue, lightness and
 * chroma. fromJch builds an instance from known J, C and h without going through RGB. viewed runs
 * the model backward under the conditions it is given and returns ARGB through Xyz.argbFromXyz, so
 * a color can be rendered under conditions other than those that produced it.
 */
package app.core.common.shared.support.internal;

import android.graphics.Color;

public final class Cam16Color {
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float jStar;
    public final float aStar;
    public final float bStar;

    public Cam16Color(float hue, float chroma, float lightness, float jStar, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static Cam16Color fromArgb(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        float r = AssetLoader.linearized(Color.red(argb));
        float g = AssetLoader.linearized(Color.green(argb));
        float b = AssetLoader.linearized(Color.blue(argb));
        float[][] srgbToXyz = AssetLoader.SRGB_TO_XYZ;
        float x = (srgbToXyz[0][0] * r) + (srgbToXyz[0][1] * g) + (srgbToXyz[0][2] * b);
        float y = (srgbToXyz[1][0] * r) + (srgbToXyz[1][1] * g) + (srgbToXyz[1][2] * b);
        float z = (srgbToXyz[2][0] * r) + (srgbToXyz[2][1] * g) + (srgbToXyz[2][2] * b);
        float[][] xyzToCam16rgb = AssetLoader.XYZ_TO_CAM16RGB;
        float rT = (xyzToCam16rgb[0][0] * x) + (xyzToCam16rgb[0][1] * y) + (xyzToCam16rgb[0][2] * z);
        float gT = (xyzToCam16rgb[1][0] * x) + (xyzToCam16rgb[1][1] * y) + (xyzToCam16rgb[1][2] * z);
        float bT = (xyzToCam16rgb[2][0] * x) + (xyzToCam16rgb[2][1] * y) + (xyzToCam16rgb[2][2] * z);
        // Scales each channel by the viewing conditions' adaptation factors; viewed divides by the
        // same rgbD entries to undo this step.
        float rD = viewingConditions.rgbD[0] * rT;
        float gD = viewingConditions.rgbD[1] * gT;
        float bD = viewingConditions.rgbD[2] * bT;
        // Nonlinear response compression raises the magnitude to the power 0.42, and the next
        // lines restore the sign, so negative channel values stay negative.
        float rF = (float) Math.pow(Math.abs(rD) * viewingConditions.fl / 100.0, 0.42);
        float gF = (float) Math.pow(Math.abs(gD) * viewingConditions.fl / 100.0, 0.42);
        float bF = (float) Math.pow(Math.abs(bD) * viewingConditions.fl / 100.0, 0.42);
        float rA = Math.signum(rD) * 400.0F * rF / (rF + 27.13F);
        float gA = Math.signum(gD) * 400.0F * gF / (gF + 27.13F);
        float bA = Math.signum(bD) * 400.0F * bF / (bF + 27.13F);
        double bAd = bA;
        // a and b2 are the two opponent color axes; u feeds the chroma denominator and p2 is the
        // achromatic response used for lightness.
        float a = (float) (gA * -12.0 + rA * 11.0 + bAd) / 11.0F;
        float b2 = (float) (rA + gA - bAd * 2.0) / 9.0F;
        float gA20 = gA * 20.0F;
        float u = (21.0F * bA + (rA * 20.0F + gA20)) / 20.0F;
        float p2 = (rA * 40.0F + gA20 + bA) / 20.0F;
        float atan2 = (float) Math.atan2(b2, a) * 180.0F / 3.1415927F;
        // atan2 yields -180 to 180 degrees, so negative hues are lifted into the 0 to 360 range;
        // for example, -90 becomes 270.
        if (atan2 < 0.0F) {
            atan2 += 360.0F;
        } else if (atan2 >= 360.0F) {
            atan2 -= 360.0F;
        }

        float hRad = 3.1415927F * atan2 / 180.0F;
        float ac = p2 * viewingConditions.nbb;
        // Lightness J is the achromatic response relative to white (aw), raised to the power
        // cFactor * z and scaled to 0–100.
        float j = (float) Math.pow(ac / viewingConditions.aw, viewingConditions.z * viewingConditions.cFactor) * 100.0F;
        Math.sqrt(j / 100.0F);
        float awPlus4 = viewingConditions.aw + 4.0F;
        // t combines the hue eccentricity term, the surround factors nc and ncb, and the opponent
        // magnitude sqrt(a² + b²), divided by u + 0.305.
        float t = (float) (Math.cos((atan2 < 20.14 ? 360.0F + atan2 : atan2) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * viewingConditions.nc * viewingConditions.ncb
                * (float) Math.sqrt(b2 * b2 + a * a) / (u + 0.305F);
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) * (float) Math.pow(t, 0.9);
        float c = alpha * (float) Math.sqrt(j / 100.0);
        float m = viewingConditions.flRoot * c;
        Math.sqrt(alpha * viewingConditions.cFactor / awPlus4);
        // Colorfulness M is compressed logarithmically into M*, then split into a* and b* along
        // the hue angle.
        float mstar = (float) Math.log(m * 0.0228F + 1.0F) * 43.85965F;
        double hueRadians = hRad;
        float am = mstar * (float) Math.cos(hueRadians);
        float bm = mstar * (float) Math.sin(hueRadians);

        // J* = 1.7J / (1 + 0.007J); for J = 50 this gives 85 / 1.35 ≈ 62.96.
        return new Cam16Color(atan2, c, j, 1.7F * j / (0.007F * j + 1.0F), am, bm);
    }

    /**
     * Uses the same M* and J* formulas as fromArgb but takes J, C and h as given, so no RGB
     * conversion or hue wrapping takes place; h is read in degrees.
     */
    public static Cam16Color fromJch(
            float j,
            float c,
            float h) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlus4 = viewingConditions.aw + 4.0F;
        float m = viewingConditions.flRoot * c;
        Math.sqrt(c / (float) Math.sqrt(jRatio) * viewingConditions.cFactor / awPlus4);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965F;
        double hRad = 3.1415927F * h / 180.0F;
        float am = mstar * (float) Math.cos(hRad);
        float bm = mstar * (float) Math.sin(hRad);
        return new Cam16Color(h, c, j, 1.7F * j / (0.007F * j + 1.0F), am, bm);
    }

    /**
     * Inverse of the forward model under the supplied conditions, returning a packed ARGB int.
     */
    public final int viewed(ViewingConditions viewingConditions) {
        float alpha;
        // Zero chroma or zero lightness forces alpha to 0, which avoids dividing by sqrt(0) and
        // yields an achromatic color.
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        // Recovers t from alpha by undoing the 0.9 power (1 / 0.9 ≈ 1.111).
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.1111111111111112);
        double hRad = hue * 3.1415927F / 180.0F;
        float eHue = (float) (Math.cos(2.0 + hRad) + 3.8) * 0.25F;
        float root = (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.cFactor / viewingConditions.z);
        float ac = viewingConditions.aw * root;
        float p1 = eHue * 3846.1538F * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);
        // gamma solves for the opponent magnitude from t, the eccentricity p1 and the achromatic
        // part p2; a and b then follow from the cosine and sine of the hue.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hSin + (11.0F * t * hCos + p1 * 23.0F));
        float a = hCos * gamma;
        float b = gamma * hSin;
        float p2Scaled = p2 * 460.0F;
        // Recovers the post-adaptation responses from p2, a and b through a fixed linear
        // combination.
        float rA = (288.0F * b + (451.0F * a + p2Scaled)) / 1403.0F;
        float gA = (p2Scaled - 891.0F * a - 261.0F * b) / 1403.0F;
        float bA = (p2Scaled - a * 220.0F - b * 6300.0F) / 1403.0F;

        // Inverts the compression: 2.380952… is 1 / 0.42, and max(0, …) keeps the base
        // non-negative before the power is taken.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rSignum = Math.signum(rA);
        float flScale = 100.0F / viewingConditions.fl;
        float rC = rSignum * flScale * (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * flScale * (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * flScale * (float) Math.pow(bCBase, 2.380952380952381);

        float[] rgbD = viewingConditions.rgbD;
        // Dividing by rgbD undoes the adaptation that fromArgb applied.
        float rF = rC / rgbD[0];
        float gF = gC / rgbD[1];
        float bF = bC / rgbD[2];
        float[][] cam16rgbToXyz = AssetLoader.CAM16RGB_TO_XYZ;
        float x = (cam16rgbToXyz[0][0] * rF) + (cam16rgbToXyz[0][1] * gF) + (cam16rgbToXyz[0][2] * bF);
        float y = (cam16rgbToXyz[1][0] * rF) + (cam16rgbToXyz[1][1] * gF) + (cam16rgbToXyz[1][2] * bF);
        float z = (cam16rgbToXyz[2][0] * rF) + (cam16rgbToXyz[2][1] * gF) + (cam16rgbToXyz[2][2] * bF);

        return Xyz.argbFromXyz(x, y, z);
    }
}
