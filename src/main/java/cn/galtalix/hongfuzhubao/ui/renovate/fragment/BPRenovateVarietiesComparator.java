/*
 * Sorts renovations by variety in descending order, because it compares the second argument's
 * variety against the first's.
 */
package cn.galtalix.hongfuzhubao.ui.renovate.fragment;

import cn.galtalix.hongfuzhubao.model.BPRenovate;

import java.util.Comparator;

class BPRenovateVarietiesComparator implements Comparator<BPRenovate> {

    @Override
    public int compare(BPRenovate bpRenovate, BPRenovate t1) {
        return t1.getVarieties().compareTo(bpRenovate.getVarieties());
    }
}
