/*
 * Maps a province position, then a city position, to the Android array resource that lists the
 * next level's names, for cascading province, city and county choices. The class holds only int
 * resource ids, and the names come from resolving an id through Resources. A lookup takes two
 * hops: cityArrayIds[p] gives the city list for province p, and element c of the county field
 * whose name ends in p gives the county list for city c. Every array is built anew for each
 * instance, and nothing here checks bounds, so positions must come from the same resource lists
 * these arrays mirror.
 */
package cn.galtalix.hongfuzhubao.util;

import cn.galtalix.hongfuzhubao.R;

/**
 * Array resource ids of the region chain used by the address editor. cityArrayIds is indexed by the
 * position in R.array.province_item; countyArrayIdsOfProvinceN is indexed by the position of the city in
 * cityArrayIds[N]. The arrays themselves are in res/values/region_arrays.xml.
 */
public class RegionSelectionUtil {

    /**
     * Thirty-four ids, positions 0 to 33, one per province; R.array.province_item must keep the
     * same count and order, because a province's position is used directly as the index here.
     * Example: province position 5 yields R.array.city_item_p5, whose city positions then index
     * countyArrayIdsOfProvince5. No array collects the 34 county fields, so choosing among them by
     * province position takes a branch per field name.
     */
    public int[] cityArrayIds = {
            R.array.city_item_p0,
            R.array.city_item_p1,
            R.array.city_item_p2,
            R.array.city_item_p3,
            R.array.city_item_p4,
            R.array.city_item_p5,
            R.array.city_item_p6,
            R.array.city_item_p7,
            R.array.city_item_p8,
            R.array.city_item_p9,
            R.array.city_item_p10,
            R.array.city_item_p11,
            R.array.city_item_p12,
            R.array.city_item_p13,
            R.array.city_item_p14,
            R.array.city_item_p15,
            R.array.city_item_p16,
            R.array.city_item_p17,
            R.array.city_item_p18,
            R.array.city_item_p19,
            R.array.city_item_p20,
            R.array.city_item_p21,
            R.array.city_item_p22,
            R.array.city_item_p23,
            R.array.city_item_p24,
            R.array.city_item_p25,
            R.array.city_item_p26,
            R.array.city_item_p27,
            R.array.city_item_p28,
            R.array.city_item_p29,
            R.array.city_item_p30,
            R.array.city_item_p31,
            R.array.city_item_p32,
            R.array.city_item_p33
    };

    /**
     * Single entry: the city list from cityArrayIds[0] must hold exactly one city, and position 0
     * maps to county_item_p0_c0; any other position throws ArrayIndexOutOfBoundsException.
     */
    public int[] countyArrayIdsOfProvince0 = {
            R.array.county_item_p0_c0
    };

    /**
     * As with province 0, only city position 0 is valid here, mapping to county_item_p1_c0, so the
     * province 1 city list needs exactly one item.
     */
    public int[] countyArrayIdsOfProvince1 = {
            R.array.county_item_p1_c0
    };

    /**
     * Eleven ids for cities 0 to 10 of province 2; for instance city 3 gives
     * R.array.county_item_p2_c3. The city list must stay at 11 items in this same order.
     */
    public int[] countyArrayIdsOfProvince2 = {
            R.array.county_item_p2_c0,
            R.array.county_item_p2_c1,
            R.array.county_item_p2_c2,
            R.array.county_item_p2_c3,
            R.array.county_item_p2_c4,
            R.array.county_item_p2_c5,
            R.array.county_item_p2_c6,
            R.array.county_item_p2_c7,
            R.array.county_item_p2_c8,
            R.array.county_item_p2_c9,
            R.array.county_item_p2_c10
    };

    /**
     * Eleven ids for province 3, and the entry at index c is the one with suffix c, for example
     * index 7 is county_item_p3_c7, so reordering the city list without reordering these ids pairs
     * cities with mismatched counties.
     */
    public int[] countyArrayIdsOfProvince3 = {
            R.array.county_item_p3_c0,
            R.array.county_item_p3_c1,
            R.array.county_item_p3_c2,
            R.array.county_item_p3_c3,
            R.array.county_item_p3_c4,
            R.array.county_item_p3_c5,
            R.array.county_item_p3_c6,
            R.array.county_item_p3_c7,
            R.array.county_item_p3_c8,
            R.array.county_item_p3_c9,
            R.array.county_item_p3_c10
    };

    /**
     * Nine ids, valid city positions 0 to 8 for province 4; a city list of ten would make the last
     * city's lookup throw ArrayIndexOutOfBoundsException.
     */
    public int[] countyArrayIdsOfProvince4 = {
            R.array.county_item_p4_c0,
            R.array.county_item_p4_c1,
            R.array.county_item_p4_c2,
            R.array.county_item_p4_c3,
            R.array.county_item_p4_c4,
            R.array.county_item_p4_c5,
            R.array.county_item_p4_c6,
            R.array.county_item_p4_c7,
            R.array.county_item_p4_c8
    };

    /**
     * Fourteen ids, positions 0 to 13, for province 5; city 13, the last, maps to
     * county_item_p5_c13.
     */
    public int[] countyArrayIdsOfProvince5 = {
            R.array.county_item_p5_c0,
            R.array.county_item_p5_c1,
            R.array.county_item_p5_c2,
            R.array.county_item_p5_c3,
            R.array.county_item_p5_c4,
            R.array.county_item_p5_c5,
            R.array.county_item_p5_c6,
            R.array.county_item_p5_c7,
            R.array.county_item_p5_c8,
            R.array.county_item_p5_c9,
            R.array.county_item_p5_c10,
            R.array.county_item_p5_c11,
            R.array.county_item_p5_c12,
            R.array.county_item_p5_c13
    };

    /**
     * Eight ids for province 6, so its city list must have exactly eight items for every city to
     * reach a county list.
     */
    public int[] countyArrayIdsOfProvince6 = {
            R.array.county_item_p6_c0,
            R.array.county_item_p6_c1,
            R.array.county_item_p6_c2,
            R.array.county_item_p6_c3,
            R.array.county_item_p6_c4,
            R.array.county_item_p6_c5,
            R.array.county_item_p6_c6,
            R.array.county_item_p6_c7
    };

    /**
     * Twelve ids, cities 0 to 11 of province 7; a city list shorter than 12 leaves the trailing
     * ids unreachable, and a longer one overruns this array.
     */
    public int[] countyArrayIdsOfProvince7 = {
            R.array.county_item_p7_c0,
            R.array.county_item_p7_c1,
            R.array.county_item_p7_c2,
            R.array.county_item_p7_c3,
            R.array.county_item_p7_c4,
            R.array.county_item_p7_c5,
            R.array.county_item_p7_c6,
            R.array.county_item_p7_c7,
            R.array.county_item_p7_c8,
            R.array.county_item_p7_c9,
            R.array.county_item_p7_c10,
            R.array.county_item_p7_c11
    };

    /**
     * One id: province 8 has a single valid city position, 0, which maps to county_item_p8_c0.
     */
    public int[] countyArrayIdsOfProvince8 = {
            R.array.county_item_p8_c0
    };

    /**
     * Thirteen ids, positions 0 to 12, for province 9; city 12 resolves to county_item_p9_c12.
     */
    public int[] countyArrayIdsOfProvince9 = {
            R.array.county_item_p9_c0,
            R.array.county_item_p9_c1,
            R.array.county_item_p9_c2,
            R.array.county_item_p9_c3,
            R.array.county_item_p9_c4,
            R.array.county_item_p9_c5,
            R.array.county_item_p9_c6,
            R.array.county_item_p9_c7,
            R.array.county_item_p9_c8,
            R.array.county_item_p9_c9,
            R.array.county_item_p9_c10,
            R.array.county_item_p9_c11,
            R.array.county_item_p9_c12
    };

    /**
     * Eleven ids, positions 0 to 10, for the cities of province 10; city 0 maps to
     * county_item_p10_c0.
     */
    public int[] countyArrayIdsOfProvince10 = {
            R.array.county_item_p10_c0,
            R.array.county_item_p10_c1,
            R.array.county_item_p10_c2,
            R.array.county_item_p10_c3,
            R.array.county_item_p10_c4,
            R.array.county_item_p10_c5,
            R.array.county_item_p10_c6,
            R.array.county_item_p10_c7,
            R.array.county_item_p10_c8,
            R.array.county_item_p10_c9,
            R.array.county_item_p10_c10
    };

    /**
     * Sixteen ids, positions 0 to 15, matching a 16-city list for province 11; index 15 is
     * county_item_p11_c15.
     */
    public int[] countyArrayIdsOfProvince11 = {
            R.array.county_item_p11_c0,
            R.array.county_item_p11_c1,
            R.array.county_item_p11_c2,
            R.array.county_item_p11_c3,
            R.array.county_item_p11_c4,
            R.array.county_item_p11_c5,
            R.array.county_item_p11_c6,
            R.array.county_item_p11_c7,
            R.array.county_item_p11_c8,
            R.array.county_item_p11_c9,
            R.array.county_item_p11_c10,
            R.array.county_item_p11_c11,
            R.array.county_item_p11_c12,
            R.array.county_item_p11_c13,
            R.array.county_item_p11_c14,
            R.array.county_item_p11_c15
    };

    /**
     * Nine ids for the nine cities of province 12, so valid positions are 0 to 8.
     */
    public int[] countyArrayIdsOfProvince12 = {
            R.array.county_item_p12_c0,
            R.array.county_item_p12_c1,
            R.array.county_item_p12_c2,
            R.array.county_item_p12_c3,
            R.array.county_item_p12_c4,
            R.array.county_item_p12_c5,
            R.array.county_item_p12_c6,
            R.array.county_item_p12_c7,
            R.array.county_item_p12_c8
    };

    /**
     * Eleven ids, positions 0 to 10, for province 13; city 4 resolves to county_item_p13_c4.
     */
    public int[] countyArrayIdsOfProvince13 = {
            R.array.county_item_p13_c0,
            R.array.county_item_p13_c1,
            R.array.county_item_p13_c2,
            R.array.county_item_p13_c3,
            R.array.county_item_p13_c4,
            R.array.county_item_p13_c5,
            R.array.county_item_p13_c6,
            R.array.county_item_p13_c7,
            R.array.county_item_p13_c8,
            R.array.county_item_p13_c9,
            R.array.county_item_p13_c10
    };

    /**
     * Sixteen ids, positions 0 to 15, for the cities of province 14; position 16 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public int[] countyArrayIdsOfProvince14 = {
            R.array.county_item_p14_c0,
            R.array.county_item_p14_c1,
            R.array.county_item_p14_c2,
            R.array.county_item_p14_c3,
            R.array.county_item_p14_c4,
            R.array.county_item_p14_c5,
            R.array.county_item_p14_c6,
            R.array.county_item_p14_c7,
            R.array.county_item_p14_c8,
            R.array.county_item_p14_c9,
            R.array.county_item_p14_c10,
            R.array.county_item_p14_c11,
            R.array.county_item_p14_c12,
            R.array.county_item_p14_c13,
            R.array.county_item_p14_c14,
            R.array.county_item_p14_c15
    };

    /**
     * Seventeen ids, positions 0 to 16, for province 15; its city list must hold 17 items for the
     * last city to reach county_item_p15_c16.
     */
    public int[] countyArrayIdsOfProvince15 = {
            R.array.county_item_p15_c0,
            R.array.county_item_p15_c1,
            R.array.county_item_p15_c2,
            R.array.county_item_p15_c3,
            R.array.county_item_p15_c4,
            R.array.county_item_p15_c5,
            R.array.county_item_p15_c6,
            R.array.county_item_p15_c7,
            R.array.county_item_p15_c8,
            R.array.county_item_p15_c9,
            R.array.county_item_p15_c10,
            R.array.county_item_p15_c11,
            R.array.county_item_p15_c12,
            R.array.county_item_p15_c13,
            R.array.county_item_p15_c14,
            R.array.county_item_p15_c15,
            R.array.county_item_p15_c16
    };

    /**
     * Twelve ids for province 16, so valid city positions run from 0 to 11.
     */
    public int[] countyArrayIdsOfProvince16 = {
            R.array.county_item_p16_c0,
            R.array.county_item_p16_c1,
            R.array.county_item_p16_c2,
            R.array.county_item_p16_c3,
            R.array.county_item_p16_c4,
            R.array.county_item_p16_c5,
            R.array.county_item_p16_c6,
            R.array.county_item_p16_c7,
            R.array.county_item_p16_c8,
            R.array.county_item_p16_c9,
            R.array.county_item_p16_c10,
            R.array.county_item_p16_c11
    };

    /**
     * Thirteen ids, positions 0 to 12, for province 17; position 13 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public int[] countyArrayIdsOfProvince17 = {
            R.array.county_item_p17_c0,
            R.array.county_item_p17_c1,
            R.array.county_item_p17_c2,
            R.array.county_item_p17_c3,
            R.array.county_item_p17_c4,
            R.array.county_item_p17_c5,
            R.array.county_item_p17_c6,
            R.array.county_item_p17_c7,
            R.array.county_item_p17_c8,
            R.array.county_item_p17_c9,
            R.array.county_item_p17_c10,
            R.array.county_item_p17_c11,
            R.array.county_item_p17_c12
    };

    /**
     * Twenty-one ids, the longest county table here, covering positions 0 to 20 for the cities of
     * province 18.
     */
    public int[] countyArrayIdsOfProvince18 = {
            R.array.county_item_p18_c0,
            R.array.county_item_p18_c1,
            R.array.county_item_p18_c2,
            R.array.county_item_p18_c3,
            R.array.county_item_p18_c4,
            R.array.county_item_p18_c5,
            R.array.county_item_p18_c6,
            R.array.county_item_p18_c7,
            R.array.county_item_p18_c8,
            R.array.county_item_p18_c9,
            R.array.county_item_p18_c10,
            R.array.county_item_p18_c11,
            R.array.county_item_p18_c12,
            R.array.county_item_p18_c13,
            R.array.county_item_p18_c14,
            R.array.county_item_p18_c15,
            R.array.county_item_p18_c16,
            R.array.county_item_p18_c17,
            R.array.county_item_p18_c18,
            R.array.county_item_p18_c19,
            R.array.county_item_p18_c20
    };

    /**
     * Fourteen ids, positions 0 to 13, for province 19; city 9 resolves to county_item_p19_c9.
     */
    public int[] countyArrayIdsOfProvince19 = {
            R.array.county_item_p19_c0,
            R.array.county_item_p19_c1,
            R.array.county_item_p19_c2,
            R.array.county_item_p19_c3,
            R.array.county_item_p19_c4,
            R.array.county_item_p19_c5,
            R.array.county_item_p19_c6,
            R.array.county_item_p19_c7,
            R.array.county_item_p19_c8,
            R.array.county_item_p19_c9,
            R.array.county_item_p19_c10,
            R.array.county_item_p19_c11,
            R.array.county_item_p19_c12,
            R.array.county_item_p19_c13
    };

    /**
     * Four ids for province 20, so only city positions 0 to 3 are valid.
     */
    public int[] countyArrayIdsOfProvince20 = {
            R.array.county_item_p20_c0,
            R.array.county_item_p20_c1,
            R.array.county_item_p20_c2,
            R.array.county_item_p20_c3
    };

    /**
     * Single id: province 21 accepts city position 0 only, mapped to county_item_p21_c0.
     */
    public int[] countyArrayIdsOfProvince21 = {
            R.array.county_item_p21_c0
    };

    /**
     * Eighteen ids, positions 0 to 17, for the cities of province 22; city 17 resolves to
     * county_item_p22_c17.
     */
    public int[] countyArrayIdsOfProvince22 = {
            R.array.county_item_p22_c0,
            R.array.county_item_p22_c1,
            R.array.county_item_p22_c2,
            R.array.county_item_p22_c3,
            R.array.county_item_p22_c4,
            R.array.county_item_p22_c5,
            R.array.county_item_p22_c6,
            R.array.county_item_p22_c7,
            R.array.county_item_p22_c8,
            R.array.county_item_p22_c9,
            R.array.county_item_p22_c10,
            R.array.county_item_p22_c11,
            R.array.county_item_p22_c12,
            R.array.county_item_p22_c13,
            R.array.county_item_p22_c14,
            R.array.county_item_p22_c15,
            R.array.county_item_p22_c16,
            R.array.county_item_p22_c17
    };

    /**
     * Six ids for province 23, valid city positions 0 to 5.
     */
    public int[] countyArrayIdsOfProvince23 = {
            R.array.county_item_p23_c0,
            R.array.county_item_p23_c1,
            R.array.county_item_p23_c2,
            R.array.county_item_p23_c3,
            R.array.county_item_p23_c4,
            R.array.county_item_p23_c5
    };

    /**
     * Eight ids, positions 0 to 7, for province 24; city 7 resolves to county_item_p24_c7.
     */
    public int[] countyArrayIdsOfProvince24 = {
            R.array.county_item_p24_c0,
            R.array.county_item_p24_c1,
            R.array.county_item_p24_c2,
            R.array.county_item_p24_c3,
            R.array.county_item_p24_c4,
            R.array.county_item_p24_c5,
            R.array.county_item_p24_c6,
            R.array.county_item_p24_c7
    };

    /**
     * Six ids, positions 0 to 5, for the cities of province 25.
     */
    public int[] countyArrayIdsOfProvince25 = {
            R.array.county_item_p25_c0,
            R.array.county_item_p25_c1,
            R.array.county_item_p25_c2,
            R.array.county_item_p25_c3,
            R.array.county_item_p25_c4,
            R.array.county_item_p25_c5
    };

    /**
     * Ten ids for province 26, valid city positions 0 to 9.
     */
    public int[] countyArrayIdsOfProvince26 = {
            R.array.county_item_p26_c0,
            R.array.county_item_p26_c1,
            R.array.county_item_p26_c2,
            R.array.county_item_p26_c3,
            R.array.county_item_p26_c4,
            R.array.county_item_p26_c5,
            R.array.county_item_p26_c6,
            R.array.county_item_p26_c7,
            R.array.county_item_p26_c8,
            R.array.county_item_p26_c9
    };

    /**
     * Twelve ids, positions 0 to 11, for province 27; city 11 resolves to county_item_p27_c11.
     */
    public int[] countyArrayIdsOfProvince27 = {
            R.array.county_item_p27_c0,
            R.array.county_item_p27_c1,
            R.array.county_item_p27_c2,
            R.array.county_item_p27_c3,
            R.array.county_item_p27_c4,
            R.array.county_item_p27_c5,
            R.array.county_item_p27_c6,
            R.array.county_item_p27_c7,
            R.array.county_item_p27_c8,
            R.array.county_item_p27_c9,
            R.array.county_item_p27_c10,
            R.array.county_item_p27_c11
    };

    /**
     * Two ids: province 28 has two valid city positions, 0 mapping to county_item_p28_c0 and 1 to
     * county_item_p28_c1.
     */
    public int[] countyArrayIdsOfProvince28 = {
            R.array.county_item_p28_c0,
            R.array.county_item_p28_c1
    };

    /**
     * Five ids, positions 0 to 4, for the cities of province 29.
     */
    public int[] countyArrayIdsOfProvince29 = {
            R.array.county_item_p29_c0,
            R.array.county_item_p29_c1,
            R.array.county_item_p29_c2,
            R.array.county_item_p29_c3,
            R.array.county_item_p29_c4
    };

    /**
     * Four ids for province 30, valid city positions 0 to 3.
     */
    public int[] countyArrayIdsOfProvince30 = {
            R.array.county_item_p30_c0,
            R.array.county_item_p30_c1,
            R.array.county_item_p30_c2,
            R.array.county_item_p30_c3
    };

    /**
     * Nine ids, positions 0 to 8, for province 31; city 8 resolves to county_item_p31_c8.
     */
    public int[] countyArrayIdsOfProvince31 = {
            R.array.county_item_p31_c0,
            R.array.county_item_p31_c1,
            R.array.county_item_p31_c2,
            R.array.county_item_p31_c3,
            R.array.county_item_p31_c4,
            R.array.county_item_p31_c5,
            R.array.county_item_p31_c6,
            R.array.county_item_p31_c7,
            R.array.county_item_p31_c8
    };

    /**
     * One id: province 32 has only city position 0, mapped to county_item_p32_c0.
     */
    public int[] countyArrayIdsOfProvince32 = {
            R.array.county_item_p32_c0
    };

    /**
     * One id for the last province position, 33, in cityArrayIds; its single city at position 0
     * maps to county_item_p33_c0.
     */
    public int[] countyArrayIdsOfProvince33 = {
            R.array.county_item_p33_c0
    };
}
