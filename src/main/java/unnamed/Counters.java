/*
 * Holds shared mutable state: an array of twelve StageHandler objects, each built with a reference
 * back to this instance and null, and a large set of public int fields grouped by letter. There
 * are no methods, so every read and write is made directly on the fields by outside code, and all
 * ints start at zero as Java defaults.
 */
package unnamed;

public final class Counters {
	/**
	 * The array is filled in the field initializer, so each handler receives this object while it
	 * is still being constructed; the int fields are still zero at that point. The array reference
	 * is final, but any caller can still replace its slots.
	 */
	public final StageHandler[] workers = new StageHandler[] {
			new StageHandler(this, null),
			new StageHandler(this, null),
			new StageHandler(this, null),
			new StageHandler(this, null),
			new StageHandler(this, null),
			new StageHandler(this, null),
			new StageHandler(this, null),
			new StageHandler(this, null),
			new StageHandler(this, null),
			new StageHandler(this, null),
			new StageHandler(this, null),
			new StageHandler(this, null)
	};
	
	/**
	 * Groups A to F each have a base field and three suffixed fields 0, 1 and 2. The fields are
	 * plain ints with no volatile or locking, so any sharing across threads relies on the callers'
	 * own synchronization.
	 */
	public int counterA, counterA0, counterA1, counterA2;
	public int counterB, counterB0, counterB1, counterB2;
	public int counterC, counterC0, counterC1, counterC2;
	public int counterD, counterD0, counterD1, counterD2;
	public int counterE, counterE0, counterE1, counterE2;
	public int counterF, counterF0, counterF1, counterF2;
	/**
	 * From G to Z each uppercase group stops at suffix 1, so only A to F have a suffix-2 field in
	 * this set.
	 */
	public int counterG, counterG0, counterG1;
	public int counterH, counterH0, counterH1;
	public int counterI, counterI0, counterI1;
	public int counterJ, counterJ0, counterJ1;
	public int counterK, counterK0, counterK1;
	public int counterL, counterL0, counterL1;
	public int counterM, counterM0, counterM1;
	public int counterN, counterN0, counterN1;
	public int counterO, counterO0, counterO1;
	public int counterP, counterP0, counterP1;
	public int counterQ, counterQ0, counterQ1;
	public int counterR, counterR0, counterR1;
	public int counterS, counterS0, counterS1;
	public int counterT, counterT0, counterT1;
	public int counterU, counterU0, counterU1;
	public int counterV, counterV0, counterV1;
	public int counterW, counterW0, counterW1;
	public int counterX, counterX0, counterX1;
	public int counterY, counterY0, counterY1;
	public int counterZ, counterZ0, counterZ1;
	
	/**
	 * Every Small group from A to Z has all four fields, unlike the uppercase groups.
	 */
	public int counterSmallA, counterSmallA0, counterSmallA1, counterSmallA2;
	public int counterSmallB, counterSmallB0, counterSmallB1, counterSmallB2;
	public int counterSmallC, counterSmallC0, counterSmallC1, counterSmallC2;
	public int counterSmallD, counterSmallD0, counterSmallD1, counterSmallD2;
	public int counterSmallE, counterSmallE0, counterSmallE1, counterSmallE2;
	public int counterSmallF, counterSmallF0, counterSmallF1, counterSmallF2;
	public int counterSmallG, counterSmallG0, counterSmallG1, counterSmallG2;
	public int counterSmallH, counterSmallH0, counterSmallH1, counterSmallH2;
	public int counterSmallI, counterSmallI0, counterSmallI1, counterSmallI2;
	public int counterSmallJ, counterSmallJ0, counterSmallJ1, counterSmallJ2;
	public int counterSmallK, counterSmallK0, counterSmallK1, counterSmallK2;
	public int counterSmallL, counterSmallL0, counterSmallL1, counterSmallL2;
	public int counterSmallM, counterSmallM0, counterSmallM1, counterSmallM2;
	public int counterSmallN, counterSmallN0, counterSmallN1, counterSmallN2;
	public int counterSmallO, counterSmallO0, counterSmallO1, counterSmallO2;
	public int counterSmallP, counterSmallP0, counterSmallP1, counterSmallP2;
	public int counterSmallQ, counterSmallQ0, counterSmallQ1, counterSmallQ2;
	public int counterSmallR, counterSmallR0, counterSmallR1, counterSmallR2;
	public int counterSmallS, counterSmallS0, counterSmallS1, counterSmallS2;
	public int counterSmallT, counterSmallT0, counterSmallT1, counterSmallT2;
	public int counterSmallU, counterSmallU0, counterSmallU1, counterSmallU2;
	public int counterSmallV, counterSmallV0, counterSmallV1, counterSmallV2;
	public int counterSmallW, counterSmallW0, counterSmallW1, counterSmallW2;
	public int counterSmallX, counterSmallX0, counterSmallX1, counterSmallX2;
	public int counterSmallY, counterSmallY0, counterSmallY1, counterSmallY2;
	public int counterSmallZ, counterSmallZ0, counterSmallZ1, counterSmallZ2;
}
