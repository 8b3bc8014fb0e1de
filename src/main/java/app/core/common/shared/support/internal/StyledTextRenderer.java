/*
 * Paints text onto a canvas in one of two ways. It either draws a prepared StaticLayout at an
 * offset, with an optional background box and edge effect, or it scales a prepared bitmap into
 * bounds. The constructor takes line spacing from the theme and sizes the stroke and shadow from
 * screen density. All other fields are public and set by the caller. textPaint is shared by all
 * drawing passes, so its color, style and shadow carry over between passes unless reset.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class StyledTextRenderer
{
  public final TextPaint textPaint;
  public final Paint paint;
  public final float lineSpacingExtra;
  public final float lineSpacingMultiplier;
	public final float strokeWidth;
	public final float shadowRadius;
	public final float shadowOffset;

  public CharSequence text;
  public Layout.Alignment alignment;
  public boolean visible;

  public float textSize;
  public float radius;
  public float extraPadding;
  public int width;
  public int height;
  public int backgroundColor;
  public int textColor;
  public int outlineColor;
  public int alpha;
  public int leftInset;
  public int rightInset;
  public int topMargin;
  public int bottomMargin;
  public boolean rounded;
  public int backgroundPadding;
  public int gravity;
  public int style;
  public float scaleX;
  public float scaleY;
  public float positionX;
  public float positionY;

  public Bitmap bitmap;
  public Rect bounds;

	public StaticLayout layout;
	public int offsetX;
	public int offsetY;

  public StyledTextRenderer(Context context)
  {
    // The order of this array sets the indexes read below: 0 is the extra spacing and 1 is the
    // multiplier.
    TypedArray ta =
      context.obtainStyledAttributes(null, new int[] {android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);

    lineSpacingExtra = ta.getDimensionPixelSize(0, 0);
    lineSpacingMultiplier = ta.getFloat(1, 1f);
    ta.recycle();

		// Use two pixels for 160dpi devices. We scale this up or down for other densities.
		float densityScale = context.getResources().getDisplayMetrics().densityDpi / 160f;
		// Example: 480 dpi gives a scale of 3.0 and a 6 pixel stroke, while 240 dpi gives 1.5 and
		// 3 pixels.
		strokeWidth = Math.round(2 * densityScale);
		shadowRadius = strokeWidth;
		shadowOffset = shadowRadius;

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setSubpixelText(true);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
  }

  public void draw(Canvas canvas, boolean formatted)
  {
    if (formatted)
    {
      if (layout == null)
      {
        return;
      }
      int saved = canvas.save();
      canvas.translate(offsetX, offsetY);

      // Draw the background.
      if (Color.alpha(backgroundColor) > 0)
      {
        // The box spans the layout height and widens by backgroundPadding on both sides; a fully
        // transparent color skips it.
        paint.setColor(backgroundColor);
        canvas.drawRect(-backgroundPadding, 0, layout.getWidth() + backgroundPadding, layout.getHeight(), paint);
      }

      // Draw the border.
      if (style == 1)
      {
        // Style 1 first draws an outline pass in outlineColor with a thick stroke, and the plain
        // fill pass below then covers its centre.
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(outlineColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        layout.draw(canvas);
      }
      else if (style == 2)
      {
        // Style 2 only sets a drop shadow, which shows on the final fill pass.
        textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, outlineColor);
      }
      else if (style == 3 || style == 4)
      {
        // Styles 3 and 4 draw twice with opposite shadows. For example, a shadow radius of 6 gives
        // an offset of 3, so style 3 draws a white shadow at (-3, -3) and then outlineColor at (3,
        // 3); style 4 swaps the two colors.
        boolean raised = style == 3;
        int colorUp = raised ? Color.WHITE : outlineColor;
        int colorDown = raised ? outlineColor : Color.WHITE;
        float offset = shadowRadius / 2f;
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);

        float dx = -offset;
        float dy = -offset;
  			textPaint.setShadowLayer(shadowRadius, dx, dy, colorUp);
        layout.draw(canvas);
  			textPaint.setShadowLayer(shadowRadius, -dx, -dy, colorDown);
      }

      textPaint.setColor(textColor);
      textPaint.setStyle(Paint.Style.FILL);
			layout.draw(canvas);

      // Clearing the shadow keeps it out of the next draw with this shared paint.
      textPaint.setShadowLayer(0, 0, 0, 0);
      canvas.restoreToCount(saved);
    }
    else
    {
      canvas.drawBitmap(bitmap, null, bounds, null);
    }
  }
}
