/*
 * Holds fixed tables of integer attribute ids as int arrays, each paired with int constants that
 * give the position of one id inside its array, so code reads an entry as
 * ATTRS_n[ATTRS_n_INDEX_k]. Every index constant here equals its own k suffix and falls inside its
 * array's bounds. The declarations are interleaved rather than grouped by array, which changes
 * nothing at run time because all of them are static finals. Within every array the ids rise in
 * numeric order, and one id can sit in several arrays at different positions, so an index is only
 * meaningful with the array named in its prefix.
 */
package unnamed;

// Attribute id sets (ATTRS_n) and the positions of single attributes within them (ATTRS_n_INDEX_k).
public final class AttrIds {
    /**
     * Index constants are compile-time constants, so Java copies their values into any class that
     * reads them, and a changed value reaches that class only after it is recompiled.
     * ATTRS_4_INDEX_5 picks position 5 of ATTRS_4, which is 2130968677.
     */
    public static final int ATTRS_4_INDEX_5 = 5;
    public static final int ATTRS_7_INDEX_0 = 0;
    public static final int ATTRS_16_INDEX_7 = 7;
    /**
     * Two ids, read through ATTRS_23_INDEX_0 and ATTRS_23_INDEX_1. The same pair sits at positions
     * 37 and 38 of ATTRS_6 and at 11 and 12 of ATTRS_4, so ATTRS_23_INDEX_0 cannot stand in for
     * ATTRS_4_INDEX_11 even though both reach 2130969423.
     */
    public static final int[] ATTRS_23 = {2130969423, 2130969426};
    public static final int ATTRS_32_INDEX_10 = 10;
    public static final int ATTRS_35_INDEX_19 = 19;
    public static final int ATTRS_4_INDEX_6 = 6;
    public static final int ATTRS_7_INDEX_1 = 1;
    public static final int ATTRS_16_INDEX_8 = 8;
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_11 = 11;
    public static final int ATTRS_35_INDEX_20 = 20;
    public static final int ATTRS_4_INDEX_7 = 7;
    public static final int ATTRS_7_INDEX_2 = 2;
    public static final int ATTRS_16_INDEX_9 = 9;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_32_INDEX_12 = 12;
    public static final int ATTRS_35_INDEX_21 = 21;
    public static final int ATTRS_4_INDEX_8 = 8;
    public static final int ATTRS_7_INDEX_3 = 3;
    public static final int ATTRS_16_INDEX_10 = 10;
    /**
     * Three ascending ids; ATTRS_25 holds the same last two at the same positions and differs only
     * at position 0.
     */
    public static final int[] ATTRS_24 = {16843958, 16844159, 2130969202};
    public static final int ATTRS_32_INDEX_13 = 13;
    public static final int ATTRS_35_INDEX_22 = 22;
    public static final int ATTRS_4_INDEX_9 = 9;
    public static final int ATTRS_7_INDEX_4 = 4;
    public static final int ATTRS_16_INDEX_11 = 11;
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_14 = 14;
    public static final int ATTRS_35_INDEX_23 = 23;
    public static final int ATTRS_4_INDEX_10 = 10;
    public static final int ATTRS_7_INDEX_5 = 5;
    public static final int ATTRS_16_INDEX_12 = 12;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_32_INDEX_15 = 15;
    public static final int ATTRS_35_INDEX_24 = 24;
    public static final int ATTRS_4_INDEX_11 = 11;
    public static final int ATTRS_7_INDEX_6 = 6;
    public static final int ATTRS_16_INDEX_13 = 13;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_32_INDEX_16 = 16;
    public static final int ATTRS_35_INDEX_25 = 25;
    /**
     * Thirteen ids, of which only position 3 has a named index; ATTRS_5[ATTRS_5_INDEX_3] is
     * 2130968721, the fourth entry.
     */
    public static final int[] ATTRS_5 = {16843071, 16843072, 2130968720, 2130968721, 2130968722, 2130968724,
            2130968725, 2130968726, 2130968837, 2130968838, 2130968840, 2130968841, 2130968843};
    public static final int[] ATTRS_8 = {2130968770, 2130968773};
    public static final int ATTRS_16_INDEX_14 = 14;
    /**
     * Same length and same last two ids as ATTRS_24; position 0 instead holds 16842804, which is
     * also position 0 of ATTRS_6 and ATTRS_36.
     */
    public static final int[] ATTRS_25 = {16842804, 16844159, 2130969202};
    public static final int ATTRS_32_INDEX_17 = 17;
    public static final int ATTRS_35_INDEX_26 = 26;
    public static final int ATTRS_5_INDEX_3 = 3;
    public static final int ATTRS_8_INDEX_0 = 0;
    public static final int ATTRS_16_INDEX_15 = 15;
    public static final int ATTRS_25_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_18 = 18;
    public static final int ATTRS_35_INDEX_27 = 27;
    /**
     * Forty-two ids, so valid positions run 0 to 41 and ATTRS_6_INDEX_41 is the last. Adding or
     * removing an id shifts every later id by one place, so each ATTRS_6_INDEX_k past that point
     * must move with it; for example, inserting one id ahead of position 39 would make
     * ATTRS_6_INDEX_39 read the inserted id instead of 2130969455.
     */
    public static final int[] ATTRS_6 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968732, 2130968733, 2130968736, 2130968737, 2130968739, 2130968740, 2130968741, 2130968743,
            2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968754, 2130968755,
            2130968756, 2130968758, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779,
            2130968780, 2130968951, 2130969041, 2130969055, 2130969059, 2130969386, 2130969423, 2130969426,
            2130969455, 2130969605, 2130969609};
    public static final int ATTRS_8_INDEX_1 = 1;
    public static final int ATTRS_16_INDEX_16 = 16;
    public static final int ATTRS_25_INDEX_1 = 1;
    public static final int ATTRS_32_INDEX_19 = 19;
    public static final int ATTRS_35_INDEX_28 = 28;
    public static final int ATTRS_6_INDEX_0 = 0;
    /**
     * Its last position, 2, holds 2130969422; position 1 holds 2130969263, the only id of
     * ATTRS_27.
     */
    public static final int[] ATTRS_9 = {2130968771, 2130969263, 2130969422};
    public static final int ATTRS_16_INDEX_19 = 19;
    public static final int ATTRS_25_INDEX_2 = 2;
    public static final int ATTRS_32_INDEX_20 = 20;
    public static final int ATTRS_35_INDEX_29 = 29;
    public static final int ATTRS_6_INDEX_1 = 1;
    public static final int ATTRS_9_INDEX_0 = 0;
    public static final int ATTRS_16_INDEX_20 = 20;
    public static final int[] ATTRS_26 = {2130969303};
    public static final int ATTRS_32_INDEX_21 = 21;
    public static final int ATTRS_35_INDEX_30 = 30;
    public static final int ATTRS_6_INDEX_2 = 2;
    public static final int ATTRS_9_INDEX_1 = 1;
    /**
     * Its last two ids, 2130969421 and 2130969472, also sit at positions 4 and 6 of ATTRS_7.
     */
    public static final int[] ATTRS_17 = {2130968730, 2130969421, 2130969472};
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_22 = 22;
    public static final int ATTRS_35_INDEX_31 = 31;
    public static final int ATTRS_6_INDEX_3 = 3;
    public static final int ATTRS_9_INDEX_2 = 2;
    public static final int ATTRS_17_INDEX_0 = 0;
    /**
     * This single id equals ATTRS_9[1], yet code reading it from this array must use
     * ATTRS_27_INDEX_0, which is 0.
     */
    public static final int[] ATTRS_27 = {2130969263};
    public static final int ATTRS_32_INDEX_23 = 23;
    public static final int ATTRS_35_INDEX_32 = 32;
    public static final int ATTRS_6_INDEX_4 = 4;
    /**
     * Position 0 holds 2130968672, the only id of ATTRS_12.
     */
    public static final int[] ATTRS_10 = {2130968672, 2130968673};
    public static final int ATTRS_17_INDEX_1 = 1;
    public static final int ATTRS_27_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_24 = 24;
    public static final int ATTRS_35_INDEX_33 = 33;
    public static final int ATTRS_6_INDEX_5 = 5;
    public static final int ATTRS_10_INDEX_0 = 0;
    public static final int ATTRS_17_INDEX_2 = 2;
    /**
     * One id, 2130968679, which falls numerically between positions 6 and 7 of ATTRS_4 but appears
     * in no other array of this class.
     */
    public static final int[] ATTRS_28 = {2130968679};
    public static final int ATTRS_32_INDEX_25 = 25;
    public static final int ATTRS_35_INDEX_34 = 34;
    public static final int ATTRS_6_INDEX_6 = 6;
    public static final int ATTRS_10_INDEX_1 = 1;
    /**
     * Ten ids at positions 0 to 9; the named indices cover positions 1 to 4 and 6 to 9, so
     * ATTRS_18_INDEX_4 and ATTRS_18_INDEX_6 sit on either side of 2130969307.
     */
    public static final int[] ATTRS_18 = {16843277, 2130968894, 2130968895, 2130968896, 2130968897, 2130969307,
            2130969370, 2130969732, 2130969733, 2130969734};
    public static final int ATTRS_28_INDEX_0 = 0;
    /**
     * Sixteen ids; the named indices cover 0 to 10, 12 and 14, and ATTRS_33_INDEX_14 reads
     * 2130969580, the second-last entry.
     */
    public static final int[] ATTRS_33 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969017, 2130969025, 2130969580, 2130969608};
    public static final int ATTRS_35_INDEX_35 = 35;
    public static final int ATTRS_6_INDEX_7 = 7;
    /**
     * Seventeen ids, positions 0 to 16. Position 15 holds 2130969455, the same id that
     * ATTRS_6_INDEX_39 reaches in ATTRS_6, which is why each index must be paired with its own
     * array.
     */
    public static final int[] ATTRS_11 = {16842766, 2130968661, 2130968662, 2130968685, 2130968936, 2130968951,
            2130968982, 2130968983, 2130969041, 2130969053, 2130969273, 2130969360, 2130969386, 2130969423,
            2130969426, 2130969455, 2130969702};
    public static final int ATTRS_18_INDEX_1 = 1;
    /**
     * Ten ids that rise by one except for a step of two between positions 4 and 5 (2130968853 to
     * 2130968855), so a position cannot be worked out as an id minus the first id:
     * ATTRS_29_INDEX_5 reads 2130968855, not 2130968854.
     */
    public static final int[] ATTRS_29 = {2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968855,
            2130968856, 2130968857, 2130968858, 2130968859};
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_36 = 36;
    public static final int ATTRS_6_INDEX_8 = 8;
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_18_INDEX_2 = 2;
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_37 = 37;
    public static final int ATTRS_6_INDEX_9 = 9;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_18_INDEX_3 = 3;
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_33_INDEX_2 = 2;
    public static final int ATTRS_35_INDEX_38 = 38;
    public static final int ATTRS_6_INDEX_10 = 10;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_18_INDEX_4 = 4;
    public static final int ATTRS_29_INDEX_2 = 2;
    public static final int ATTRS_33_INDEX_3 = 3;
    public static final int ATTRS_35_INDEX_39 = 39;
    public static final int ATTRS_6_INDEX_11 = 11;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_18_INDEX_6 = 6;
    public static final int ATTRS_29_INDEX_3 = 3;
    public static final int ATTRS_33_INDEX_4 = 4;
    public static final int ATTRS_35_INDEX_40 = 40;
    public static final int ATTRS_6_INDEX_12 = 12;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_18_INDEX_7 = 7;
    public static final int ATTRS_29_INDEX_4 = 4;
    public static final int ATTRS_33_INDEX_5 = 5;
    public static final int ATTRS_35_INDEX_41 = 41;
    public static final int ATTRS_6_INDEX_13 = 13;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_18_INDEX_8 = 8;
    public static final int ATTRS_29_INDEX_5 = 5;
    public static final int ATTRS_33_INDEX_6 = 6;
    public static final int ATTRS_35_INDEX_42 = 42;
    public static final int ATTRS_6_INDEX_14 = 14;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_18_INDEX_9 = 9;
    public static final int ATTRS_29_INDEX_6 = 6;
    public static final int ATTRS_33_INDEX_7 = 7;
    public static final int ATTRS_35_INDEX_43 = 43;
    public static final int ATTRS_6_INDEX_15 = 15;
    public static final int ATTRS_11_INDEX_7 = 7;
    /**
     * Its first four ids, 16843191 to 16843194, are also positions 1 to 4 of ATTRS_16, one place
     * later than here.
     */
    public static final int[] ATTRS_19 = {16843191, 16843192, 16843193, 16843194, 2130969091, 2130969100,
            2130969101, 2130969108, 2130969109, 2130969113};
    public static final int ATTRS_29_INDEX_7 = 7;
    public static final int ATTRS_33_INDEX_8 = 8;
    public static final int ATTRS_35_INDEX_44 = 44;
    /**
     * Eight ids, positions 0 to 7, each with a named index; position 0 holds 16842964, which is
     * also position 0 of ATTRS_16.
     */
    public static final int[] ATTRS_1 = {16842964, 16843919, 16844096, 2130968936, 2130968960, 2130969199,
            2130969200, 2130969510};
    public static final int ATTRS_6_INDEX_16 = 16;
    public static final int ATTRS_11_INDEX_8 = 8;
    public static final int ATTRS_19_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_8 = 8;
    public static final int ATTRS_33_INDEX_9 = 9;
    public static final int ATTRS_35_INDEX_45 = 45;
    public static final int ATTRS_1_INDEX_0 = 0;
    public static final int ATTRS_6_INDEX_17 = 17;
    public static final int ATTRS_11_INDEX_9 = 9;
    public static final int ATTRS_19_INDEX_1 = 1;
    public static final int ATTRS_29_INDEX_9 = 9;
    public static final int ATTRS_33_INDEX_10 = 10;
    public static final int ATTRS_35_INDEX_46 = 46;
    public static final int ATTRS_1_INDEX_1 = 1;
    public static final int ATTRS_6_INDEX_18 = 18;
    public static final int ATTRS_11_INDEX_10 = 10;
    public static final int ATTRS_19_INDEX_2 = 2;
    /**
     * Eight ids; positions 4, 5 and 6 hold 2130968661, 2130968662 and 2130968936, which ATTRS_11
     * holds at 1, 2 and 4.
     */
    public static final int[] ATTRS_30 = {16843039, 2130968608, 2130968633, 2130968658, 2130968661, 2130968662,
            2130968936, 2130969269};
    public static final int ATTRS_33_INDEX_12 = 12;
    public static final int ATTRS_35_INDEX_47 = 47;
    public static final int ATTRS_1_INDEX_2 = 2;
    public static final int ATTRS_6_INDEX_19 = 19;
    public static final int ATTRS_11_INDEX_11 = 11;
    public static final int ATTRS_19_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_14 = 14;
    public static final int ATTRS_35_INDEX_48 = 48;
    public static final int ATTRS_1_INDEX_3 = 3;
    public static final int ATTRS_6_INDEX_20 = 20;
    public static final int ATTRS_11_INDEX_12 = 12;
    public static final int ATTRS_19_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int[] ATTRS_34 = {2130969606};
    public static final int ATTRS_35_INDEX_49 = 49;
    public static final int ATTRS_1_INDEX_4 = 4;
    public static final int ATTRS_6_INDEX_21 = 21;
    public static final int ATTRS_11_INDEX_15 = 15;
    public static final int ATTRS_19_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_2 = 2;
    public static final int ATTRS_34_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_50 = 50;
    public static final int ATTRS_1_INDEX_5 = 5;
    public static final int ATTRS_6_INDEX_22 = 22;
    public static final int ATTRS_11_INDEX_16 = 16;
    public static final int ATTRS_19_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_3 = 3;
    /**
     * Sixty-three ids, positions 0 to 62, so ATTRS_35_INDEX_62 reads the last one, 2130969540. The
     * two ids also stored in ATTRS_23 sit here at 53 and 54, and ATTRS_35_INDEX_55 reads
     * 2130969498.
     */
    public static final int[] ATTRS_35 = {16842766, 16842906, 16843088, 2130968694, 2130968695, 2130968696,
            2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704,
            2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968943, 2130968944,
            2130968945, 2130968946, 2130968947, 2130968948, 2130968952, 2130968953, 2130968954, 2130968955,
            2130968956, 2130968957, 2130968958, 2130968961, 2130969036, 2130969037, 2130969038, 2130969039,
            2130969046, 2130969047, 2130969048, 2130969049, 2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969344, 2130969345, 2130969346, 2130969355, 2130969356, 2130969357, 2130969423,
            2130969426, 2130969498, 2130969499, 2130969500, 2130969501, 2130969502, 2130969538, 2130969539,
            2130969540};
    public static final int ATTRS_35_INDEX_51 = 51;
    public static final int ATTRS_1_INDEX_6 = 6;
    public static final int ATTRS_6_INDEX_23 = 23;
    public static final int[] ATTRS_12 = {2130968672};
    public static final int ATTRS_19_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_4 = 4;
    public static final int ATTRS_35_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_52 = 52;
    public static final int ATTRS_1_INDEX_7 = 7;
    public static final int ATTRS_6_INDEX_24 = 24;
    public static final int ATTRS_12_INDEX_0 = 0;
    public static final int ATTRS_19_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_5 = 5;
    public static final int ATTRS_35_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_55 = 55;
    public static final int[] ATTRS_2 = {2130969196, 2130969197};
    public static final int ATTRS_6_INDEX_25 = 25;
    public static final int[] ATTRS_13 = {2130969107, 2130969203};
    public static final int ATTRS_19_INDEX_9 = 9;
    public static final int ATTRS_30_INDEX_6 = 6;
    public static final int ATTRS_35_INDEX_2 = 2;
    public static final int ATTRS_35_INDEX_56 = 56;
    public static final int ATTRS_2_INDEX_0 = 0;
    public static final int ATTRS_6_INDEX_26 = 26;
    public static final int ATTRS_13_INDEX_0 = 0;
    /**
     * Twelve ids; the named indices cover 0 to 6, 10 and 11. ATTRS_20_INDEX_10 reads 2130969512,
     * which ATTRS_16 holds at position 19, so the two arrays share ids without sharing positions.
     */
    public static final int[] ATTRS_20 = {16843237, 2130968723, 2130968732, 2130968734, 2130968735, 2130968736,
            2130969386, 2130969423, 2130969426, 2130969506, 2130969512, 2130969513};
    public static final int ATTRS_30_INDEX_7 = 7;
    public static final int ATTRS_35_INDEX_3 = 3;
    public static final int ATTRS_35_INDEX_57 = 57;
    public static final int ATTRS_2_INDEX_1 = 1;
    public static final int ATTRS_6_INDEX_27 = 27;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_0 = 0;
    /**
     * Its last id, 16843087, is also position 5 of ATTRS_6.
     */
    public static final int[] ATTRS_31 = {16842754, 16842994, 16843087};
    public static final int ATTRS_35_INDEX_4 = 4;
    public static final int ATTRS_35_INDEX_58 = 58;
    /**
     * Seven ids with indices 0 to 6; ATTRS_3_INDEX_6 reads the last one, 2130969708.
     */
    public static final int[] ATTRS_3 = {2130968652, 2130968663, 2130968665, 2130969052, 2130969271, 2130969308,
            2130969708};
    public static final int ATTRS_6_INDEX_28 = 28;
    /**
     * Three ids read through indices 0 to 2; ATTRS_14_INDEX_2 reads 2130969027.
     */
    public static final int[] ATTRS_14 = {16843017, 16843264, 2130969027};
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_31_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_5 = 5;
    public static final int ATTRS_35_INDEX_59 = 59;
    public static final int ATTRS_3_INDEX_0 = 0;
    public static final int ATTRS_6_INDEX_29 = 29;
    public static final int ATTRS_14_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_31_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_6 = 6;
    public static final int ATTRS_35_INDEX_60 = 60;
    public static final int ATTRS_3_INDEX_1 = 1;
    public static final int ATTRS_6_INDEX_30 = 30;
    public static final int ATTRS_14_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_31_INDEX_2 = 2;
    public static final int ATTRS_35_INDEX_7 = 7;
    public static final int ATTRS_35_INDEX_61 = 61;
    public static final int ATTRS_3_INDEX_2 = 2;
    public static final int ATTRS_6_INDEX_31 = 31;
    public static final int ATTRS_14_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_4 = 4;
    /**
     * Twenty-six ids at positions 0 to 25 that climb by one from 2130969549 up to 2130969571 at
     * position 22 and then jump by two, so ATTRS_32_INDEX_23 reads 2130969573, one more than the
     * first id plus the position would give.
     */
    public static final int[] ATTRS_32 = {2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554,
            2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562,
            2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570,
            2130969571, 2130969573, 2130969574, 2130969575};
    public static final int ATTRS_35_INDEX_8 = 8;
    /**
     * Highest valid index into ATTRS_35, since that array has 63 entries.
     */
    public static final int ATTRS_35_INDEX_62 = 62;
    public static final int ATTRS_3_INDEX_3 = 3;
    public static final int ATTRS_6_INDEX_32 = 32;
    public static final int[] ATTRS_15 = {16843296};
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_9 = 9;
    /**
     * Three ids; position 0, 16842804, is also the first id of ATTRS_6 and ATTRS_25.
     */
    public static final int[] ATTRS_36 = {16842804, 2130968949, 2130968950};
    public static final int ATTRS_3_INDEX_4 = 4;
    public static final int ATTRS_6_INDEX_33 = 33;
    public static final int ATTRS_15_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_32_INDEX_1 = 1;
    public static final int ATTRS_35_INDEX_10 = 10;
    public static final int ATTRS_36_INDEX_0 = 0;
    public static final int ATTRS_3_INDEX_5 = 5;
    public static final int ATTRS_6_INDEX_34 = 34;
    /**
     * Twenty-one ids, positions 0 to 20. The named indices run 0 to 16, then 19 and 20;
     * ATTRS_16_INDEX_19 and ATTRS_16_INDEX_20 read 2130969512 and 2130969513, which ATTRS_20 holds
     * at 10 and 11.
     */
    public static final int[] ATTRS_16 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968661,
            2130968662, 2130968854, 2130968936, 2130969054, 2130969056, 2130969057, 2130969058, 2130969060,
            2130969061, 2130969386, 2130969423, 2130969426, 2130969512, 2130969513};
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_32_INDEX_2 = 2;
    public static final int ATTRS_35_INDEX_11 = 11;
    public static final int ATTRS_36_INDEX_1 = 1;
    public static final int ATTRS_3_INDEX_6 = 6;
    public static final int ATTRS_6_INDEX_35 = 35;
    public static final int ATTRS_16_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_11 = 11;
    public static final int ATTRS_32_INDEX_3 = 3;
    public static final int ATTRS_35_INDEX_12 = 12;
    public static final int ATTRS_36_INDEX_2 = 2;
    /**
     * Thirteen ids; ATTRS_4_INDEX_11, the highest named index, reads 2130969423, the same id
     * ATTRS_23_INDEX_0 reaches in ATTRS_23.
     */
    public static final int[] ATTRS_4 = {16843840, 2130968661, 2130968674, 2130968675, 2130968676, 2130968677,
            2130968678, 2130968680, 2130968681, 2130968682, 2130969030, 2130969423, 2130969426};
    public static final int ATTRS_6_INDEX_36 = 36;
    public static final int ATTRS_16_INDEX_1 = 1;
    /**
     * Holds the same two ids in the same order as ATTRS_22, so ATTRS_21[ATTRS_21_INDEX_1] and
     * ATTRS_22[ATTRS_22_INDEX_1] both give 2130969703.
     */
    public static final int[] ATTRS_21 = {2130968718, 2130969703};
    public static final int ATTRS_32_INDEX_4 = 4;
    public static final int ATTRS_35_INDEX_13 = 13;
    public static final int ATTRS_4_INDEX_0 = 0;
    public static final int ATTRS_6_INDEX_37 = 37;
    public static final int ATTRS_16_INDEX_2 = 2;
    public static final int ATTRS_21_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_5 = 5;
    public static final int ATTRS_35_INDEX_14 = 14;
    public static final int ATTRS_4_INDEX_1 = 1;
    public static final int ATTRS_6_INDEX_39 = 39;
    public static final int ATTRS_16_INDEX_3 = 3;
    public static final int ATTRS_21_INDEX_1 = 1;
    public static final int ATTRS_32_INDEX_6 = 6;
    public static final int ATTRS_35_INDEX_15 = 15;
    public static final int ATTRS_4_INDEX_2 = 2;
    public static final int ATTRS_6_INDEX_40 = 40;
    public static final int ATTRS_16_INDEX_4 = 4;
    /**
     * Each array initializer creates its own array object, so a write to an element here leaves
     * ATTRS_21 unchanged.
     */
    public static final int[] ATTRS_22 = {2130968718, 2130969703};
    public static final int ATTRS_32_INDEX_7 = 7;
    public static final int ATTRS_35_INDEX_16 = 16;
    public static final int ATTRS_4_INDEX_3 = 3;
    /**
     * Last valid position of ATTRS_6, reading 2130969609.
     */
    public static final int ATTRS_6_INDEX_41 = 41;
    public static final int ATTRS_16_INDEX_5 = 5;
    public static final int ATTRS_22_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_8 = 8;
    public static final int ATTRS_35_INDEX_17 = 17;
    public static final int ATTRS_4_INDEX_4 = 4;
    /**
     * Seven ids, positions 0 to 6, all with named indices; ATTRS_7_INDEX_4 reads 2130969421, which
     * is also position 1 of ATTRS_17.
     */
    public static final int[] ATTRS_7 = {2130968731, 2130968750, 2130968751, 2130968752, 2130969421, 2130969471,
            2130969472};
    public static final int ATTRS_16_INDEX_6 = 6;
    public static final int ATTRS_22_INDEX_1 = 1;
    public static final int ATTRS_32_INDEX_9 = 9;
    public static final int ATTRS_35_INDEX_18 = 18;
}
