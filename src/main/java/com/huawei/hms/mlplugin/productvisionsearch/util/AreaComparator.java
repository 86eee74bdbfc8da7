/*
 * Orders detected objects by border area, largest first, using ObjectFilter.area; when either
 * border is null, the pair compares as equal.
 */
package com.huawei.hms.mlplugin.productvisionsearch.util;

import com.huawei.hms.mlsdk.objects.MLObject;

import java.util.Comparator;

final class AreaComparator implements Comparator<MLObject> {
    @Override
    public final int compare(MLObject o1, MLObject o2) {
        if (o1.getBorder() == null || o2.getBorder() == null) {
            return 0;
        }
        return Double.compare(ObjectFilter.area(o2.getBorder()), ObjectFilter.area(o1.getBorder()));
    }
}
