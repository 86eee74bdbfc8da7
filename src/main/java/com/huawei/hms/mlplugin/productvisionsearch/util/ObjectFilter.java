/*
 * Reduces ML Kit object detections to at most three for display, working on the caller's list in
 * place. It drops objects of type identity 5 or 6 and then removes the smaller object of each
 * heavily overlapping pair. When more than three remain, it keeps the two with the highest
 * possibility plus the largest-area object among the rest.
 */
package com.huawei.hms.mlplugin.productvisionsearch.util;

import android.graphics.Rect;

import com.huawei.hms.mlsdk.objects.MLObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Filter that remove those objects will not display
 */
public final class ObjectFilter {
    /**
     * The filter method
     * @param infos the objects detected by ML Kit
     * @return Objects that need to be displayed
     */
    public static List<MLObject> filterObjects(List<MLObject> infos) {
        List<MLObject> filterInfos = new ArrayList<MLObject>();

        // drop objects whose type identity is 5 or 6
        Iterator<MLObject> it = infos.iterator();
        while (it.hasNext()) {
            MLObject obj = it.next();
            if (obj.getTypeIdentity() == 5 || obj.getTypeIdentity() == 6) {
                // Removal goes through the iterator, so the caller's list itself shrinks.
                it.remove();
            }
        }

        removeOverlaps(infos);

        // Three or fewer survivors are returned as the same list object, in their original order.
        if (infos.size() <= 3) {
            return infos;
        }
        // Sorts by possibility, highest first; objects whose possibility is null are placed last.
        Collections.sort(infos, new Comparator<MLObject>() {
            @Override
            public final int compare(MLObject o1, MLObject o2) {
                if (o1.getTypePossibility() == null || o2.getTypePossibility() == null) {
                    // An object with a null possibility sorts after one that has a value; two
                    // nulls compare as equal.
                    return o1.getTypePossibility() == null ? (o2.getTypePossibility() == null ? 0 : 1) : -1;
                }
                return o2.getTypePossibility().compareTo(o1.getTypePossibility());
            }
        });

        if (infos.size() > 3) {
            filterInfos.addAll(infos.subList(0, 2));

            // This is a view of the rest, so sorting it by area also reorders infos; with five
            // objects, the two best plus the largest of the other three are kept.
            List<MLObject> sortinfos = infos.subList(2, infos.size());
            Collections.sort(sortinfos, new AreaComparator());
            filterInfos.add(sortinfos.get(0));
        } else {
            filterInfos.addAll(infos);
        }
        return filterInfos;
    }

    private static List<MLObject> removeOverlaps(List<MLObject> objects) {
        MLObject object1;
        MLObject object2;
        List<MLObject> smallerObjectList = new ArrayList<MLObject>();

        int objectNum = objects.size();
        for (int i = 0; i < objectNum; i++) {
            for (int j = i + 1; j < objectNum; j++) {
                object1 = objects.get(i);
                object2 = objects.get(j);
                MLObject smallerObject = object1;
                Rect rect1 = object1.getBorder();
                Rect rect2 = object2.getBorder();
                // When the areas are equal, object1 counts as the smaller.
                if (area(rect1) > area(rect2)) {
                    smallerObject = object2;
                }
                Rect rectOverLap = new Rect();
                boolean overLap = rectOverLap.setIntersect(rect1, rect2);
                // The smaller box is marked when the intersection covers more than half its area:
                // a 4x4 box inside a 10x10 one overlaps by 16, which is more than 8, so it is
                // removed.
                if (!overLap || area(rectOverLap) <= (area(smallerObject.getBorder())/2)) {
                    smallerObject = null;
                }
                if (smallerObject != null) {
                    smallerObjectList.add(smallerObject);
                }
            }
        }
        if (smallerObjectList.size() > 0) {
            // Removal waits until every pair is checked, so indices stay valid during the loop; an
            // object marked several times is still removed.
            objects.removeAll(smallerObjectList);
        }
        return objects;
    }

    static int area(Rect rect) {
        int height = rect.bottom - rect.top;
        int width = rect.right - rect.left;
        return width * height;
    }
}
