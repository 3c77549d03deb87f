package com.rd.xpk.editor.modal;

import android.graphics.PointF;

public class QuadPoints {


	private PointF bottomLeft;

	private PointF bottomRight;


	private PointF topLeft;


	private PointF topRight;

	/**
	 * Arguments are in order top-left, top-right, bottom-left, bottom-right. The PointF objects
	 * are kept by reference, so offset also moves the caller's points.
	 */
	public QuadPoints(PointF pf1, PointF pf2, PointF pf3, PointF pf4) {
		topLeft = pf1;
		topRight = pf2;
		bottomLeft = pf3;
		bottomRight = pf4;
	}

	/**
	 * packs x into the low and y into the high 32 bits, scaled by 100000,
	 * with bit 30 marking a negative value
	 */
	private long encodePoint(PointF pf) {
		long value = 0;
		try {
			// Scaled by 100000 and kept to 30 bits of magnitude, with bit 30 as the sign. For
			// example, -0.5 becomes -50000 and then 0x4000C350. Magnitudes above 0x3FFFFFFF (about
			// 10737.4 before scaling) lose their high bits.
			int value1 = (int) (pf.x * 100000);
			if (value1 < 0)
				value1 = (int) (0x40000000 | (Math.abs(value1) & 0X3FFFFFFF));
			else
				value1 &= 0x3FFFFFFF;
			// Bit 31 is always clear here, so widening to long never sign-extends into the y half.
			value = value1 | 0L;
			int value2 = (int) (pf.y * 100000);
			if (value2 < 0)
				value2 = (int) (0x40000000 | (Math.abs(value2) & 0X3FFFFFFF));
			else
				value2 &= 0x3FFFFFFF;

			value = (((long) value2 << 32) | value);
		} catch (Exception e) {
		}
		return value;

	}
	public PointF getBottomLeft() {
		return bottomLeft;
	}


	public PointF getBottomRight() {
		return bottomRight;
	}

	public long getButtomLeftRange() {

		return encodePoint(bottomLeft);

	}

	public long getButtomRightRange() {
		return encodePoint(bottomRight);

	}

	/**
	 * get top left point
	 */
	public PointF getTopLeft() {
		return topLeft;
	}

	public long getTopLeftRange() {

		return encodePoint(topLeft);

	}

	/**
	 * Get top right point
	 */
	public PointF getTopRight() {
		return topRight;
	}

	public long getTopRightRange() {
		return encodePoint(topRight);

	}

	/**
	 * offset to point
	 * 
	 * @param x
	 * @param y
	 */
	public void offset(float x, float y) {
		topLeft.x += x;
		topRight.x += x;
		bottomLeft.x += x;
		bottomRight.x += x;
		topLeft.y += y;
		topRight.y += y;
		bottomLeft.y += y;
		bottomRight.y += y;
	}

	public void setBottomLeft(PointF bottomLeft) {
		this.bottomLeft = bottomLeft;
	}

	public void setBottomRight(PointF bottomRight) {
		this.bottomRight = bottomRight;
	}

	/**
	 * set topleft for this quad
	 * 
	 * @param topLeft
	 */
	public void setTopLeft(PointF topLeft) {
		this.topLeft = topLeft;
	}

	/**
	 * set top right for this quad
	 * 
	 * @param topRight
	 */
	public void setTopRight(PointF topRight) {
		this.topRight = topRight;
	}
}
