/*
 * Holds a fixed catalogue of icons split into eight pages, each page an ArrayList of IconPartition
 * values that pair a drawable resource with an integer. The pages are built once, when the object
 * is first accessed, and every caller shares them for the life of the process. Pages 1 to 4, 6 and
 * 7 hold 21 entries, page 5 holds 20 and page 8 holds 15, so code that lays pages out cannot
 * assume equal sizes. The numbering runs on across pages: the first number of each page is one
 * past the last number of the page before it.
 */
package com.renritro.ladyfly.ui.partition

import com.renritro.ladyfly.R

/**
 * Being a Kotlin object, there is one instance, and each page is an ArrayList behind a val, so the
 * references cannot be reassigned but any caller can add, remove or reorder entries and every
 * other reader sees that change.
 */
object PartitionIconsPac {
    /**
     * Holds numbers 1 to 21 in order, each equal to its drawable's suffix, so index i holds number
     * i + 1.
     */
    val iconsPage1: ArrayList<IconPartition> = arrayListOf(
        IconPartition( R.drawable.routines00001, 1),
        IconPartition( R.drawable.routines00002, 2),
        IconPartition( R.drawable.routines00003, 3),
        IconPartition( R.drawable.routines00004, 4),
        IconPartition( R.drawable.routines00005, 5),
        IconPartition( R.drawable.routines00006, 6),
        IconPartition( R.drawable.routines00007, 7),
        IconPartition( R.drawable.routines00008, 8),
        IconPartition( R.drawable.routines00009, 9),
        IconPartition( R.drawable.routines00010, 10),
        IconPartition( R.drawable.routines00011, 11),
        IconPartition( R.drawable.routines00012, 12),
        IconPartition( R.drawable.routines00013, 13),
        IconPartition( R.drawable.routines00014, 14),
        IconPartition( R.drawable.routines00015, 15),
        IconPartition( R.drawable.routines00016, 16),
        IconPartition( R.drawable.routines00017, 17),
        IconPartition( R.drawable.routines00018, 18),
        IconPartition( R.drawable.routines00019, 19),
        IconPartition( R.drawable.routines00020, 20),
        IconPartition( R.drawable.routines00021, 21) )

    /**
     * Continues at 22, one past page 1's last number, so index i holds i + 22; for example, index
     * 20 holds 42.
     */
    val iconsPage2: ArrayList<IconPartition> = arrayListOf(
        IconPartition( R.drawable.routines00022, 22),
        IconPartition( R.drawable.routines00023, 23),
        IconPartition( R.drawable.routines00024, 24),
        IconPartition( R.drawable.routines00025, 25),
        IconPartition( R.drawable.routines00026, 26),
        IconPartition( R.drawable.routines00027, 27),
        IconPartition( R.drawable.routines00028, 28),
        IconPartition( R.drawable.routines00029, 29),
        IconPartition( R.drawable.routines00030, 30),
        IconPartition( R.drawable.routines00031, 31),
        IconPartition( R.drawable.routines00032, 32),
        IconPartition( R.drawable.routines00033, 33),
        IconPartition( R.drawable.routines00034, 34),
        IconPartition( R.drawable.routines00035, 35),
        IconPartition( R.drawable.routines00036, 36),
        IconPartition( R.drawable.routines00037, 37),
        IconPartition( R.drawable.routines00038, 38),
        IconPartition( R.drawable.routines00039, 39),
        IconPartition( R.drawable.routines00040, 40),
        IconPartition( R.drawable.routines00041, 41),
        IconPartition( R.drawable.routines00042, 42))

    /**
     * Starts at 21 * 2 + 1 = 43 and ends at 63, so index i holds i + 43, and each number again
     * matches its drawable suffix.
     */
    val iconsPage3: ArrayList<IconPartition> = arrayListOf(
        IconPartition( R.drawable.routines00043, 43),
        IconPartition( R.drawable.routines00044, 44),
        IconPartition( R.drawable.routines00045, 45),
        IconPartition( R.drawable.routines00046, 46),
        IconPartition( R.drawable.routines00047, 47),
        IconPartition( R.drawable.routines00048, 48),
        IconPartition( R.drawable.routines00049, 49),
        IconPartition( R.drawable.routines00050, 50),
        IconPartition( R.drawable.routines00051,  51),
        IconPartition( R.drawable.routines00052,  52),
        IconPartition( R.drawable.routines00053,  53),
        IconPartition( R.drawable.routines00054,  54),
        IconPartition( R.drawable.routines00055,  55),
        IconPartition( R.drawable.routines00056,  56),
        IconPartition( R.drawable.routines00057,  57),
        IconPartition( R.drawable.routines00058,  58),
        IconPartition( R.drawable.routines00059,  59),
        IconPartition( R.drawable.routines00060,  60),
        IconPartition( R.drawable.routines00061,  61),
        IconPartition( R.drawable.routines00062,  62),
        IconPartition( R.drawable.routines00063, 63))

    /**
     * Holds 64 to 84, so index i holds i + 64; it is the last page before page 5 breaks the
     * 21-entry size.
     */
    val iconsPage4: ArrayList<IconPartition> = arrayListOf(
        IconPartition( R.drawable.routines00064, 64),
        IconPartition( R.drawable.routines00065, 65),
        IconPartition( R.drawable.routines00066, 66),
        IconPartition( R.drawable.routines00067, 67),
        IconPartition( R.drawable.routines00068, 68),
        IconPartition( R.drawable.routines00069, 69),
        IconPartition( R.drawable.routines00070, 70),
        IconPartition( R.drawable.routines00071, 71),
        IconPartition( R.drawable.routines00072, 72),
        IconPartition( R.drawable.routines00073, 73),
        IconPartition( R.drawable.routines00074, 74),
        IconPartition( R.drawable.routines00075, 75),
        IconPartition( R.drawable.routines00076, 76),
        IconPartition( R.drawable.routines00077, 77),
        IconPartition( R.drawable.routines00078, 78),
        IconPartition( R.drawable.routines00079, 79),
        IconPartition( R.drawable.routines00080, 80),
        IconPartition( R.drawable.routines00081, 81),
        IconPartition( R.drawable.routines00082, 82),
        IconPartition( R.drawable.routines00083, 83),
        IconPartition( R.drawable.routines00084, 84) )

    /**
     * Has only 20 entries covering 85 to 104, so page 6 begins at 105 rather than 106. The sixth
     * entry pairs routines00090 with 158 rather than 90, and no entry here carries 90, so code
     * that maps numbers back to drawables must read the stored value and not derive it from
     * position or resource name.
     */
    val iconsPage5: ArrayList<IconPartition> = arrayListOf(
        IconPartition( R.drawable.routines00085, 85),
        IconPartition( R.drawable.routines00086, 86),
        IconPartition( R.drawable.routines00087, 87),
        IconPartition( R.drawable.routines00088, 88),
        IconPartition( R.drawable.routines00089, 89),
        IconPartition( R.drawable.routines00090, 158),
        IconPartition( R.drawable.routines00091, 91),
        IconPartition( R.drawable.routines00092, 92),
        IconPartition( R.drawable.routines00093, 93),
        IconPartition( R.drawable.routines00094,94),
        IconPartition( R.drawable.routines00095,95),
        IconPartition( R.drawable.routines00096,96),
        IconPartition( R.drawable.routines00097,97),
        IconPartition( R.drawable.routines00098,98),
        IconPartition( R.drawable.routines00099,99),
        IconPartition( R.drawable.routines00100,100),
        IconPartition( R.drawable.routines00101,101),
        IconPartition( R.drawable.routines00102,102),
        IconPartition( R.drawable.routines00103,103),
        IconPartition( R.drawable.routines00104,104) )

    /**
     * Holds 21 entries from 105 to 126 with no 122, as a drawable or as a number. Index 16 holds
     * 121 and index 17 holds 123, so from index 17 on the number is index + 106 instead of index +
     * 105.
     */
    val iconsPage6: ArrayList<IconPartition> = arrayListOf(
        IconPartition( R.drawable.routines00105,105),
        IconPartition( R.drawable.routines00106,106),
        IconPartition( R.drawable.routines00107,107),
        IconPartition( R.drawable.routines00108,108),
        IconPartition( R.drawable.routines00109,109),
        IconPartition( R.drawable.routines00110,110),
        IconPartition( R.drawable.routines00111,111),
        IconPartition( R.drawable.routines00112,112),
        IconPartition( R.drawable.routines00113,113),
        IconPartition( R.drawable.routines00114,114),
        IconPartition( R.drawable.routines00115,115),
        IconPartition( R.drawable.routines00116,116),
        IconPartition( R.drawable.routines00117,117),
        IconPartition( R.drawable.routines00118,118),
        IconPartition( R.drawable.routines00119,119),
        IconPartition( R.drawable.routines00120,120),
        IconPartition( R.drawable.routines00121,121),
        IconPartition( R.drawable.routines00123,123),
        IconPartition( R.drawable.routines00124,124),
        IconPartition( R.drawable.routines00125,125),
        IconPartition( R.drawable.routines00126,126) )

    /**
     * Holds 127 to 147, so index i holds i + 127, and each number matches its drawable suffix.
     */
    val iconsPage7: ArrayList<IconPartition> = arrayListOf(
        IconPartition( R.drawable.routines00127,127),
        IconPartition( R.drawable.routines00128,128),
        IconPartition( R.drawable.routines00129,129),
        IconPartition( R.drawable.routines00130,130),
        IconPartition( R.drawable.routines00131,131),
        IconPartition( R.drawable.routines00132,132),
        IconPartition( R.drawable.routines00133,133),
        IconPartition( R.drawable.routines00134,134),
        IconPartition( R.drawable.routines00135,135),
        IconPartition( R.drawable.routines00136,136),
        IconPartition( R.drawable.routines00137,137),
        IconPartition( R.drawable.routines00138,138),
        IconPartition( R.drawable.routines00139,139),
        IconPartition( R.drawable.routines00140,140),
        IconPartition( R.drawable.routines00141,141),
        IconPartition( R.drawable.routines00142,142),
        IconPartition( R.drawable.routines00143,143),
        IconPartition( R.drawable.routines00144,144),
        IconPartition( R.drawable.routines00145,145),
        IconPartition( R.drawable.routines00146,146),
        IconPartition( R.drawable.routines00147,147))

    /**
     * Has ten entries from 148 to 157, then five entries with -1 as both the drawable and the
     * number, which bring the page to 15. The number 158, which would come next, appears only on
     * page 5. Anything that loads the drawable or looks up the number has to handle -1 before
     * treating it as a resource id.
     */
    val iconsPage8: ArrayList<IconPartition> = arrayListOf(
        IconPartition( R.drawable.routines00148,148),
        IconPartition( R.drawable.routines00149,149),
        IconPartition( R.drawable.routines00150,150),
        IconPartition( R.drawable.routines00151, 151),
        IconPartition( R.drawable.routines00152,152),
        IconPartition( R.drawable.routines00153,153),
        IconPartition( R.drawable.routines00154,154),
        IconPartition( R.drawable.routines00155,155),
        IconPartition( R.drawable.routines00156,156),
        IconPartition( R.drawable.routines00157,157),
        IconPartition( -1,-1),
        IconPartition( -1,-1),
        IconPartition( -1,-1),
        IconPartition( -1,-1),
        IconPartition( -1,-1))

}
